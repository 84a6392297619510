package hvn.mod.contexto.ctxfaces;

import hvn.cm.modelo.BaseException;
import hvn.cm.modelo.IAplicacion;
import hvn.mod.contexto.ctxweb.ContextoWebListener;

import hvnx.contexto.base.FactoriaContexto;

import javax.servlet.ServletContext;

/**
 * Carga en el contexto servlet los componentes genéricos. Los atributos de
 * clase son los recursos para iniciar el entorno.
 */
public class ContextoFacesListener extends ContextoWebListener {
	/**
	 * Registers the Faces pool through FactoriaContexto in place of the inherited registration.
	 */
	@Override
	public void registrarPool(ServletContext sc, IAplicacion aplicacion)
			throws BaseException {
		// Inicia el pool de sesiones
		FactoriaContexto.registrarPoolFaces(sc, aplicacion);
	}

}
