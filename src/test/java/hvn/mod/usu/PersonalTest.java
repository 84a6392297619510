/*
 * Searches and maintains personal records and medical staff on fixture "u1", loaded from the
 * schema and data scripts named in setUp. It also syncs records with the HR download. Tests read
 * through the services, the form and PersonalDaoImpl, and insert or change rows directly where a
 * rule depends on the data.
 */
package hvn.mod.usu;

import hvn.mod.usu.dao.PersonalDaoImpl;
import hvn.mod.usu.iu.form.ListaPersonalForm;
import hvn.mod.usu.modelo.MedicoServicio;
import hvn.mod.usu.modelo.UsuarioServicio;
import hvn.mod.usu.modelo.dto.MedicoDto;
import hvn.mod.usu.modelo.dto.PersonalDto;

import java.util.Date;
import java.util.List;

import junit.framework.TestCase;
import prueba.Entorno;

/**
 * U1 a U3: busqueda y mantenimiento del personal, sincronizacion con la descarga de RRHH y
 * medicos.
 */
public class PersonalTest extends TestCase {

	protected void setUp() throws Exception {
		Entorno.contexto("u1", "classpath:/sql/seg2.sql", "classpath:/sql/usu.sql", "examples/datos/seg2.sql",
				"examples/datos/usu.sql");
	}

	public void testBusquedas() throws Exception {
		PersonalDto filtro = new PersonalDto();
		filtro.setPrimerApellido("Ruiz");
		List<PersonalDto> lista = new UsuarioServicio().getByFiltro(filtro);
		assertEquals(1, lista.size());
		assertEquals("11223344B", lista.get(0).getNif());
		PersonalDaoImpl dao = new PersonalDaoImpl();
		// The NIF is given as eight digits without a letter, and the person is still found.
		assertEquals("Ana", dao.getByNif("12345678").getNombre());
		assertEquals("Luis", dao.getByCnp("CNP002").getNombre());
		assertEquals(Long.valueOf(200), dao.getByCnp("CNP001").getId());
		filtro.setPrimerApellido("Rui");
		// "Rui" is a partial surname and must still match exactly one person.
		assertEquals(1, dao.buscarCompletoPor(filtro, false, false).size());

		ListaPersonalForm form = new ListaPersonalForm();
		form.setFiltroNombre("Ana");
		// The action returns the form's navigation constant and fills the list that getListaDatos
		// reads.
		assertEquals(ListaPersonalForm.ACN_SEL_PERSONAL_EPISODIO, form.acnVerListaPersonal());
		assertEquals(1, form.getListaDatos().size());
		form.setFiltroNombre("Elena");
		form.acnVerListaMedicos();
		assertEquals("MED002", ((MedicoDto) form.getListaDatos().get(0)).getCnp());
	}

	public void testAltaCambioYSincronizacion() throws Exception {
		PersonalDaoImpl dao = new PersonalDaoImpl();
		PersonalDto nueva = new PersonalDto();
		nueva.setNif("44556677");
		nueva.setNombre("Sara");
		nueva.setPrimerApellido("Romero");
		nueva.setCnp("CNP004");
		// The deprecated Date constructor counts years from 1900 and months from 0.
		nueva.setFechaInicio(new Date(124, 0, 15));
		dao.insertar(nueva);
		// The record was inserted with 44556677 and is read back as 44556677L. The letter is added
		// by the DNI rule: 44556677 mod 23 = 19, and position 19 of the letter table is L.
		PersonalDto leida = dao.getByNif("44556677L");
		assertEquals("Romero", leida.getPrimerApellido());

		PersonalDto cambio = new PersonalDto();
		cambio.setNif("44556677L");
		cambio.setEmail("sromero@hvn.local");
		// Only the email is set on the change, and the surname read earlier stays as it was.
		dao.modificar(cambio, false);
		assertEquals("sromero@hvn.local", dao.getByNif("44556677L").getEmail());

		// El ultimo contrato de la descarga pasa al personal.
		dao.actualizaFromDescarga();
		PersonalDto luis = dao.getByCnp("CNP002");
		assertEquals(new Date(130, 11, 31), luis.getFechaFin());
		assertEquals("Dos Hermanas", luis.getPoblacion());
		// Called with a CNP, the sync applies the download to that person, including the record
		// inserted above.
		dao.actualizaFromDescarga("CNP004");
		assertEquals("Utrera", dao.getByCnp("CNP004").getPoblacion());
	}

	public void testReglasDeBusqueda() throws Exception {
		Entorno.ejecutar(Entorno.conectar("u1"), "INSERT INTO ger_personal (codigo, nombre, nif, fechafin) VALUES (5, 'Sistema', '00000005M', DATE '2001-01-01')");
		PersonalDto filtro = new PersonalDto();
		filtro.setNombre("Sistema");
		assertEquals(0, new PersonalDaoImpl().getByFiltro(filtro).size());
		filtro.setPrivado(false);
		// The inserted "Sistema" row is left out by default, and setting privado to false includes
		// it.
		assertEquals(1, new PersonalDaoImpl().getByFiltro(filtro).size());
		// Activos en 2021: sin fecha de fin (Ana, Luis), no Marta (fin 2020) ni Sistema (2001).
		assertEquals(2, new PersonalDaoImpl().getPersonalFechaActivo(new Date(121, 0, 1)).size());
		// Of the people with an end date, only one falls between the two dates.
		assertEquals(1, new PersonalDaoImpl().getPersonalFechaFinalizacionEntreFechas(new Date(120, 0, 1), new Date(121, 0, 1)).size());
		// Busqueda parcial por una fecha, que Oracle muestra como DD-MM-YYYY.
		PersonalDto porFecha = new PersonalDto();
		porFecha.setFechaInicio(new Date(115, 5, 1));
		// A date alone is a valid filter, and it matches the person whose start date it is.
		assertEquals("87654321X", new PersonalDaoImpl().getByFiltro(porFecha).get(0).getNif());
	}

	public void testMedicos() throws Exception {
		MedicoDto filtro = new MedicoDto();
		filtro.setPrimerApellido("Sanch");
		List<MedicoDto> medicos = new MedicoServicio().getByFiltro(filtro);
		assertEquals(1, medicos.size());
		assertEquals("22334455Y", medicos.get(0).getNif());
		// The partial surname "Sanch" finds one doctor, whose tipo is read back as the character
		// 'E'.
		assertEquals(Character.valueOf('E'), medicos.get(0).getTipo());
	}
}
