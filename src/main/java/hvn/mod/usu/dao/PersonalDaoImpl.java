/*
 * Reads and writes rows of the ger_personal table as PersonalDto objects by building SQL text in
 * StringBuffers and passing it to the inherited consultarDtoFromSQL, consultarDtosFromSQL and
 * procesarSQL. Every SELECT except buscarCompletoPor takes its column list from sqlCamposPersonal,
 * which aliases each column to a PersonalDto property name so the mapping call can fill the DTO
 * class it is given. Filters come from getStringFiltro and UPDATE statements from
 * getCadenaParcialModificar. List queries set inherited instance state (setMaximoPermitido,
 * setTablaSeleccionada) before running and reset the limit flag afterwards, so one instance should
 * not run them concurrently. The two actualizaFromDescarga methods copy data for matching cnp
 * values from ger_descarga into ger_personal.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.cm.dao.ParametroIncorrectoNuloDAOException;
import hvn.cm.dao.bd.impl.MaximosRegistrosBDDaoImpl;
import hvn.cm.utiles.Util;
import hvn.mod.usu.modelo.dto.PersonalDto;

import java.util.Date;
import java.util.List;

public class PersonalDaoImpl extends MaximosRegistrosBDDaoImpl implements PersonalDao {

	/**
	 * Index into the parallel one-entry arrays ALIAS, TABLAS, CAMPOS and CAMPOS_DTO; since each
	 * array holds a single entry, 0 is the only valid value.
	 */
	protected static final int PERSONAL=0;
	
	/**
	 * The alias "p" must match the fixed "p." prefix that getStringFiltro writes into its
	 * conditions, so any query using that filter has to alias the table this way.
	 */
	final protected static String[] ALIAS = {"p"};

	// Tabla
	final protected static String[] TABLAS = {"ger_personal"};
	
	/**
	 * Column names of ger_personal in the same order as sqlCamposPersonal lists them; position i
	 * here pairs with position i of CAMPOS_DTO (22 entries each).
	 */
	final protected static String[][] CAMPOS = { 
	{ "codigo", "nombre", "apellido1", "apellido2", "nif", "domicilio", 
	"poblacion", "provincia", "cp", "fechanac", "nss","tlf1",
	"tlf2", "tlftrb", "cnp", "fechaini", "fechafin", "tipo_per",
	"sexo", "email", "codcat", "institucion" } };
	
	/**
	 * Must keep the same length and order as CAMPOS, because buscarCompletoPor passes both arrays
	 * together; for example index 2 pairs column apellido1 with property primerApellido and index
	 * 0 pairs codigo with id.
	 */
	final protected static String[][] CAMPOS_DTO = { 
	{ "id", "nombre", "primerApellido", "segundoApellido", "nif", "domicilio", 
		"poblacion", "provincia", "cp","fechaNacimiento", "nss", "tlf1",
		"tlf2", "tlftrb", "cnp", "fechaInicio", "fechafin", "tipoPersonal",
		"sexo", "email", "codCategoria", "institucion" } };
	
			
	/**
	 * Both constructors select ger_personal as the working table so inherited operations target it
	 * from the start.
	 */
	public PersonalDaoImpl(String nombreConector, boolean dePool) {
		super(nombreConector,dePool);
		setTablaSeleccionada(TABLAS[PERSONAL]);
	}

	public PersonalDaoImpl() {
		super();
		setTablaSeleccionada(TABLAS[PERSONAL]);
	}

	/**
	 * Appends the 22 columns, each followed by alias() of its DTO property; the first entry has no
	 * leading comma, so this must be called directly after "SELECT " or "SELECT DISTINCT ". It
	 * writes into the buffer it receives and returns that same buffer.
	 */
	protected StringBuffer sqlCamposPersonal(StringBuffer sql) {
		sql.append(" codigo " + alias("id"));
		sql.append(" ,nombre " + alias("nombre"));
		sql.append(" ,apellido1 " + alias("primerApellido"));
		sql.append(" ,apellido2 " + alias("segundoApellido"));
		sql.append(" ,nif " + alias("nif"));
		sql.append(" ,domicilio " + alias("domicilio"));
		sql.append(" ,poblacion " + alias("poblacion"));
		sql.append(" ,provincia " + alias("provincia"));
		sql.append(" ,cp " + alias("cp"));
		sql.append(" ,fechanac " + alias("fechaNacimiento"));
		sql.append(" ,nss " + alias("nss"));
		sql.append(" ,tlf1 " + alias("tlf1"));
		sql.append(" ,tlf2 " + alias("tlf2"));
		sql.append(" ,tlftrb " + alias("tlftrb"));
		sql.append(" ,cnp " + alias("cnp"));
		sql.append(" ,fechaini " + alias("fechaInicio"));
		sql.append(" ,fechafin " + alias("fechafin"));
		sql.append(" ,tipo_per " + alias("tipoPersonal"));
		sql.append(" ,sexo " + alias("sexo"));
		sql.append(" ,email " + alias("email"));
		sql.append(" ,codcat " + alias("codCategoria"));
		sql.append(" ,institucion " + alias("institucion"));				
		return sql;
	}

	/**
	 * @param codigo
	 * @return PersonalDto
	 * @throws DAOException
	 */
	public PersonalDto getById(Long codigo) throws DAOException {
		// Looks up one person by codigo, which sqlCamposPersonal exposes as property id; unlike
		// getByNif there is no null check and no table alias.
		StringBuffer sql = new StringBuffer();

		sql.append("SELECT ");
		sqlCamposPersonal(sql);		
		sql.append(" FROM " + TABLAS[PERSONAL] + " WHERE codigo = " + prepararCampo(codigo));
		PersonalDto persona = (PersonalDto) consultarDtoFromSQL(sql.toString(),
				PersonalDto.class);

		return persona;
	}
	/**
	 * @param cnp
	 * @return PersonalDto
	 * @throws DAOException
	 */
	public PersonalDto getByCnp(String cnp) throws DAOException {
		// Same single-row lookup as getById, keyed on the cnp column.
		StringBuffer sql = new StringBuffer();

		sql.append("SELECT ");
		sqlCamposPersonal(sql);		
		sql.append(" FROM " + TABLAS[PERSONAL] + " WHERE cnp = " + prepararCampo(cnp));
		PersonalDto persona = (PersonalDto) consultarDtoFromSQL(sql.toString(),
				PersonalDto.class);

		return persona;
	}

	/**
	 * @param nif
	 * @return PersonalDto
	 * @throws DAOException
	 */
	public PersonalDto getByNif(String nif) throws DAOException {
		// Rejects a null nif before building any SQL; if the logger itself fails, the message goes
		// to standard error, and either way a ParametroIncorrectoNuloDAOException is thrown.
		StringBuffer sql = new StringBuffer();		
		if (nif == null) {
			try{
				getLog().debug("El nif no puede ser nulo");
			}catch(Exception e){
				System.err.println("El nif no puede ser nulo");
			}
			throw new ParametroIncorrectoNuloDAOException("El nif no puede ser nulo");
		}
		sql.append("SELECT ");
		sqlCamposPersonal(sql);
		sql.append(" FROM "+TABLAS[PERSONAL]+" " + aliasTabla(ALIAS[PERSONAL]) + " WHERE nif = ");
		// The nif is normalised with Util.formateaNifConsiderandoExtranjeros, the same call
		// insertar and getCadenaParcialModificar use when storing it, so the stored form and the
		// searched form match.
		sql.append(prepararCampo(Util.formateaNifConsiderandoExtranjeros(nif)));
		
		PersonalDto persona = (PersonalDto) consultarDtoFromSQL(sql.toString(), PersonalDto.class);
		
		return persona;
	}
	
	/**
	 * @param filtro
	 * @param exacto
	 * @return List<PersonalDto>
	 * @throws DAOException
	 */
	public List<PersonalDto> getUsuarios(PersonalDto filtro, boolean exacto) throws DAOException {
		return getUsuariosCompletos(filtro, exacto, false);
	}

	public List<PersonalDto> getUsuariosCompletos(PersonalDto filtro, boolean exacto,boolean todos) throws DAOException {
		StringBuffer sql = new StringBuffer();
		// WHERE 1=1 lets every fragment from getStringFiltro begin with " AND"; with a null or
		// empty filter the query returns all rows.
		sql.append("SELECT DISTINCT ");
		sqlCamposPersonal(sql);
		sql.append(" FROM " + TABLAS[PERSONAL] + " " + ALIAS[PERSONAL]);
		sql.append(" WHERE 1=1");
		sql.append(getStringFiltro(filtro, exacto, ALIAS[PERSONAL], CAMPOS[PERSONAL]));
		setMaximoPermitido(todos);
		setTablaSeleccionada(TABLAS[PERSONAL]);
		List<PersonalDto> personas= consultarDtosFromSQL(sql.toString(),PersonalDto.class);	
		setMaximoPermitido(false);			
		
		return personas;
	}
	
	/**
	 * Chain getByFiltro → getUsuarios(filtro,false) → getUsuariosCompletos(filtro,false,false):
	 * substring (LIKE) matching on every non-null filter field, with the limit flag off.
	 */
	public List<PersonalDto> getByFiltro(PersonalDto filtro) throws DAOException {
		return getUsuarios(filtro, false);
	}

	/**
	 * Modificar Personal cuya clave sea el NIF
	 *
	 * @param dto de tipo {@link PersonalDto}
	 * @throws DAOException
	 */
	public void modificar(PersonalDto dto) throws DAOException {
		// Updates the row(s) whose nif equals the DTO's normalised nif, always writing fechafin
		// (modificaFechaFin=true), so a null fechaFin in the DTO clears that column.
		StringBuffer sql = new StringBuffer();
		try {
			 sql = getCadenaParcialModificar(dto, true);
			 // A null buffer means no column was eligible for SET; the method then does nothing
			 // and raises no error.
			 if (sql != null) {
				//clave
				 sql.append(" WHERE nif = "+prepararCampo(Util.formateaNifConsiderandoExtranjeros(dto.getNif())));
				procesarSQL(sql.toString());
				// Logging failures are printed to standard error and do not undo or block the
				// update that already ran.
				try{
					getLog().info("Ger_personal Modificado: " + sql);
				}catch(Exception e){
					System.err.println(e);
				}
			 }
		} catch (Exception e) {
			// Any failure, including a DAOException from the inner calls, is wrapped in a new
			// DAOException.
			throw new DAOException(e);
		}
	}

	/**
	 * Modificar Personal cuya clave sea el NIF
	 *
	 * @param dto de tipo {@link PersonalDto}
	 * @throws DAOException
	 */
	public void modificar(PersonalDto dto, boolean modificaFechaFin) throws DAOException {
		// Same as modificar(dto) but the caller decides whether fechafin is written; with false
		// and every property null, getCadenaParcialModificar returns null and nothing is executed.
		StringBuffer sql = new StringBuffer();
		try {
			 sql = getCadenaParcialModificar(dto, modificaFechaFin);
			 if (sql != null) {
				//clave
				 sql.append(" WHERE nif = "+prepararCampo(Util.formateaNifConsiderandoExtranjeros(dto.getNif())));
				procesarSQL(sql.toString());
				try{
					getLog().info("Ger_personal Modificado: " + sql);
				}catch(Exception e){
					System.err.println(e);
				}
			 }
		} catch (Exception e) {
			throw new DAOException(e);
		}
	}

	/**
	 * Modificar Personal cuya clave sea el CNP
	 *
	 * @param dto de tipo {@link PersonalDto}
	 * @throws DAOException
	 */
	public void modificarPorCNP(PersonalDto dto) throws DAOException {
		// Keyed on the DTO's own cnp; because the SET clause also writes cnp from the same DTO,
		// the key value is rewritten unchanged.
		StringBuffer sql = new StringBuffer();
		try {
			 sql = getCadenaParcialModificar(dto, true);
			 if (sql != null) {
				//clave
				 sql.append(" WHERE cnp = "+prepararCampo(dto.getCnp()));
				 procesarSQL(sql.toString());
				try{
					getLog().info("Ger_personal Modificado: " + sql);
				}catch(Exception e){
					System.err.println(e);
				}
			 }
		} catch (Exception e) {
			throw new DAOException(e);
		}
	}

		/**
	 * Modificar Personal cuya clave sea el CNP antiguo y se
	 * va a cambiar a uno diferente
	 *
	 * @param dto de tipo {@link PersonalDto}
	 * @throws DAOException
	 */
	public void modificarPorCNP(PersonalDto dto, String cnpAntiguo) throws DAOException {
		// Finds the row by cnpAntiguo while the SET clause writes dto.getCnp(), which renames the
		// cnp; if dto.getCnp() is null, cnp is left out of SET and the row keeps its old value.
		StringBuffer sql = new StringBuffer();
		try {
			 sql = getCadenaParcialModificar(dto, true);
			 if (sql != null) {
				//clave
				 sql.append(" WHERE cnp = "+prepararCampo(cnpAntiguo));
				 procesarSQL(sql.toString());
				try{
					getLog().info("Ger_personal Modificado: " + sql);
				}catch(Exception e){
					System.err.println(e);
				}
			 }
		} catch (Exception e) {
			throw new DAOException(e);
		}
	}

	/**
	 * Builds "UPDATE ger_personal SET col=value,..." from only the non-null DTO properties, except
	 * fechafin, which is written whenever modificaFechaFin is true, even as null. codigo is never
	 * set. Example: only nombre non-null and the flag true gives "UPDATE ger_personal SET nombre=
	 * …,fechafin= …". The result is null only when the flag is false and every property is null.
	 */
	public StringBuffer getCadenaParcialModificar(PersonalDto dto, boolean modificaFechaFin) throws DAOException {
		StringBuffer sql = new StringBuffer();
		StringBuffer sqlSet = new StringBuffer();		
		sql.append("UPDATE " + TABLAS[PERSONAL] + " SET ");
		if (dto.getNss() != null) {
			sqlSet.append("nss= " + prepararCampo(dto.getNss()) + ",");
		}
		if (dto.getNombre() != null) {
			sqlSet.append("nombre= " + prepararCampo(dto.getNombre())+ ",");
		}
		if (dto.getPrimerApellido() != null) {
			sqlSet.append("apellido1= " + prepararCampo(dto.getPrimerApellido())+ ",");
		}
		if (dto.getSegundoApellido() != null) {
			sqlSet.append("apellido2= " + prepararCampo(dto.getSegundoApellido())+ ",");
		}
		if (dto.getFechaInicio() != null) {
			sqlSet.append("fechaini= " + prepararCampo(dto.getFechaInicio())+ ",");
		}
		if (modificaFechaFin) {
			sqlSet.append("fechafin= " + prepararCampo(dto.getFechaFin())+ ",");
		}
		if (dto.getSexo() != null) {
			sqlSet.append("sexo= " + prepararCampo(dto.getSexo())+ ",");
		}
		if (dto.getFechaNacimiento() != null) {
			sqlSet.append("fechanac= " + prepararCampo(dto.getFechaNacimiento())+ ",");
		}
		if (dto.getDomicilio() != null) {
			sqlSet.append("domicilio= " + prepararCampo(dto.getDomicilio())+ ",");
		}
		if (dto.getPoblacion() != null) {
			sqlSet.append("poblacion= " + prepararCampo(dto.getPoblacion())+ ",");
		}
		if (dto.getProvincia() != null) {
			sqlSet.append("provincia= " + prepararCampo(dto.getProvincia())+ ",");
		}
		if (dto.getCp() != null) {
			sqlSet.append("cp= " + prepararCampo(dto.getCp())+ ",");
		}
		if (dto.getTlf1() != null) {
			sqlSet.append("tlf1= " + prepararCampo(dto.getTlf1())+ ",");
		}
		if (dto.getTlf2() != null) {
			sqlSet.append("tlf2= " + prepararCampo(dto.getTlf2())+ ",");
		}
		if (dto.getTlftrb() != null) {
			sqlSet.append("tlftrb= " + prepararCampo(dto.getTlftrb())+ ",");
		}
		if (dto.getTipoPersonal() != null) {
			sqlSet.append("tipo_per= " + prepararCampo(dto.getTipoPersonal())+ ",");
		}
		if (dto.getCnp() != null) {
			sqlSet.append("cnp= " + prepararCampo(dto.getCnp())+ ",");
		}
		if (dto.getEmail() != null) {
			sqlSet.append("email= " + prepararCampo(dto.getEmail())+ ",");
		}
		if (dto.getCodCategoria() != null) {
			sqlSet.append("codcat= " + prepararCampo(dto.getCodCategoria())+ ",");
		}
		if (dto.getInstitucion() != null) {
			sqlSet.append("institucion= " + prepararCampo(dto.getInstitucion())+ ",");
		}
		if (dto.getNif() != null) {
			// The nif is normalised the same way as in the WHERE clauses of modificar, so updating
			// by nif with the same DTO leaves the key consistent.
			sqlSet.append("nif= " + prepararCampo(Util.formateaNifConsiderandoExtranjeros(dto.getNif())) + ",");
		}
		// Quitar la ultima coma
		if (sqlSet.length() > 0) {
			sqlSet.replace(sqlSet.length()-1, sqlSet.length(), "");
		}
		if (sqlSet.length() > 0) {
			sql.append( sqlSet);
		}else {
			// Callers test for this null and skip execution instead of running an UPDATE with an
			// empty SET.
			sql=null;
		}
		

		return sql;
	}
	/**
	 * @param dto
	 * @throws DAOException
	 */
		
	public void insertar(PersonalDto dto) throws DAOException {
		// codigo is not in the column list, so its value is left to the database; every other
		// column is written, with null properties passed to prepararCampo as they are.
		StringBuffer query = new StringBuffer();
		query.append("INSERT INTO " + TABLAS[PERSONAL] + " (");
		query.append(" nif");	//1
		query.append(",cnp");	//2
		query.append(",nss");	//3
		query.append(",nombre");	//4
		query.append(",apellido1");	//5
		query.append(",apellido2");	//6
		query.append(",fechaini");	//7
		query.append(",fechafin");	//8
		query.append(",sexo");	//9
		query.append(",fechanac");	//10
		query.append(",domicilio");	//11
		query.append(",poblacion");	//12
		query.append(",provincia");	//13
		query.append(",cp");	//14
		query.append(",tlf1");	//15
		query.append(",tlf2");	//16
		query.append(",tlftrb");	//17
		query.append(",tipo_per");	//18 					
		query.append(",email");	//19
		query.append(",codcat");	//20
		query.append(",institucion");	//21
		query.append(") VALUES (");			
		// Values must follow the numbered column order above (1 nif through 21 institucion);
		// adding or moving a column means changing both lists in the same place.
		query.append(prepararCampo(Util.formateaNifConsiderandoExtranjeros(dto.getNif())));
		query.append(",");
		query.append(prepararCampo(dto.getCnp()));
		query.append(",");
		query.append(prepararCampo(dto.getNss()));	
		query.append(",");
		query.append(prepararCampo(dto.getNombre()));	
		query.append(",");
		query.append(prepararCampo(dto.getPrimerApellido()));	
		query.append(",");
		query.append(prepararCampo(dto.getSegundoApellido()));
		query.append(",");
		query.append(prepararCampo(dto.getFechaInicio()));
		query.append(",");
		query.append(prepararCampo(dto.getFechaFin()));
		query.append(",");
		query.append(prepararCampo(dto.getSexo()));
		query.append(",");
		query.append(prepararCampo(dto.getFechaNacimiento()));
		query.append(",");
		query.append(prepararCampo(dto.getDomicilio()));
		query.append(",");
		query.append(prepararCampo(dto.getPoblacion()));
		query.append(",");
		query.append(prepararCampo(dto.getProvincia()));
		query.append(",");
		query.append(prepararCampo(dto.getCp()));
		query.append(",");
		query.append(prepararCampo(dto.getTlf1()));
		query.append(",");
		query.append(prepararCampo(dto.getTlf2()));
		query.append(",");
		query.append(prepararCampo(dto.getTlftrb()));
		query.append(",");
		query.append(prepararCampo(dto.getTipoPersonal()));		
		query.append(",");
		query.append(prepararCampo(dto.getEmail()));
		query.append(",");
		query.append(prepararCampo(dto.getCodCategoria()));
		query.append(",");
		query.append(prepararCampo(dto.getInstitucion()));
		query.append(" )");
		procesarSQL(query.toString());

	}

	
	
	/**
	 * Returns only " AND ..." fragments for the caller's WHERE 1=1; a null filter yields an empty
	 * buffer. Conditions use the fixed "p." prefix, so the caller's FROM must alias the table as
	 * p.
	 */
	protected StringBuffer getStringFiltro(PersonalDto filtro, boolean exacto, String aliasTabla, String[]campos) {
		StringBuffer sql = new StringBuffer();
		if (filtro != null) {			
			// Comprobar si hay que obtener los usuarios del sitema o solamente
			// los privados
			if (filtro.isPrivado()) {
				// When the filter is marked privado, this adds a lower bound on codigo; it is
				// written without the p. prefix and applies in both exact and non-exact modes.
				sql.append(" AND codigo > 199");
			}
			//Id
			if (filtro.getId() != null) {
				// Exact mode compares with = on prepararCampo(value); otherwise the code supplies
				// its own quotes and '%' wildcards around prepararCampo(value, false) for a
				// substring LIKE. The same pattern repeats for every field below, and the
				// fragments combine with AND, so each extra non-null field narrows the result.
				if (exacto) {
					sql.append(" AND p.codigo = " + prepararCampo(filtro.getId()));
				} else {
						sql.append(" AND p.codigo LIKE '%" + prepararCampo(filtro.getId(), false) + "%' ");
				}
			}
			//Nombre
			if (filtro.getNombre()!=null) {
				if (exacto) {
					sql.append(" AND p.nombre = " + prepararCampo(filtro.getNombre()));
				} else {
						sql.append(" AND p.nombre LIKE '%" + prepararCampo(filtro.getNombre(), false) + "%' ");
				}
			}
			//Apellido1
			if (filtro.getPrimerApellido()!=null) {
				if (exacto) {
					sql.append(" AND p.apellido1 = " + prepararCampo(filtro.getPrimerApellido()));
				} else {
						sql.append(" AND p.apellido1 LIKE '%" + prepararCampo(filtro.getPrimerApellido(), false) + "%' ");
				}
			}
			//Apellido2
			if (filtro.getSegundoApellido()!=null) {
				if (exacto) {
					sql.append(" AND p.apellido2 = " + prepararCampo(filtro.getSegundoApellido()));
				} else {
						sql.append(" AND p.apellido2 LIKE '%" + prepararCampo(filtro.getSegundoApellido(), false) + "%' ");
				}
			}
			//Nif
			if (filtro.getNif()!=null) {
				if (exacto) {
					// In both modes the nif is normalised before comparison, matching how insertar
					// stores it.
					sql.append(" AND p.nif = " + prepararCampo(Util.formateaNifConsiderandoExtranjeros(filtro.getNif())));
				} else {
						sql.append(" AND p.nif LIKE '%" + prepararCampo(Util.formateaNifConsiderandoExtranjeros(filtro.getNif()), false) + "%' ");
				}
			}
			//Domicilio
			if (filtro.getDomicilio()!=null) {
				if (exacto) {
					sql.append(" AND p.domicilio = " + prepararCampo(filtro.getDomicilio()));
				} else {
						sql.append(" AND p.domicilio LIKE '%" + prepararCampo(filtro.getDomicilio(), false) + "%' ");
				}
			}
			//Poblacion
			if (filtro.getPoblacion()!=null) {
				if (exacto) {
					sql.append(" AND p.poblacion = " + prepararCampo(filtro.getPoblacion()));
				} else {
						sql.append(" AND p.poblacion LIKE '%" + prepararCampo(filtro.getPoblacion(), false) + "%' ");
				}
			}
			//Provincia
			if (filtro.getProvincia()!=null) {
				if (exacto) {
					sql.append(" AND p.provincia = " + prepararCampo(filtro.getProvincia()));
				} else {
						sql.append(" AND p.provincia LIKE '%" + prepararCampo(filtro.getProvincia(), false) + "%' ");
				}
			}
			//Cp
			if (filtro.getCp()!=null) {
				if (exacto) {
					sql.append(" AND p.cp = " + prepararCampo(filtro.getCp()));
				} else {
						sql.append(" AND p.cp LIKE '%" + prepararCampo(filtro.getCp(), false) + "%' ");
				}
			}			
			//Fecha Nacimiento
			if (filtro.getFechaNacimiento()!=null) {
				if (exacto) {
					sql.append(" AND p.fechanac = " + prepararCampo(filtro.getFechaNacimiento()));
				} else {
						sql.append(" AND p.fechanac LIKE '%" + prepararCampo(filtro.getFechaNacimiento(), false) + "%' ");
				}
			}	
			//Nss
			if (filtro.getNss()!=null) {
				if (exacto) {
					sql.append(" AND p.nss = " + prepararCampo(filtro.getNss()));
				} else {
						sql.append(" AND p.nss LIKE '%" + prepararCampo(filtro.getNss(), false) + "%' ");
				}
			}
			//Tlf1
			if (filtro.getTlf1()!=null) {
				if (exacto) {
					sql.append(" AND p.tlf1 = " + prepararCampo(filtro.getTlf1()));
				} else {
						sql.append(" AND p.tlf1 LIKE '%" + prepararCampo(filtro.getTlf1(), false) + "%' ");
				}
			}	
			//Tlf2
			if (filtro.getTlf2()!=null) {
				if (exacto) {
					sql.append(" AND p.tlf2 = " + prepararCampo(filtro.getTlf2()));
				} else {
						sql.append(" AND p.tlf2 LIKE '%" + prepararCampo(filtro.getTlf2(), false) + "%' ");
				}
			}
			//Cnp
			if (filtro.getCnp()!=null) {
				if (exacto) {
					sql.append(" AND p.cnp = " + prepararCampo(filtro.getCnp()));
				} else {
						sql.append(" AND p.cnp LIKE '%" + prepararCampo(filtro.getCnp(), false) + "%' ");
				}
			}
			//Fecha Inicio
			if (filtro.getFechaInicio()!=null) {
				if (exacto) {
					sql.append(" AND p.fechaini = " + prepararCampo(filtro.getFechaInicio()));
				} else {
						sql.append(" AND p.fechaini LIKE '%" + prepararCampo(filtro.getFechaInicio(), false) + "%' ");
				}
			}
			//Fecha fin
			if (filtro.getFechaFin()!=null) {
				if (exacto) {
					sql.append(" AND p.fechafin = " + prepararCampo(filtro.getFechaFin()));
				} else {
						sql.append(" AND p.fechafin LIKE '%" + prepararCampo(filtro.getFechaFin(), false) + "%' ");
				}
			}
			//Tipo Personal
			if (filtro.getTipoPersonal()!=null) {
				if (exacto) {
					sql.append(" AND p.tipo_per = " + prepararCampo(filtro.getTipoPersonal()));
				} else {
						sql.append(" AND p.tipo_per LIKE '%" + prepararCampo(filtro.getTipoPersonal(), false) + "%' ");
				}
			}
			//Sexo
			if (filtro.getSexo()!=null) {
				if (exacto) {
					sql.append(" AND p.sexo = " + prepararCampo(filtro.getSexo()));
				} else {
						sql.append(" AND p.sexo LIKE '%" + prepararCampo(filtro.getSexo(), false) + "%' ");
				}
			}
			//eMail
			if (filtro.getEmail()!=null) {
				if (exacto) {
					sql.append(" AND p.email = " + prepararCampo(filtro.getEmail()));
				} else {
						sql.append(" AND p.email LIKE '%" + prepararCampo(filtro.getEmail(), false) + "%' ");
				}
			}
			//CodCategoria
			if (filtro.getCodCategoria()!=null) {
				if (exacto) {
					sql.append(" AND p.codcat = " + prepararCampo(filtro.getCodCategoria()));
				} else {
						sql.append(" AND p.codcat LIKE '%" + prepararCampo(filtro.getCodCategoria(), false) + "%' ");
				}
			}
			//Institucion
			if (filtro.getInstitucion()!=null) {
				if (exacto) {
					sql.append(" AND p.institucion = " + prepararCampo(filtro.getInstitucion()));
				} else {
						sql.append(" AND p.institucion LIKE '%" + prepararCampo(filtro.getInstitucion(), false) + "%' ");
				}
			}
			
			
		}		
		return sql;
	}
	
	
	/**
	 * @param fechaInicio
	 * @param fechaFin
	 * @return List<PersonalDto>
	 * @throws DAOException
	 * Extrae de ger_personal el conjunto de todas las personas cuya fechaFin existe
	 * y esta entre las fechas que se pongan en inicio y fin
	 */
	public List<PersonalDto> getPersonalFechaFinalizacionEntreFechas(Date fechaInicio, Date fechaFin)
			throws DAOException {
		// Selects rows whose fechafin lies in the half-open range after fechaInicio up to and
		// including fechaFin; a row with fechafin equal to fechaInicio is excluded, one equal to
		// fechaFin is kept, and rows with null fechafin never match.
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT DISTINCT ");
		sqlCamposPersonal(sql);		
		sql.append(" FROM " + TABLAS[PERSONAL]);
		sql.append(" WHERE ");
		sql.append(" fechafin > " + prepararCampo(fechaInicio));
		sql.append(" AND fechafin <= " + prepararCampo(fechaFin));
		// This query always turns the limit flag on and then resets it to false.
		setMaximoPermitido(true);
		setTablaSeleccionada(TABLAS[PERSONAL]);
		List<PersonalDto> personas= consultarDtosFromSQL(sql.toString(),PersonalDto.class);	
		setMaximoPermitido(false);			
				
		return personas;
	}
	
	/**
	 * @throws DAOException
	 * Actualizamos la tabla ger_personal con todos los datos correspondientes a la tabla ger_descarga
	 * para los cnp que ya existen en ger_personal
	 */
	public void actualizaFromDescarga() throws DAOException {
		// Uses a row-valued SET: each column listed first takes the value at the same position in
		// the subquery (for example fechaini ← gd.fecini, nif ← gd.dni, codcat ← gd.codcateocup),
		// tipo_per is always set to the literal 'I', and email and codigo are not touched.
		StringBuffer query = new StringBuffer();			
		query.append("UPDATE " + TABLAS[PERSONAL]+ " gp SET(");
		query.append(" nss, nombre, apellido1, apellido2, fechaini, fechafin, ");
		query.append(" sexo, fechanac, domicilio, poblacion, provincia, cp, ");
		query.append(" tlf1, tlf2, tlftrb, tipo_per, cnp, codcat, ");
		query.append(" institucion,nif");
		query.append(") = ");
		query.append(" (SELECT ");
		query.append(" gd.nss, gd.nombre, gd.apellido1, gd.apellido2, ");
		query.append(" gd.fecini, gd.fecfin, gd.sexo, gd.fecnac, ");
		query.append(" gd.domicilio, gd.poblacion, gd.desprovincia, gd.cp, ");
		query.append(" gd.telefono1, gd.telefono2, gd.telefonotrab, 'I', ");
		query.append(" gd.cnp, gd.codcateocup, gd.codinstitu,gd.dni ");
		// The correlated subquery must yield one row per cnp; the nfila condition picks the
		// ger_descarga row whose nfila equals STIC.obtieneultimocontrato for that cnp.
		query.append(" FROM ger_descarga gd WHERE ");
		query.append(" gd.cnp=gp.cnp ");
		query.append(" AND gd.nfila = STIC.obtieneultimocontrato(gp.cnp)");
		query.append(" ) ");
		// Only cnp values whose chosen ger_descarga row differs in end date are updated: the
		// download's fecfin is later than the stored fechafin, or exactly one of the two is null.
		// Equal or earlier download dates leave the row unchanged, and because such a match must
		// exist, the SET subquery never comes back empty here.
		query.append(" WHERE cnp IN ");
		query.append(" (SELECT gd.cnp ");
		query.append(" FROM ger_descarga gd, ger_personal gp WHERE ");
		query.append(" gd.cnp = gp.cnp ");
		query.append(" AND gd.nfila=STIC.obtieneultimocontrato(gp.cnp) ");
		query.append(" AND (gp.fechafin < gd.fecfin ");
		query.append(" OR (gd.fecfin IS null AND gp.fechafin IS NOT null) ");
		query.append(" OR (gd.fecfin IS NOT null AND gp.fechafin IS null))) ");
		procesarSQL(query.toString());
		
	}
	
	
	
	/**
	 * @param cnp
	 * @throws DAOException
	 * Actualizamos la tabla ger_personal con todos los datos correspondientes a la tabla ger_descarga
	 * para el cnp indicado
	 */
	public void actualizaFromDescarga(String cnp) throws DAOException {
		// Same column mapping as actualizaFromDescarga(), but applied to the given cnp with no
		// end-date comparison; if no ger_descarga row meets the nfila condition, the subquery
		// yields no row and the listed columns are set to null.
		StringBuffer query = new StringBuffer();			
		query.append("UPDATE " + TABLAS[PERSONAL]+ " gp SET(");
		query.append(" nss, nombre, apellido1, apellido2, fechaini, fechafin, ");
		query.append(" sexo, fechanac, domicilio, poblacion, provincia, cp, ");
		query.append(" tlf1, tlf2, tlftrb, tipo_per, cnp, codcat, ");
		query.append(" institucion,nif");
		query.append(") = ");
		query.append(" (SELECT ");
		query.append(" gd.nss, gd.nombre, gd.apellido1, gd.apellido2, ");
		query.append(" gd.fecini, gd.fecfin, gd.sexo, gd.fecnac, ");
		query.append(" gd.domicilio, gd.poblacion, gd.desprovincia, gd.cp, ");
		query.append(" gd.telefono1, gd.telefono2, gd.telefonotrab, 'I', ");
		query.append(" gd.cnp, gd.codcateocup, gd.codinstitu,gd.dni ");
		query.append(" FROM ger_descarga gd WHERE ");
		query.append(" gd.cnp=gp.cnp ");
		query.append(" AND gd.nfila = STIC.obtieneultimocontrato(gp.cnp)");
		query.append(" ) ");
		query.append(" WHERE gp.cnp = " + prepararCampo(cnp));		
		procesarSQL(query.toString());
		
	}
	
	
	/**
	 * @param fechaFin
	 * @return List<PersonalDto>
	 * @throws DAOException
	 * Extrae de ger_personal el conjunto de todas las personas cuya fechaFin  sea igual o mayor de la que se pasa
	 * o sea null
	 */
	public List<PersonalDto> getPersonalFechaActivo(Date fechaFin)
			throws DAOException {
		// Returns people still active on fechaFin: those whose fechafin is on or after it, or
		// whose fechafin is null; the limit flag is on during the query and reset afterwards.
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT DISTINCT ");
		sqlCamposPersonal(sql);		
		sql.append(" FROM " + TABLAS[PERSONAL]);
		sql.append(" WHERE ");
		sql.append(" fechafin >= " + prepararCampo(fechaFin));
		sql.append(" OR fechafin is null ");
		setMaximoPermitido(true);
		setTablaSeleccionada(TABLAS[PERSONAL]);
		List<PersonalDto> personas= consultarDtosFromSQL(sql.toString(),PersonalDto.class);	
		setMaximoPermitido(false);			
								
		return personas;
	}




	public List<PersonalDto> buscarCompletoPor(PersonalDto dto, Boolean exacto, Boolean consideraFechaNula) throws DAOException {
		// Unlike the other queries, this one builds its columns with the inherited getCamposSelect
		// and its filter with the inherited seven-argument getStringFiltro, both driven by the
		// paired CAMPOS and CAMPOS_DTO arrays, and it does not change the limit flag.
		StringBuffer query = new StringBuffer();
		query.append(" SELECT ");
		query.append(getCamposSelect(CAMPOS[PERSONAL],CAMPOS_DTO[PERSONAL],ALIAS[PERSONAL]));
		query.append(" FROM "+TABLAS[PERSONAL]+" " +ALIAS[PERSONAL]);
		query.append(" WHERE  1=1");
		query.append(getStringFiltro(dto,exacto,null,CAMPOS[PERSONAL],CAMPOS_DTO[PERSONAL],PersonalDto.class,false));
		
		// Adds the null-end-date condition only when consideraFechaNula is true and the filter has
		// no fechaFin; since consideraFechaNula is unboxed and dto is dereferenced here, both must
		// be non-null.
		if (consideraFechaNula && dto.getFechaFin()==null)
			query.append(" AND FECHAFIN IS NULL ");
				
		List ldto = consultarDtosFromSQL(query.toString(),PersonalDto.class);
		return ldto;
	}
	
}
