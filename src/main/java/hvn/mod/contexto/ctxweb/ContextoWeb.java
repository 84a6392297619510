/*
 * Keeps the current HTTP request and uses that request's session to store application beans and
 * the user's credentials. Every session access goes through getSesion, so setRequest must be
 * called before getBean, setBean, the credential methods or the session-id methods, or they fail
 * or return null. Credentials are just the bean stored under the key perfilUsuarioBean, so they
 * share getBean's and setBean's error handling. The base context comes from FactoriaContexto
 * rather than being held here.
 */
package hvn.mod.contexto.ctxweb;

import hvn.cm.iu.IUException;
import hvn.cm.modelo.BaseException;
import hvn.mod.contexto.base.BaseContexto;

import hvnx.aut.ICredencial;
import hvnx.contexto.base.FactoriaContexto;
import hvnx.contexto.base.IContextoAplWeb;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Objeto contexto de aplicación específico web
 * 
 * Implementación base por sesión
 */
public class ContextoWeb extends BaseContexto implements IContextoAplWeb {

    /**
     * Registro de acceso web
     */
    private HttpServletRequest request;

    public HttpServletRequest getRequest() throws BaseException {
        return request;
    }

    public void setRequest(HttpServletRequest request) throws BaseException {
        this.request = request;
    }

    /**
     * Fails with BaseException when no request is set; otherwise getSession() returns the existing
     * session or creates one, so any bean read or write can start a session.
     */
    protected HttpSession getSesion() throws BaseException {
        if (getRequest() == null) {
            throw new BaseException("Petición web no inicializada.");
        }
        return getRequest().getSession();
    }

    /*
     * Contexto transaccional
     */
    public Object getBean(String nombreBean) throws IUException {
        return getBean(nombreBean, null);
    }

    /**
     * The info argument is ignored. Any failure, including the missing-request BaseException from
     * getSesion, is printed and turned into a null result, so callers cannot tell a failure from
     * an absent bean.
     */
    public Object getBean(String nombreBean, String info) throws IUException {
        Object bean = null;
        try {
            bean = getSesion().getAttribute(nombreBean);
        }
        /*
         * TODO: Mejorar por BaseException.
         */
        catch (Exception e) {
            e.printStackTrace();
            /*
             * Si el bean no existe se devuelve null con la intención de crear uno nuevo.
             */
            bean = null;
        }
        return bean;
    }

    public void setBean(String nombreBean, Object valor) throws IUException {
        setBean(nombreBean, null, valor);
    }

    /**
     * Unlike getBean, failures are not swallowed: the missing-request BaseException or a session
     * error comes back wrapped in IUException, and info is ignored.
     */
    public void setBean(String nombreBean, String info, Object valor) throws IUException {
        try {
            getSesion().setAttribute(nombreBean, valor);
        }
        /*
         * TODO: Mejorar por BaseException.
         */
        catch (Exception e) {
            throw new IUException(e);
        }
    }

    /*
     * Control de identidad y acceso
     */

    public ICredencial getCredenciales(String info) throws BaseException {
        // The cast happens outside getBean's catch, so an object of another type stored under this
        // key raises ClassCastException, while a missing request yields null.
        return (ICredencial) getBean("perfilUsuarioBean");
    }

    public ICredencial getCredenciales() throws BaseException {
        return getCredenciales(null);
    }

    public void setCredenciales(ICredencial credenciales) throws BaseException {
        setCredenciales(credenciales, null);
    }

    public void setCredenciales(ICredencial credenciales, String info) throws BaseException {
        setBean("perfilUsuarioBean", credenciales);
    }

    /**
     * param is ignored; a missing request propagates as BaseException, whereas getIdSesion() wraps
     * the same failure in IUException.
     */
    public String getIdSesion(Object param) throws BaseException {
        return getSesion().getId();
    }

    /*
     * Contexto genérico de aplicacion
     */
    public Object getContextoExtendido() throws BaseException {
        return getContextoBase();
    }

    public Object getContextoBase() throws BaseException {
        // The factory's context must implement IContextoAplWeb, otherwise this cast throws
        // ClassCastException.
        return (IContextoAplWeb) FactoriaContexto.getContexto();
    }

    /*
     * Contexto web de aplicación
     */
    public String getIdSesion() throws IUException {
        try {
            String id = getSesion().getId();

            return id;
        }
        /*
         * TODO: Mejorar por BaseException.
         */
        catch (Exception e) {
            throw new IUException(e);
        }
    }

    /*
     * Datos de depuración
     */
    public String toString() {
        StringBuffer salida = new StringBuffer();
        salida.append("[");
        salida.append(this.getClass().getSimpleName());

        salida.append(":: request::" + (request == null ? "" : request.getContextPath()));
        ICredencial cred = null;
        if (request != null) {
            // getSession() creates a session if none exists, so printing the context can start
            // one.
            HttpSession s = request.getSession();
            if (s == null) {
                salida.append(" sesion:: null ");
            }
            else {
                salida.append(" sesion:: " + s.getId() + " sesionct:: " + s.getCreationTime());
                cred = (ICredencial) request.getSession().getAttribute("perfilUsuarioBean");
                salida.append(":: cred::" + (cred == null ? "" : cred));
            }
        }
        salida.append(":: (" + super.toString() + ") ");
        salida.append("]");
        return salida.toString();
    }
}
