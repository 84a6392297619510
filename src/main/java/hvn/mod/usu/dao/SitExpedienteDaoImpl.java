/*
 * Reads and writes the sitcontr table, a list of codes with descriptions. Each SQL string is built
 * in a StringBuffer with values passed through the inherited prepararCampo. Queries go to
 * BaseDao.consultarDtosFromSQL, which returns SitExpedienteDto lists, and writes go to
 * procesarSQL. actualizaFromDescarga adds codsitexp codes from ger_descarga that sitcontr does not
 * contain yet.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.SitExpedienteDto;

import java.util.List;

/**
 * Implementación de la interfaz con acceso a BBDD a traves de BaseDao.
 * 
 */
public class SitExpedienteDaoImpl extends BaseDao implements SitExpedienteDao {

	private final String TABLA = "sitcontr";

	/**
	 * Constructor de la clase
	 * 
	 */
	public SitExpedienteDaoImpl() {
	}

	/**
	 * Constructor de la clase.
	 * 
	 * @param nombreConector
	 *            : nombre del connection holder
	 * @param dePool
	 *            : si es de un datasource
	 */
	public SitExpedienteDaoImpl(String nombreConector, boolean dePool) {
		super(nombreConector, dePool);
	}

	/**
	 * Always filters on codigo, and adds descripcion as a second equality only when it is non-null
	 * and non-empty. Without a description the query is the same as buscarPorCod's.
	 */
	public List<SitExpedienteDto> buscarPorTodo(SitExpedienteDto dto) throws DAOException {

		StringBuffer query = new StringBuffer();

		query.append(" SELECT ");
		query.append(" codigo " + alias("codigo"));
		query.append(" , descripcion " + alias("descripcion"));

		query.append(" FROM sitcontr");

		query.append(" where codigo = " + prepararCampo(dto.getCodigo()));

		if (dto.getDescripcion() != null && dto.getDescripcion().length() > 0)
			query.append(" and descripcion = " + prepararCampo(dto.getDescripcion()));

		List<SitExpedienteDto> ldto = consultarDtosFromSQL(query.toString(), SitExpedienteDto.class);

		return ldto;
	}

	public List<SitExpedienteDto> buscarPorCod(SitExpedienteDto dto) throws DAOException {

		StringBuffer query = new StringBuffer();

		query.append(" SELECT ");
		query.append(" codigo " + alias("codigo"));
		query.append(" , descripcion " + alias("descripcion"));

		query.append(" FROM sitcontr");

		query.append(" where codigo = " + prepararCampo(dto.getCodigo()));

		List<SitExpedienteDto> ldto = consultarDtosFromSQL(query.toString(), SitExpedienteDto.class);

		return ldto;
	}

	/**
	 * Only descripcion changes; codigo alone selects the rows to update.
	 */
	public void modificar(SitExpedienteDto dto) throws DAOException {

		StringBuffer query = new StringBuffer();

		query.append("UPDATE sitcontr SET ");
		query.append(" descripcion = ");
		query.append(prepararCampo(dto.getDescripcion()));

		query.append(" where codigo = " + prepararCampo(dto.getCodigo()));

		procesarSQL(query.toString());
	}

	public void borrar(SitExpedienteDto dto) throws DAOException {
		throw new DAOException("METODO NO IMPLEMENTADO");
	}

	/**
	 * The column order codigo, descripcion matches the order of the VALUES list.
	 */
	public void insertar(SitExpedienteDto dto) throws DAOException {

		StringBuffer query = new StringBuffer();

		query.append("INSERT into sitcontr (");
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
	 * Inserts each codsitexp value of ger_descarga that the MINUS subquery finds missing from
	 * sitcontr. DISTINCT ensures each value is inserted once. The descripcion column gets a fixed
	 * '' literal rather than a value from ger_descarga. A second run on the same download inserts
	 * nothing, because every code is then already in sitcontr.
	 */
	public void actualizaFromDescarga() throws DAOException {
		StringBuffer query = new StringBuffer();

		query.append("INSERT INTO sitcontr (");
		query.append(" codigo");
		query.append(",descripcion ");
		
		query.append(")(SELECT DISTINCT ");
		query.append(" codsitexp, '' ");
		
		query.append(" FROM ger_descarga WHERE ");

		query.append(" codsitexp ");

		query.append(" IN (SELECT ");
		query.append(" codsitexp " );
		query.append(" FROM ger_descarga MINUS ");

		query.append(" SELECT ");
		query.append(" codigo " );
		query.append(" FROM sitcontr");

		// The first parenthesis closes the IN subquery and the second closes the select that
		// supplies the INSERT rows.
		query.append(" )) ");

		procesarSQL(query.toString());
	}
}
