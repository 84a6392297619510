package hvn.cm.dao;

import hvn.cm.dao.bd.IConfiguradorBd;
import hvn.cm.dao.bd.impl.GestorConexionBD;
import hvn.cm.dao.bd.impl.MaximosRegistrosBDDaoImpl;
import hvn.cm.utiles.UtilBd;
import hvn.cm.utiles.UtilClass;
import hvn.cm.utiles.UtilCodifiString;
import hvn.cm.utiles.UtilFechas;

import hvnx.contexto.base.FactoriaContexto;
import hvnx.contexto.base.IContextoComun;
import hvnx.contexto.base.IContextoDao;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * La Clase BaseDao<BR/>
 * Base de los objetos DAO que acceden por JDBC a una base de datos: obtiene la conexi&oacute;n del
 * contexto (del pool o de la configuraci&oacute;n guardada en la cach&eacute; del contexto), prepara
 * los literales y alias de las sentencias SQL, las ejecuta y vuelca las filas en DTOs, emparejando
 * la etiqueta de cada columna con la propiedad del mismo nombre (sin distinguir may&uacute;sculas).
 * Cada operaci&oacute;n abre y cierra su propia conexi&oacute;n.<BR/>
 */
public class BaseDao {

	/** Formato de las fechas en las sentencias SQL. */
	protected static final String FORMATO_FECHA = "dd-MM-yyyy";

	/** Formato de las fechas en la funci&oacute;n TO_DATE. */
	protected static final String FORMATO_FECHA_BD = "DD-MM-YYYY";

	/** Nombre de la conexi&oacute;n (pool o configuraci&oacute;n) que usa el DAO. */
	protected String nombreConector = IContextoDao.POOL_DEFECTO_BD;

	/** Indica si la conexi&oacute;n se pide al pool del contexto o se abre por JDBC. */
	private boolean dePool = true;

	/** Tipo de base de datos (IContextoDao.TIPO_BD_*). */
	private int tipoBD = IContextoDao.TIPO_BD_DEFECTO;

	/** Si es true, el m&aacute;ximo de filas es el n&uacute;mero de filas de la tabla seleccionada. */
	private boolean maximoPermitido = false;

	/** Tabla sobre la que se calcula el m&aacute;ximo de filas. */
	private String tablaSeleccionada = "";

	public BaseDao() {
		iniciarDao();
	}

	public BaseDao(String nombreConector, boolean dePool) {
		this();
		setNombreConector(nombreConector);
		setDePool(dePool);
	}

	/**
	 * Punto de extensi&oacute;n que los DAOs usan para fijar su conector, tipo de base de datos o
	 * tabla al construirse.
	 */
	protected void iniciarDao() {
	}

	// ------------------------------------------------------------ contexto y log

	/**
	 * Devuelve el contexto actual, o null si no hay ninguno.
	 */
	public IContextoDao getContexto() {
		try {
			return (IContextoDao) FactoriaContexto.getContexto();
		} catch (Exception e) {
			return null;
		}
	}

	public Log getLog() {
		Log log = null;
		try {
			log = getContexto().getLog();
		} catch (Exception e) {
			log = null;
		}
		return (log == null) ? LogFactory.getLog(getClass()) : log;
	}

	public void logInfo(String mensaje) {
		try {
			getLog().info(mensaje);
		} catch (Exception e) {
			System.out.println("BaseDao.logInfo " + mensaje);
		}
	}

	public void logError(String mensaje) {
		try {
			getLog().error(mensaje);
		} catch (Exception e) {
			System.out.println("BaseDao.logError " + mensaje);
		}
	}

	// ------------------------------------------------------------ conexion

	protected Connection getConexion() throws DAOException {
		return getConexion(getNombreConector());
	}

	/**
	 * Del pool: la conexi&oacute;n de ese nombre del contexto. Sin pool: la configuraci&oacute;n
	 * (IConfiguradorBd) de ese nombre guardada en la cach&eacute; del contexto, abierta por JDBC.
	 */
	protected Connection getConexion(String nombre) throws DAOException {
		IContextoDao contexto = getContexto();
		if (contexto == null) {
			throw new DAOException("No hay contexto del que obtener la conexión " + nombre);
		}
		Connection conexion = null;
		if (isDePool()) {
			conexion = contexto.getConexion(nombre);
		} else {
			try {
				IConfiguradorBd conf = (IConfiguradorBd) contexto.getFromCache(nombre);
				if (conf != null) {
					conexion = new GestorConexionBD().getConexionJdbc(conf);
				}
			} catch (DAOException e) {
				throw e;
			} catch (Exception e) {
				throw new DAOException(e);
			}
		}
		if (conexion == null) {
			throw new DAOException("No se pudo obtener la conexión " + nombre);
		}
		return conexion;
	}

	private void cerrar(Connection conexion) {
		try {
			if (conexion != null) {
				conexion.close();
			}
		} catch (SQLException e) {
			logError(e.getMessage());
		}
	}

	// ------------------------------------------------------------ ejecucion de sentencias

	/** Lo que una operaci&oacute;n hace con su sentencia abierta. */
	private interface Trabajo {
		Object hacer(Statement st) throws Exception;
	}

	/**
	 * Abre la conexi&oacute;n y la sentencia (preparada con sus par&aacute;metros si los hay), hace el
	 * trabajo y las cierra. Un error de SQL lleva la sentencia en el mensaje.
	 */
	private Object ejecutar(String sql, Object[] parametros, Trabajo trabajo) throws DAOException {
		Connection conexion = getConexion();
		try {
			Statement st = (parametros == null) ? conexion.createStatement() : conexion.prepareStatement(sql);
			try {
				for (int i = 0; parametros != null && i < parametros.length; i++) {
					((PreparedStatement) st).setObject(i + 1, valorParametro(parametros[i]));
				}
				return trabajo.hacer(st);
			} finally {
				st.close();
			}
		} catch (SQLException e) {
			logError(sql);
			throw new DAOException(e.getMessage() + " [" + sql + "]", e);
		} catch (Exception e) {
			throw new DAOException("No se pudo volcar el resultado de [" + sql + "]", e);
		} finally {
			cerrar(conexion);
		}
	}

	/**
	 * Valor de un par&aacute;metro de sentencia como lo escribe prepararCampo: las fechas al
	 * d&iacute;a y los booleanos como "1" o "0".
	 */
	private Object valorParametro(Object valor) {
		if (valor instanceof Calendar) {
			valor = ((Calendar) valor).getTime();
		}
		if (valor instanceof Date) {
			return new java.sql.Date(((Date) valor).getTime());
		}
		if (valor instanceof Boolean) {
			return ((Boolean) valor).booleanValue() ? "1" : "0";
		}
		return (valor instanceof Character) ? valor.toString() : valor;
	}

	/**
	 * Ejecuta una sentencia y devuelve el n&uacute;mero de filas afectadas o, si es una consulta
	 * (Hl7MsgDestinoDao.activa_area), el de filas le&iacute;das.
	 */
	public int procesarSQL(final String sql) throws DAOException {
		return ((Integer) ejecutar(sql, null, new Trabajo() {
			public Object hacer(Statement st) throws Exception {
				if (!st.execute(sql)) {
					return st.getUpdateCount();
				}
				int filas = 0;
				for (ResultSet rs = st.getResultSet(); rs.next();) {
					filas++;
				}
				return filas;
			}
		})).intValue();
	}

	/**
	 * Devuelve la primera columna de la primera fila, o null si no hay filas. Los n&uacute;meros
	 * enteros se devuelven como Integer.
	 */
	public Object getValueFromSQL(final String sql) throws DAOException {
		return ejecutar(sql, null, new Trabajo() {
			public Object hacer(Statement st) throws Exception {
				ResultSet rs = st.executeQuery(sql);
				Object valor = rs.next() ? rs.getObject(1) : null;
				if (valor instanceof Number && !(valor instanceof Float || valor instanceof Double)
						&& new BigDecimal(valor.toString()).stripTrailingZeros().scale() <= 0) {
					long entero = ((Number) valor).longValue();
					valor = (entero == (int) entero) ? (Object) Integer.valueOf((int) entero) : Long.valueOf(entero);
				}
				return valor;
			}
		});
	}

	/**
	 * Devuelve la primera fila volcada en un DTO de la clase indicada, o null si no hay filas.
	 */
	public Object consultarDtoFromSQL(String sql, Class clase) throws DAOException {
		List lista = consultar(sql, clase, 1);
		return lista.isEmpty() ? null : lista.get(0);
	}

	/**
	 * Devuelve las filas volcadas en DTOs de la clase indicada, como mucho getMAX_REGISTROS_SQL().
	 * Nunca devuelve null.
	 */
	public List consultarDtosFromSQL(String sql, Class clase) throws DAOException {
		return consultar(sql, clase, getMAX_REGISTROS_SQL());
	}

	private List consultar(final String sql, final Class clase, final long maximo) throws DAOException {
		return (List) ejecutar(sql, null, new Trabajo() {
			public Object hacer(Statement st) throws Exception {
				List lista = new ArrayList();
				ResultSet rs = st.executeQuery(sql);
				ResultSetMetaData md = rs.getMetaData();
				int numColumnas = md.getColumnCount();
				Method[] setters = new Method[numColumnas + 1];
				for (int i = 1; i <= numColumnas; i++) {
					setters[i] = getSetter(clase, md.getColumnLabel(i));
				}
				while (lista.size() < maximo && rs.next()) {
					Object dto = clase.newInstance();
					for (int i = 1; i <= numColumnas; i++) {
						if (setters[i] != null) {
							Object valor = convertir(rs.getObject(i), setters[i].getParameterTypes()[0]);
							setters[i].invoke(dto, new Object[] { valor });
						}
					}
					lista.add(dto);
				}
				return lista;
			}
		});
	}

	/**
	 * Busca el setter de la propiedad con ese nombre, sin distinguir may&uacute;sculas. Si hay
	 * varios, toma el del tipo que devuelve el getter.
	 */
	private Method getSetter(Class clase, String etiqueta) {
		Method elegido = null;
		Method[] metodos = clase.getMethods();
		for (int i = 0; i < metodos.length; i++) {
			Method m = metodos[i];
			String nombre = m.getName();
			if (nombre.startsWith("set") && m.getParameterTypes().length == 1
					&& nombre.substring(3).equalsIgnoreCase(etiqueta)) {
				Class tipoGetter = UtilClass.getTipoAtributoBean(clase, nombre.substring(3));
				if (elegido == null || m.getParameterTypes()[0].equals(tipoGetter)) {
					elegido = m;
				}
			}
		}
		return elegido;
	}

	/**
	 * Convierte un valor le&iacute;do de la base de datos al tipo del setter: n&uacute;meros, Character,
	 * Boolean, fechas y horas (tambi&eacute;n las guardadas como n&uacute;mero hhmm) y String.
	 */
	private Object convertir(Object valor, Class tipo) {
		if (valor == null || tipo.isInstance(valor)) {
			return valor;
		}
		String texto = valor.toString().trim();
		if (tipo == String.class) {
			return valor.toString();
		}
		if (tipo == Character.class || tipo == char.class) {
			return (texto.length() == 0) ? null : Character.valueOf(texto.charAt(0));
		}
		if (valor instanceof Date) {
			long ms = ((Date) valor).getTime();
			if (tipo == java.sql.Date.class) {
				return new java.sql.Date(ms);
			}
			if (tipo == java.sql.Timestamp.class) {
				return new java.sql.Timestamp(ms);
			}
			if (tipo == Date.class) {
				return new Date(ms);
			}
			if (tipo == java.sql.Time.class) {
				return new java.sql.Time(ms);
			}
			if (tipo == Calendar.class) {
				Calendar calendario = Calendar.getInstance();
				calendario.setTimeInMillis(ms);
				return calendario;
			}
		}
		if (texto.length() == 0) {
			return null;
		}
		if (tipo == java.sql.Time.class && valor instanceof Number) {
			// Hora guardada como numero hhmm (UtilFechas.minutoHoraToInteger): 1430 son las 14:30.
			int hhmm = ((Number) valor).intValue();
			return java.sql.Time.valueOf((hhmm / 100) + ":" + (hhmm % 100) + ":0");
		}
		BigDecimal num = (valor instanceof Number) ? new BigDecimal(texto) : null;
		if (tipo == Boolean.class || tipo == boolean.class) {
			return Boolean.valueOf(num != null ? num.signum() != 0
					: (texto.equals("1") || texto.equalsIgnoreCase("S") || texto.equalsIgnoreCase("true")));
		}
		if (num == null) {
			num = new BigDecimal(texto);
		}
		if (tipo == Long.class || tipo == long.class) {
			return Long.valueOf(num.longValue());
		}
		if (tipo == Integer.class || tipo == int.class) {
			return Integer.valueOf(num.intValue());
		}
		if (tipo == Short.class || tipo == short.class) {
			return Short.valueOf(num.shortValue());
		}
		if (tipo == Double.class || tipo == double.class) {
			return Double.valueOf(num.doubleValue());
		}
		if (tipo == Float.class || tipo == float.class) {
			return Float.valueOf(num.floatValue());
		}
		if (tipo == BigDecimal.class) {
			return num;
		}
		return valor;
	}

	/**
	 * Devuelve el siguiente valor libre del campo num&eacute;rico de la tabla (el m&aacute;ximo m&aacute;s
	 * uno, o 1 si la tabla est&aacute; vac&iacute;a).
	 *
	 * @param reservado sin uso en esta implementaci&oacute;n.
	 */
	public Long getId(String tabla, String campo, boolean reservado) throws DAOException {
		Object max = getValueFromSQL("SELECT MAX(" + campo + ")" + alias("id") + "FROM " + tabla);
		return Long.valueOf((max == null) ? 1 : ((Number) max).longValue() + 1);
	}

	// ------------------------------------------------------------ textos SQL

	/**
	 * Alias de columna: la etiqueta con la que vuelve la columna, que es el nombre de la propiedad
	 * del DTO. Lleva un espacio delante y detr&aacute;s.
	 */
	public String alias(String propiedad) {
		return " " + propiedad + " ";
	}

	/**
	 * Alias de tabla, con un espacio delante y detr&aacute;s.
	 */
	public String aliasTabla(String alias) {
		return " " + alias + " ";
	}

	/**
	 * Nombre con el que se usa en WHERE u ORDER BY un campo que se ha seleccionado con alias().
	 */
	public String campoWhere(String propiedad) {
		return propiedad;
	}

	/**
	 * Texto le&iacute;do de una base de datos Multibase, pasado al juego de caracteres ANSI.
	 */
	public String getTextoMB(String texto) {
		return UtilCodifiString.mbToAnsi(texto);
	}

	/**
	 * Literal SQL del valor: n&uacute;meros tal cual, textos entre comillas, null como null.
	 */
	public String prepararCampo(Object campo) {
		return prepararCampo(campo, true);
	}

	/**
	 * Literal SQL del valor; con ponerSep a false, sin comillas (para componer un LIKE). Las fechas
	 * van como TO_DATE('dd-MM-yyyy','DD-MM-YYYY'), que leen Oracle y H2.
	 */
	public String prepararCampo(Object campo, boolean ponerSep) {
		if (campo instanceof Date || campo instanceof Calendar) {
			Date fecha = (campo instanceof Calendar) ? ((Calendar) campo).getTime() : (Date) campo;
			String texto = UtilFechas.fechaConvert(fecha, FORMATO_FECHA);
			return ponerSep ? "TO_DATE('" + texto + "','" + FORMATO_FECHA_BD + "')" : texto;
		}
		return UtilBd.prepararCampo(campo, ponerSep);
	}

	/**
	 * Lista de columnas de un SELECT: "alias.campo propiedad" separadas por comas.
	 */
	public String getCamposSelect(String[] campos, String[] camposDto, String aliasTabla) {
		StringBuffer sql = new StringBuffer();
		for (int i = 0; i < campos.length; i++) {
			sql.append(i == 0 ? " " : ", ");
			sql.append(columna(aliasTabla, campos[i])).append(alias(camposDto[i]));
		}
		return sql.toString();
	}

	/**
	 * Condiciones " AND campo = valor" (exacto) o " AND campo LIKE '%valor%'" de las propiedades
	 * del DTO que tienen valor; con conNulos, las nulas dan " AND campo IS NULL".
	 */
	public String getStringFiltro(Object dto, boolean exacto, String aliasTabla, String[] campos,
			String[] camposDto, Class clase, boolean conNulos) throws DAOException {
		StringBuffer sql = new StringBuffer();
		if (dto != null) {
			for (int i = 0; i < campos.length; i++) {
				Object valor = getValorPropiedad(dto, clase, camposDto[i]);
				String columna = columna(aliasTabla, campos[i]);
				if (valor != null) {
					if (exacto) {
						sql.append(" AND ").append(columna).append(" = ").append(prepararCampo(valor));
					} else {
						sql.append(" AND ").append(columna).append(" LIKE '%")
								.append(prepararCampo(valor, false)).append("%'");
					}
				} else if (conNulos) {
					sql.append(" AND ").append(columna).append(" IS NULL");
				}
			}
		}
		return sql.toString();
	}

	/**
	 * Asignaciones "campo = valor" de un UPDATE, separadas por comas, de las propiedades del DTO
	 * que tienen valor; con conNulos, tambi&eacute;n las nulas.
	 */
	public String getAsignacionesUpdate(Object dto, String[] campos, String[] camposDto, Class clase,
			boolean conNulos) throws DAOException {
		StringBuffer sql = new StringBuffer();
		for (int i = 0; i < campos.length; i++) {
			Object valor = getValorPropiedad(dto, clase, camposDto[i]);
			if (valor != null || conNulos) {
				sql.append(sql.length() == 0 ? " " : ", ");
				sql.append(campos[i]).append(" = ").append(prepararCampo(valor));
			}
		}
		return sql.toString();
	}

	/**
	 * Inserta en la tabla una fila con los campos indicados, cada uno con el valor de su propiedad
	 * del DTO.
	 */
	public int insertar(Object dto, String tabla, String[] campos, String[] camposDto, Class clase)
			throws DAOException {
		StringBuffer sql = new StringBuffer("INSERT INTO " + tabla + " (");
		StringBuffer valores = new StringBuffer(") VALUES (");
		Object[] parametros = new Object[campos.length];
		for (int i = 0; i < campos.length; i++) {
			String sep = (i == 0) ? "" : ", ";
			sql.append(sep).append(campos[i]);
			valores.append(sep).append("?");
			parametros[i] = getValorPropiedad(dto, clase, camposDto[i]);
		}
		return ((Integer) ejecutar(sql.append(valores).append(")").toString(), parametros,
				new Trabajo() {
					public Object hacer(Statement st) throws Exception {
						return ((PreparedStatement) st).executeUpdate();
					}
				})).intValue();
	}

	private String columna(String aliasTabla, String campo) {
		return (aliasTabla == null || aliasTabla.length() == 0) ? campo : aliasTabla + "." + campo;
	}

	private Object getValorPropiedad(Object dto, Class clase, String propiedad) throws DAOException {
		try {
			PropertyDescriptor[] props = Introspector.getBeanInfo(clase).getPropertyDescriptors();
			for (int i = 0; i < props.length; i++) {
				if (props[i].getName().equalsIgnoreCase(propiedad) && props[i].getReadMethod() != null) {
					return props[i].getReadMethod().invoke(dto, new Object[0]);
				}
			}
		} catch (Exception e) {
			throw new DAOException("No se pudo leer la propiedad " + propiedad, e);
		}
		throw new DAOException("La clase " + clase.getName() + " no tiene la propiedad " + propiedad);
	}

	// ------------------------------------------------------------ configuracion

	public String getNombreConector() {
		return nombreConector;
	}

	public void setNombreConector(String nombreConector) {
		this.nombreConector = nombreConector;
	}

	public boolean isDePool() {
		return dePool;
	}

	public void setDePool(boolean dePool) {
		this.dePool = dePool;
	}

	public int getTipoBD() {
		return tipoBD;
	}

	public void setTipoBD(int tipoBD) {
		this.tipoBD = tipoBD;
	}

	public boolean isMaximoPermitido() {
		return maximoPermitido;
	}

	public void setMaximoPermitido(boolean maximoPermitido) {
		this.maximoPermitido = maximoPermitido;
	}

	public String getTablaSeleccionada() {
		return tablaSeleccionada;
	}

	public void setTablaSeleccionada(String tablaSeleccionada) {
		this.tablaSeleccionada = tablaSeleccionada;
	}

	/**
	 * M&aacute;ximo de filas que devuelven las consultas de listas: IContextoComun.MAX_REGISTROS_SQL,
	 * o, con el m&aacute;ximo permitido, el que calcula MaximosRegistrosBDDaoImpl sobre la tabla
	 * seleccionada.
	 */
	public long getMAX_REGISTROS_SQL() {
		if (!isMaximoPermitido()) {
			return IContextoComun.MAX_REGISTROS_SQL;
		}
		MaximosRegistrosBDDaoImpl maximos = new MaximosRegistrosBDDaoImpl(getNombreConector(), isDePool());
		maximos.setTipoBD(getTipoBD());
		maximos.setMaximoPermitido(true);
		maximos.setTablaSeleccionada(getTablaSeleccionada());
		return maximos.getMAX_REGISTROS_SQL();
	}
}
