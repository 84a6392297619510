package hvnx.contexto.base;

import hvn.cm.modelo.BaseException;
import hvn.cm.modelo.IAplicacion;
import hvn.mod.contexto.base.BaseContexto;
import hvn.mod.contexto.ctxapl.ContextoAplicacion;
import hvn.mod.contexto.ctxapl.PoolContextoApl;
import hvn.mod.contexto.ctxfaces.PoolContextoFaces;
import hvn.mod.contexto.ctxweb.PoolContextoWeb;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * <br>
 *
 * Factoria para las aplicaciones que utilicen un contexto. <br>
 * <br>
 *  -Implementa el patron llamado 'contexto'. <br>
 * <br>
 *
 * Crea y devuelve un contexto para una aplicación. <br>
 * <br>
 *
 * Hace de punto de acceso centralizado/estatico a los contextos. <br>
 * Puede ser extendida para añadir poolProcesos de contexto adecuados para las características<br>
 * específicas de la aplicación (por ejemplo, si es submit, pracesar datos en el contexto, ...)<br>
 * <br>
 *
 */

public class FactoriaContexto implements IFactoriaContexto {

  /**
   * The single factory behind all static helpers; every registration and lookup goes through its
   * pool map.
   */
  protected  static IFactoriaContexto factoria = new FactoriaContexto();

  /**
   * The context current on each thread. It starts null, so getContextoActual returns null on a
   * thread that never set one.
   */
  protected static ThreadLocal _currentInstance = new ThreadLocal() {protected Object initialValue() { return null; } };

  /**
   * Keyed by the String id that getIdFromParam produces, never by the raw parameter.
   */
  protected Map<Object,IPoolContexto> poolsContexto = new HashMap<Object,IPoolContexto>();


  public static Object getCurrentInstance() {
	  Object ctx = _currentInstance.get();
	  return ctx;
  }

  public static void setCurrentInstance(Object context) {
	  _currentInstance.set(context);
  }

  /**
   *
   * Devuelve el poolProcesos de contextos registrados con la clase del contexto.
   *
   */
  public IPoolContexto getPool(Object idPool) throws BaseException {
    IPoolContexto  pc = null;
    // Gives null for an id that was never registered.
    pc = (IPoolContexto) poolsContexto.get(idPool);
    return pc;
  }

  /**
   *
   * Registra un poolProcesos de contextos para un contexto en el servicio de contextos.
   *
   * @param  param es un parametro que identifica la ubicacion de la aplicacion
   *         (ruta relativa web, ruta absoluta fisica, jndi, o cualquier identificativo
   *         textual unico en la PC, ej "GUI+Separador del SO+parametro".
   * @param  pool tipo de poolProcesos de contexto
   */
  public void registrarPool(Object param, IPoolContexto pool) throws BaseException {
	  // Only a String or a ServletContext may register a pool. A request is accepted by
	  // getIdFromParam but refused here.
	  if (!(param instanceof String) && !(param instanceof ServletContext)) {
		  throw new BaseException("Solo pueden registrarse Aplicacion web " + param);
	  }

	  // Se registra el poolProcesos y su contexto pasa a ser el actual
	  String id = getIdFromParam(param);
	  poolsContexto.put(id, pool);
	  IContexto ctx = pool.getContexto(param);
	  FactoriaContexto.setCurrentInstance(ctx);
	  BaseContexto.getStcLog().info("registroPoolContexto "+ id + "::"+ ctx);
  }

  /**
   * @see IFactoriaContexto#setContexto(Object , IContexto )
   */
   public void setContexto(Object param, IContexto contexto) throws BaseException {
	  // Only a request or a ServletContext is accepted. A String id is refused here even though it
	  // can name a registered pool.
	  if (param == null || (!(param instanceof HttpServletRequest) && !(param instanceof ServletContext))) {
	  		  throw new BaseException("No se ha inicializado correctamente el contexto");
	  }
     String idPool = getIdFromParam(param);
     IPoolContexto pc = getPool(idPool);

     // Solo una peticion HTTP guarda el contexto en el pool
     if (!(param instanceof String) && (param instanceof HttpServletRequest)) {
         pc.setContexto(param, contexto);
     }
   }

   /**
 * @return the factoria
 * @throws BaseException
 */
public static IFactoriaContexto getFactoria() throws BaseException {
	return factoria;
}

public static void registrarPoolWeb(ServletContext sc, IAplicacion apl) throws BaseException {
	factoria.registrarPool(sc, new PoolContextoWeb(sc, apl));
}

public static void registrarPoolFaces(ServletContext sc, IAplicacion apl) throws BaseException {
	factoria.registrarPool(sc, new PoolContextoFaces(sc, apl));
}

public static void registrarPoolApl(Object param, IAplicacion apl) throws BaseException {
	factoria.registrarPool(param, new PoolContextoApl(ContextoAplicacion.class, getIdFromParam(param)));
	// Como en las aplicaciones web, la aplicacion se asocia al contexto y se inicia con el.
	if (apl != null) {
		IContextoAplRestringido ctx = (IContextoAplRestringido) getContextoActual();
		ctx.setAplicacion(apl);
		apl.iniciar(ctx);
	}
}

public static IContexto getContexto(Object param) throws BaseException {
	// Looks up the pool for param, fetches its context and makes it current for this thread.
	IPoolContexto pc = FactoriaContexto.getFactoria().getPool(getIdFromParam(param));
	IContexto ctx = pc.getContexto(param);
	setCurrentInstance(ctx);
	return ctx;
}

public static IContexto getContexto() throws BaseException {
	return getContextoActual();
}

/**
 *  Devuelve el contexto que estaba activo en la invocación request.
 * @return el contexto que estaba activo en la invocación request.
 * @throws BaseException
 */
public static IContexto getContextoActual() throws BaseException {
	IContexto ctx = (IContexto) getCurrentInstance();
	return ctx;
}

/**
 * Prepara el contexto principal utilizando el parametro recibido para inicializar
 * el contexto.
 * @param param sólo se utiliza para identificar la instancia actual del contexto
 * @throws BaseException
 */
public static void setContextoActual(Object param) throws BaseException {
	// The context is handed to the pool (requests only) before it becomes this thread's current
	// one.
	String idPool = getIdFromParam(param);
	IPoolContexto pc = FactoriaContexto.getFactoria().getPool(idPool);
	IContexto ctx = pc.getContexto(param);
	FactoriaContexto.getFactoria().setContexto(param, ctx);
	FactoriaContexto.setCurrentInstance(ctx);
}

/**
 * The caller supplies the context; no pool lookup is done before it is stored and made current.
 */
public static void setContextoActual(Object param, IContexto ctx) throws BaseException {
	FactoriaContexto.getFactoria().setContexto(param, ctx);
	FactoriaContexto.setCurrentInstance(ctx);
}


/**
 * A String is used as the id unchanged. Requests and ServletContexts are mapped by
 * PoolContextoWeb.getIdPool. Anything else, including null, throws BaseException.
 */
public static String getIdFromParam(Object param) throws BaseException {
   String idPool = null;
   if (param instanceof String) {
     idPool  = (String) param;
   } else if ((param instanceof HttpServletRequest) || (param instanceof ServletContext)) {
	   idPool = PoolContextoWeb.getIdPool(param);
   } else {
     throw new BaseException("Parámetro no válido " + param);
   }
   return idPool;
 }

}
