/*
 * Exercises the DAOs for personnel lookup tables, the HR download table (ger_descarga) and periods
 * against an in-memory "u4" database. Each test writes through a DAO, then checks the result with
 * that DAO's finders or with raw SQL through Entorno, which opens a fresh connection per call and
 * closes it. The actualizaFromDescarga calls are checked after raw UPDATEs on ger_descarga, so
 * every download row first carries a known code and description.
 */
package hvn.mod.usu;

import hvn.mod.usu.dao.CrgfhDaoImpl;
import hvn.mod.usu.dao.DescargaDaoImpl;
import hvn.mod.usu.dao.LocalidadDaoImpl;
import hvn.mod.usu.dao.PeriodoDaoImpl;
import hvn.mod.usu.dao.PeriodosVarDaoImpl;
import hvn.mod.usu.dao.UnidadesDaoImpl;
import hvn.mod.usu.modelo.dto.CatepuocDto;
import hvn.mod.usu.modelo.dto.CrgfhDto;
import hvn.mod.usu.modelo.dto.DescargaDto;
import hvn.mod.usu.modelo.dto.LocalidadDto;
import hvn.mod.usu.modelo.dto.PeriodoDto;
import hvn.mod.usu.modelo.dto.PeriodosVarDto;

import java.util.Date;
import java.util.List;

import junit.framework.TestCase;
import prueba.Entorno;

/**
 * U4 y U5: tablas auxiliares del personal, descarga de RRHH y periodos.
 */
public class TablasYDescargaTest extends TestCase {

	/**
	 * JUnit 3 runs setUp before every test method, so each test starts from a dropped database
	 * rebuilt from the schema script and then the sample data, and no test sees another's inserts.
	 */
	protected void setUp() throws Exception {
		Entorno.contexto("u4", "classpath:/sql/usu.sql", "examples/datos/usu.sql");
	}

	/**
	 * The DTO serves both as a row to write and as a search filter; a null description is passed
	 * for lookups by code and cost centre.
	 */
	private CrgfhDto cargo(String codigo, Integer cengasto, String descripcion) {
		CrgfhDto dto = new CrgfhDto();
		dto.setCodigo(codigo);
		dto.setCengasto(cengasto);
		dto.setDescripcion(descripcion);
		return dto;
	}

	public void testTablaAuxiliar() throws Exception {
		CrgfhDaoImpl dao = new CrgfhDaoImpl();
		dao.insertar(cargo("JS", 1, "Jefe de servicio"));
		dao.insertar(cargo("JS", 2, "Jefe de servicio"));
		dao.modificar(cargo("JS", 2, "Jefe de seccion"));
		assertEquals("Jefe de servicio", dao.buscarPorCod(cargo("JS", 1, null)).get(0).getDescripcion());
		assertEquals(1, dao.buscarPorTodo(cargo("JS", 2, "Jefe de seccion")).size());
		// Every download row gets the same cargo, so the test expects exactly one SUP row for cost
		// centre 3 afterwards.
		Entorno.ejecutar(Entorno.conectar("u4"), "UPDATE ger_descarga SET codcrgfh = 'SUP', descrgfh = 'Supervisor', codcengasto = 3");
		dao.actualizaFromDescarga();
		assertEquals(1, dao.buscarPorCod(cargo("SUP", 3, null)).size());
		// Un codigo con dos descripciones en la descarga da una sola fila.
		Entorno.ejecutar(Entorno.conectar("u4"), "UPDATE ger_descarga SET codunidades = 7, desunidades = 'Unidad ' || nfila");
		new UnidadesDaoImpl().actualizaFromDescarga();
		// Counted with raw SQL, so the assertion sees every unidades row with code 7, whatever
		// description each came from.
		assertEquals(1, ((Number) Entorno.valor(Entorno.conectar("u4"), "SELECT COUNT(*) FROM unidades WHERE codigo = 7")).intValue());

		// Las localidades nuevas de la descarga se insertan una vez, sin codigo.
		new LocalidadDaoImpl().actualizaFromDescarga();
		// The second run is the repeat: the search below still expects a single Utrera row.
		new LocalidadDaoImpl().actualizaFromDescarga();
		LocalidadDto filtro = new LocalidadDto();
		filtro.setProvincia(41);
		filtro.setDescripcion("Utrera");
		List<LocalidadDto> utrera = new LocalidadDaoImpl().buscarPorTodo(filtro);
		assertEquals(1, utrera.size());
		// The filter is province 41 plus description; the row found must have a null code.
		assertNull(utrera.get(0).getCodigo());
	}

	public void testDescarga() throws Exception {
		DescargaDaoImpl dao = new DescargaDaoImpl();
		DescargaDto filtro = new DescargaDto();
		filtro.setCnp("CNP002");
		// The deprecated Date constructor counts years from 1900 and months from zero.
		filtro.setFecfin(new Date(130, 11, 31));
		List<DescargaDto> lista = dao.buscarCompletoPor(filtro, true);
		assertEquals(1, lista.size());
		assertEquals("Dos Hermanas", lista.get(0).getPoblacion());

		// The fetched DTO is changed and reinserted, so every other field, poblacion included, is
		// copied from CNP002; only CNP and DNI differ, and each finder below is expected to return
		// one row.
		DescargaDto nueva = lista.get(0);
		nueva.setCnp("CNP005");
		nueva.setDni("55667788Z");
		dao.insertar(nueva);
		assertEquals(1, dao.buscarPorNif("55667788Z").size());
		assertEquals(1, dao.buscarPor(nueva).size());
		// modificar with filaBorrada "S" is expected to write the borrada column, which is read
		// back with SQL.
		nueva.setFilaBorrada("S");
		dao.modificar(nueva);
		assertEquals("S", Entorno.valor(Entorno.conectar("u4"), "SELECT borrada FROM ger_descarga WHERE cnp = 'CNP005'"));
	}

	public void testPeriodos() throws Exception {
		PeriodoDaoImpl dao = new PeriodoDaoImpl();
		PeriodoDto periodo = new PeriodoDto();
		periodo.setCodigoCnp("CNP004");
		periodo.setFechaInicio(new Date(124, 0, 15));
		periodo.setTipo(1);
		periodo.setVinculacion("I");
		periodo.setDescripcion("Interinidad");
		dao.insertar(periodo);
		assertEquals(1, dao.buscarPor(periodo).size());
		periodo.setFechaFin(new Date(124, 11, 31));
		dao.modificar(periodo);
		assertEquals(new Date(124, 11, 31), dao.buscarPor(periodo).get(0).getFechaFin());
		// After borrar, the same DTO used as a filter must find nothing.
		dao.borrar(periodo);
		assertEquals(0, dao.buscarPor(periodo).size());

		PeriodosVarDaoImpl var = new PeriodosVarDaoImpl();
		PeriodosVarDto valor = new PeriodosVarDto();
		// The variable row hangs off the highest period code that buscarMaxPeriodoCod returns.
		valor.setIdperiodo(var.buscarMaxPeriodoCod());
		valor.setTabla("catepuoc");
		CatepuocDto categoria = new CatepuocDto();
		categoria.setCodigo(10);
		categoria.setNivel(1);
		// idtabla comes from the role lookup for catepuoc code 10, level 1; the "2" expected below
		// comes from the sample data.
		valor.setIdtabla(var.buscarCodRole(categoria).get(0).getIdtabla());
		var.insertar(valor);
		assertEquals("2", var.buscar(valor).get(0).getIdtabla());
	}
}
