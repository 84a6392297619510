/*
 * Reads and writes periodos_var rows, each tying an id_periodo and a tabla name to an id_tabla.
 * Each method builds SQL text and hands it to the inherited BaseDao helpers: consultarDtosFromSQL
 * for queries, with rows mapped into PeriodosVarDto, and procesarSQL for statements. The column
 * aliases idperiodo, idtabla and tabla match the DTO getters that the other methods read back. Two
 * queries reach other tables: rel_role_cate for role codes and ger_periodos for the highest period
 * code.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.CatepuocDto;
import hvn.mod.usu.modelo.dto.PeriodosVarDto;

import java.util.List;

public class PeriodosVarDaoImpl extends BaseDao implements PeriodosVarDao { 

	private final String TABLA = "periodos_var";
	
	public PeriodosVarDaoImpl() {
		super();
	}

	public PeriodosVarDaoImpl(String nombreConector, boolean dePool) {
		super(nombreConector, dePool);
	}

	/**
	 * Looks up role codes in rel_role_cate for the category code and level carried by the given
	 * CatepuocDto. Each role code is aliased to idtabla, so it comes back in the idtabla field of
	 * a PeriodosVarDto and callers read it with getIdtabla().
	 */
	public List<PeriodosVarDto> buscarCodRole(CatepuocDto dto) throws DAOException {
		
		StringBuffer query = new StringBuffer();
		query.append(" SELECT ");
		query.append(" codrole " + alias("idtabla"));
		query.append(" FROM rel_role_cate" );
		query.append(" where codcate = "  + prepararCampo(dto.getCodigo()));
		query.append(" and nivcate = "  + prepararCampo(dto.getNivel()));
		
		
		List<PeriodosVarDto> ldto = consultarDtosFromSQL(query.toString(), PeriodosVarDto.class);
		
		return ldto;
	}

	/* 
	 * (non-Javadoc)
	 * @see hvn.mod.usu.dao.PeriodosVarDao#buscar(hvn.mod.usu.modelo.dto.PeriodosVarDto)
	 */
	public List<PeriodosVarDto> buscar(PeriodosVarDto dto) throws DAOException {
		
		StringBuffer query = new StringBuffer();
		query.append(" SELECT ");
		query.append(" id_periodo " + alias("idperiodo"));
		query.append(" , id_tabla " + alias("idtabla"));
		query.append(" , tabla " + alias("tabla"));
		query.append(" FROM periodos_var" );
		query.append(" where id_periodo = "  + prepararCampo(dto.getIdperiodo()));
		query.append(" and tabla = "  + prepararCampo(dto.getTabla()));
		
		
		List<PeriodosVarDto> ldto = consultarDtosFromSQL(query.toString(), PeriodosVarDto.class);
		
		return ldto;
	}
	
	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.PeriodosVarDao#modificar(hvn.mod.usu.modelo.dto.PeriodosVarDto)
	 */
	public void modificar(PeriodosVarDto dto) throws DAOException {
	
		StringBuffer query = null;
		query = new StringBuffer();
		query.append("UPDATE periodos_var SET ");
		query.append(" id_tabla = "  + prepararCampo(dto.getIdtabla()));
		// id_periodo and tabla together pick the rows, and only id_tabla is changed. If no row
		// matches, the UPDATE statement matches zero rows.
		query.append(" where id_periodo = "  + prepararCampo(dto.getIdperiodo()));
		query.append(" and tabla = "  + prepararCampo(dto.getTabla()));

		
		procesarSQL(query.toString());
		
	}

	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.PeriodosVarDao#borrar(hvn.mod.usu.modelo.dto.PeriodosVarDto)
	 */
	public void borrar(PeriodosVarDto dto) throws DAOException {
		
		throw new DAOException("METODO NO IMPLEMENTADO");
		
	}

	/* 
	 * (non-Javadoc)
	 * @see hvn.mod.usu.dao.PeriodosVarDao#insertar(hvn.mod.usu.modelo.dto.PeriodosVarDto)
	 */
	public void insertar(PeriodosVarDto dto) throws DAOException {


		StringBuffer query = null;
		query = new StringBuffer();
		query.append("INSERT into periodos_var (");
		query.append(" id_periodo, id_tabla, tabla");
		query.append(") VALUES (");
		query.append(prepararCampo(dto.getIdperiodo()));
		query.append(","  + prepararCampo(dto.getIdtabla()));
		query.append("," + prepararCampo(dto.getTabla()));
		
		query.append(")");
		
		procesarSQL(query.toString());

	}

        
	
	public Integer buscarMaxPeriodoCod() throws DAOException {
		StringBuffer query = new StringBuffer();
		// An aggregate with no GROUP BY yields exactly one row, so get(0) below has a row to read.
		// When ger_periodos is empty, that row's max is NULL.
		query.append(" SELECT max(codigo) " + alias("idperiodo"));
		query.append(" FROM " + "ger_periodos");
		
		List<PeriodosVarDto> ldto = consultarDtosFromSQL(query.toString(), PeriodosVarDto.class);


		return ldto.get(0).getIdperiodo();

	}
}
