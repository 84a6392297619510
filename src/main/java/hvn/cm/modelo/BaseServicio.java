/*
 * Base for service classes that reach a model context held per instance and created through
 * FactoriaContexto on the first getContexto call. The three log methods forward messages to that
 * context. If getting the context or logging fails, they print the error message to standard
 * output instead of throwing. The log and connector-name accessors pass BaseException on to the
 * caller.
 */
package hvn.cm.modelo;

import hvnx.contexto.base.FactoriaContexto;
import hvnx.contexto.base.IContextoModelo;

import org.apache.commons.logging.Log;

public class BaseServicio {

	/**
	 * Per instance, unlike the static context in BaseAplicacion.
	 */
	protected IContextoModelo ctx;

	public IContextoModelo getContexto() throws BaseException {

		// If the factory throws, ctx stays null and the next call retries.
		if(ctx==null)
			ctx = (IContextoModelo)FactoriaContexto.getContexto();

		return ctx;
	}

	// ----------------------------------------------
	public void logError(String mensaje) {
		try {
			getContexto().logError(mensaje);
		} catch (Exception e) {
			System.out.println("BaseServicio.logError " + e.getMessage());
		}
	}

	// ----------------------------------------------
	public void logInfo(String mensaje) {
		try {
			getContexto().logInfo(mensaje);
		} catch (Exception e) {
			System.out.println("BaseServicio.logInfo " + e.getMessage());
		}
	}

	// ----------------------------------------------
	public void logAviso(String mensaje) {
		try {
			getContexto().logAviso(mensaje);
		} catch (Exception e) {
			System.out.println("BaseServicio.logAviso " + e.getMessage());
		}
	}

	//--------------------------------------
	public Log getLog() throws BaseException {
		Log logger = this.getContexto().getLog();
		return logger;
	}

	public void setLog(Log logger) throws BaseException {
		this.getContexto().setLog(logger);
	}			

	public String getNombreConector() throws BaseException {
		return this.getContexto().getNombreConector();
	}

	public void setNombreConector(String nombreConector) throws BaseException {
		this.getContexto().setNombreConector(nombreConector);
	}
	//---------------------------------------


}
