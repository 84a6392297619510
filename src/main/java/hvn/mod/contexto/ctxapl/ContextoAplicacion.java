/*
 * Provides the context for Java applications that run outside a web container. Database
 * connections are built from a configuration looked up by name in the inherited cache. The
 * identified user's credentials are kept in an instance field until replaced. Requests for the
 * base or extended context are handed to whatever context the factory currently supplies.
 */
package hvn.mod.contexto.ctxapl;

import hvn.cm.dao.DAOException;
import hvn.cm.dao.bd.IConfiguradorBd;
import hvn.cm.dao.bd.impl.GestorConexionBD;
import hvn.cm.iu.IUException;
import hvn.cm.modelo.BaseException;
import hvn.mod.contexto.base.BaseContexto;

import hvnx.aut.ICredencial;
import hvnx.contexto.base.FactoriaContexto;
import hvnx.contexto.base.IContextoAplRestringido;

import java.sql.Connection;

/**
 * Implementación del contexto para aplicaciones Java no web.
 */
public class ContextoAplicacion extends BaseContexto implements
		IContextoAplRestringido {
	/**
	 * credenciales o perfil del usuario identificado.
	 */
	private ICredencial credenciales;

	/**
	 * Obtiene una conexión a base de datos.
	 * 
	 * @param nombre
	 *            nombre de referencia para la configuración.
	 */
	@Override
	public Connection getConexion(String nombre) throws DAOException {
		Connection con = null;
		try {
			// A null name falls back to the "poolBD" cache key, so callers can pass null to get
			// the default configuration.
			String nombreConf = (nombre == null ? "poolBD" : nombre);
			// A cached entry of another type raises ClassCastException, which the catch below
			// turns into DAOException.
			IConfiguradorBd conf = (IConfiguradorBd) super
					.getFromCache(nombreConf);
			GestorConexionBD gc = new GestorConexionBD();
			con = gc.getConexionJdbc(conf);
		} catch (Exception e) {
			// Every failure, whether a lookup, cast or JDBC error, reaches callers as DAOException
			// with the cause kept.
			throw new DAOException(e);
		}
		return con;
	}

	public IContextoAplRestringido getContextoBase() throws BaseException {
		// The result is whichever context the factory returns, which need not be this instance.
		IContextoAplRestringido fc = (IContextoAplRestringido) FactoriaContexto
				.getContexto();
		return fc;
	}

	public Object getContextoExtendido() throws BaseException {
		return this.getContextoBase();
	}

	public String getIdSesion() throws IUException {
		// This context has no session identifier, so callers always get null.
		return null;
	}

	@Override
	public ICredencial getCredenciales() throws BaseException {
		return credenciales;
	}

	@Override
	public void setCredenciales(ICredencial credenciales) throws BaseException {
		this.credenciales = credenciales;
	}

}
