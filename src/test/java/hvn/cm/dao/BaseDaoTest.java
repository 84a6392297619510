/*
 * Tests BaseDao through a small ArticuloDao written the way an application would write one. The
 * DAO inserts with a generated id and selects with a column list and a filter built from parallel
 * field arrays. The tests also cover the default row cap, SQL literal formatting, BasicosBDDaoImpl
 * queries and the error raised for an unconfigured connector. setUp selects context "c2" and
 * creates the articulo table before each test.
 */
package hvn.cm.dao;

import hvn.cm.dao.bd.impl.BasicosBDDaoImpl;
import hvn.cm.modelo.dto.EditableIdLongDto;

import java.util.Date;
import java.util.List;

import junit.framework.TestCase;
import prueba.Entorno;

/**
 * C2: la base de los DAOs JDBC, con un DAO escrito como lo escribe una aplicacion.
 */
public class BaseDaoTest extends TestCase {

	/**
	 * One property per column type of the articulo table: VARCHAR2 as String, NUMBER(5) as
	 * Integer, DATE as Date, CHAR(1) as Character, NUMBER(1) as Boolean and NUMBER(8,2) as Double.
	 * The id is inherited from EditableIdLongDto.
	 */
	public static class ArticuloDto extends EditableIdLongDto {
		private static final long serialVersionUID = 1L;
		private String nombre;
		private Integer unidades;
		private Date alta;
		private Character tipo;
		private Boolean activo;
		private Double precio;
		public String getNombre() { return nombre; }
		public void setNombre(String nombre) { this.nombre = nombre; }
		public Integer getUnidades() { return unidades; }
		public void setUnidades(Integer unidades) { this.unidades = unidades; }
		public Date getAlta() { return alta; }
		public void setAlta(Date alta) { this.alta = alta; }
		public Character getTipo() { return tipo; }
		public void setTipo(Character tipo) { this.tipo = tipo; }
		public Boolean getActivo() { return activo; }
		public void setActivo(Boolean activo) { this.activo = activo; }
		public Double getPrecio() { return precio; }
		public void setPrecio(Double precio) { this.precio = precio; }
	}

	/**
	 * CAMPOS holds the columns and CAMPOS_DTO the DTO properties, paired by position, so both
	 * arrays must keep the same length and order.
	 */
	static final String[] CAMPOS = { "id", "nombre", "unidades", "alta", "tipo", "activo", "precio" };
	static final String[] CAMPOS_DTO = { "id", "nombre", "unidades", "alta", "tipo", "activo", "precio" };

	public static class ArticuloDao extends BaseDao {
		public void insertar(ArticuloDto dto) throws DAOException {
			// The id is taken from getId before inserting. The tests show 1 on an empty table and
			// 156 after ids 1 to 155.
			dto.setId(getId("articulo", "id", false));
			insertar(dto, "articulo", CAMPOS, CAMPOS_DTO, ArticuloDto.class);
		}
		public List buscar(ArticuloDto filtro, boolean exacto) throws DAOException {
			// "WHERE 1=1" lets the fragment from getStringFiltro follow whether or not it adds
			// conditions. ORDER BY id keeps insertion order, which the tests rely on when reading
			// positions.
			return consultarDtosFromSQL("SELECT " + getCamposSelect(CAMPOS, CAMPOS_DTO, "a")
					+ " FROM articulo" + aliasTabla("a") + "WHERE 1=1"
					+ getStringFiltro(filtro, exacto, "a", CAMPOS, CAMPOS_DTO, ArticuloDto.class, false)
					+ " ORDER BY id", ArticuloDto.class);
		}
	}

	protected void setUp() throws Exception {
		Entorno.contexto("c2");
		Entorno.ejecutar(Entorno.conectar("c2"), "CREATE TABLE articulo (id NUMBER(10) PRIMARY KEY, nombre VARCHAR2(30),"
				+ " unidades NUMBER(5), alta DATE, tipo CHAR(1), activo NUMBER(1), precio NUMBER(8,2))");
	}

	private ArticuloDto articulo(String nombre, int unidades) {
		ArticuloDto dto = new ArticuloDto();
		dto.setNombre(nombre);
		dto.setUnidades(unidades);
		// The deprecated Date constructor counts years from 1900 and months from zero.
		dto.setAlta(new Date(126, 11, 17));
		dto.setTipo('B');
		dto.setActivo(Boolean.TRUE);
		dto.setPrecio(12.5);
		return dto;
	}

	public void testVuelcaFilasEnDtosConSusTipos() throws Exception {
		ArticuloDao dao = new ArticuloDao();
		dao.insertar(articulo("Gasas", 3));
		// The apostrophe checks that a quote inside a value survives the insert and the read back.
		dao.insertar(articulo("Guantes O'Neil", 7));
		// A null filter adds no conditions, so both rows come back.
		List lista = dao.buscar(null, true);
		assertEquals(2, lista.size());
		ArticuloDto leido = (ArticuloDto) lista.get(1);
		assertEquals(Long.valueOf(2), leido.getId());
		assertEquals("Guantes O'Neil", leido.getNombre());
		assertEquals(Integer.valueOf(7), leido.getUnidades());
		assertEquals(new Date(126, 11, 17), leido.getAlta());
		assertEquals(Character.valueOf('B'), leido.getTipo());
		assertEquals(Boolean.TRUE, leido.getActivo());
		assertEquals(12.5, leido.getPrecio().doubleValue(), 0);
	}

	public void testFiltroExactoYParecido() throws Exception {
		ArticuloDao dao = new ArticuloDao();
		dao.insertar(articulo("Gasas", 3));
		dao.insertar(articulo("Gasas esteriles", 5));
		ArticuloDto filtro = new ArticuloDto();
		filtro.setNombre("Gasas");
		// With exacto true only "Gasas" matches. With false, "Gasas esteriles" also matches.
		assertEquals(1, dao.buscar(filtro, true).size());
		assertEquals(2, dao.buscar(filtro, false).size());
		filtro.setNombre(null);
		// Only unidades is set now, so the filter picks the row with 5 units.
		filtro.setUnidades(5);
		assertEquals("Gasas esteriles", ((ArticuloDto) dao.buscar(filtro, true).get(0)).getNombre());
	}

	public void testTopeDeFilasYSiguienteId() throws Exception {
		ArticuloDao dao = new ArticuloDao();
		assertEquals(Long.valueOf(1), dao.getId("articulo", "id", false));
		Entorno.ejecutar(Entorno.conectar("c2"), "INSERT INTO articulo (id, nombre) SELECT X, 'A' || X FROM SYSTEM_RANGE(1, 155)");
		assertEquals(Long.valueOf(156), dao.getId("articulo", "id", false));
		// 155 rows exist but only 150 come back by default. Enabling the maximum for the selected
		// table returns all 155.
		assertEquals(150, dao.buscar(null, true).size());
		dao.setMaximoPermitido(true);
		dao.setTablaSeleccionada("articulo");
		assertEquals(155, dao.buscar(null, true).size());
	}

	public void testConsultasBasicas() throws Exception {
		Entorno.ejecutar(Entorno.conectar("c2"), "INSERT INTO articulo (id, nombre, unidades) VALUES (4, 'Vendas', 9)");
		BasicosBDDaoImpl basicos = new BasicosBDDaoImpl();
		assertEquals(1, basicos.getNumLineas("articulo"));
		assertEquals(9, basicos.getLong("articulo", "unidades"));
		assertEquals("Vendas", basicos.getString("articulo", "nombre"));
		try {
			// An empty table name raises ParametroIncorrectoNuloDAOException, while an unknown
			// table raises a plain DAOException.
			basicos.getNumLineas("");
			fail();
		} catch (ParametroIncorrectoNuloDAOException e) {
		}
		try {
			basicos.getNumLineas("no_existe");
			fail();
		} catch (DAOException e) {
		}
	}

	public void testLiterales() {
		BaseDao dao = new BaseDao();
		// The apostrophe is removed and the text wrapped in quotes. null becomes the word null,
		// numbers stay unquoted, and false skips quoting.
		assertEquals("'O Brien'", dao.prepararCampo("O' Brien"));
		assertEquals("null", dao.prepararCampo(null));
		assertEquals("12", dao.prepararCampo(Long.valueOf(12)));
		assertEquals("Gasas", dao.prepararCampo("Gasas", false));
		// A date becomes a TO_DATE call on day, month and year only. The 10:30 time is dropped,
		// and without quoting only the formatted text is returned.
		assertEquals("TO_DATE('17-12-2026','DD-MM-YYYY')", dao.prepararCampo(new Date(126, 11, 17, 10, 30)));
		assertEquals("17-12-2026", dao.prepararCampo(new Date(126, 11, 17), false));
	}

	public void testSinConexionEsDAOException() {
		ArticuloDao dao = new ArticuloDao();
		dao.setNombreConector("noConfigurado");
		try {
			dao.procesarSQL("DELETE FROM articulo");
			fail();
		} catch (DAOException e) {
			// el contexto no tiene configuracion de ese nombre
		}
	}
}
