/*
 * Reads and writes the unidades table of codes and descriptions. Each SQL string is built in a
 * StringBuffer with values passed through the inherited prepararCampo. Queries return UnidadesDto
 * lists through BaseDao.consultarDtosFromSQL, and writes go to procesarSQL. actualizaFromDescarga
 * copies codunidades codes from ger_descarga that unidades lacks, together with a description
 * taken from the download rows.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.UnidadesDto;

import java.util.List;

/**
 * Implementación de la interfaz de acceso a datos. Accede a traves de la clase
 * BaseDao.
 * 
 */
public class UnidadesDaoImpl extends BaseDao implements UnidadesDao {

	private final String TABLA = "unidades";

	/**
	 * Constructor de la clase
	 * 
	 */
	public UnidadesDaoImpl() {
	}

	/**
	 * Constructor de la clase.
	 * 
	 * @param nombreConector
	 *            : nombre del connection holder
	 * @param dePool
	 *            : si es de un datasource
	 */
	public UnidadesDaoImpl(String nombreConector, boolean dePool) {
		super(nombreConector, dePool);
	}

	/**
	 * Always filters on codigo; descripcion is added only when it is non-null and non-empty, so
	 * with no description the result equals that of buscarPorCod.
	 */
	public List<UnidadesDto> buscarPorTodo(UnidadesDto dto) throws DAOException {

		StringBuffer query = new StringBuffer();

		query.append(" SELECT ");
		query.append(" codigo " + alias("codigo"));
		query.append(" , descripcion " + alias("descripcion"));

		query.append(" FROM unidades");

		query.append(" where codigo = " + prepararCampo(dto.getCodigo()));

		if (dto.getDescripcion() != null && dto.getDescripcion().length() > 0)
			query.append(" and descripcion = " + prepararCampo(dto.getDescripcion()));

		List<UnidadesDto> ldto = consultarDtosFromSQL(query.toString(), UnidadesDto.class);

		return ldto;
	}

	public List<UnidadesDto> buscarPorCod(UnidadesDto dto) throws DAOException {

		StringBuffer query = new StringBuffer();

		query.append(" SELECT ");
		query.append(" codigo " + alias("codigo"));
		query.append(" , descripcion " + alias("descripcion"));

		query.append(" FROM unidades");

		query.append(" where codigo = " + prepararCampo(dto.getCodigo()));

		List<UnidadesDto> ldto = consultarDtosFromSQL(query.toString(), UnidadesDto.class);

		return ldto;
	}

	/**
	 * Only descripcion changes, and codigo selects the rows to update.
	 */
	public void modificar(UnidadesDto dto) throws DAOException {
		StringBuffer query = new StringBuffer();

		query.append("UPDATE unidades SET ");
		query.append(" descripcion = ");
		query.append(prepararCampo(dto.getDescripcion()));

		query.append(" where codigo = " + prepararCampo(dto.getCodigo()));

		procesarSQL(query.toString());
	}

	public void borrar(UnidadesDto dto) throws DAOException {
		throw new DAOException("METODO NO IMPLEMENTADO");
	}

	/**
	 * The column order codigo, descripcion matches the order of the VALUES list.
	 */
	public void insertar(UnidadesDto dto) throws DAOException {
		StringBuffer query = new StringBuffer();

		query.append("INSERT into unidades (");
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
	 * The MINUS subquery yields the codunidades codes of ger_descarga that unidades lacks. The
	 * outer select groups the download rows with those codes and keeps MAX(desunidades). For
	 * example, a code that appears with descriptions X and Y is inserted once with Y.
	 */
	public void actualizaFromDescarga() throws DAOException {
		StringBuffer query = new StringBuffer();

		query.append("INSERT INTO unidades (");
		query.append(" codigo");
		query.append(",descripcion ");
		query.append(")(SELECT DISTINCT ");
		query.append(" codunidades, MAX(desunidades) ");
		query.append(" FROM ger_descarga WHERE ");

		query.append(" codunidades ");

		query.append(" IN (SELECT ");
		query.append(" codunidades " );
		query.append(" FROM ger_descarga MINUS ");

		query.append(" SELECT ");
		query.append(" codigo " );
		query.append(" FROM unidades");

		// The parenthesis closes the IN subquery, so GROUP BY belongs to the outer select and
		// gives one row per code for MAX to fill.
		query.append(" ) GROUP BY codunidades) ");

		procesarSQL(query.toString());
	}
}
