/*
 * Keeps the regpers table of code and description pairs through SQL strings run by the inherited
 * BaseDao helpers, with rows mapped into RegpersDto. insertar takes codigo from the DTO instead of
 * computing one. Descriptions are stored as given, without trimming. actualizaFromDescarga fills
 * in codes that appear in ger_descarga but not yet in regpers.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.RegpersDto;

import java.util.List;

public class RegpersDaoImpl extends BaseDao implements RegpersDao { 

	private final String TABLA = "regpers";
	
	public RegpersDaoImpl() {
		super();
	}

	public RegpersDaoImpl(String nombreConector, boolean dePool) {
		super(nombreConector, dePool);
	}

	public List<RegpersDto> buscarPorTodo(RegpersDto dto) throws DAOException {
		
		StringBuffer query = new StringBuffer();
		query.append(" SELECT ");
		query.append(" codigo " + alias("codigo"));
		query.append(" , descripcion "  + alias("descripcion"));
		query.append(" FROM " + TABLA );
		query.append(" where codigo = "  + prepararCampo(dto.getCodigo()));
		// The description filter applies only when it is non-null and non-empty. Otherwise the
		// search is by codigo alone, the same as buscarPorCod.
		if ((dto.getDescripcion() != null) && (dto.getDescripcion().length() > 0)) {
			query.append(" and descripcion = "  + prepararCampo(dto.getDescripcion()));
		}
		
		List<RegpersDto> ldto = consultarDtosFromSQL(query.toString(), RegpersDto.class);
		
		return ldto;
	}

	public List<RegpersDto> buscarPorCod(RegpersDto dto) throws DAOException {
		StringBuffer query = new StringBuffer();
		query.append(" SELECT ");
		query.append(" codigo " + alias("codigo"));
		query.append(" , descripcion "  + alias("descripcion"));
		query.append(" FROM " + TABLA );
		query.append(" where codigo = "  + prepararCampo(dto.getCodigo()));
		
		List<RegpersDto> ldto = consultarDtosFromSQL(query.toString(), RegpersDto.class);
		
		return ldto;
	}

	/* 
	 * (non-Javadoc)
	 * @see hvn.mod.usu.dao.RegpersDao#modificar(hvn.mod.usu.modelo.dto.RegpersDto)
	 */
	public void modificar(RegpersDto dto) throws DAOException {
	
		StringBuffer query = null;
		query = new StringBuffer();
		query.append("UPDATE " + TABLA + " SET ");
		// descripcion is the only column written. codigo is used only to pick the row and is never
		// rewritten by this method.
		query.append(" descripcion = "  + prepararCampo(dto.getDescripcion()));
		query.append(" where codigo = "  + prepararCampo(dto.getCodigo()));

		
		procesarSQL(query.toString());
		
	}

	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.RegpersDao#borrar(hvn.mod.usu.modelo.dto.RegpersDto)
	 */
	public void borrar(RegpersDto dto) throws DAOException {
		
		throw new DAOException("METODO NO IMPLEMENTADO");
		
	}

	/* 
	 * (non-Javadoc)
	 * @see hvn.mod.usu.dao.RegpersDao#insertar(hvn.mod.usu.modelo.dto.RegpersDto)
	 */
	public void insertar(RegpersDto dto) throws DAOException {


		StringBuffer query = null;
		query = new StringBuffer();
		query.append("INSERT into " + TABLA + " (");
		query.append(" codigo" );
		query.append(",descripcion ");
		query.append(") VALUES (");
		// The caller supplies codigo, which is inserted as is with no prior lookup. buscarPorCod
		// can be called first to see whether the code already exists.
		query.append(prepararCampo(dto.getCodigo()));
		query.append(","  + prepararCampo(dto.getDescripcion()));
		
		
		query.append(")");
		
		procesarSQL(query.toString());

	}


	public void actualizaFromDescarga() throws DAOException {

		// Añade la descripcion que ya no existe dentro de la tabla de regpers

		StringBuffer query = new StringBuffer();
		// Worked case: if ger_descarga holds rows (4,'X') and (4,'Y') and code 4 is missing from
		// regpers, the row (4,'Y') is added. Rows for code 1, already present, add nothing.
		query.append("INSERT INTO " + TABLA + " (");
		query.append(" codigo");
		query.append(",descripcion ");
		query.append(")");
		query.append("(SELECT DISTINCT ");
		query.append(" codregpers, MAX(desregpers) ");
		query.append(" FROM " + "ger_descarga WHERE ");
		// Only codes are compared, so a code already in regpers is skipped even if its description
		// differs. If one new code has two descriptions, the grouping keeps the highest.
		query.append(" codregpers ");
		query.append(" IN (SELECT ");
		query.append(" codregpers ");
		query.append(" FROM " + "ger_descarga MINUS ");
		query.append(" SELECT ");
		query.append(" codigo ");
		query.append(" FROM " + TABLA);
		query.append(" ) GROUP BY codregpers) ");

		procesarSQL(query.toString());

	}

}
