/*
 * Base for application contexts, providing JDBC connections from container JNDI data sources, a
 * key/value cache that also holds credentials and beans under prefixed keys, a message list, DES
 * encryptors and logging through one Commons Logging log. The logger, connector name and default
 * encryptor are static and shared by every instance. The data-source cache, general cache,
 * application and messages belong to each instance.
 */
package hvn.mod.contexto.base;

import hvn.cm.dao.DAOException;
import hvn.cm.iu.IUException;
import hvn.cm.modelo.BaseException;
import hvn.cm.modelo.IAplicacion;
import hvn.cm.modelo.Mensaje;
import hvn.cm.utiles.Util;
import hvn.mod.encrip.EncriptDES;
import hvn.mod.encrip.FiltroEncrip;

import hvnx.aut.FactoriaValidador;
import hvnx.aut.ICredencial;
import hvnx.aut.IValidadorCredencial;
import hvnx.contexto.base.IContextoAplRestringido;
import hvnx.encrip.IEncriptador;
import hvnx.encrip.UtilEncrip;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class BaseContexto implements IContextoAplRestringido
{
  /**
   * Shared by all instances, so setNombreConector on any instance changes it for every one.
   */
  protected static String nombreConector = null;
  
  /**
   * Set by the static initializer; setLog replaces it for every instance.
   */
  protected static Log log;
  
  /**
   * Built lazily by getEncriptadorDef and shared by all instances.
   */
  private static IEncriptador encriptadorDef = null;
  
  /**
   * Data sources keyed by pool name, so each instance does the JNDI lookup once per name.
   */
  protected Hashtable<String, Object> poolsBd;
  
  /**
   * Created lazily by getCache. Because it is a Hashtable, a null name or value makes put throw
   * NullPointerException.
   */
  protected Hashtable<String, Object> cache = null;
  
  protected IAplicacion aplicacion;
  
  protected List<Mensaje> mensajes;
  
  public BaseContexto()
  {
    this.poolsBd = new Hashtable<String, Object>(3);
    this.mensajes = new ArrayList<Mensaje>();
  }
  
  static
  {
    log = LogFactory.getLog(BaseContexto.class);
  }
  
  public static Log getStcLog()
  {
    return log;
  }
  
  public String toString()
  {
    StringBuffer builder = new StringBuffer();
    builder.append("[");
    builder.append(":: apl::" + (this.aplicacion == null ? "" : this.aplicacion.getClass().getSimpleName()));
    builder.append(":: cache::" + this.cache);
    builder.append(":: mensajes::" + this.mensajes);
    builder.append(":: encriptador::" + encriptadorDef);
    builder.append(":: log::" + (log == null ? "" : log.getClass().getSimpleName()));
    builder.append("]");
    return builder.toString();
  }
  
  /**
   * Each call also writes the logger and its debug state at info level.
   */
  public boolean isDebugEnabled()
    throws BaseException
  {
    boolean enDepuracion = (log != null) && (log.isDebugEnabled());
    
    getStcLog().info(new StringBuilder().append("Log contexto ").append(log).toString());
    getStcLog().info(new StringBuilder().append("Log contexto enabled ").append(log.isDebugEnabled()).toString());
    return enDepuracion;
  }
  
  public Connection getConexion()
    throws DAOException
  {
    return getConexionDePool(null);
  }
  
  public Connection getConexion(String nombrePool)
    throws DAOException
  {
    return getConexionDePool(nombrePool);
  }
  
  /**
   * A null pool name means "poolBD". The data source comes from poolsBd or, the first time, from
   * JNDI under java:comp/env/jdbc/<name>; for example, "ventas" gives java:comp/env/jdbc/ventas.
   * It is stored only after a connection is obtained, so a failed first attempt caches nothing and
   * the next call looks it up again. Failures are logged and rethrown as DAOException.
   */
  protected Connection getConexionDePool(String pool)
    throws DAOException
  {
    DataSource fuenteDatos = null;
    Connection conexion = null;
    String nombrePool = pool == null ? "poolBD" : pool;
    try
    {
      fuenteDatos = (DataSource)this.poolsBd.get(nombrePool);
      if (fuenteDatos == null)
      {
        logInfo(new StringBuilder().append("Conexion a ").append(nombrePool).append(" no encontrado en cache. Iniciandose...").toString());
        
        Context ctx = new InitialContext();
        
        fuenteDatos = (DataSource)ctx.lookup(new StringBuilder().append("java:comp/env/jdbc/").append(nombrePool).toString());
        synchronized (fuenteDatos)
        {
          conexion = fuenteDatos.getConnection();
        }
        this.poolsBd.put(nombrePool, fuenteDatos);
      }
      else
      {
        logInfo(new StringBuilder().append(nombrePool).append(" encontrado en cache").toString());
        conexion = fuenteDatos.getConnection();
      }
    }
    catch (Exception e)
    {
      conexion = null;
      try
      {
        logError(new StringBuilder().append("Imposible localizar ").append(nombrePool).append(e.getMessage()).toString());
      }
      catch (BaseException e1)
      {
        getStcLog().info(new StringBuilder().append("Imposible localizar ").append(nombrePool).append(e.getMessage()).toString());
      }
      throw new DAOException(e);
    }
    return conexion;
  }
  
  /**
   * Each log method writes through getStcLog().info with a level prefix when log is null;
   * otherwise it writes only if that level is enabled.
   */
  public void logError(String mensaje)
    throws BaseException
  {
    if (log == null)
    {
      getStcLog().info(new StringBuilder().append("ERROR: ").append(mensaje).toString());
    }
    else if (log.isErrorEnabled()) {
      log.error(mensaje);
    }
  }
  
  /**
   * Unlike getStcLog, this throws instead of returning null when no logger is set.
   */
  public Log getLog()
    throws BaseException
  {
    if (log == null)
    {
    	throw new BaseException("Log no inicializado correctamente.");
    	
    }
    return log;
  }
  
  public void setLog(Log logger)
    throws BaseException
  {
    log = logger;
  }
  
  public void logAviso(String mensaje)
  {
    if (log == null)
    {
      getStcLog().info(new StringBuilder().append("AVISO: ").append(mensaje).toString());
    }
    else if (log.isWarnEnabled()) {
      log.warn(mensaje);
    }
  }
  
  public void logInfo(String mensaje)
  {
    if (log == null)
    {
      getStcLog().info(new StringBuilder().append("INFO: ").append(mensaje).toString());
    }
    else if (log.isInfoEnabled()) {
      log.info(mensaje);
    }
  }
  
  public Map<String, Object> getCache()
    throws BaseException
  {
    if (this.cache == null) {
      this.cache = new Hashtable<String, Object>(1);
    }
    return this.cache;
  }
  
  /**
   * A null argument clears the cache, and getCache recreates it empty. A Hashtable argument is
   * kept as the same object, so changes made through either reference are shared. Any other map is
   * copied into a new Hashtable, which throws if the map holds null keys or values.
   */
  public void setCache(Map<String, Object> cache)
  {
    this.cache = ((cache == null) || (cache instanceof Hashtable)) ? ((Hashtable<String, Object>)cache) : new Hashtable<String, Object>(cache);
  }
  
  public void setToCache(String nombre, Object valor)
    throws BaseException
  {
    Map<String, Object> cache = getCache();
    cache.put(nombre, valor);
  }
  
  public Object getFromCache(String nombre)
    throws BaseException
  {
    Map cache = getCache();
    return cache.get(nombre);
  }
  
  public IValidadorCredencial getValidadorCredenciales()
    throws BaseException
  {
    return FactoriaValidador.getValidador();
  }
  
  public IAplicacion getAplicacion()
    throws BaseException
  {
    return this.aplicacion;
  }
  
  public void setAplicacion(IAplicacion aplicacion)
    throws BaseException
  {
    this.aplicacion = aplicacion;
  }
  
  /**
   * If the EncriptDES constructor throws, the error is swallowed and null is returned, so the next
   * call tries again.
   */
  protected static IEncriptador getEncriptadorDef()
    throws BaseException
  {
    if (encriptadorDef == null) {
      try
      {
        encriptadorDef = new EncriptDES();
      }
      catch (Exception e)
      {
        encriptadorDef = null;
      }
    }
    return encriptadorDef;
  }
  
  public IEncriptador getEncriptador()
    throws BaseException
  {
    return getEncriptadorDef();
  }
  
  /**
   * The semilla is converted with UtilEncrip.stringToHex and passed with the llave. Each call
   * builds a new, uncached encryptor, and construction errors are wrapped in BaseException.
   */
  public IEncriptador getEncriptador(Object param)
    throws BaseException
  {
    IEncriptador encriptador = null;
    if (!(param instanceof FiltroEncrip)) {
      throw new BaseException("En esta implementación, solo se soportan parametros del tipo FiltroEncrip.");
    }
    FiltroEncrip parametros = (FiltroEncrip)param;
    try
    {
      encriptador = new EncriptDES(parametros.getLlave(), UtilEncrip.stringToHex(parametros.getSemilla()));
    }
    catch (Exception e)
    {
      encriptador = null;
      throw new BaseException(e);
    }
    return encriptador;
  }
  
  /**
   * Mensaje receives severidad, then resumen, then detalle, which is not this method's parameter
   * order.
   */
  public void nuevoMensaje(String componente, int severidad, String detalle, String resumen)
  {
    getMensajes().add(new Mensaje(severidad, resumen, detalle));
  }
  
  public List<Mensaje> getMensajes()
  {
    if (this.mensajes == null) {
      this.mensajes = new ArrayList<Mensaje>();
    }
    return this.mensajes;
  }
  
  /**
   * Stores the credentials under "CRED::" plus info; for example, info "web" gives the key
   * "CRED::web". Null credentials make the Hashtable throw, and that error is wrapped in
   * BaseException.
   */
  public void setCredenciales(ICredencial credenciales, String info)
    throws BaseException
  {
    try
    {
      setToCache(new StringBuilder().append("CRED::").append(info).toString(), credenciales);
    }
    catch (Exception e)
    {
      throw new BaseException(e);
    }
  }
  
  /**
   * Reads the same key as setCredenciales and returns null if nothing was stored there.
   */
  public ICredencial getCredenciales(String info)
    throws BaseException
  {
    ICredencial cred = null;
    try
    {
      cred = (ICredencial)getFromCache(new StringBuilder().append("CRED::").append(info).toString());
    }
    catch (Exception e)
    {
      cred = null;
      throw new IUException(e);
    }
    return cred;
  }
  
  /**
   * Keys have the form "BEAN::" + info + "::" + nombreBean; info "s1" and bean "usuario" give
   * "BEAN::s1::usuario". This keeps the same bean name under different info values separate.
   */
  public Object getBean(String nombreBean, String info)
    throws IUException
  {
    Object bean = null;
    try
    {
      bean = getFromCache(new StringBuilder().append("BEAN::").append(info).append("::").append(nombreBean).toString());
    }
    catch (Exception e)
    {
      bean = null;
      throw new IUException(e);
    }
    return bean;
  }
  
  public void setBean(String nombreBean, String info, Object valor)
    throws IUException
  {
    try
    {
      setToCache(new StringBuilder().append("BEAN::").append(info).append("::").append(nombreBean).toString(), valor);
    }
    catch (Exception e)
    {
      throw new IUException(e);
    }
  }
  
  /**
   * Tries the class loader of contexto's class, then the loader of Util, then the thread context
   * loader, and returns the first bundle found. If all three miss, it logs and returns null.
   * contexto must not be null.
   */
  protected static ResourceBundle getBundle(Locale locale, String bundleName, Object contexto)
  {
    try
    {
      return ResourceBundle.getBundle(bundleName, locale, contexto.getClass().getClassLoader());
    }
    catch (MissingResourceException mEx1)
    {
      try
      {
        return ResourceBundle.getBundle(bundleName, locale, Util.class.getClassLoader());
      }
      catch (MissingResourceException mEx2)
      {
        try
        {
          return ResourceBundle.getBundle(bundleName, locale, Thread.currentThread().getContextClassLoader());
        }
        catch (MissingResourceException mEx3) {}
      }
    }
    getStcLog().info(new StringBuilder().append("El recurso ").append(bundleName).append(" no pudo ser encontrado.").toString());
    return null;
  }
  
  /**
   * The single-argument bean and credential methods always throw here; only an overriding subclass
   * can support them.
   */
  public Object getBean(String nombreBean)
    throws IUException
  {
    throw new IUException("Operacion no definida en este contexto.");
  }
  
  public void setBean(String nombreBean, Object valor)
    throws IUException
  {
    throw new IUException("Operacion no definida en este contexto.");
  }
  
  public ICredencial getCredenciales()
    throws BaseException
  {
    throw new BaseException("Operacion no definida en este contexto.");
  }
  
  public void setCredenciales(ICredencial credenciales)
    throws BaseException
  {
    throw new BaseException("Operacion no definida en este contexto.");
  }
  
  /**
   * Returns the static value, which is the last one set through any instance.
   */
  public String getNombreConector()
    throws BaseException
  {
    return nombreConector;
  }
  
  public void setNombreConector(String nombreConector)
    throws BaseException
  {
    BaseContexto.nombreConector = nombreConector;
  }
}
