/*
 * Hands out application contexts for a web application, one per HTTP session. The context class,
 * ContextoWeb unless the other constructor supplies one, is instantiated by reflection. For a
 * request, the context is cached in the session attribute contextoApli and reused by later
 * requests of that session, with its request and application reset on each call. For a
 * ServletContext, a fresh instance that is not stored is built every time. getIdPool derives a
 * pool id from the last segment of the context path.
 */
package hvn.mod.contexto.ctxweb;

import hvn.cm.modelo.BaseException;
import hvn.cm.modelo.IAplicacion;
import hvn.mod.contexto.base.BaseContexto;

import hvnx.contexto.base.IContexto;
import hvnx.contexto.base.IContextoAplWeb;
import hvnx.contexto.base.IPoolContexto;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * Pool de contexto web.
 * 
 * Su clase modelo es servletContext, su id es ¿el contexto web? y almacena (por sesión) un contexto de aplicación.
 */
public class PoolContextoWeb implements IPoolContexto {

    /**
     * Implementación de control
     */
    protected Class tipo;

    /**
     * Parámetros del servicio
     */
    protected ServletContext sc;

    /**
     * Objeto de aplicación en ejecución
     */
    protected IAplicacion apl;

    /**
     * Constructor por defecto
     */
    public PoolContextoWeb(ServletContext param, IAplicacion aplP) {
        tipo = ContextoWeb.class;
        sc = param;
        apl = aplP;
    }

    /**
     * Constructor sobreimplementado
     */
    public PoolContextoWeb(Class tipoP, ServletContext param, IAplicacion aplP) {
        // tipoP must implement IContextoAplWeb and have an accessible no-argument constructor;
        // otherwise getContexto fails with a BaseException wrapping the reflection or cast error.
        tipo = tipoP;
        sc = param;
        apl = aplP;
    }

    public String toString() {
        StringBuffer salida = new StringBuffer();
        salida.append("[");
        salida.append(this.getClass().getSimpleName());

        salida.append(":: sc::" + (sc == null ? "" : sc.getServletContextName()));
        salida.append(":: tipo::" + (tipo == null ? "" : tipo.getSimpleName()));
        salida.append(":: apl::" + (apl == null ? "" : apl.getClass().getSimpleName()));
        salida.append("]");
        return salida.toString();
    }

    public Class getTipoContexto() throws BaseException {
        if (tipo == null) {
            throw new BaseException("No se ha inicializado el atributo.");
        }
        return tipo;
    }

    public ServletContext getParamContexto() throws BaseException {
        if (sc == null) {
            throw new BaseException("No se ha inicializado el atributo.");
        }
        return sc;
    }

    public IContextoAplWeb getContexto(Object param) throws BaseException {
        IContextoAplWeb ctx;
        HttpServletRequest req = null;
        boolean peticion = false;
        BaseContexto.getStcLog().info("PoolContextoWeb.getContexto " + param);
        try {
            if (param instanceof HttpServletRequest) {
                req = (HttpServletRequest) param;
                req.getContextPath();
                peticion = true;
            }
            else if (param instanceof ServletContext) {
                req = null;
                ((ServletContext) param).getServletContextName();
            }
            else {
                // null also ends up here, since instanceof is false for null; the catch below
                // wraps this BaseException in another one.
                throw new BaseException("Parámetro inadecuado para la obtención del contexto " + param);
            }

            /* Crear instancia por sesión */
            if (req == null) {
                // Without a request there is no session to cache in, so each call returns a new
                // instance.
                ctx = (IContextoAplWeb) tipo.newInstance();
            }
            else {
                // getSession() creates the session if it is absent, so the first request of a
                // session finds null and builds the context that is stored below.
                ctx = (IContextoAplWeb) req.getSession().getAttribute("contextoApli");
                if (ctx == null) {
                    ctx = (IContextoAplWeb) tipo.newInstance();
                }
                // Written back on every call, so the attribute always holds the context being
                // returned.
                req.getSession().setAttribute("contextoApli", ctx);
            }

            if (ctx != null) {
                if (peticion) {
                    // Replaced on each call so a cached context never keeps the request from an
                    // earlier call in the same session.
                    ctx.setRequest(req);
                }
                // The application is set in both the request and the ServletContext cases.
                ctx.setAplicacion(apl);
            }
        }
        /*
         * TODO: mejorar por base exception
         */
        catch (Exception e) {
            throw new BaseException(e);
        }
        BaseContexto.getStcLog().info("PoolContextoWeb.getContexto " + ctx);
        return ctx;
    }

    /**
     * param must be an HttpServletRequest; anything else throws ClassCastException, not
     * BaseException.
     */
    public void setContexto(Object param, IContexto contexto) throws BaseException {
        HttpServletRequest req = null;
        req = (HttpServletRequest) param;
        req.getSession().setAttribute("contextoApli", contexto);
        BaseContexto.getStcLog().info("PoolContextoWeb.setContexto " + param + "::" + contexto);
    }

    /**
     * The id is the text after the last slash of the context path: /clinica gives clinica and /a/b
     * gives b. The root path "" gives "", because lastIndexOf returns -1 and substring(0) keeps
     * the whole string. Any other param type throws BaseException.
     */
    public static String getIdPool(Object param) throws BaseException {
        HttpServletRequest req = null;
        String id = null;
        if (param instanceof HttpServletRequest) {
            req = (HttpServletRequest) param;
            id = req.getContextPath();
            id = id.substring(id.lastIndexOf("/") + 1);
        }
        else if (param instanceof ServletContext) {
            ServletContext sc = (ServletContext) param;

            /* ¿La plataforma garantiza el uso del pool? */
            id = sc.getContextPath();
            id = id.substring(id.lastIndexOf("/") + 1);
        }
        else {
            throw new BaseException();
        }
        return id;
    }
}
