package hvnx.contexto.base;

import hvn.cm.dao.DAOException;

import java.sql.Connection;

/**
 * DAO view of the context: database type codes, pool names, search modes and JDBC keys, plus
 * connection access.
 */
public interface IContextoDao extends IContextoComun {


  /** Tipo de conexion que accede a una RDBMS Multibase (como Informix y SQL Server). */
  public static final int TIPO_BD_MULTIBASE  = 1;

  /** Tipo de conexion que accede a una Oracle. */
  public static final int TIPO_BD_ORACLE     = 2;

  /** Tipo de conexion que accede a una SQL Server. */
  public static final int TIPO_BD_SQLSERVER  = 3;

  /** Tipo de conexion que accede a una MySQL. */
  public static final int TIPO_BD_MYSQL      = 4;

  /** Tipo de conexion que accede a una Informix. */
  public static final int TIPO_BD_INFORMIX   = 5;


  /**
   * The default database type is Oracle (2); code that relies on the default assumes Oracle
   * syntax.
   */
  public static final int TIPO_BD_DEFECTO = TIPO_BD_ORACLE;


  /** Si no se configura el conector, se toma el conector general de objetos DAO. */
  public static final String POOL_DEFECTO_BD = "poolBD";
  /**
   * Names of further connection pools kept alongside the default one.
   */
  public static final String POOL_CLINICA_BD = "poolClinicaBD";
  public static final String POOL_GESTION_BD = "poolGestionBD";
  public static final String POOL_SISTEMA_BD = "poolSistemaBD";
  public static final String POOL_PERSONAL_BD = "poolPersonalBD";


  // Para provisionar la forma de obtener parámetros.
  public static final String CLINICA = "clinica";
  /**
   * Area names pairing with the pools above: clinica, gestion, sistema and personal.
   */
  public static final String GESTION = "gestion";
  public static final String SISTEMA = "sistema";
  public static final String PERSONAL = "personal";


  // Configuracion
  // BD:
  public static final String NOMBRE_CONECTOR_BD = "nombreConectorBD";

  // LDAP:
  /** Clave de configuración del DA. */
  public static final String CONFIG_DA = "ldap";

  /** Clave de configuración del DA. */
  public static final String CONFIG_DA_XML = "LdapConf.xml";

  /** Clave de configuración del DA. */
    public static final String CONFIG_DA_CONEXION = "ldapConexion";



  // DAO
  // Tipos de Búsqueda, ...
  /** Tipo de búsqueda por la izquierda. */
  public static final int BUSQUEDA_PARCIAL_IZQUIERDA = 0;

  /** Tipo de búsqueda por la derecha. */
  public static final int BUSQUEDA_PARCIAL_DERECHA = 1;

  /** Tipo de búsqueda por la izquierda y derecha. */
  public static final int BUSQUEDA_PARCIAL = 2;

  /** Tipo de búsqueda exacta, mas rapida. */
  public static final int BUSQUEDA_EXACTA = 3;

  // Operador de búsqueda parcial del servidor.
  public static final int OPERADOR_BUSQUEDA_PARCIAL = 0;

  // Operadores de busqueda parcial segun el servidor.
  public static final String OPERADOR_BUSQUEDA_PARCIAL_DEFECTO = "%";

  // Claves de configuracion JDBC.
  public static final String JDBC_DRIVER = "jdbc.driver";
  /**
   * JDBC configuration keys read together as a set: driver, URL, user and password.
   */
  public static final String JDBC_URL = "jdbc.url";
  public static final String JDBC_USER = "jdbc.username";
  public static final String JDBC_PASS = "jdbc.password";

  public static final String POOL = "pool";
  public static final String DEPOOL = "depool";



  /**
   * Devuelve un objeto conexion al conector por defecto.
   * @return un objeto conexion al conector por defecto.
   * @throws DAOException
   */
  public Connection getConexion() throws DAOException;

  /**
   * Devuelve un objeto conexion al conector definido por su nombre provisto en la invocación.
   * @param conector nombre del conector que provee la conexión.
   * @return un objeto conexion al conector definido por su nombre provisto en la invocación.
   * @throws DAOException
   */
  public Connection getConexion(String conector) throws DAOException;


}
