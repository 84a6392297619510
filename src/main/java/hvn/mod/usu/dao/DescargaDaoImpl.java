/*
 * Reads and writes rows of the ger_descarga table through the BaseDao helpers, turning DescargaDto
 * objects into SQL text and back. Two parallel arrays, CAMPOS for columns and CAMPOS_DTO for dto
 * properties, drive the generic select, filter, update and insert helpers, while buscarPor,
 * buscarPorNif and modificar build their SQL by hand. buscarPor and modificar both locate rows by
 * dni, cnp, codcateprof, fecini and codvinculacion, so a dto read by one carries the key the other
 * needs. The completo and parcial searches add FECFIN IS NULL whenever the filter dto has no
 * fecfin, so they then return only rows with no end date.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.DescargaDto;

import java.util.List;

public class DescargaDaoImpl extends BaseDao implements DescargaDao {
	
	/**
	 * Index of the only entry in ALIAS, TABLAS, CAMPOS and CAMPOS_DTO; every lookup of those
	 * arrays in this class uses it.
	 */
	protected static final int DESCARGA=0;
	
	/* Alias de las tablas. */
	protected static final String[] ALIAS={
		"g"
	};
	
	/* Tablas de la base de datos. */
	protected static final String [] TABLAS={
		"ger_descarga"
	};

	/* Array de arrays de campos de bases de datos y dto correlativos: */
    public static final String[][] CAMPOS={ 
    	{"CODCENGASTO"
        ,"DESCENGASTO"
        ,"DNI"
        ,"APELLIDO1"
        ,"APELLIDO2"
        ,"NOMBRE"
        ,"FECINI"
        ,"FECFIN"
        ,"CODCATEPROF"
        ,"DESCATEPROF"
        ,"CODCATEPUES"
        ,"NIVCATEPUES"
        ,"DESCATEPUES"
        ,"CODCATEOCUP"
        ,"NIVCATEOCUP"
        ,"DESCATEOCUP"
        ,"TIPESPCATEPUES"
        ,"CODESPCATEPUES"
        ,"DESESPCATEPUES"
        ,"TIPESPCATEOCUP"
        ,"CODESPCATEOCUP"
        ,"DESESPCATEOCUP"
        ,"CODINSTITU"
        ,"DESINSTITU"
        ,"CNP"
        ,"CODCRGFH"
        ,"DESCRGFH"
        ,"CODSERVPART"
        ,"DESSERVPART"
        ,"CODSERVGEN"
        ,"DESSERVGEN"
        ,"CODUNIDADES"
        ,"DESUNIDADES"
        ,"CODTIPPERSON"
        ,"DESTIPPERSON"
        ,"CODVINCULACION"
        ,"DESVINCULACION"
        ,"NSS"
        ,"DOMICILIO"
        ,"POBLACION"
        ,"CODPROVINCIA"
        ,"DESPROVINCIA"
        ,"CP"
        ,"TELEFONO1"
        ,"TELEFONO2"
        ,"TELEFONOTRAB"
        ,"SEXO"
        ,"FECNAC"
        ,"EMAIL"
        ,"JORNADA"
        ,"CODREGPERS"
        ,"DESREGPERS"
        ,"CODMOTPLANT"
        ,"DESMOTPLANT"
        ,"CODCLASPERS"
        ,"DESCLASPERS"
        ,"FECDES"
        ,"PROCESADO"
        ,"CODCENGASTOORI"
        ,"DESCENGASTOORI"
        ,"CODSITEXP"
        ,"CODENTIDADCENGASTO"
        ,"BORRADA"
        ,"TIPO_ATENCION"
        ,"FECFIN_INICIAL"
    	}
    }; 
	
	/**
	 * Parallel to CAMPOS: the name at each position is the dto property for the column at the same
	 * position, so FECDES pairs with fecdescarga, CODENTIDADCENGASTO with entidadcengasto and
	 * BORRADA with filaBorrada. A column added to one array must go in at the same position in the
	 * other, or every later pair shifts by one.
	 */
	public static final String[][] CAMPOS_DTO=
    { { "codcengasto"
		, "descengasto"
		, "dni"
		, "apellido1"
		, "apellido2"
		, "nombre"
		, "fecini"
		, "fecfin"
		, "codcateprof"
		, "descateprof"
		, "codcatepues"
		, "nivcatepues"
		, "descatepues"
		, "codcateocup"
		, "nivcateocup"
		, "descateocup"
		, "tipespcatepues"
		, "codespcatepues"
		, "desespcatepues"
		, "tipespcateocup"
		, "codespcateocup"
		, "desespcateocup"
		, "codinstitu"
		, "desinstitu"
		, "cnp"
		, "codcrgfh"
		, "descrgfh"
		, "codservpart"
		, "desservpart"
		, "codservgen"
		, "desservgen"
		, "codunidades"
		, "desunidades"
		, "codtipperson"
		, "destipperson"
		, "codvinculacion"
		, "desvinculacion"
		, "nss"
		, "domicilio"
		, "poblacion"
		, "codprovincia"
		, "desprovincia"
		, "cp"
		, "telefono1"
		, "telefono2"
		, "telefonotrab"
		, "sexo"
		, "fecnac"
		, "email"
		, "jornada"
		, "codregpers"
		, "desregpers"
		, "codmotplant"
		, "desmotplant"
		, "codclaspers"
		, "desclaspers"
		, "fecdescarga"
		, "procesado"
		, "codcengastoori"
		, "descengastoori"
		, "codsitexp"
		, "entidadcengasto"
		, "filaBorrada"
		, "tipoAtencion"
		, "fecfinInicial"
		}
	};
	
	public DescargaDaoImpl() {
		super();
	}
	
	/**
	 * Passes the connector name and the pool flag straight to BaseDao, which decides how the
	 * connection is obtained.
	 */
	public DescargaDaoImpl(String nombreConector, boolean dePool) {
		super(nombreConector,dePool);
	}
	
	/*
	 * (non-Javadoc)
	 * @see hvn.mod.usu.dao.DescargaDao#buscarPor(hvn.mod.usu.modelo.dto.DescargaDto)
	 */
	public List<DescargaDto> buscarPor(DescargaDto dto)
			throws DAOException {
		
		// query para buscar
        StringBuffer query=new StringBuffer();

        // Only dni, fecini, fecfin and codcateprof are selected, so the other properties of the
        // returned dtos are not filled by this query.
        query.append(" SELECT ");
        query.append(new StringBuilder("   dni ").append(alias("dni")).toString());
        query.append(new StringBuilder("  ,fecini ").append(alias("fecini")).toString());
        query.append(new StringBuilder("  ,fecfin ").append(alias("fecfin")).toString());
        query.append(new StringBuilder("  ,codcateprof ").append(alias("codcateprof")).toString());
        query.append(new StringBuilder(" FROM ").append(TABLAS[DESCARGA]).toString());
        query.append(" WHERE ");
        // A single quote in the dni is doubled so it stays inside the literal, e.g. ab'c becomes
        // 'ab''c'.
        query.append(new StringBuilder(" dni = '").append(String.valueOf(dto.getDni()).replace("'", "''")).append("'").toString());
        // Each of the other four key columns is always filtered through formatAndWhere, so a null
        // property matches only rows where that column is null, e.g. a null cnp adds " and cnp is
        // null " instead of dropping the condition.
        query.append(new StringBuilder(" and ").append(formatAndWhere("cnp",dto.getCnp())).toString());
        query.append(new StringBuilder(" and ").append(formatAndWhere("codcateprof",dto.getCodcateprof())).toString());
        query.append(new StringBuilder(" and ").append(formatAndWhere("codvinculacion",dto.getCodvinculacion())).toString());
        query.append(new StringBuilder(" and ").append(formatAndWhere("fecini",dto.getFecini())).toString());

        List<DescargaDto> ldto = consultarDtosFromSQL(query.toString(), DescargaDto.class);
        
        return ldto;
	}

	/**
	 * Consulta completa filtrando por todos los campos informados del dto.
	 * 
	 * @param dto
	 * @param exacto
	 * @return
	 * @throws DAOException
	 */
	public List<DescargaDto> buscarCompletoPor(DescargaDto dto, Boolean exacto)
			throws DAOException {
		// query para buscar
		StringBuffer query = new StringBuffer();
		
		query.append(" SELECT ");
		// getCamposSelect is given both parallel arrays and the alias g that the FROM clause below
		// declares.
		query.append(getCamposSelect(CAMPOS[DESCARGA]
         	                        , CAMPOS_DTO[DESCARGA]
         	                        , ALIAS[DESCARGA]));
		
		query.append(new StringBuilder(" FROM ")
						.append(TABLAS[DESCARGA])
						.append(" ")
						.append(ALIAS[DESCARGA]).toString());
		// 1=1 keeps the WHERE clause valid when neither the filter string nor the fecfin condition
		// adds anything, and lets both be appended as they are.
		query.append(" WHERE  1=1");
		
		// No table alias is passed here although FROM declares g, unlike
		// buscarResultadoParcialPor; exacto is forwarded unchanged.
		query.append( getStringFiltro(dto 
	                                , exacto
	                                , null
	                                , CAMPOS[DESCARGA]
	                                , CAMPOS_DTO[DESCARGA]
	                                , DescargaDto.class
	                                , false));

		// A null fecfin in the filter dto means rows still open, not any end date: only rows whose
		// FECFIN is null come back.
		if (dto.getFecfin()==null){
			query.append(" AND FECFIN IS NULL ");
		}
		
		
		List<DescargaDto> ldto = consultarDtosFromSQL(query.toString(), DescargaDto.class);
		
		return ldto;
	}

	/**
	 * Consulta del dni y de si la fila está borrada, filtrando por los
	 * campos informados del dto.
	 * 
	 * @param dto
	 * @param exacto
	 * @return
	 * @throws DAOException
	 */
	public List<DescargaDto> buscarResultadoParcialPor(DescargaDto dto,
			Boolean exacto) throws DAOException {
		// query para buscar
		StringBuffer query = new StringBuffer();
		
		// DISTINCT collapses the result to unique pairs of dni and borrada, so a person with
		// several matching rows and the same borrada value appears once.
		query.append(" SELECT DISTINCT ");
		query.append(  new StringBuilder(ALIAS[DESCARGA])
								.append(".dni ")
								.append(alias("dni")).toString());
		// The borrada column comes back under the property name filaBorrada, the same pairing
		// CAMPOS and CAMPOS_DTO use.
		query.append( new StringBuilder(", ")
								.append(ALIAS[DESCARGA])
								.append(".borrada ")
								.append(alias("filaBorrada")).toString());
		
		query.append(new StringBuilder(" FROM ")
						.append(TABLAS[DESCARGA])
						.append(" ")
						.append(ALIAS[DESCARGA]).toString());
		query.append(" WHERE  1=1");
		
		// Here the alias g is passed, matching the qualified columns in the select list.
		query.append( getStringFiltro(dto 
                                , exacto
                                , ALIAS[DESCARGA]
                                , CAMPOS[DESCARGA]
                                , CAMPOS_DTO[DESCARGA]
                                , DescargaDto.class
                                , false));
		
		// Same rule as buscarCompletoPor: without a fecfin in the dto, only rows with a null
		// FECFIN are considered.
		if (dto.getFecfin()==null){
			query.append(" AND FECFIN IS NULL ");
		}
		
		List<DescargaDto> ldto = consultarDtosFromSQL(query.toString(), DescargaDto.class);
		
		return ldto;
	}


	/**
	 * Consulta por NIF.
	 * 
	 * @param nif
	 * @return
	 * @throws DAOException
	 */
	public List<DescargaDto> buscarPorNif(String nif) throws DAOException {
		// query para buscar
		StringBuffer query = new StringBuffer();
		
		// DISTINCT returns each cnp recorded for the nif once, e.g. three rows for one dni with
		// two cnp values give two dtos.
		query.append(" SELECT DISTINCT ");
		query.append(  new StringBuilder("   dni ")
								.append(alias("dni")).toString());
		query.append( new StringBuilder("  ,cnp ")
								.append(alias("cnp")).toString());
		
		query.append(new StringBuilder(" FROM ")
						.append(TABLAS[DESCARGA]).toString());
		query.append(" WHERE ");
		// The nif is quoted the same way as the dni in buscarPor, with single quotes doubled.
		query.append(new StringBuilder(" dni = '")
						.append(String.valueOf(nif).replace("'", "''"))
						.append("'").toString());
		
		List<DescargaDto> ldto = consultarDtosFromSQL(query.toString(), DescargaDto.class);
		
		return ldto;
	}

	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.DescargaDao#insertar(hvn.mod.usu.modelo.dto.DescargaDto)
	 */
	public void insertar(DescargaDto dto) throws DAOException {
		
		// Delegates to BaseDao's generic insert with the table and both parallel arrays, so the
		// two arrays must stay aligned for each value to reach its column.
		insertar(dto, TABLAS[DESCARGA],
                 CAMPOS[DESCARGA],
                 CAMPOS_DTO[DESCARGA],
                 DescargaDto.class);
		
	}

	public void borrar(DescargaDto objeto) throws DAOException {
		
		throw new DAOException("METODO NO IMPLEMENTADO");
		
	}
	
	/**
	 * Modifica utilizando las variables de búsqueda almacenadas en el
	 * propio dto en principio.
	 * 
	 * @param dto
	 * @throws DAOException
	 */
	public void modificar(DescargaDto dto) throws DAOException{
	
		// query para modificar
		StringBuffer query = new StringBuffer();

		// Only fecfin, fecdes and borrada are written; the other dto values serve only in the
		// WHERE clause, which names the same five key columns buscarPor filters on.
		query.append(new StringBuilder(" UPDATE ")
			.append(TABLAS[DESCARGA])
			.append(" SET ").toString());
			
		query.append(" fecfin = ");
		query.append(prepararCampo(dto.getFecfin()));
		query.append(",fecdes = ");
		// fecdes takes its value from fecdescarga, the same pairing as FECDES and fecdescarga in
		// the field arrays.
		query.append(prepararCampo(dto.getFecdescarga()));
		query.append(",borrada = ");
		query.append(prepararCampo(dto.getFilaBorrada()));
		// Key columns are compared with = on whatever prepararCampo renders, not through the
		// is-null handling of formatAndWhere that buscarPor uses.
		query.append(new StringBuilder(" where dni = ")
						.append(prepararCampo(dto.getDni())).toString());
		query.append(new StringBuilder(" and cnp = ")
						.append(prepararCampo(dto.getCnp())).toString());
		query.append(new StringBuilder(" and codcateprof = ")
						.append(prepararCampo(dto.getCodcateprof())).toString());
		query.append(new StringBuilder(" and fecini = ")
						.append(prepararCampo(dto.getFecini())).toString());
		query.append(new StringBuilder(" and codvinculacion = ")
						.append(prepararCampo(dto.getCodvinculacion())).toString());
		
		
		procesarSQL(query.toString());
		
	}
	
	/**
	 * Modificar descarga completa.
	 * @param dto Objeto dto con los valores a asignar
	 * @param buscar Objeto que se usa como filtro de la modificación
	 * @throws DAOException
	 */
	public void modificarCompleto(DescargaDto dto, DescargaDto buscar) throws DAOException{

		// query para modificar
		StringBuffer query = new StringBuffer();
		
		// parte de filtro de la query
		StringBuffer query2 = new StringBuffer();
		
		// The SET list comes from the new values in dto and the WHERE conditions from buscar, so
		// one class serves as both payload and filter.
		query.append(new StringBuilder(" UPDATE ")
						.append(TABLAS[DESCARGA])
						.append(" SET ").toString());
		
		query.append( getAsignacionesUpdate(dto, CAMPOS[DESCARGA], 
								CAMPOS_DTO[DESCARGA], DescargaDto.class,
								false));
		
		query.append(" WHERE 1=1 ");
		
		// The filter is built in its own buffer so its length can be tested before FECFIN IS NULL
		// is added; adding that clause first would make it non-empty every time.
		query2.append(getStringFiltro(buscar, true, null, CAMPOS[DESCARGA], CAMPOS_DTO[DESCARGA], DescargaDto.class, false));
		
		// If getStringFiltro returns an empty string no statement is run, so a buscar that yields
		// no condition never becomes an update of the whole table.
		if (query2 != null && query2.length()> 0) {
			
			// This check reads fecfin from the buscar filter, not from the new values in dto.
			if (buscar.getFecfin()==null){
				query2.append(" AND FECFIN IS NULL ");
			}
			query.append(query2);
			procesarSQL(query.toString());
		}
		
	}
	
	/**
	 * Genera la condición de igualdad, o de nulo si el valor es null.
	 * @param campo columna de la bd.
	 * @param valor valor a comparar
	 * @return
	 */
	private String formatAndWhere(String campo, Object valor){
		
		String salida;
		
		// For example, cnp with a null value gives "cnp is null ", and with a value gives "cnp = "
		// followed by whatever prepararCampo renders.
		if (valor==null){
			salida = new StringBuilder(campo).append(" is null ").toString();
		}
		else{
			salida = new StringBuilder(campo)
				.append(" = ")
				.append(prepararCampo(valor)).toString();
		}
		
		return salida;
	}

}
