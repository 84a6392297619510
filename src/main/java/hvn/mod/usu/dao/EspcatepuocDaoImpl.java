/*
 * Maintains the espcatepuoc table, whose rows are keyed by the pair of tipo and codigo and carry a
 * descripcion. The searches add an equality condition only for the dto fields that are non-null
 * and non-empty, modificar rewrites the description of one pair, and insertar adds a single row.
 * The two actualiza methods copy pairs from ger_descarga into this same table, one from the
 * tipespcatepues and codespcatepues columns and one from the tipespcateocup and codespcateocup
 * columns, each skipping pairs already present when it runs.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.EspcatepuocDto;

import java.util.List;

public class EspcatepuocDaoImpl extends BaseDao implements EspcatepuocDao {
	
	/* Nombre de la tabla */
	private final String TABLA = "espcatepuoc";
	
	public EspcatepuocDaoImpl(){
		super();
	}
	
	public EspcatepuocDaoImpl(String nombreConector, boolean dePool) {
		super(nombreConector,dePool);
	}

	/*
	 * (non-Javadoc)
	 * @see hvn.mod.usu.dao.EspcatepuocDao#buscarPorTodo(hvn.mod.usu.modelo.dto.EspcatepuocDto)
	 */
	public List<EspcatepuocDto> buscarPorTodo(EspcatepuocDto dto)
			throws DAOException {
		
		// query para buscar
		StringBuffer query = new StringBuffer();
		
		query.append(" SELECT ");
		query.append( new StringBuilder(" tipo ")
								.append(alias("tipo")).toString());
		query.append( new StringBuilder(" , codigo ")
								.append(alias("codigo")).toString());
		query.append( new StringBuilder(" , descripcion ")
								.append(alias("descripcion")).toString());
		query.append(" FROM espcatepuoc");
		// 1=1 lets each optional condition start with AND and leaves a valid query when none
		// applies, in which case every row of the table is returned.
		query.append(" where 1=1");
		
		// A null and an empty string are treated alike: both leave the field out of the filter,
		// e.g. tipo "" with codigo "7" filters on codigo alone.
		if (dto.getTipo() != null && dto.getTipo().length()>0){
			query.append(new StringBuilder(" AND tipo = ")
							.append(prepararCampo(dto.getTipo())).toString());
		}
		if (dto.getCodigo() != null && dto.getCodigo().length()>0){
			query.append(new StringBuilder(" and codigo = ")
							.append(prepararCampo(dto.getCodigo())).toString());
		}
		if (dto.getDescripcion() != null && dto.getDescripcion().length()>0){
			query.append(new StringBuilder(" and descripcion = ")
								.append(prepararCampo(dto.getDescripcion())).toString());
		}
		
		List<EspcatepuocDto> ldto = consultarDtosFromSQL(query.toString(), EspcatepuocDto.class);
		
		return ldto;
	}

	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.EspcatepuocDao#buscarPorCod(hvn.mod.usu.modelo.dto.EspcatepuocDto)
	 */
	public List<EspcatepuocDto> buscarPorCod(EspcatepuocDto dto)
			throws DAOException {
		
		// query para buscar
		StringBuffer query = new StringBuffer();
		
		query.append(" SELECT ");
		query.append( new StringBuilder(" tipo ")
								.append(alias("tipo")).toString());
		query.append( new StringBuilder(" , codigo ")
								.append(alias("codigo")).toString());
		query.append( new StringBuilder(" , descripcion ")
								.append(alias("descripcion")).toString());
		query.append(" FROM espcatepuoc");
		query.append(" where 1=1");
		
		// Same optional filters as buscarPorTodo without descripcion, so a dto carrying only a
		// description returns the whole table.
		if (dto.getTipo() != null && dto.getTipo().length()>0){
			query.append(new StringBuilder(" AND tipo = ")
							.append(prepararCampo(dto.getTipo())).toString());
		}
		if (dto.getCodigo() != null && dto.getCodigo().length()>0){
			query.append(new StringBuilder(" and codigo = ")
							.append(prepararCampo(dto.getCodigo())).toString());
		}
		
		List<EspcatepuocDto> ldto = consultarDtosFromSQL(query.toString(), EspcatepuocDto.class);
		
		return ldto;
		
	}

	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.EspcatepuocDao#modificar(hvn.mod.usu.modelo.dto.EspcatepuocDto)
	 */
	public void modificar(EspcatepuocDto dto) throws DAOException {
		
		// query para modificar
		StringBuffer query = new StringBuffer();

		// Only descripcion changes; tipo and codigo pick the row and are not themselves updated.
		query.append("UPDATE espcatepuoc SET ");
		query.append(" descripcion = ");
		query.append(prepararCampo(dto.getDescripcion()));
		query.append(new StringBuilder(" where tipo = ")
						.append(prepararCampo(dto.getTipo())).toString());
		query.append(new StringBuilder(" and codigo = ")
						.append(prepararCampo(dto.getCodigo())).toString());
		
		
		procesarSQL(query.toString());
	}

	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.EspcatepuocDao#borrar(hvn.mod.usu.modelo.dto.EspcatepuocDto)
	 */
	public void borrar(EspcatepuocDto dto) throws DAOException {
		
		throw new DAOException("METODO NO IMPLEMENTADO");
		
	}

	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.EspcatepuocDao#insertar(hvn.mod.usu.modelo.dto.EspcatepuocDto)
	 */
	public void insertar(EspcatepuocDto dto) throws DAOException {

		// query para insertar
		StringBuffer query = new StringBuffer();
		
		// The column list and the VALUES list must keep the same order: tipo, codigo, descripcion.
		query.append("INSERT into espcatepuoc (");
		query.append(" tipo");
		query.append(" ,codigo");
		query.append(",descripcion ");
		query.append(") VALUES (");
		query.append(prepararCampo(dto.getTipo()));
		query.append(",");
		query.append(prepararCampo(dto.getCodigo()));
		query.append(",");
		query.append(prepararCampo(dto.getDescripcion()));
		query.append(")");
		
		
		procesarSQL(query.toString());
	}

	
	/*
	 * (non-Javadoc)
	 * @see hvn.mod.usu.dao.EspcatepuocDao#actualizaFromDescarga()
	 */
	public void actualizaFromDescarga()
			throws DAOException {
		
		// query para insertar desde tabla de descargas
		StringBuffer query = new StringBuffer();

		// Inserts the ger_descarga pairs that MINUS finds missing from espcatepuoc. Both sides of
		// MINUS list code first and type second, and that order must match the tuple before IN.
		// Rows are grouped by the pair, so a pair seen with two descriptions yields one row with
		// the highest. A pair with a null part never satisfies IN and is not copied.
		query.append("INSERT INTO espcatepuoc (");
		query.append(" tipo");
		query.append(", codigo");
		query.append(", descripcion ");
		query.append(")(SELECT DISTINCT ");
		query.append(" tipespcatepues, codespcatepues, MAX(desespcatepues) ");
		query.append(" FROM ger_descarga WHERE ");
		query.append(" (codespcatepues , tipespcatepues) ");
		query.append(" IN (SELECT ");
		query.append(" codespcatepues, tipespcatepues ");
		query.append(" FROM ger_descarga MINUS ");
		query.append(" SELECT ");
		query.append(" codigo, tipo ");
		query.append(" FROM espcatepuoc");
		query.append(" ) GROUP BY tipespcatepues, codespcatepues) ");
		
		procesarSQL(query.toString());	
		
	}
	
	
	/*
	 * (non-Javadoc)
	 * @see hvn.mod.usu.dao.EspcatepuocDao#actualizaFromDescargaOcupacion()
	 */
	public void actualizaFromDescargaOcupacion()
			throws DAOException {
		
		// query para insertar desde tabla de descargas
		StringBuffer query = new StringBuffer();

		// Works like actualizaFromDescarga on the occupation columns. Both write into espcatepuoc
		// and MINUS reads its contents when the statement runs, so a pair already added by the
		// other method is skipped here: a type and code found in both column sets is inserted
		// once, with the description from whichever method ran first.
		query.append("INSERT INTO espcatepuoc (");
		query.append(" tipo");
		query.append(", codigo");
		query.append(", descripcion ");
		query.append(")(SELECT DISTINCT ");
		query.append(" tipespcateocup, codespcateocup, MAX(desespcateocup) ");
		query.append(" FROM ger_descarga WHERE ");
		query.append(" (codespcateocup , tipespcateocup) ");
		query.append(" IN (SELECT ");
		query.append(" codespcateocup, tipespcateocup ");
		query.append(" FROM ger_descarga MINUS ");
		query.append(" SELECT ");
		query.append(" codigo, tipo ");
		query.append(" FROM espcatepuoc");
		query.append(" ) GROUP BY tipespcateocup, codespcateocup) ");
		
		procesarSQL(query.toString());	
		
	}
	
	
	
}
