/*
 * Builds SELECT DISTINCT statements as strings that join usu_recursos with the application table.
 * All three queries share one column list and then add their own filter fragments. The inherited
 * consultarDtosFromSQL runs each statement and maps the rows to AplicacionDto.
 */
package hvn.mod.seg2.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.utiles.UtilBd;
import hvn.mod.seg2.modelo.dto.AplicacionDto;

import java.util.List;

public class AplicacionDaoImpl extends BaseDao implements AplicacionDao {

	/**
	 * All three queries share this column list. It starts without a comma, so it must come right
	 * after SELECT DISTINCT. Each column is followed by the alias(...) result for the given name.
	 */
	protected void sqlCamposUsuario(StringBuffer sql) {
		sql.append(new StringBuilder(" a.id_recurso ").append(alias("id_recurso")).toString());
		sql.append(new StringBuilder(",a.descripcion_visible ").append(alias("descripcion")).toString());
		sql.append(new StringBuilder(",a.observaciones ").append(alias("observaciones")).toString());
		sql.append(new StringBuilder(",a.url ").append(alias("url")).toString());
		sql.append(new StringBuilder(",a.nombre_visible ").append(alias("nombre")).toString());
	}
	/**
	 * Categories 2 to 5 add a LIKE that looks for a ::TAG:: marker inside categorias. Any other
	 * value, for example 0 or 1, adds nothing, so every application is returned.
	 */
	protected void sqlFiltroCategoria(StringBuffer sql, int categoria) {
		switch (categoria) {
		case 2:
			sql.append(" AND categorias LIKE '%::STIC::%'");
			break;
		case 3:
			sql.append(" AND categorias LIKE '%::ENL::%'");
			break;			
		case 4:
			sql.append(" AND categorias LIKE '%::EXT::%'");
			break;
		case 5:
			sql.append(" AND categorias LIKE '%::DIRAYA::%'");
			break;	
		default:
			break;
		}
	}
	/**
	 * Only the name is used, as a prefix match: a name of Ab becomes LIKE 'Ab%'. A null name adds
	 * no condition.
	 */
	protected void sqlFiltro(StringBuffer sql, AplicacionDto filtro) {
		if (filtro.getNombre()!=null) {
			sql.append(" AND nombre LIKE '"+UtilBd.prepararCampo(filtro.getNombre(),false)+"%'");
		}
	}
	
	@Override
	public List<AplicacionDto> getAplicacionesByFiltro(AplicacionDto filtro) throws DAOException{
		StringBuffer sql = new StringBuffer();		
		sql.append("SELECT DISTINCT ");
			sqlCamposUsuario(sql);
			sql.append(new StringBuilder(" FROM usu_recursos r, ").append(TABLA_APLICACIONES).append(aliasTabla("a")).toString());
			// The filter fragments start with AND, so they rely on this base condition being
			// present.
			sql.append(" WHERE  r.id = a.id_recurso");
			sqlFiltro(sql, filtro);
		List<AplicacionDto> lRecursos = consultarDtosFromSQL(sql.toString(),AplicacionDto.class);
		return lRecursos;
	}
	
	
	

	@Override
	public List<AplicacionDto> getAplicacionesByRol(Long idRol) throws DAOException{
		StringBuffer sql = new StringBuffer();		
		sql.append("SELECT DISTINCT ");
			sqlCamposUsuario(sql);
			sql.append(new StringBuilder(" FROM usu_recursos r, ").append(TABLA_APLICACIONES).append(aliasTabla("a")).append(" , usu_rol ").append(aliasTabla("rl")).toString());
			// Applications are reached through the usu_rol rows whose id_recurso points at the
			// resource. The match is then narrowed to the given role id.
			sql.append(" WHERE  r.id = a.id_recurso AND rl.id_recurso = r.id ");
			sql.append(" AND rl.id = ");
			sql.append(UtilBd.prepararCampo(idRol));
		List<AplicacionDto> lAplicaciones = consultarDtosFromSQL(sql.toString(),AplicacionDto.class);
		return lAplicaciones;
	}
	
@Override
	public List<AplicacionDto> getAplicacionesByCategoria(int categoria)throws DAOException  {	
		StringBuffer sql = new StringBuffer();		
		sql.append("SELECT DISTINCT ");
			sqlCamposUsuario(sql);
			sql.append(new StringBuilder(" FROM usu_recursos r, ").append(TABLA_APLICACIONES).append(aliasTabla("a")).toString());
			sql.append(" WHERE  r.id = a.id_recurso ");
			sqlFiltroCategoria(sql,categoria);
		List<AplicacionDto> lRecursos = consultarDtosFromSQL(sql.toString(),AplicacionDto.class);
		return lRecursos;
	}
		
}
