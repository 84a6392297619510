/*
 * Maintains the ger_institucion table of institution codes and descriptions, mapping its
 * institucion and descripinst columns to the dto's codigo and descripcion. Both searches always
 * filter by code, and buscarPorTodo also filters by description when one is given; modificar and
 * insertar write a single row keyed by the code. actualizaFromDescarga adds the codes that appear
 * in ger_descarga but are not yet in this table.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.InstituDto;

import java.util.List;

public class InstituDaoImpl extends BaseDao implements InstituDao {
	
	/* Nombre de la tabla */
	private final String TABLA = "ger_institucion";
	
	public InstituDaoImpl() {
		super();
	}
	
	public InstituDaoImpl(String nombreConector, boolean dePool) {
		super(nombreConector,dePool);
	}

	/*
	 * (non-Javadoc)
	 * @see hvn.mod.usu.dao.InstituDao#buscarPorTodo(hvn.mod.usu.modelo.dto.InstituDto)
	 */
	public List<InstituDto> buscarPorTodo(InstituDto dto) throws DAOException {
		
		// query para buscar
		StringBuffer query = new StringBuffer();
		
		query.append(" SELECT ");
		// The columns are selected under the names codigo and descripcion so they line up with the
		// InstituDto properties.
		query.append( new StringBuilder(" institucion ")
								.append(alias("codigo")).toString());
		query.append( new StringBuilder(" , descripinst ")
								.append(alias("descripcion")).toString());
		query.append(" FROM ger_institucion");
		// The code condition is always present; unlike the optional description, it is added even
		// when the dto's code is null or empty.
		query.append(new StringBuilder(" where institucion = ")
							.append(prepararCampo(dto.getCodigo())).toString());
		
		if (dto.getDescripcion() != null && dto.getDescripcion().length()>0){
			query.append(new StringBuilder(" and descripinst = ")
							.append(prepararCampo(dto.getDescripcion())).toString());
		}
		
		List<InstituDto> ldto = consultarDtosFromSQL(query.toString(), InstituDto.class);
		
		return ldto;
	}

	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.InstituDao#buscarPorCod(hvn.mod.usu.modelo.dto.InstituDto)
	 */
	public List<InstituDto> buscarPorCod(InstituDto dto) throws DAOException {
		
		// query para buscar
		StringBuffer query = new StringBuffer();
		
		query.append(" SELECT ");
		query.append( new StringBuilder(" institucion ")
								.append(alias("codigo")).toString());
		query.append( new StringBuilder(" , descripinst ")
								.append(alias("descripcion")).toString());
		query.append(" FROM ger_institucion");
		// Same query as buscarPorTodo without the optional description filter.
		query.append(new StringBuilder(" where institucion = ")
							.append(prepararCampo(dto.getCodigo())).toString());
		
		List<InstituDto> ldto = consultarDtosFromSQL(query.toString(), InstituDto.class);
		
		return ldto;
		
	}

	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.InstituDao#modificar(hvn.mod.usu.modelo.dto.InstituDto)
	 */
	public void modificar(InstituDto dto) throws DAOException {
		
		// query para modificar
		StringBuffer query = new StringBuffer();

		query.append("UPDATE ger_institucion SET ");
		// Only the description is rewritten; the code is the row key and stays as it is.
		query.append(" descripinst = ");
		query.append(prepararCampo(dto.getDescripcion()));
		query.append(new StringBuilder(" where institucion = ")
						.append(prepararCampo(dto.getCodigo())).toString());
		
		
		procesarSQL(query.toString());
		
	}

	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.InstituDao#borrar(hvn.mod.usu.modelo.dto.InstituDto)
	 */
	public void borrar(InstituDto dto) throws DAOException {

		throw new DAOException("METODO NO IMPLEMENTADO");
		
	}

	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.InstituDao#insertar(hvn.mod.usu.modelo.dto.InstituDto)
	 */
	public void insertar(InstituDto dto) throws DAOException {

		// query para insertar
		StringBuffer query = new StringBuffer();
		
		// Columns and VALUES follow the same order, code then description.
		query.append("INSERT into ger_institucion (");
		query.append(" institucion");
		query.append(",descripinst ");
		query.append(") VALUES (");
		query.append(prepararCampo(dto.getCodigo()));
		query.append(",");
		query.append(prepararCampo(dto.getDescripcion()));
		query.append(")");
		
		
		procesarSQL(query.toString());
	}

	
	/*
	 * (non-Javadoc)
	 * @see hvn.mod.usu.dao.InstituDao#actualizaFromDescarga()
	 */
	public void actualizaFromDescarga()
			throws DAOException {
		
		// query para insertar desde tabla de descargas
		StringBuffer query = new StringBuffer();
		

		// Inserts codes from ger_descarga that MINUS finds missing from ger_institucion. Rows are
		// grouped by code, so a code seen with two descriptions yields one row with the highest. A
		// null codinstitu never satisfies IN and is not copied.
		query.append("INSERT INTO ger_institucion (");
		query.append(" institucion");
		query.append(",descripinst ");
		query.append(")(SELECT DISTINCT ");
		query.append(" codinstitu, MAX(desinstitu) ");
		query.append(" FROM ger_descarga WHERE ");
		query.append(" codinstitu ");
		query.append(" IN (SELECT ");
		query.append(" codinstitu ");
		query.append(" FROM ger_descarga MINUS ");
		query.append(" SELECT ");
		query.append(" institucion ");
		query.append(" FROM ger_institucion");
		query.append(" ) GROUP BY codinstitu) ");
		
		// Running this again adds nothing for codes already copied, since MINUS leaves them out.
		procesarSQL(query.toString());
		
		
	}
	
}
