package hvnx.contexto.base;

import hvn.cm.iu.IUException;

/**
 * UI view of the context. A bean is stored either under a single key or under nombre and modo. The
 * modo values are the DETALLE_* codes NR, SL and LE, so one bean name can hold separate beans for
 * new, read-only and editable forms. getBean tries to load a bean that is not in memory.
 */
public interface IContextoIu extends IContextoComun {

  // Constantes

  public static final int PARAM_ID_SESION = 0x01;


  /** Para la clave del objeto que tendrá la información del la Caché implementada. */
  public static final String CACHE = "cacheHVN";

  /** Indica que el detalle se va a tener en un formulario HTML para añadir un nuevo registro. */
  public static final String DETALLE_NUEVO_REGISTRO = "NR";

  /** Indica que el detalle se va a tener en un formulario HTML para visualizar un registro. */
  public static final String DETALLE_SOLO_LECTURA = "SL";

  /** Indica que el detalle se va a tener en un formulario HTML para editar un registro. */
  public static final String DETALLE_LECTURA_ESCRITURA = "LE";



  /**
   * Obtiene el bean con nombre y modo indicados, si no puede obtenerlo tratara de cargarlo sino lo tiene en memoria
   *
   * @param nombre
   *            El nombre del objeto en memoria
   * @param modo
   *            El modo del bean
   * @return El bean respectivo (se obtiene del set)
   * @throws IUException
   *             ERROR en la BD
   */
  public Object getBean(String nombre, String modo) throws IUException;

	/**
	 * Obtiene el bean con nombre llaveParametro, si no puede obtenerlo tratara de cargarlo sino lo tiene en memoria
	 * @param llaveParametro El nombre del objeto en memoria
	 * @return El bean respectivo (se obtiene del set)
	 * @throws IUException ERROR en la BD
	 */
	public Object getBean(String llaveParametro) throws IUException;

  /**
   * Coloca un beans en un paquete cuya llave sera nombre.modo
   *
   * @param nombre
   *            El nombre bajo el cual guardaremos el bean
   * @param modo
   *            El modo que tendrá el bean (lectura, lectura/escritura,
   *            nuevo_registro
   * @param o
   *            El bean a guardar
   * @throws IUException
   */
  public void setBean(String nombre, String modo, Object o) throws IUException;

  /**
   * Coloca un bean bajo la llave indicada.
   * @param llaveParametro El nombre bajo el cual guardaremos el bean
   * @param o El bean a guardar
   * @throws IUException
   */
  public void setBean(String llaveParametro, Object o) throws IUException;

  /**
   * Obtiene el id de sesion de la aplicación.
   * @return El id de sesion.
   */
  public String getIdSesion() throws IUException;


	
}
