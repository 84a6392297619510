/*
 * Keeps the provincia table of code and description pairs by building SQL strings and running them
 * through the inherited BaseDao helpers. Lookups map rows into ProvinciaDto. insertar assigns the
 * next code itself from the current maximum, and actualizaFromDescarga copies codes found in
 * ger_descarga but absent from provincia. Descriptions are trimmed before insert, update and
 * description lookup, but not in buscarPorTodo.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.ProvinciaDto;

import java.util.List;

public class ProvinciaDaoImpl extends BaseDao implements ProvinciaDao {

	private final String TABLA = "provincia";

	public ProvinciaDaoImpl() {
		super();
	}

	public ProvinciaDaoImpl(String nombreConector, boolean dePool) {
		super(nombreConector, dePool);
	}

	public List<ProvinciaDto> buscarPorTodo(ProvinciaDto dto) throws DAOException {
		
		StringBuffer query = new StringBuffer();
		query.append(" SELECT ");
		query.append(" codigo " + alias("codigo"));
		query.append(" , descripcion " + alias("descripcion"));
		query.append(" FROM " + TABLA );
		query.append(" where codigo = "  + prepararCampo(dto.getCodigo()));
		// codigo is always a condition. descripcion narrows the match only when it is non-null and
		// non-empty, so an empty string behaves like having no description filter.
		if ((dto.getDescripcion() != null) && (dto.getDescripcion().length() > 0)) {
			query.append(" and descripcion = "  + prepararCampo(dto.getDescripcion()));
		}
		
		List<ProvinciaDto> ldto = consultarDtosFromSQL(query.toString(), ProvinciaDto.class);
		
		return ldto;
	}

	public List<ProvinciaDto> buscarPorDesProv(ProvinciaDto dto) throws DAOException {
		
		StringBuffer query = new StringBuffer();
		query.append(" SELECT ");
		query.append(" codigo " + alias("codigo"));
		query.append(" , descripcion " + alias("descripcion"));
		query.append(" FROM " + TABLA );
		// trim() is called on the description directly, so a null description throws
		// NullPointerException before any SQL is built. Leading and trailing blanks are dropped,
		// so ' Madrid ' searches for 'Madrid'.
		query.append(" where descripcion = "  + prepararCampo(dto.getDescripcion().trim()));
		
		List<ProvinciaDto> ldto = consultarDtosFromSQL(query.toString(), ProvinciaDto.class);
		
		return ldto;
	}

	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.ProvinciaDao#modificar(hvn.mod.usu.modelo.dto.ProvinciaDto)
	 */
	public void modificar(ProvinciaDto dto) throws DAOException {
	
		StringBuffer query = null;
		query = new StringBuffer();
		query.append("UPDATE " + TABLA + " SET ");
		query.append(" descripcion = "  + prepararCampo(dto.getDescripcion().trim()));
		query.append(" where codigo = "  + prepararCampo(dto.getCodigo()));

		
		procesarSQL(query.toString());
		
	}

	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.ProvinciaDao#borrar(hvn.mod.usu.modelo.dto.ProvinciaDto)
	 */
	public void borrar(ProvinciaDto dto) throws DAOException {
		
		throw new DAOException("METODO NO IMPLEMENTADO");
		
	}

	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.ProvinciaDao#insertar(hvn.mod.usu.modelo.dto.ProvinciaDto)
	 */
	public int insertar(ProvinciaDto dto) throws DAOException {

		// seq hace max + 1
		StringBuffer query = new StringBuffer();
		query.append(" SELECT max(codigo) " + alias("codigo"));
		query.append(" FROM " + TABLA );

		List<ProvinciaDto> maximo = consultarDtosFromSQL(query.toString(), ProvinciaDto.class);


		// Worked case: if the highest codigo is 52, valor becomes 53. That value is inserted and
		// also returned, so the caller learns the code it got.
		int valor = maximo.get(0).getCodigo();
		valor++;
		query = new StringBuffer();
		query.append("INSERT into " + TABLA + " (");
		query.append(" codigo" );
		query.append(",descripcion ");
		query.append(") VALUES (");
		query.append(prepararCampo(Integer.valueOf(valor)));
		query.append(","  + prepararCampo(dto.getDescripcion().trim()));
		
		
		query.append(")");
		
		procesarSQL(query.toString());

		return valor;

	}

	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.ProvinciaDao#actualizaFromDescarga()
	 */
	public void actualizaFromDescarga() throws DAOException {

		// Añade la descripcion que ya no existe dentro de la tabla de provincia

		StringBuffer query = new StringBuffer();
		// Worked case: suppose ger_descarga holds rows (7,'B') and (7,'A') and code 7 is missing
		// from provincia. One row (7,'A') is inserted, since MIN takes the lowest description. A
		// code 3 already present is left untouched, whatever its description.
		query.append("INSERT INTO " + TABLA + " (");
		query.append(" codigo");
		query.append(",descripcion ");
		query.append(")");
		query.append("(SELECT ");
		query.append(" codprovincia, MIN(desprovincia) ");
		query.append(" FROM " + "ger_descarga WHERE ");
		// A code counts as new only when it is absent from the table. A code that arrives with
		// several descriptions is inserted once, with one of them.
		query.append(" codprovincia ");
		query.append(" IN (SELECT ");
		query.append(" codprovincia ");
		query.append(" FROM " + "ger_descarga MINUS ");
		query.append(" SELECT ");
		query.append(" codigo ");
		query.append(" FROM " + TABLA);
		query.append(" ) GROUP BY codprovincia) ");

		procesarSQL(query.toString());

	}
}
