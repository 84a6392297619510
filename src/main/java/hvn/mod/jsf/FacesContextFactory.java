package hvn.mod.jsf;

import javax.faces.FacesException;
import javax.faces.context.FacesContext;
import javax.faces.lifecycle.Lifecycle;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.myfaces.context.servlet.ServletFacesContextImpl;

/**
 * Esta la fabrica que proporciona el objeto FacesContext.
 * 
 */
public class FacesContextFactory extends javax.faces.context.FacesContextFactory {

	/**
	 * Crea el objeto FacesContext para el ciclo de vida de las peticiones JSF.
	 * 
	 * Solo se atienden peticiones procedentes de un Servlet; para cualquier
	 * otro tipo de contexto se devuelve null.
	 * 
	 * 
	 * @param context
	 *            Contexto de aplicacion
	 * @param request
	 *            Objeto request de JSF
	 * @param response
	 *            Objeto response de JSF
	 * @param lifecycle
	 *            Lifecycle de JSF que se use.
	 * 
	 * @return Nueva instancia de FacesContext, o null si el contexto no es de
	 *         Servlet.
	 */
	@Override
	public FacesContext getFacesContext(
			Object context,
			Object request,
			Object response,
			Lifecycle lifecycle) throws FacesException {

		// Stays null unless the context is a ServletContext, so callers from any other environment
		// get null rather than an exception.
		FacesContext ctx = null;

		// All four arguments are checked before the context type, so a null fails with
		// NullPointerException even when the context would not be supported.
		if (context == null) {
			throw new NullPointerException("Parametro incorrecto: context");
		}

		if (request == null) {
			throw new NullPointerException("Parametro incorrecto: request");
		}

		if (response == null) {
			throw new NullPointerException("Parametro incorrecto: response");
		}

		if (lifecycle == null) {
			throw new NullPointerException("Parametro incorrecto: lifecycle");
		}

		if (context instanceof ServletContext) {
			try {
				ctx = new ServletFacesContextImpl((ServletContext) context,
						(ServletRequest) request, (ServletResponse) response);
			}
			catch (Exception e) {
				// Any failure while building the context ends here, including a ClassCastException
				// from a request or response that is not a servlet type; the message names only
				// the context class.
				throw new FacesException("Contexto no soportado "
						+ context.getClass().getName());
			}
		}

		return ctx;
	}
}
