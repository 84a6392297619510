/*
 * Gives application classes lazy access to a model context that all instances share through a
 * static field, and reads configuration values from a resource bundle. getContexto creates the
 * context through FactoriaContexto on first use. The log and connector-name accessors all delegate
 * to that same context.
 */
package hvn.cm.modelo;

import hvnx.contexto.base.FactoriaContexto;
import hvnx.contexto.base.IContextoAplRestringido;
import hvnx.contexto.base.IContextoModelo;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;

public class BaseAplicacion implements IAplicacion 
{
	/**
	 * Static, so one context serves every instance and subclass; it stays null until a getContexto
	 * call succeeds.
	 */
	protected static IContextoModelo ctx;
	protected ResourceBundle parametros;
	
	
	//---------------------------------------
	public static IContextoModelo getContexto() throws ServicioException {

		if(ctx==null)
		{
			try {
			 ctx = (IContextoModelo)FactoriaContexto.getContexto();
			}
			catch(Exception e) {
				// Any factory failure reaches callers as ServicioException and leaves ctx null, so
				// the next call tries again.
				throw new ServicioException(e);
			}			
		}
		return ctx;
	}
	//---------------------------------------
	public void iniciar(IContextoAplRestringido ctx)  {
		
	}
	//---------------------------------------
	public String getParametro(String parametro) 
	{
		String valor = null;
		try{
			
			// The bundle is loaded once and kept. If loading fails, the field is reset to null, so
			// this call returns null and the next call retries.
			if(parametros==null)
				parametros = ResourceBundle.getBundle("hvn.apl.jmenu.modelo.Configurador");
		}
		catch(Exception e) {
			parametros = null;
		}
		
		// A key absent from a loaded bundle is not caught here; ResourceBundle.getString throws
		// MissingResourceException.
		if(parametros!=null)
			valor = parametros.getString(parametro);
		return valor;
	}
	//---------------------------------------
	public static Object iniciarContexto() 
	{
		return null;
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
