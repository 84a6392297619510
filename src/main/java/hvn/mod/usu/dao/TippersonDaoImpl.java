/*
 * Reads and writes the tipperson table of codes and descriptions. Each SQL string is built in a
 * StringBuffer with values passed through the inherited prepararCampo. Queries return TippersonDto
 * lists through BaseDao.consultarDtosFromSQL, and writes go to procesarSQL. actualizaFromDescarga
 * copies codtipperson codes from ger_descarga that tipperson lacks, together with a description
 * taken from the download rows.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.TippersonDto;

import java.util.List;

/**
 * Implementación del Dao, con acceso a BBDD a traves de BaseDao.
 */
public class TippersonDaoImpl extends BaseDao implements TippersonDao {

	private final String TABLA = "tipperson";

	/**
	 * Constructor de la clase
	 * 
	 */
	public TippersonDaoImpl() {
	}

	/**
	 * Constructor de la clase.
	 * 
	 * @param nombreConector
	 *            : nombre del connection holder
	 * @param dePool
	 *            : si es de un datasource
	 */
	public TippersonDaoImpl(String nombreConector, boolean dePool) {
		super(nombreConector, dePool);
	}

	/**
	 * Always filters on codigo; descripcion is added only when it is non-null and non-empty, so
	 * with no description the result equals that of buscarPorCod.
	 */
	public List<TippersonDto> buscarPorTodo(TippersonDto dto) throws DAOException {

		StringBuffer query = new StringBuffer();

		query.append(" SELECT ");
		query.append(" codigo " + alias("codigo"));
		query.append(" , descripcion " + alias("descripcion"));

		query.append(" FROM tipperson");

		query.append(" where codigo = " + prepararCampo(dto.getCodigo()));

		if (dto.getDescripcion() != null && dto.getDescripcion().length() > 0)
			query.append(" and descripcion = " + prepararCampo(dto.getDescripcion()));

		List<TippersonDto> ldto = consultarDtosFromSQL(query.toString(), TippersonDto.class);

		return ldto;
	}

	public List<TippersonDto> buscarPorCod(TippersonDto dto) throws DAOException {

		StringBuffer query = new StringBuffer();

		query.append(" SELECT ");
		query.append(" codigo " + alias("codigo"));
		query.append(" , descripcion " + alias("descripcion"));

		query.append(" FROM tipperson");

		query.append(" where codigo = " + prepararCampo(dto.getCodigo()));

		List<TippersonDto> ldto = consultarDtosFromSQL(query.toString(), TippersonDto.class);

		return ldto;
	}

	/**
	 * Only descripcion changes, and codigo selects the rows to update.
	 */
	public void modificar(TippersonDto dto) throws DAOException {
		StringBuffer query = new StringBuffer();

		query.append("UPDATE tipperson SET ");
		query.append(" descripcion = ");
		query.append(prepararCampo(dto.getDescripcion()));

		query.append(" where codigo = " + prepararCampo(dto.getCodigo()));

		procesarSQL(query.toString());
	}

	public void borrar(TippersonDto dto) throws DAOException {
		throw new DAOException("METODO NO IMPLEMENTADO");
	}

	/**
	 * The column order codigo, descripcion matches the order of the VALUES list.
	 */
	public void insertar(TippersonDto dto) throws DAOException {

		StringBuffer query = new StringBuffer();

		query.append("INSERT into tipperson (");
		query.append(" codigo");
		query.append(",descripcion ");

		query.append(") VALUES (");
		query.append(prepararCampo(dto.getCodigo()));

		query.append(",");
		query.append(prepararCampo(dto.getDescripcion()));

		query.append(")");

		procesarSQL(query.toString());
		
	}

	/**
	 * The MINUS subquery yields the codtipperson codes of ger_descarga that tipperson lacks. The
	 * outer select groups the download rows with those codes and keeps MAX(destipperson). For
	 * example, a code that appears with descriptions X and Y is inserted once with Y.
	 */
	public void actualizaFromDescarga() throws DAOException {
		StringBuffer query = new StringBuffer();

		query.append("INSERT INTO tipperson (");
		query.append(" codigo");
		query.append(",descripcion ");

		query.append(")(SELECT DISTINCT ");
		query.append(" codtipperson, MAX(destipperson) ");
		query.append(" FROM ger_descarga WHERE ");

		query.append(" codtipperson ");

		query.append(" IN (SELECT ");
		query.append(" codtipperson " );
		query.append(" FROM ger_descarga MINUS ");

		query.append(" SELECT ");
		query.append(" codigo " );
		query.append(" FROM tipperson");

		// The parenthesis closes the IN subquery, so GROUP BY belongs to the outer select and
		// gives one row per code for MAX to fill.
		query.append(" ) GROUP BY codtipperson) ");

		procesarSQL(query.toString());
	}
}
