package hvnx.contexto.base.servlet;

import hvn.mod.contexto.ctxfaces.ContextoFacesListener;

/**
 * Listener de hvn que extiende {@link ContextoFacesListener} sin añadir
 * comportamiento propio.
 */
public class HvnListener extends ContextoFacesListener{
	
	
}
