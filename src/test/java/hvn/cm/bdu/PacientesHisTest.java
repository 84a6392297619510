/*
 * Checks admission lookups, HIS patient searches, patient and emergency data, and clinic users and
 * the encryptor against the clinic database that Entorno.clinica("p1") selects. Each test builds
 * its own service objects and asserts values stored in that database. There is no shared state
 * between tests beyond what setUp selects. The only data a test adds itself is the 600 injury
 * types in testMaestras.
 */
package hvn.cm.bdu;

import hvn.cm.bdu.dao.MaestraSimpleDao;
import hvn.cm.bdu.dto.MaestraSimpleDto;
import hvn.cm.bdu.dto.PacienteDto;
import hvn.cm.bdu.modelo.GestorMaestras;
import hvn.cm.bdu.modelo.GestorPaciente;
import hvn.mod.hphis.modelo.EncriptadorServicio;
import hvn.mod.hphis.modelo.UsuarioClinicaServicio;
import hvn.mod.paci.modelo.PacienteSvr;
import hvn.mod.paci.modelo.PacienteUrgSvr;
import hvn.mod.paci.modelo.dto.PacienteUrgenciasDto;
import hvnx.encrip.IEncriptador;

import java.util.List;

import junit.framework.TestCase;
import prueba.Entorno;

/**
 * P1, P2, P6 y P7: maestras de admision, pacientes del HIS, datos del paciente y de urgencias, y
 * usuarios y cifrador de la clinica, sobre la base de datos Multibase sustituta.
 */
public class PacientesHisTest extends TestCase {

	protected void setUp() throws Exception {
		// JUnit 3 runs setUp before every test method, so each service created in a test works
		// against clinic "p1".
		Entorno.clinica("p1");
	}

	public void testMaestras() throws Exception {
		GestorMaestras maestras = new GestorMaestras();
		List<MaestraSimpleDto> provincias = maestras.buscaProvinciasAdmision();
		// Two provinces are expected, and the first must be "Malaga", so the lookup's row order is
		// part of what is checked.
		assertEquals(2, provincias.size());
		assertEquals("Malaga", provincias.get(0).getDescripcion());
		assertEquals("Mujer", maestras.buscaSexoPaciente("2").getDescripcion());
		assertEquals("DOS HERMANAS", maestras.buscaPoblacionesAdmision("41").get(0).getDescripcion());
		assertEquals("7001", maestras.buscaUsuarioAdmision("agarcia").getCodigo());
		// Las listas de maestras llegan hasta 500 filas.
		Entorno.ejecutar(Entorno.conectarClinica("p1"), "INSERT INTO tipoles SELECT X + 10, 'L' || X FROM SYSTEM_RANGE(1, 600)");
		// The insert adds codes 11 to 610, that is 600 rows. The lookup returns 500, which is the
		// same cap that getMAX_REGISTROS_SQL reports next.
		assertEquals(500, maestras.buscaTipoLesiones().size());
		assertEquals(500, new MaestraSimpleDao().getMAX_REGISTROS_SQL());
	}

	public void testPacientesDelHis() throws Exception {
		GestorPaciente gestor = new GestorPaciente();
		// The NHC is passed as a String, and the last argument is null here. The DTO exposes the
		// NHC and allergy count as Integer, hence Integer.valueOf in the asserts.
		PacienteDto juan = gestor.buscaPacientePorNhc("300101", "agarcia", null);
		assertEquals("AN0000000101", juan.getNuhsa().trim());
		assertEquals(Integer.valueOf(1), juan.getAlergias());
		assertEquals("JUAN", gestor.buscaPacientePorNuhsa("AN0000000101", "agarcia", null).getNombre().trim());
		// A DNI lookup with "22222222" has to land on history 300102, the same patient whose
		// allergy count is checked next.
		assertEquals(Integer.valueOf(300102), gestor.buscaPacientePorDni("22222222", "agarcia", null).getNhc());
		assertEquals(Integer.valueOf(2), gestor.buscaPacientePorNhc("300102", "agarcia", null).getAlergias());

		// La union externa conserva a la paciente sin NUHSA.
		PacienteDto filtro = new PacienteDto();
		filtro.setApellido1("Lopez");
		// A filter with only the first surname must return both Lopez patients, including the one
		// without a NUHSA.
		List<PacienteDto> lopez = gestor.buscarPacientes(filtro, "agarcia", null);
		assertEquals(2, lopez.size());
		// The result order is not assumed, so Lucia is picked by her NHC 300103 whichever position
		// she takes.
		PacienteDto lucia = lopez.get(0).getNhc().intValue() == 300103 ? lopez.get(0) : lopez.get(1);
		assertEquals("LUCIA", lucia.getNombre().trim());
		// Her NUHSA comes back null instead of her row being dropped.
		assertNull(lucia.getNuhsa());
		// Con un NUHSA en el filtro sale ese paciente solo.
		PacienteDto porNuhsa = new PacienteDto();
		porNuhsa.setNuhsa("AN0000000102");
		// With only the NUHSA set, the search narrows to the single patient 300102.
		List<PacienteDto> uno = gestor.buscarPacientes(porNuhsa, "agarcia", null);
		assertEquals(1, uno.size());
		assertEquals(Integer.valueOf(300102), uno.get(0).getNhc());
	}

	public void testDatosDelPacienteYUrgencias() throws Exception {
		PacienteSvr pacientes = new PacienteSvr();
		// Text values are compared after trim(), so padding in stored columns does not affect the
		// check.
		assertEquals("Sevilla", pacientes.getPaciente("AN0000000101").getProvincia().trim());
		assertEquals("VERA", pacientes.getPacienteByHistoria(300103L).getApellido2().trim());
		assertEquals(1, pacientes.getCitasPeticion(300101L).size());

		PacienteUrgSvr urgencias = new PacienteUrgSvr();
		// History 300101 is in emergencies and 300102 is not.
		assertTrue(urgencias.isPacienteEnUrgencias(300101L));
		assertFalse(urgencias.isPacienteEnUrgencias(300102L));
		PacienteUrgenciasDto urg = urgencias.getPacienteUrgenciasPorNuhsa("AN0000000101");
		assertEquals("LOPEZ MARIN, JUAN", urg.getNomapel());
		assertEquals("Consulta medica", urg.getLocalizacion().trim());
		// The emergency episode 9001 found for history 300101 is the key the X-ray and lab request
		// lookups use below.
		assertEquals(Long.valueOf(9001), urgencias.getPacienteUrgenciasPorHistoria(300101L).getNumicu());
		assertEquals(2, urgencias.getPeticionesRx(9001L).size());
		assertEquals("Bioquimica", urgencias.getPeticionesLab(9001L).get(0).getLaboratorio().trim());
	}

	public void testUsuariosYCifradorDeLaClinica() throws Exception {
		UsuarioClinicaServicio usuarios = new UsuarioClinicaServicio();
		assertEquals("12345678Z", usuarios.getUsuarioByLogin("agarcia").getId());
		assertEquals("agarcia", usuarios.getUsuarioByNIF("12345678Z").getLogin());
		IEncriptador cifrador = new EncriptadorServicio().getEncriptador();
		String cifrado = cifrador.encriptar("Informe 1");
		// The clinic encryptor's output for "Informe 1" must differ from plain EncriptDES output.
		// It must still decrypt back to the original text.
		assertFalse(cifrado.equals(new hvn.mod.encrip.EncriptDES().encriptar("Informe 1")));
		assertEquals("Informe 1", cifrador.desencriptar(cifrado));
	}
}
