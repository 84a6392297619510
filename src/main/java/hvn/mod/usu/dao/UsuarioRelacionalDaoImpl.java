/*
 * Builds SELECT statements over usu_usuario as text and runs them with the inherited query
 * helpers, mapping rows to UsuarioDto. sqlCamposUsuario writes the shared aliased column list
 * between each lookup's SELECT and FROM, and getUsuarioByLoginClave checks credentials on top of
 * getUsuarioByLogin.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import java.util.List;

/**
 * Clase de acceso a datos genérica para los usuarios
 * que explota una base de datos.
 */
public class UsuarioRelacionalDaoImpl extends BaseDao {

	/**
	 * Appends the four aliased columns to the caller's buffer and returns that same buffer, so the
	 * caller writes SELECT before it and FROM after it.
	 */
	protected StringBuffer sqlCamposUsuario(StringBuffer sql) {
		sql.append(		new StringBuilder(" codigo ").append(alias("id")).toString());
		sql.append(		new StringBuilder(" ,usuario ").append(alias("login")).toString());
		sql.append(		new StringBuilder(" ,clave ").append(alias("clave")).toString());
		sql.append(		new StringBuilder(" ,nif ").append(alias("nif")).toString());
		return sql;
	}
	
	public UsuarioDto getUsuarioByLogin(String login) throws DAOException {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sqlCamposUsuario(sql);
		sql.append("FROM usu_usuario ");
		sql.append(new StringBuilder(" WHERE usuario=").append( prepararCampo(login)));
		UsuarioDto usuario = (UsuarioDto)consultarDtoFromSQL(sql.toString(), UsuarioDto.class);
		return usuario;
	}

	public UsuarioDto getUsuarioByLoginClave(String login, String clave)throws DAOException {
		try {

			if (getContexto()==null) throw new DAOException("No se ha podido acceder al contexto");
			if (getContexto().getEncriptador()==null) throw new DAOException("No se ha podido acceder al cifrador");
			// The key is encrypted before comparing, so the stored clave is expected in encrypted
			// form; the match rests on UsuarioDto.equals between this object and the fetched one.
			UsuarioDto usuOrig = new UsuarioDto(login, getContexto().getEncriptador().encriptar(clave));			
			UsuarioDto usu = getUsuarioByLogin(login);
			if (!usuOrig.equals(usu)) throw new DAOException("No existe coincidencia para el login y clave aportados");
			return usu;
			
		} catch (Exception e){
			// Every failure, including the context and mismatch DAOExceptions thrown above,
			// reaches the caller wrapped in a new DAOException.
			throw new DAOException(e);
		}	
	}

	public UsuarioDto getUsuarioById(String nif) throws DAOException {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sqlCamposUsuario(sql);
		sql.append("FROM usu_usuario ");
		sql.append( new StringBuilder( " WHERE nif =" ).append( prepararCampo( nif ) ) );
		UsuarioDto usuario = (UsuarioDto) consultarDtoFromSQL(sql.toString(), UsuarioDto.class);
		return usuario;
	}

	public List < UsuarioDto > getUsuarioByFiltro( UsuarioDto filtro ) throws DAOException {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sqlCamposUsuario(sql);
		sql.append("FROM usu_usuario ");
		// The constant 1=1 lets optional conditions always begin with AND; with no nif in the
		// filter, every row is returned.
		sql.append( " WHERE 1=1 " );
		if( null != filtro.getNif() ) {
			sql.append( new StringBuilder( " AND nif = " ).append( prepararCampo( filtro.getNif() ) ) );
		}
		List < UsuarioDto > lUsuarios = consultarDtosFromSQL( sql.toString() , UsuarioDto.class );
		return lUsuarios;
	}

}
