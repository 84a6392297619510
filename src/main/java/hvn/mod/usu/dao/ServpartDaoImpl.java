/*
 * Reads and writes the servpart table, whose rows are identified by six codes (codigo, servgen,
 * institucion, provincia, entidad, centro) and carry a descripcion. Each method builds a single
 * SQL string in a StringBuffer, passing every value through the inherited prepararCampo, and hands
 * it to BaseDao. Queries go to consultarDtosFromSQL with ServpartDto.class, and writes go to
 * procesarSQL. actualizaFromDescarga fills the table from ger_descarga and adds only code
 * combinations that servpart does not hold yet, so running it again on the same download adds
 * nothing for those codes.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.ServpartDto;

import java.util.List;

public class ServpartDaoImpl extends BaseDao implements ServpartDao {
	private final String TABLA = "servpart";

	public ServpartDaoImpl() {
	}

	/**
	 * Constructor de la clase
	 * 
	 * @param nombreConector
	 *            : nombre del connection holder
	 * @param dePool
	 *            : si es de un datasource
	 */
	public ServpartDaoImpl(String nombreConector, boolean dePool) {
		super(nombreConector, dePool);
	}

	/**
	 * Search that always compares codigo, institucion, provincia, entidad and centro. servgen and
	 * descripcion join the WHERE clause only when they are non-null and non-empty. For example, a
	 * dto with servgen null and descripcion null yields five conditions, so rows of every servgen
	 * that share the other five values are returned.
	 */
	@SuppressWarnings("unchecked")
	public List<ServpartDto> buscarPorTodo(ServpartDto dto) throws DAOException {

		StringBuffer query = new StringBuffer();

		query.append(" SELECT ");
		query.append(" codigo " + alias("codigo"));
		query.append(" , servgen " + alias("servgen"));
		query.append(" , institucion " + alias("institucion"));
		query.append(" , provincia " + alias("provincia"));
		query.append(" , entidad " + alias("entidad"));
		query.append(" , centro " + alias("centro"));
		query.append(" , descripcion " + alias("descripcion"));

		query.append(" FROM servpart");

		query.append(" where codigo = " + prepararCampo(dto.getCodigo()));

		if (dto.getServgen() != null && dto.getServgen().length() > 0)
			query.append(" and servgen = " + prepararCampo(dto.getServgen()));

		query.append(" and institucion = " + prepararCampo(dto.getInstitucion()));
		query.append(" and provincia = " + prepararCampo(dto.getProvincia()));
		query.append(" and entidad = " + prepararCampo(dto.getEntidad()));
		query.append(" and centro = " + prepararCampo(dto.getCentro()));

		if (dto.getDescripcion() != null && dto.getDescripcion().length() > 0)
			query.append(" and descripcion = " + prepararCampo(dto.getDescripcion()));

		List<ServpartDto> ldto = consultarDtosFromSQL(query.toString(), ServpartDto.class);

		return ldto;
	}

	/**
	 * Exact-key lookup: all six code columns are compared and descripcion is ignored, so the dto's
	 * description has no effect on the result.
	 */
	@SuppressWarnings("unchecked")
	public List<ServpartDto> buscarPorCod(ServpartDto dto) throws DAOException {

		StringBuffer query = new StringBuffer();

		query.append(" SELECT ");
		query.append(" codigo " + alias("codigo"));
		query.append(" , servgen " + alias("servgen"));
		query.append(" , institucion " + alias("institucion"));
		query.append(" , provincia " + alias("provincia"));
		query.append(" , entidad " + alias("entidad"));
		query.append(" , centro " + alias("centro"));
		query.append(" , descripcion " + alias("descripcion"));

		query.append(" FROM servpart");

		query.append(" where codigo = " + prepararCampo(dto.getCodigo()));
		query.append(" and servgen = " + prepararCampo(dto.getServgen()));
		query.append(" and institucion = " + prepararCampo(dto.getInstitucion()));
		query.append(" and provincia = " + prepararCampo(dto.getProvincia()));
		query.append(" and entidad = " + prepararCampo(dto.getEntidad()));
		query.append(" and centro = " + prepararCampo(dto.getCentro()));

		List<ServpartDto> ldto = consultarDtosFromSQL(query.toString(), ServpartDto.class);

		return ldto;
	}

	/**
	 * Changes only descripcion, and the six code columns select the rows. A dto whose codes match
	 * no row updates nothing, and this method adds no check for that case.
	 */
	public void modificar(ServpartDto dto) throws DAOException {

		StringBuffer query = new StringBuffer();

		query.append("UPDATE servpart SET ");
		query.append(" descripcion = ");
		query.append(prepararCampo(dto.getDescripcion()));

		query.append(" where codigo = " + prepararCampo(dto.getCodigo()));
		query.append(" and servgen = " + prepararCampo(dto.getServgen()));
		query.append(" and institucion = " + prepararCampo(dto.getInstitucion()));
		query.append(" and provincia = " + prepararCampo(dto.getProvincia()));
		query.append(" and entidad = " + prepararCampo(dto.getEntidad()));
		query.append(" and centro = " + prepararCampo(dto.getCentro()));

		procesarSQL(query.toString());
	}

	public void borrar(ServpartDto dto) throws DAOException {
		throw new DAOException("METODO NO IMPLEMENTADO");
	}

	public void insertar(ServpartDto dto) throws DAOException {

		StringBuffer query = new StringBuffer();

		// The column list and the VALUES list follow the same order (codigo, descripcion,
		// institucion, servgen, provincia, entidad, centro). Reordering one without the other
		// would store values in the wrong columns.
		query.append("INSERT into servpart (");
		query.append(" codigo");
		query.append(",descripcion ");
		query.append(",institucion ");
		query.append(",servgen ");
		query.append(",provincia ");
		query.append(",entidad ");
		query.append(",centro ");

		query.append(") VALUES (");
		query.append(prepararCampo(dto.getCodigo()));

		query.append(",");
		query.append(prepararCampo(dto.getDescripcion()));

		query.append(",");
		query.append(prepararCampo(dto.getInstitucion()));

		query.append(",");
		query.append(prepararCampo(dto.getServgen()));

		query.append(",");
		query.append(prepararCampo(dto.getProvincia()));

		query.append(",");
		query.append(prepararCampo(dto.getEntidad()));

		query.append(",");
		query.append(prepararCampo(dto.getCentro()));

		query.append(")");

		procesarSQL(query.toString());
	}

	/**
	 * The MINUS subquery keeps the six-code tuples present in ger_descarga but absent from
	 * servpart. The outer select groups the download rows with those codes and takes
	 * MAX(desservpart) as the description. For example, two download rows with equal codes and
	 * descriptions A and B give one inserted row with B.
	 */
	public void actualizaFromDescarga() throws DAOException {
		StringBuffer query = new StringBuffer();

		query.append("INSERT INTO servpart (");
		query.append(" codigo");
		query.append(",descripcion ");
		query.append(",institucion ");
		query.append(",entidad ");
		query.append(",servgen ");
		query.append(",provincia ");
		query.append(",centro ");

		// Select order must match the column list above: codservpart to codigo, MAX(desservpart)
		// to descripcion, codinstitu to institucion, codentidadcengasto to entidad, codservgen to
		// servgen, codprovincia to provincia, codcengasto to centro.
		query.append(")(SELECT DISTINCT ");
		query.append(" codservpart, MAX(desservpart), codinstitu,codentidadcengasto");
		query.append(", codservgen,codprovincia, codcengasto ");
			
		query.append(" FROM ger_descarga WHERE ");

		// The tuple tested with IN lists the codes in the same order as both MINUS branches, where
		// servpart supplies codigo, institucion, entidad, servgen, provincia, centro. Changing the
		// order in any one of them breaks the match.
		query.append(" (codservpart, codinstitu, codentidadcengasto, codservgen");
		query.append(", codprovincia, codcengasto) ");

		query.append(" IN (SELECT ");
		query.append(" codservpart, codinstitu, codentidadcengasto, codservgen");
		query.append(", codprovincia, codcengasto ");
		query.append(" FROM ger_descarga MINUS ");

		query.append(" SELECT ");
		query.append(" codigo, institucion, entidad, servgen, provincia, centro ");
		query.append(" FROM servpart");

		// The closing parenthesis ends the IN subquery, so GROUP BY applies to the outer select;
		// that grouping is what lets MAX choose one description per code tuple.
		query.append(" ) GROUP BY codservpart, codinstitu, codentidadcengasto, codservgen, codprovincia, codcengasto) ");

		procesarSQL(query.toString());
	}
}
