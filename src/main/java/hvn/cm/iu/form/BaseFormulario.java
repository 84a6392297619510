package hvn.cm.iu.form;

import hvn.cm.iu.IUException;
import hvn.cm.modelo.BaseException;

import hvnx.contexto.base.FactoriaContexto;
import hvnx.contexto.base.IContextoIu;

import org.apache.commons.logging.Log;

public abstract class BaseFormulario {

  public static final long SIN_REGISTRO = -1L;

  /**
   * Objeto encapsulado
   */
  protected IContextoIu ctx = null;
  
  /**
   * Runs iniciarForm during construction, so subclass overrides execute before the subclass's own
   * field initializers and constructor body.
   */
  public BaseFormulario() {
    iniciarForm();
  }

  protected void iniciarForm() {
  }

  /**
   * Permite obtener el objeto de tipo IContexto
   * @return IContexto objeto de tipo IContexto
   * @throws IUException
   */
  protected IContextoIu getContexto() throws IUException {
	/*
	Si no hay contexto se obtiene uno nuevo de la factoria
	*/  
	if(ctx==null){
		// Fetched once and cached. If the factory fails, ctx stays null, null is returned and the
		// next call tries again; callers that use the result directly, like setLog, then throw
		// NullPointerException.
		try {
			ctx = (IContextoIu)FactoriaContexto.getContexto();
		}
		catch(Exception e) {
			ctx = null;
			e.printStackTrace();
		}
	}
    return ctx;
  }

  /**
   * Establece el objeto de tipo Log correspondiente al conector configurado.
   * Este metodo invoca al metodo homonimo de la clase Contexto
   * @param logger objeto de tipo Log que debe ser utilizado para loguear
   */
  public void setLog(Log logger) throws BaseException {
    getContexto().setLog(logger);
  }

/**
 * Obtiene el Nombre del Conector.
 * @return Nombre del Conector a utiliza
 * @throws BaseException
 */
	public String getNombreConector() throws BaseException {
		return getContexto().getNombreConector();
	}
	
	/**
	 * Establece el nombre del conector a utilizar
	 * @param nombreConector String nombre del Conector
	 * @throws BaseException
	 */
  public void setNombreConector(String nombreConector) throws BaseException {
    getContexto().setNombreConector(nombreConector);
  }
  
  /**
   * Si existen se registran los mensajes recibidos
   *
   * @param mensaje String mensaje
   */
  public void logError(String mensaje) {
    // Logging never throws: any failure, a missing context included, is reported on standard
    // output instead.
    try {
    	getContexto().logError(mensaje);
    }
    catch(Exception e) {
      System.out.println("BaseForm.logError "+e.getMessage());
    }
  }
  
  /**
   * Utilizado para guardar un mensaje en los logs
   * @param mensaje
   */
  public void logInfo(String mensaje) {
    // Same fallback as logError.
    try {
    	getContexto().logInfo(mensaje);
    }
    catch(Exception e) {
      System.out.println("BaseForm.logInfo "+e.getMessage());
    }
  }
  
  /**
   * Utilizado para guardar un mensaje en los logs
   * @param mensaje
   */
  public void logAviso(String mensaje) {
    try {
      getContexto().logAviso(mensaje);
    }
    catch(Exception e) {
      System.out.println("BaseForm.logAviso "+e.getMessage());
    }
  }
  
  /**
   * Obtiene un objeto de tipo JSFBean
   * @param nombreBean String nombre del objeto a recuperar.
   * @return Object objeto de tipo Bean
   * @throws IUException
   */
  public Object getBean(String nombreBean) throws IUException {
    IContextoIu contextoIu = getContexto();
	return contextoIu.getBean(nombreBean);
  }
  
  /**
   * Invoca al metodo homonimo del objeto CONTEXTO
   */
  public void nuevoMensaje(String componente, int severidad, String detalle, String resumen) throws IUException {
	  // Unlike getBean and setBean, every failure here is wrapped in IUException.
	  try { 
		IContextoIu contextoIu = getContexto();
		contextoIu.nuevoMensaje(componente, severidad, detalle, resumen);
	  }
	  catch (Exception e) {
		  throw new IUException(e);
	  }	   
  }

  /**
   *
   * Permite establecer el valor de un objeto de la sesion
   * @param nombreBean String nombre del bean
   * @param valor Object valor que se desea establecer
   * @throws IUException
   */
  public void setBean(String nombreBean, Object valor) throws IUException {
    IContextoIu contextoIu = getContexto();
    contextoIu.setBean(nombreBean, valor);
  }

  /**
   * Obtiene referencia al log y deja preparado al objeto con dicho objeto.<br>
   * @return Log
   */
  public Log getLog() throws BaseException {
    Log logger = getContexto().getLog();
	return logger;
  }


}
