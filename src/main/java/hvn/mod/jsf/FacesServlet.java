package hvn.mod.jsf;

import hvn.cm.modelo.BaseException;

import hvnx.contexto.base.FactoriaContexto;

import java.io.IOException;

import javax.faces.FactoryFinder;
import javax.faces.context.FacesContext;
import javax.faces.lifecycle.Lifecycle;
import javax.faces.lifecycle.LifecycleFactory;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Front servlet that drives the JSF lifecycle. The faces context factory and the lifecycle are
 * resolved once in init and shared by every request.
 */
public final class FacesServlet implements Servlet {

	private static final Log log = LogFactory.getLog(FacesServlet.class);

	/**
	 * Attibute name for the environment entry pointing to the application
	 * configuration resource(s)
	 */
	public static final String CONFIG_FILES_ATTR = "javax.faces.CONFIG_FILES";

	/**
	 * Attibute name for the environment entry indicating the lifecycle
	 * identifier to be utilized.
	 */
	public static final String LIFECYCLE_ID_ATTR = "javax.faces.LIFECYCLE_ID";

	private static final String SERVLET_INFO = "Implementacion conforme JSF 1.1";

	private ServletConfig svc;

	private javax.faces.context.FacesContextFactory fc;

	private Lifecycle lc;

	public void destroy() {
		svc = null;
		fc = null;
		lc = null;

		if (log.isTraceEnabled()) {
			log.trace("destroy");
		}
	}

	public ServletConfig getServletConfig() {
		return (svc);
	}

	public String getServletInfo() {
		return (SERVLET_INFO);
	}

	/**
	 * The context init parameter javax.faces.LIFECYCLE_ID picks the lifecycle; when it is absent
	 * the default lifecycle is used.
	 */
	private String getLifecycleId() {
		String lifecycleId = (String) svc.getServletContext().getInitParameter(
				LIFECYCLE_ID_ATTR);
		if (lifecycleId == null)
			lifecycleId = LifecycleFactory.DEFAULT_LIFECYCLE;

		return (lifecycleId);
	}

	public void init(ServletConfig servletConfig) throws ServletException {

		if (log.isTraceEnabled()) {
			log.trace("->init");
		}

		svc = servletConfig;

		// service relies on fc and lc being set here; it must not run before init or after
		// destroy.
		fc = (javax.faces.context.FacesContextFactory) FactoryFinder
				.getFactory(FactoryFinder.FACES_CONTEXT_FACTORY);

		LifecycleFactory lifecycleFactory = (LifecycleFactory) FactoryFinder
				.getFactory(FactoryFinder.LIFECYCLE_FACTORY);
		lc = lifecycleFactory.getLifecycle(getLifecycleId());

		if (log.isTraceEnabled()) {
			log.trace("<-init");
		}
	}

	public void service(ServletRequest request, ServletResponse response)
			throws IOException, ServletException {

		// Non-HTTP requests fail on this cast with ClassCastException; it is outside the try, so
		// it is not wrapped in ServletException.
		HttpServletRequest httpRequest = (HttpServletRequest) request;
		String pathInfo = httpRequest.getPathInfo();
		FacesContext facesContext = null;
		try {
			// Condicion requerida para que no puedan descargarse ni visualizarse
			// publicamente lo que haya bajo el directro WEB-INF y META-INF (de cualquier app)
			if ((pathInfo != null)
					&& (pathInfo.startsWith("/WEB-INF") || pathInfo
							.startsWith("/META-INF"))) {

				((HttpServletResponse) response)
						.sendError(HttpServletResponse.SC_NOT_FOUND);
				// The finally block still runs on this return, but facesContext is still null so
				// nothing is released.
				return;
			}

			if (log.isTraceEnabled()) {
				log.trace("->service");
			}

			facesContext = fc.getFacesContext(svc.getServletContext(),
					request, response, lc);

			// Runs after the faces context is created and before execute, so both lifecycle phases
			// run with it already set.
			FactoriaContexto.setContextoActual(request);
			lc.execute(facesContext);

			lc.render(facesContext);
		} catch (BaseException e) {
			// A BaseException ends the request with a ServletException; render is skipped if
			// execute threw it.
			e.printStackTrace(); //TODO mejorar sistema tratamiento de errores
			throw new ServletException(e);
		} catch (Throwable e) {
			// Every other Throwable, Errors included, reaches the container wrapped in
			// ServletException.
			throw new ServletException(e);
		} finally {
			// Releases the context on every path where it was created, including both error paths.
			if (facesContext != null) {
				facesContext.release();
			}
		}

		// Reached only on normal completion; the 404 path and rethrown errors skip it.
		if (log.isTraceEnabled()) {
			log.trace("<- service");
		}
	}

}
