/*
 * Gives the web context a JSF front end. Beans, messages, the request and the session id are read
 * live from the current FacesContext instead of from stored state. Credentials live in the HTTP
 * session under "perfilUsuarioBean", so they last as long as the session does. The copying
 * constructor adopts request, application, credentials and cache from an existing ContextoWeb.
 * Most methods need a FacesContext bound to the calling thread.
 */
package hvn.mod.contexto.ctxfaces;

import hvn.cm.modelo.BaseException;
import hvn.cm.modelo.Mensaje;
import hvn.mod.contexto.ctxweb.ContextoWeb;
import hvn.mod.jsf.MensajeFaces;

import hvnx.aut.ICredencial;
import hvnx.contexto.base.IContextoApl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.faces.application.Application;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.el.VariableResolver;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Componente que gestiona los puntos de acceso disponibles en el Contexto Faces
 * que son comunes al resto de experiencias de ejecuci&oacute;n. En el caso del
 * contexto Faces se da como una evoluci&oacute;n del Contexto Web y por tanto
 * se deja soporte al acceso a la informaci&oacute;n y los puntos de acceso de
 * &eacute;ste modelo.
 */
public class ContextoFaces extends ContextoWeb implements IContextoApl {

	public ContextoFaces() {
	}

	/**
	 * Construye un contexto a partir del proporcionado.
	 * 
	 * @param ctx
	 */
	public ContextoFaces(ContextoWeb ctx) throws BaseException {
		this.setRequest(ctx.getRequest());
		this.setAplicacion(ctx.getAplicacion());
		// Credentials are copied only when present. The override below writes them into the
		// current session, so this step needs an active FacesContext.
		if (ctx.getCredenciales() != null) {
			this.setCredenciales(ctx.getCredenciales());
		}
		this.setCache(ctx.getCache());
		logInfo("Obteniendo contexto -> cw ");
		logInfo("---> ctxw ".concat("" + ctx));
		logInfo("---> ctx  ".concat("" + this));
	}

	@Override
	public Object getContextoBase() throws BaseException {
		// The base context is the live FacesContext itself, not a wrapper around it.
		return this.getContextoFaces();
	}

	/**
	 * @see javax.faces.context.FacesContext#getCurrentInstance()
	 * @return contexto faces.
	 */
	public FacesContext getContextoFaces() {
		return FacesContext.getCurrentInstance();
	}

	@Override
	public Object getBean(String nombreBean) {
		logInfo("-> ContextoFaces.getBean ".concat("" + nombreBean));
		// Resolution goes through the JSF variable resolver. A managed bean not yet in any scope
		// may therefore be created by this lookup.
		VariableResolver vr = this.getContextoFaces().getApplication()
				.getVariableResolver();
		Object bean = vr.resolveVariable(this.getContextoFaces(), nombreBean);
		logInfo("<- ContextoFaces.getBean ".concat("" + bean));
		return bean;
	}

	@Override
	public void setBean(String nombreBean, Object valor) {
		logInfo("-> ContextoFaces.setBean ".concat("" + nombreBean + " valor:"
				+ valor));
		FacesContext fc = this.getContextoFaces();
		// The name is wrapped as an expression: "usuario" becomes "#{usuario}", and "a.b" sets
		// property b of bean a.
		ValueBinding vb = fc.getApplication().createValueBinding(
				"#{" + nombreBean + "}");
		vb.setValue(fc, valor);
		logInfo("<- ContextoFaces.setBean ");
	}

	@Override
	public void nuevoMensaje(String componente, int severidad, String detalle,
			String resumen) {
		MensajeFaces msjNuevo;
		Mensaje msjBase;

		// Mensaje receives the summary before the detail, the reverse of this method's parameter
		// order.
		msjBase = new Mensaje(severidad, resumen, detalle);
		msjNuevo = new MensajeFaces(msjBase);
		// In JSF, a null component id queues a global message not tied to any component.
		this.getContextoFaces().addMessage(componente, msjNuevo);
	}

	@Override
	public List getMensajes() {
		List lMensajes = new ArrayList();
		// Messages for all components in the current request are copied into a new list, so
		// callers can change it without touching FacesContext.
		Iterator it = this.getContextoFaces().getMessages();
		while (it.hasNext()) {
			lMensajes.add(it.next());
		}
		return lMensajes;
	}

	@Override
	public ICredencial getCredenciales() {
		ICredencial cred = null;
		try {
			// getRequest is the override below that reads the request from FacesContext.
			// getSession() creates a session when none exists.
			HttpServletRequest req = (HttpServletRequest) this.getRequest();
			HttpSession sesion = req.getSession();
			// A missing attribute, as in a fresh session, yields null credentials. A BaseException
			// is printed and also yields null.
			cred = (ICredencial) sesion.getAttribute("perfilUsuarioBean");
		} catch (BaseException e) {
			e.printStackTrace();
		}

		return cred;
	}

	@Override
	public void setCredenciales(ICredencial credenciales) {
		HttpServletRequest req = (HttpServletRequest) this.getContextoFaces()
				.getExternalContext().getRequest();
		HttpSession sesion = req.getSession();
		sesion.setAttribute("perfilUsuarioBean", credenciales);

	}

	/**
	 * Obtiene un mensaje de aplicaci&oacute;n en funci&oacute;n de una
	 * clave.
	 * 
	 * @param clave
	 *            clave de un mensaje.
	 */
	public String getMensaje(String clave) {
		String valor = null;
		try {
			FacesContext fc = FacesContext.getCurrentInstance();
			Application app = fc.getApplication();
			// The application's default locale is used, not the locale of the current view.
			ResourceBundle d = getBundle(app.getDefaultLocale(),
					app.getMessageBundle(), fc);
			valor = d.getString(clave);
		} catch (Exception e) {
			// Any failure is logged and the method returns null, whether the key is missing, no
			// bundle is configured or no FacesContext exists.
			this.logInfo("No se ha localizado la clave: ".concat("" + clave));
		}
		return valor;
	}

	@Override
	public ICredencial getCredenciales(String info) {
		// The info argument is ignored, and the same applies to the setter below.
		return this.getCredenciales();
	}

	@Override
	public void setCredenciales(ICredencial credenciales, String info) {
		this.setCredenciales(credenciales);

	}

	@Override
	public String getIdSesion(Object param) throws BaseException {
		String id;
		try {
			HttpServletRequest req = (HttpServletRequest) this
					.getContextoFaces().getExternalContext().getRequest();
			// getSession() creates a session if needed, so an id is returned whenever a request is
			// reachable. Otherwise the error is printed and null is returned.
			id = req.getSession().getId();
		} catch (Exception e) {
			id = null;
			e.printStackTrace();
		}
		return id;
	}

	@Override
	public IContextoApl getContextoExtendido() throws BaseException {
		// This returns itself, whereas ContextoAplicacion delegates to the factory.
		return this;
	}

	@Override
	public HttpServletRequest getRequest() throws BaseException {
		// The request stored through setRequest or the constructor is not used here. The result
		// always comes from the current FacesContext.
		return (HttpServletRequest) this.getContextoFaces().getExternalContext().getRequest();
	}
}
