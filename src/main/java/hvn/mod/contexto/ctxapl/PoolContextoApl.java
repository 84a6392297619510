/*
 * Caches contexts for an application outside the web, keyed by any object, in a plain map.
 * getContexto returns the context stored for a key. On the first request for a key, it creates one
 * from the configured class and stores it. setContexto replaces or adds the entry for a key
 * directly. The type and parameter getters throw when the constructor left them unset.
 */
package hvn.mod.contexto.ctxapl;

import hvn.cm.modelo.BaseException;
import hvn.mod.contexto.base.BaseContexto;

import hvnx.contexto.base.IContexto;
import hvnx.contexto.base.IContextoAplRestringido;
import hvnx.contexto.base.IPoolContexto;

import java.util.HashMap;
import java.util.Map;

/**
 * Capa de cache de sesiones para una aplicación Java no web.
 */
public class PoolContextoApl implements IPoolContexto {
	/** Tipo de contexto que gestiona */
	private Class tipo;
	/** nombre del parámetro de clave para la selección del pool. */
	private String nombre;
	/** identificador de sesión que gestiona */
	private Map sesiones = new HashMap();

	/**
	 * The parameter name stays null here, so getParamContexto throws for pools built with this
	 * constructor.
	 */
	public PoolContextoApl(Class tipoP) {
		this.tipo = tipoP;
	}

	public PoolContextoApl(Class tipoP, String nombreP) {
		this.tipo = tipoP;
		this.nombre = nombreP;
	}

	public String toString() {
		StringBuffer str = new StringBuffer();
		str.append("[");
		str.append(this.getClass().getSimpleName());
		// A null type prints as empty text so toString itself never fails on it.
		str.append(":: tipo::" + (tipo == null ? "" : tipo.getSimpleName()));
		str.append(":: nombre::" + nombre);
		str.append(":: sesiones::" + sesiones);
		str.append("]");
		return str.toString();
	}

	public Class getTipoContexto() throws BaseException {
		if (this.tipo == null) {
			throw new BaseException("No se ha inicializado el atributo.");
		}
		return this.tipo;
	}

	public String getParamContexto() throws BaseException {
		if (this.nombre == null) {
			throw new BaseException("No se ha inicializado el atributo.");

		}
		return this.nombre;
	}

	public IContextoAplRestringido getContexto(Object param)
			throws BaseException {
		BaseContexto.getStcLog().info(
				"PoolContextoApl.getContexto ".concat("" + param));
		IContextoAplRestringido ctx = null;

		try {
			// HashMap accepts null as a key, so a null param maps to its own cached context.
			// Calling getContexto("a") twice yields the same instance, because the second call
			// finds it here.
			ctx = (IContextoAplRestringido) sesiones.get(param);
			if (ctx == null) {
				// The class needs an accessible no-argument constructor and must implement
				// IContextoAplRestringido. A null type, a failed creation or a failed cast is
				// wrapped in BaseException below.
				ctx = (IContextoAplRestringido) tipo.newInstance();
				sesiones.put(param, ctx);
			}
		} catch (Exception e) {
			throw new BaseException(e);
		}

		BaseContexto.getStcLog().info(
				"PoolContextoApl.getContexto ".concat("" + ctx));
		return ctx;
	}

	public void setContexto(Object id, IContexto contexto) {
		BaseContexto.getStcLog().info(
				"PoolContextoApl.setContexto ".concat(id + "::" + contexto));
		// getContexto casts stored values to IContextoAplRestringido. A context stored here
		// without that type makes later getContexto calls for this id throw BaseException.
		sesiones.put(id, contexto);

	}

}
