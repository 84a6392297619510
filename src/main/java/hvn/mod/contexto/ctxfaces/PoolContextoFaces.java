package hvn.mod.contexto.ctxfaces;

import hvn.cm.modelo.BaseException;
import hvn.cm.modelo.IAplicacion;
import hvn.mod.contexto.base.BaseContexto;
import hvn.mod.contexto.ctxweb.ContextoWeb;
import hvn.mod.contexto.ctxweb.PoolContextoWeb;

import hvnx.contexto.base.IContextoAplWeb;
import hvnx.contexto.base.IPoolContexto;

import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * Capa de cache de sesiones para una aplicaci&oacute;n Faces.
 */
public class PoolContextoFaces extends PoolContextoWeb implements IPoolContexto {
	public PoolContextoFaces(ServletContext param, IAplicacion aplP) {
		super(param, aplP);
		// These are set again after super() so that non-request lookups create ContextoFaces
		// instances.
		tipo = ContextoFaces.class;
		sc = param;
		this.apl = aplP;
	}

	@Override
	public IContextoAplWeb getContexto(Object param) throws BaseException {
		IContextoAplWeb ctx;
		ctx = null;
		BaseContexto.getStcLog().info(
				"PoolContextoFaces.getContexto ".concat("" + param));
		HttpServletRequest req = null;
		FacesContext fcX;
		boolean peticion;

		// A null parameter is rejected before the type checks.
		if (param == null) {
			throw new BaseException("Parametro incorrecto: ".concat("" + param));
		}

		try {
			peticion = false;
			// Captura el request y obtiene la clave para la sesión.
			if (param instanceof HttpServletRequest) {
				req = (HttpServletRequest) param;
				req.getContextPath();
				peticion = true;
			} else {
				if (param instanceof ServletContext) {
					req = null;
					((ServletContext) param).getServletContextName();
				} else {
					throw new BaseException(
							"Parámetro inadecuado para la obtención del contexto "
									.concat("" + param));
				}
			}

			// Obtiene el contexto a partir de la sesión o bien lo reinstancia
			// en función del tipo asociado.
			fcX = FacesContext.getCurrentInstance();
			if (req == null) {
				// A ServletContext parameter gets a new instance on every call, and it is never
				// stored.
				ctx = (IContextoAplWeb) this.tipo.newInstance();
			} else {
				// A request keeps one context per HTTP session under "contextoApli".
				ctx = (IContextoAplWeb) req.getSession().getAttribute(
						"contextoApli");
				if (ctx == null) {
					// Obtiene un contexto web
					ctx = new ContextoWeb();
					ctx.setRequest(req);
					if (fcX != null) {
						ctx = new ContextoFaces((ContextoWeb) ctx);
					}
				} else {
					// Actualiza el contexto web.
					if (ctx instanceof ContextoWeb && fcX != null) {
						ctx.setRequest(req);
						ContextoFaces ctxF;
						ctxF = new ContextoFaces((ContextoWeb) ctx);
						ctx = ctxF;
					}
					// Actualiza el contexto en caliente para utilizaciones del
					// API
					// del ContextoWeb
					if (ctx instanceof ContextoFaces && fcX == null) {
						IContextoAplWeb ctxW;
						ctxW = ctx;
						ctx = ctxW;
					}
				}
			}

			// Verificación del contexto obtenido
			if (ctx != null) {
				if (req != null) {
					// Request and application are refreshed on every call, so a cached context
					// never keeps an earlier request.
					ctx.setRequest(req);
				}
				ctx.setAplicacion(apl);
			}

			if (req != null) {
				if (req.getSession() == null) {
					throw new BaseException(
							"Petición fuera de sesion. Abortada.");
				} else {
					// Stores the possibly replaced context, so the next call finds the upgraded
					// object.
					req.getSession().setAttribute("contextoApli", ctx);
				}
				BaseContexto.getStcLog().info(
						"PoolContextoFaces.getContexto setBean ".concat(ctx
								+ ""));
			}
		} catch (Exception e) {
			// Every failure, including the BaseExceptions thrown above, is wrapped in a new
			// BaseException.
			throw new BaseException(e);
		}
		return ctx;
	}

}
