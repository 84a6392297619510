package hvnx.contexto.base;

import hvn.cm.modelo.BaseException;
import hvn.cm.modelo.IAplicacion;

import hvnx.aut.ICredencial;
import hvnx.aut.IValidadorCredencial;
import hvnx.encrip.IEncriptador;

import java.util.List;

import org.apache.commons.logging.Log;

/**
 * <br>
 *
 * Parametros y servicios comunes a todas las capas del contexto.
 *
 */
public interface IContextoComun {


  // Constantes
  /** Clase del configurador para un contexto. */
  public static final String CONTEXTO_CONFIGURADOR = "hvnx.contexto.base.Config";
  /** Atributo donde guardar la clase. */
  public static final String CONTEXTO_CONFIGURADOR_CLASE = "hvnx.contexto.clase";

  /** Etiqueta del contexto principal. */
  public static final String CONTEXTO = "contextoApli";

  /** Etiqueta del servlet dentro del contexto principal. */
  public static final String CONTEXTO_SERVLET = "contextoSC";

  /** Etiqueta del bean de credenciales. */
  public static final String BEAN_CREDENCIALES = "perfilUsuarioBean";

  /** Atributo donde guardar la aplicacion cliente. */
  public static final String APLICACION = "hvn.cm.aplicacion";

  /** Numero de registros maximos recuperados en el acceso inicial. */
  public static final long MAX_REGISTROS_SQL = 150;


  // Metodos de la clase

  public Object getContextoBase() throws BaseException;

  /**
   * Both the base and the extended context are returned as Object; callers cast them to the type
   * they expect.
   */
  public Object getContextoExtendido() throws BaseException;

  /**
   * Keyed and unkeyed overloads; with a key, several credential sets can be held in one context.
   */
  public ICredencial getCredenciales(String clave) throws BaseException;

  public ICredencial getCredenciales() throws BaseException;

  /**
   * A credential stored under a key is read back by getCredenciales with that same key.
   */
  public void setCredenciales(ICredencial credencial, String clave) throws BaseException;

  public void setCredenciales(ICredencial credencial) throws BaseException;

  /**
   * Validator that checks credentials and permissions; see IValidadorCredencial for the exceptions
   * it raises.
   */
  public IValidadorCredencial getValidadorCredenciales() throws BaseException;

  /**
   * Reports whether debug logging is enabled for this context.
   */
  public boolean isDebugEnabled() throws BaseException;

  /**
   * @return the nombreConector
   */
  public String getNombreConector() throws BaseException;

  /**
   * @param nombreConector the nombreConector to set
   */
  public void setNombreConector(String nombreConector) throws BaseException;

  /**
   * @return the log
   * @throws BaseException
   */
  public Log getLog() throws BaseException;

  /**
   * @param log the log to set
   */
  public void setLog(Log log) throws BaseException;

  /**
   * Registra un mensaje 'Warn'.
   * @param mensaje texto con información del log a registrar.
   */
  public void logAviso(String mensaje) throws BaseException;

  /**
   * Registra un mensaje 'Error'.
   * @param mensaje texto con información del log a registrar.
   */
  public void logError(String mensaje) throws BaseException;

  /**
   * Registra un mensaje 'Info'.
   * @param mensaje texto con información del log a registrar.
   */
  public void logInfo(String mensaje) throws BaseException;

  /**
   * @return the aplicacion
   * @throws BaseException
   */
  public IAplicacion getAplicacion() throws BaseException;

  /**
   * @param aplicacion the aplicacion to set
   */
  public void setAplicacion(IAplicacion aplicacion) throws BaseException;


  /**
   * Obtiene el valor del objeto alojado en la caché con la clave especificada.
   * @param key clave de recuperación del objeto en la caché.
   * @return el valor del objeto alojado en la caché con la clave especificada.
   */
  public Object getFromCache(String key) throws BaseException;

  /**
   * Aloja un objeto en caché con la clave indicada, para recuperarlo despues por medio de getFromCache.
   * @param key clave de recuperación del objeto en la caché.
   * @param value valor objeto almacenado en la caché.
   */
  public void setToCache(String key, Object value) throws BaseException;

  /**
   * The second form takes a parameter whose meaning is left to the implementation.
   */
  public IEncriptador getEncriptador() throws BaseException;

  /**
   * A null or unknown parameter has no behaviour fixed by this contract.
   */
  public IEncriptador getEncriptador(Object param) throws BaseException;

  /**
   * Añade una cadena de descripción tipo codigo y título del mensaje a la cola de mensajes pendientes.
   * @param descripcion es el mensaje a mostrar.
   * @param tipoMostrado que define como mostrar el mensaje (varia segun implementación IU).
   * @param titulo del mensaje.
   * @param destino identificador destino del mensaje a mostrar.
   */
  public void nuevoMensaje(String descripcion, int tipoMostrado, String titulo, String destino) throws BaseException;



  /**
   *  Devuelve la lista de mensajes pendientes en el contexto.
   * @return lista de mensajes pendientes en el contexto.
   */
  public List getMensajes() throws BaseException;


}
