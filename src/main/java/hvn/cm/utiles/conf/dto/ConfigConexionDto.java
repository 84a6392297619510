package hvn.cm.utiles.conf.dto;

import hvn.cm.modelo.dto.BaseDto;

import java.util.HashMap;

/**
 * <b>
 * Clase que contendrá los atributos de ficheros de configuración.
 * </b><p>
 * Para utilizarla en conexiones estándar a base de datos, como la ListaConfigConexionDto que contiene un componente de esta clase.
 * 
 * @see ListaConfigConexionDto
 *
 */
public class ConfigConexionDto extends BaseDto {
  /**
   * Changing this id stops instances serialized earlier from being read back.
   */
  private static final long serialVersionUID = 1L;
  
  /**Ulr/IP del servidor. */
  public String servidor;
  /**Nombre de la base de datos. */
  public String basedatos;
  /**Nombre de usuario a utilizar para acceder a la base de datos. */
  public String usuario;
  /**Contraseña para acceder a la base de datos. */
  public String clave;
  /**Ruta donde encontramos el archivo con todos los datos sobre la conexión a la base de datos. */
  public String path;
  /**Nombre del archivo de configuración y conexión. */
  public String nombre;
  /**Ruta donde almacenaremos los archivos temporales de la base de datos.*/
  public String dbtemp;
  public String xdbtemp;
  /**Configuración especifica de Informix*/
  public String informixserver;
  
  /**Parametros adicionales de conexion. */
  public String parametros;
  
  /**
   * Crea un DTO con todos los campos a NULL.
   */
  public ConfigConexionDto() {
    // UtilXML creates instances through this no-argument constructor. These assignments only
    // repeat the default nulls.
    servidor=null;
    basedatos=null;
    usuario=null;
    clave=null;
    path=null;
    nombre=null;
    dbtemp=null;
    xdbtemp=null;
    informixserver=null;
    parametros=null;
  }
    
  /**
   * Field-by-field copy. A null argument leaves every field null.
   */
  public ConfigConexionDto(ConfigConexionDto c) {
    if (c!=null){
      servidor=c.servidor;
      basedatos=c.basedatos;
      usuario=c.usuario;
      clave=c.clave;
      path=c.path;
      nombre=c.nombre;      
      dbtemp=c.dbtemp;
      xdbtemp=c.xdbtemp;
      informixserver=c.informixserver;
      parametros=c.parametros;
    }
  }

  /**
   * Crea un DTO con los atributos introducidos.
   * 
   * @param servidor Url/IP del servidor donde estará almacenada la base de datos.
   * @param baseDatos Nombre de la base de datos a la que nos queremos conectar.
   * @param usuario Nombre de usuario a utilizar para acceder a la base de datos.
   * @param clave Contraseña a utilizar para acceder a la base de datos.
   * @param path Ruta donde encontramos el archivo con todos los datos sobre la conexión a la base de datos.
   * @param nombre Nombre del archivo de configuración y conexión.
   * @param dbtmp Ruta donde almacenaremos los archivos temporales de la base de datos.
   */
  public ConfigConexionDto(String servidor, String baseDatos, String usuario, String clave, String path, String nombre, String dbtmp, String xdbtmp) {
    // informixserver and parametros stay null.
    this.servidor = servidor;
    this.basedatos = baseDatos;
    this.usuario = usuario;
    this.clave = clave;
    this.path = path;
    this.nombre = nombre;
    this.dbtemp=dbtmp;
    xdbtemp=xdbtmp;
  }
  public ConfigConexionDto(String servidor, String baseDatos, String usuario, String clave, String path, String nombre) {
    // dbtemp, xdbtemp, informixserver and parametros stay null.
    this(servidor,baseDatos,usuario,clave,path,nombre,null,null);
  }


  public ConfigConexionDto(String servidor, String baseDatos, String usuario, String clave, String path, String nombre, String dbtmp, String xdbtmp,String informixservice,String parametros) {
    this.servidor = servidor;
    this.basedatos = baseDatos;
    this.usuario = usuario;
    this.clave = clave;
    this.path = path;
    this.nombre = nombre;
    this.dbtemp=dbtmp;
    this.xdbtemp=xdbtmp;
    informixserver=informixservice;
    this.parametros=parametros;
  }

  public String getServidor() {
    return servidor;
  }

  public void setServidor(String servidor) {
    this.servidor = servidor;
  }

  public String getBasedatos() {
    return basedatos;
  }

  /**
   * UtilXML finds setters by name, "set" plus the element name with its first letter upper-cased:
   * <basedatos> calls setBasedatos. Renaming a setter stops that element from being read.
   */
  public void setBasedatos(String baseDatos) {
    this.basedatos = baseDatos;
  }

  public String getUsuario() {
    return usuario;
  }

  public void setUsuario(String usuario) {
    this.usuario = usuario;
  }

  public String getClave() {
    return clave;
  }

  public void setClave(String clave) {
    this.clave = clave;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getNombre() {
    return nombre;
  }

  public void setNombre(String nombre) {
    this.nombre = nombre;
  }
  
  public String getInformixserver() {
    return informixserver;
  }

  public void setInformixserver(String informixserver) {
    this.informixserver = informixserver;
  }
  

  public String getParametros() {
    return parametros;
  }

  public void setParametros(String parametros) {
    this.parametros = parametros;
  }

  /**
   * Metodo para convertir el contenido de esta clase a formato HashMap.
   * @return HashMap mapeando variable con su contenido.
   */
  public HashMap<String, String> convierteHashMap(){
	  
	   // Keys equal the field names, like a map read by UtilXML.getConfXML from elements of those
	   // names. Unset fields are stored as null values.
	   HashMap<String, String> atributos = new HashMap<String, String>();
	   atributos.put("servidor",servidor);
	   atributos.put("basedatos",basedatos);
	   atributos.put("usuario",usuario);
	   atributos.put("clave",clave);
	   atributos.put("path",path);
	   atributos.put("nombre",nombre);
	   atributos.put("dbtemp",dbtemp);
	   atributos.put("xdbtemp",xdbtemp);
	   atributos.put("informixserver",informixserver);	
	   atributos.put("parametros",parametros);		  
	   return atributos;
  }
  
  public String getDbtemp() {
    return dbtemp;
  }
  public void setDbtemp(String dbtemp) {
    this.dbtemp = dbtemp;
  }
  public String getXdbtemp() {
    return xdbtemp;
  }
  public void setXdbtemp(String xdbtemp) {
    this.xdbtemp = xdbtemp;
  }
}
