/*
 * Keeps servgen rows, each identified by the pair codigo and entidad and carrying a descripcion.
 * It uses SQL strings run through the inherited BaseDao helpers, with rows mapped into ServgenDto.
 * Every lookup and the update match on both key columns, so the same codigo can exist under
 * several entidad values. actualizaFromDescarga copies pairs that appear in ger_descarga, as
 * codservgen and codentidadcengasto, but are missing from servgen.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.ServgenDto;

import java.util.List;

public class ServgenDaoImpl extends BaseDao implements ServgenDao { 

	private final String TABLA = "servgen";
	
	public ServgenDaoImpl() {
		super();
	}

	public ServgenDaoImpl(String nombreConector, boolean dePool) {
		super(nombreConector, dePool);
	}

	public List<ServgenDto> buscarPorTodo(ServgenDto dto) throws DAOException {
		
		StringBuffer query = new StringBuffer();
		query.append(" SELECT ");
		query.append(" codigo " + alias("codigo"));
		query.append(" , descripcion "  + alias("descripcion"));
		query.append(" FROM " + TABLA );
		query.append(" where codigo = "  + prepararCampo(dto.getCodigo()));
		// entidad is always part of the condition, so a DTO with only codigo set still filters on
		// whatever getEntidad() returns.
		query.append(" and entidad = "  + prepararCampo(dto.getEntidad()));
		if ((dto.getDescripcion() != null) && (dto.getDescripcion().length() > 0)) {
			query.append(" and descripcion = "  + prepararCampo(dto.getDescripcion()));
		}
		
		List<ServgenDto> ldto = consultarDtosFromSQL(query.toString(), ServgenDto.class);
		
		return ldto;
	}

	public List<ServgenDto> buscarPorCod(ServgenDto dto) throws DAOException {
		StringBuffer query = new StringBuffer();
		query.append(" SELECT ");
		query.append(" codigo " + alias("codigo"));
		query.append(" , descripcion "  + alias("descripcion"));
		query.append(" FROM " + TABLA );
		query.append(" where codigo = "  + prepararCampo(dto.getCodigo()));
		query.append(" and entidad = "  + prepararCampo(dto.getEntidad()));
		
		List<ServgenDto> ldto = consultarDtosFromSQL(query.toString(), ServgenDto.class);
		
		return ldto;
	}

	/* 
	 * (non-Javadoc)
	 * @see hvn.mod.usu.dao.ServgenDao#modificar(hvn.mod.usu.modelo.dto.ServgenDto)
	 */
	public void modificar(ServgenDto dto) throws DAOException {
	
		StringBuffer query = null;
		query = new StringBuffer();
		query.append("UPDATE " + TABLA + " SET ");
		// descripcion is the only column written, and codigo and entidad together pick the row.
		// For example, codigo 10 with entidad 'E1' leaves codigo 10 under 'E2' unchanged.
		query.append(" descripcion = "  + prepararCampo(dto.getDescripcion()));
		query.append(" where codigo = "  + prepararCampo(dto.getCodigo()));
		query.append(" and entidad = "  + prepararCampo(dto.getEntidad()));
		
		procesarSQL(query.toString());
		
	}

	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.ServgenDao#borrar(hvn.mod.usu.modelo.dto.ServgenDto)
	 */
	public void borrar(ServgenDto dto) throws DAOException {
		
		throw new DAOException("METODO NO IMPLEMENTADO");
		
	}

	/* 
	 * (non-Javadoc)
	 * @see hvn.mod.usu.dao.ServgenDao#insertar(hvn.mod.usu.modelo.dto.ServgenDto)
	 */
	public void insertar(ServgenDto dto) throws DAOException {

		StringBuffer query = null;
		query = new StringBuffer();
		query.append("INSERT into " + TABLA + " (");
		query.append(" codigo" );
		// All three columns are inserted, so the new row is found later by buscarPorCod only with
		// the same codigo and entidad.
		query.append(",descripcion,entidad ");
		query.append(") VALUES (");
		query.append(prepararCampo(dto.getCodigo()));
		query.append(","  + prepararCampo(dto.getDescripcion()));
		query.append(","  + prepararCampo(dto.getEntidad()));
		
		query.append(")");
		
		procesarSQL(query.toString());

	}

	
	public void actualizaFromDescarga() throws DAOException {

		// Añade el servicio general que ya no existe dentro de la tabla de servgen

		StringBuffer query = new StringBuffer();
		query.append("INSERT INTO " + TABLA + " (");
		query.append(" codigo");
		query.append(",descripcion ");
		query.append(",entidad ");
		query.append(")");
		query.append("(SELECT DISTINCT ");
		query.append(" codservgen, MAX(desservgen), codentidadcengasto ");
		query.append(" FROM " + "ger_descarga WHERE ");
		// The pair is compared, not codigo alone. Suppose servgen holds (10,'E1') and ger_descarga
		// holds (10,'E1') and (10,'E2'): only (10,'E2') is inserted, with the highest description
		// among its rows.
		query.append(" (codservgen, codentidadcengasto) ");
		query.append(" IN (SELECT ");
		query.append(" codservgen, codentidadcengasto ");
		query.append(" FROM " + "ger_descarga MINUS ");
		query.append(" SELECT ");
		query.append(" codigo, entidad ");
		query.append(" FROM " + TABLA);
		query.append(" ) GROUP BY codservgen, codentidadcengasto) ");

		procesarSQL(query.toString());

	}
}
