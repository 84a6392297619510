/*
 * Reads and writes the ger_periodos table as PeriodoDto objects. buscarPor and modificar write
 * their SQL by hand and identify a row by cod_cnp, fechaini, tipo and vinculacion.
 * buscarCompletoPor, modificarCompleto, borrar and insertar instead pass the parallel column and
 * property arrays to inherited BaseDao helpers, which produce the select list, filter, SET list or
 * insert. In the filter-based methods, a null fechaFin in the filter DTO adds FECHAFIN IS NULL, so
 * it selects open periods rather than any end date.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.PeriodoDto;

import java.util.List;

public class PeriodoDaoImpl extends BaseDao implements PeriodoDao {
	
	
	/**
	 * Index of the ger_periodos entry in ALIAS, TABLAS, CAMPOS and CAMPOS_DTO. It is the only
	 * entry, so each of these arrays has a single slot.
	 */
	protected static final int PERIODOS = 0;
	
	
	protected static final String[] ALIAS = new String[]{  "g" };
	protected static final String[] TABLAS = new String[]{  "ger_periodos" };
	/**
	 * Lists the 31 column names of ger_periodos. The same position in CAMPOS_DTO names the
	 * PeriodoDto property for that column (FECHAINI with fechaInicio), so both lists must keep the
	 * same length and order whenever a column is added or removed.
	 */
	protected static final String[][] CAMPOS = new String[][]{{
		"COD_EMPRESA",
		"FECHAINI",
		"FECHAFIN",
		"INSTITUCION",
		"VINCULACION",
		"DESCRIPCION",
		"DIAS",
		"TIPO",
		"COD_CNP",
		"ESTADOGENERAL",
		"COD_CATEGORIA",
		"CODCATEPUES",
		"NIVCATEPUES",
		"CODCATEOCUP",
		"NIVCATEOCUP",
		"TIPESPCATEPUES",
		"CODESPCATEPUES",
		"TIPESPCATEOCUP",
		"CODESPCATEOCUP",
		"CODCRGFH",
		"CODSERVPART",
		"CODSERVGEN",
		"CODUNIDADES",
		"CODTIPPERSON",
		"JORNADA",
		"CODREGPERS",
		"CODMOTPLANT",
		"CODCLASPERS",
		"COD_EMPRESAORI",		
		"CODSITEXP",		
		"FECHA_MOD"					
	}};
	
	protected static final String[][] CAMPOS_DTO = new String[][]{{
		"codigoEmpresa",
		"fechaInicio",
		"fechaFin",
		"institucion", 
		"vinculacion",
		"descripcion",
		"dias",
		"tipo",
		"codigoCnp",
		"estadoGeneral",
		"codigoCategoria",
		"codcatepues",
		"nivcatepues",
		"codcateocup",
		"nivcateocup",
		"tipespcatepues",
		"codespcatepues",
		"tipespcateocup",
		"codespcateocup",
		"codcrgfh",
		"codservpart",
		"codservgen",
		"codunidades",
		"codtipperson",
		"jornada",
		"codregpers",
		"codmotplant",
		"codclaspers",
		"codcengastoori",		
		"codsitexp",		
		"fechamod"
	}};
	
	
	
	/**
	 * Constructor
	 */
	public PeriodoDaoImpl() {
		
	}
	
	/**
	 * Constructor
	 * @param nombreConector
	 * @param dePool
	 */
	public PeriodoDaoImpl(String nombreConector ,boolean dePool) {
		super(nombreConector,dePool);
	}
	
	
	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.PeriodoDao#buscarPor(hvn.mod.usu.modelo.dto.PeriodoDto)
	 */
	public List<PeriodoDto> buscarPor(PeriodoDto dto) throws DAOException {
		StringBuffer query = new StringBuffer();
		query.append(" SELECT ");
		query.append("   cod_cnp " + alias("codigoCnp"));
		query.append("  ,cod_categoria " + alias("codigoCategoria"));
		query.append("  ,fechaini "  + alias("fechaInicio"));
		query.append("  ,fechafin "  + alias("fechaFin"));
		query.append("  ,estadogeneral "  + alias("estadoGeneral"));
		query.append(" FROM " + this.TABLAS[PERIODOS] );
		query.append(" WHERE ");
		// These four conditions form the same key that modificar matches on, so a DTO found here
		// can be passed back to update that row. Only five columns are read.
		query.append("     cod_cnp = " + prepararCampo(dto.getCodigoCnp()));
		query.append(" and fechaini = " + prepararCampo(dto.getFechaInicio()));
		query.append(" and tipo = "     + prepararCampo(dto.getTipo()));
		query.append(" and vinculacion = " + prepararCampo(dto.getVinculacion()));
		List<PeriodoDto> ldto = consultarDtosFromSQL(query.toString(), PeriodoDto.class);
		return ldto;
	}
	
	
	
	/**
	 * Busca los periodos que cumplen el filtro con todos sus campos.
	 * @param dto
	 * @param exacto
	 * @return
	 * @throws DAOException
	 */
	public List<PeriodoDto> buscarCompletoPor(PeriodoDto dto, Boolean exacto) throws DAOException {
		StringBuffer query = new StringBuffer();
		query.append(" SELECT " );
		// getCamposSelect receives the columns, the matching properties and the alias g, and the
		// FROM clause gives ger_periodos that same alias.
		query.append(  getCamposSelect( this.CAMPOS[PERIODOS], this.CAMPOS_DTO[PERIODOS], this.ALIAS[PERIODOS] ));	
		query.append(" FROM " +  this.TABLAS[PERIODOS] +" "+ this.ALIAS[PERIODOS] );
		query.append(" WHERE  1=1" );
		// 1=1 gives the generated filter and the FECHAFIN condition a WHERE clause to extend.
		query.append(getStringFiltro(dto,true, null,  this.CAMPOS[PERIODOS], this.CAMPOS_DTO[PERIODOS], PeriodoDto.class,false ));
		
		/*Si fechaFin en el parametro DTO es null EXACTO*/
		if(dto.getFechaFin()==null){
			// A null fechaFin restricts the result to open periods instead of leaving the end date
			// unconstrained.
			query.append( " AND FECHAFIN IS NULL " );
		}
		List ldto = consultarDtosFromSQL(query.toString(), PeriodoDto.class);
		return ldto;
	}
	

	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.PeriodoDao#modificar(hvn.mod.usu.modelo.dto.PeriodoDto)
	 */
	public void modificar(PeriodoDto dto) throws DAOException {
		StringBuffer query = new StringBuffer();
		// The key columns cod_cnp, fechaini, tipo and vinculacion pick the row. vinculacion is set
		// to the value it is matched on, so it does not change. cod_empresa, dias, estadogeneral,
		// cod_empresaori and codsitexp are not in the SET list and keep their stored values.
		query.append("UPDATE " + this.TABLAS[PERIODOS] + " SET ");
		query.append(" fechafin = "); 
		query.append(prepararCampo(dto.getFechaFin()));
		query.append(", institucion = "); 
		query.append(prepararCampo(dto.getInstitucion()));
		query.append(", vinculacion = "); 
		query.append(prepararCampo(dto.getVinculacion()));
		
		query.append(",cod_categoria = ");
		query.append(prepararCampo(dto.getCodigoCategoria()));
		query.append(",codcatepues = ");
		query.append(prepararCampo(dto.getCodcatepues()));
		query.append(",nivcatepues = ");
		query.append(prepararCampo(dto.getNivcatepues()));
		query.append(",codcateocup = ");
		query.append(prepararCampo(dto.getCodcateocup()));
		query.append(",nivcateocup = ");
		query.append(prepararCampo(dto.getNivcateocup()));
		query.append(",tipespcatepues = ");
		query.append(prepararCampo(dto.getTipespcatepues()));
		query.append(",codespcatepues = ");
		query.append(prepararCampo(dto.getCodespcatepues()));
		query.append(",tipespcateocup = ");
		query.append(prepararCampo(dto.getTipespcateocup()));
		query.append(",codespcateocup = ");
		query.append(prepararCampo(dto.getCodespcateocup()));
		query.append(",codcrgfh = ");
		query.append(prepararCampo(dto.getCodcrgfh()));
		query.append(",codservpart = ");
		query.append(prepararCampo(dto.getCodservpart()));
		query.append(",codservgen = ");
		query.append(prepararCampo(dto.getCodservgen()));
		query.append(",codunidades = ");
		query.append(prepararCampo(dto.getCodunidades()));
		query.append(",codtipperson = ");
		query.append(prepararCampo(dto.getCodtipperson()));
		query.append(",jornada = ");
		query.append(prepararCampo(dto.getJornada()));
		query.append(",codregpers = ");
		query.append(prepararCampo(dto.getCodregpers()));
		query.append(",codmotplant = ");
		query.append(prepararCampo(dto.getCodmotplant()));
		query.append(",codclaspers  = ");
		query.append(prepararCampo(dto.getCodclaspers()));
		query.append(",fecha_mod  = ");
		query.append(prepararCampo(dto.getFechamod()));
		
		query.append(", descripcion = ");
		query.append(prepararCampo(dto.getDescripcion()));
		
		query.append(" WHERE ");
		query.append("     cod_cnp = " + prepararCampo(dto.getCodigoCnp()));
		query.append(" and fechaini = " + prepararCampo(dto.getFechaInicio()));
		query.append(" and tipo = "     + prepararCampo(dto.getTipo()));
		query.append(" and vinculacion = " + prepararCampo(dto.getVinculacion()));
		procesarSQL(query.toString());		
	}
	
	/**
	 * Modifica los periodos que cumplen el filtro indicado; si el filtro queda vacío no se modifica nada.
	 * @param dto
	 * @param buscar
	 * @throws DAOException
	 */
	public void modificarCompleto(PeriodoDto dto, PeriodoDto buscar ) throws DAOException{
		StringBuffer query = new StringBuffer();
		StringBuffer query2 = new StringBuffer();
				
		query.append( " UPDATE " +  this.TABLAS[PERIODOS] +" SET " );
		// The SET assignments come from dto, which holds the new values, while the WHERE
		// conditions come from buscar. The two arguments play different roles and must not be
		// swapped.
		query.append(  getAsignacionesUpdate(dto, this.CAMPOS[PERIODOS], this.CAMPOS_DTO[PERIODOS], PeriodoDto.class, false ));			

		query.append(" WHERE 1=1 ");
		query2.append(getStringFiltro(buscar,true, null, this.CAMPOS[PERIODOS], this.CAMPOS_DTO[PERIODOS], PeriodoDto.class ,false));
		
		//Si fechaFin en el parametro DTO es null EXACTO
		if(query2!= null && query2.length() > 0){
			// The open-period condition follows buscar's fechaFin, the filter, not dto's.
			if(buscar.getFechaFin()==null){
				query2.append( " AND FECHAFIN IS NULL " );
			}	
			
			// The emptiness check runs before FECHAFIN IS NULL is added. So a buscar with no other
			// criteria updates nothing even when its fechaFin is null, and a WHERE clause of only
			// 1=1 never reaches every row.
			query.append(query2);
						
			this.procesarSQL(query.toString());	
		}
	}	
	
	
	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.PeriodoDao#borrar(hvn.mod.usu.modelo.dto.PeriodoDto)
	 */
	public void borrar(PeriodoDto dto) throws DAOException {		
		StringBuffer query = new StringBuffer();
		StringBuffer query2 = new StringBuffer();
		
				
		query.append( " DELETE FROM " +  this.TABLAS[PERIODOS]);
			

		query.append(" WHERE 1=1 ");
		// Follows the same filter rules as modificarCompleto, with dto as the filter: an empty
		// generated filter deletes nothing, and a null fechaFin limits the delete to open periods.
		query2.append(getStringFiltro(dto,true, null, this.CAMPOS[PERIODOS], this.CAMPOS_DTO[PERIODOS], PeriodoDto.class ,false));
		
		
		//Si fechaFin en el parametro DTO es null EXACTO
		if(query2!= null && query2.length() > 0){
			if(dto.getFechaFin()==null){
				query2.append( " AND FECHAFIN IS NULL " );
			}	
			
			query.append(query2);
			
			this.procesarSQL(query.toString());
		}

	}
	
	
	
	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.PeriodoDao#insertar(hvn.mod.usu.modelo.dto.PeriodoDto)
	 */
	public void insertar(PeriodoDto dto) throws DAOException {
		
		// Delegates to the inherited five-argument insertar with the table and both parallel
		// arrays. The same arrays also drive the select list and filters here, so a column added
		// to CAMPOS and CAMPOS_DTO reaches all of them.
		this.insertar(dto, this.TABLAS[PERIODOS], this.CAMPOS[PERIODOS], this.CAMPOS_DTO[PERIODOS], PeriodoDto.class);
	}


	

}
