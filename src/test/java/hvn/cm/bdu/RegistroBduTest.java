package hvn.cm.bdu;

import hvn.cm.bdu.dto.PacienteBduBean;
import hvn.cm.bdu.dto.PacienteDto;
import hvn.cm.bdu.modelo.GestorPaciente;
import hvn.cm.dao.DAOException;
import hvn.mod.diraya.UsuarioDirayaServicio;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.faces.context.FacesContext;

import junit.framework.TestCase;
import prueba.Entorno;
import prueba.Faces;

/**
 * P3, P4 y P8: registro regional de pacientes (BDU), alta y modificacion de pacientes con el numero
 * de historia del contador SSH, y consulta de operadores de Diraya, contra los sustitutos.
 */
public class RegistroBduTest extends TestCase {

	/**
	 * Rebuilt in setUp for each test and passed as the last argument of every GestorPaciente call
	 * below.
	 */
	private FacesContext faces;

	protected void setUp() throws Exception {
		Entorno.http();
		Entorno.clinica("p3");
		faces = Faces.contexto("10.0.0.8");
	}

	public void testRegistroRegional() throws Exception {
		GestorPaciente gestor = new GestorPaciente();
		PacienteBduBean juan = gestor.buscaPacienteBduPorNuhsa("AN0000000101", "agarcia", faces);
		assertEquals("LOPEZ", juan.getApellido1());
		assertEquals(Integer.valueOf(41004), juan.getCodigoPostal());
		// comparaPacienteBDUHIS returns the HIS patient that matches the BDU record, here 300101.
		// buscaCoincidenciasHis returns a list with that same patient first.
		assertEquals(300101, gestor.comparaPacienteBDUHIS(juan, "agarcia", faces).getNhc().intValue());
		assertEquals(300101, gestor.buscaCoincidenciasHis(juan, "agarcia", faces).get(0).getNhc().intValue());
		// An unknown NUHSA gives null rather than an exception.
		assertNull(gestor.buscaPacienteBduPorNuhsa("AN0000009999", "agarcia", faces));

		PacienteDto filtro = new PacienteDto();
		// Lower-case surnames still find two registry patients. Adding the second one's birth date
		// then narrows the search to PABLO.
		filtro.setApellido1("garcia");
		filtro.setApellido2("perez");
		List<PacienteBduBean> garcias = gestor.buscaPacienteBduPorPacienteDto(filtro, "agarcia", faces);
		assertEquals(2, garcias.size());
		filtro.setFechaNacimiento(garcias.get(1).getFechaNacimiento());
		assertEquals("PABLO", gestor.buscaPacienteBduPorPacienteDto(filtro, "agarcia", faces).get(0).getNombre());

		// Conversion turns registry text into HIS typed fields: DNI 44444444, sex 2, town 41091,
		// country 1 and the holder flag "1". It also builds one uncoded address line and copies
		// the second phone.
		PacienteDto ana = gestor.conviertePacienteAHis(garcias.get(0));
		assertEquals(Integer.valueOf(44444444), ana.getDni());
		assertEquals(Integer.valueOf(2), ana.getSexo());
		assertEquals(Integer.valueOf(41091), ana.getPoblacion());
		assertEquals(Integer.valueOf(1), ana.getPais());
		assertEquals("C/ BETIS Nº 12 2 B", ana.getDomicilioSinCodifi());
		assertEquals("600333333", ana.getTelefono2());
		assertEquals("1", ana.getTitular());
	}

	/** Regla del NSS: mismos apellidos y el numero de afiliacion, sin DNI ni nombre. */
	public void testMismoPacientePorNss() throws Exception {
		// Clearing DNI and name leaves only the surnames and affiliation number. Those must still
		// match history 300101.
		PacienteBduBean juan = new GestorPaciente().buscaPacienteBduPorNuhsa("AN0000000101", "agarcia", faces);
		juan.setDni(null);
		juan.setNombre(null);
		assertEquals(300101, new GestorPaciente().comparaPacienteBDUHIS(juan, "agarcia", faces).getNhc().intValue());
	}

	/** Sin segundo apellido cuenta el DNI de nueve cifras; sin fecha de nacimiento la regla del nombre no falla. */
	public void testReglasConDatosIncompletos() {
		PacienteDto his = new PacienteDto();
		his.setApellido1("LOPEZ");
		his.setApellido2(null);
		// The HIS side has no second surname. Its DNI 11111111 matches the registry value
		// "011111111H", which carries a leading zero and a trailing letter around the same digits.
		his.setDni(11111111);
		PacienteBduBean bdu = new PacienteBduBean();
		bdu.setApellido1("LOPEZ");
		bdu.setDni("011111111H");
		assertTrue(GestorPaciente.isMismoPaciente(his, bdu));

		his.setApellido2("MARIN");
		his.setNombre("JUAN");
		// Surnames and name now agree but the DNIs differ and neither side has a birth date. The
		// comparison must return false without throwing.
		his.setDni(22222222);
		bdu.setApellido2("MARIN");
		bdu.setNombre("JUAN");
		assertFalse(GestorPaciente.isMismoPaciente(his, bdu));
	}

	public void testAltaYModificacion() throws Exception {
		// The counter is set to 300200, and guardarPaciente then returns 300201, one past the
		// stored value.
		contadorNhc("300200");
		GestorPaciente gestor = new GestorPaciente();
		PacienteBduBean bdu = gestor.buscaPacienteBduPorNuhsa("AN0000000201", "agarcia", faces);
		PacienteDto ana = gestor.conviertePacienteAHis(bdu);

		int nhc = gestor.guardarPaciente(ana, "agarcia", faces);
		assertEquals(300201, nhc);
		assertEquals(44444444, ((Number) Entorno.valor(Entorno.conectarClinica("p3"), "SELECT dni FROM pacientes WHERE numerohc = 300201")).intValue());
		// One row is queued in hl7_pendiente after the insert. After the modification there are
		// two distinct codes.
		assertEquals(1, ((Number) Entorno.valor(Entorno.conectarClinica("p3"), "SELECT COUNT(*) FROM hl7_pendiente")).intValue());

		ana.setNhc(nhc);
		ana.setTelefono("954999999");
		// Como el formulario de modificacion, que envia "" en los campos vacios.
		ana.setPasaporte("");
		gestor.modificarPaciente(ana, "agarcia", faces);
		assertEquals("954999999", Entorno.valor(Entorno.conectarClinica("p3"), "SELECT TRIM(telefono) FROM pacientes WHERE numerohc = 300201"));
		assertEquals(2, ((Number) Entorno.valor(Entorno.conectarClinica("p3"), "SELECT COUNT(DISTINCT codigo) FROM hl7_pendiente")).intValue());

		// Linking the registry record stores the NHC 300201 in bdu_nuhsa and writes an audit row
		// with process CONCILIA.
		gestor.guardarPacienteBduNuhsa(bdu, ana, "agarcia", faces);
		assertEquals(300201, ((Number) Entorno.valor(Entorno.conectarClinica("p3"), "SELECT numerohc FROM bdu_nuhsa WHERE nuhsa = 'AN0000000201'")).intValue());
		assertEquals("CONCILIA", Entorno.valor(Entorno.conectarClinica("p3"), "SELECT TRIM(proceso) FROM bdu_audita WHERE numerohc = 300201"));
		bdu.setCodigoPostal(41020);
		// A changed postal code is written to bdu_nuhsa, and a change row with operation 'M' for
		// table bdu_nuhsa is logged with NHC 300201.
		gestor.modificarPacienteBduNuhsa(bdu, ana, "agarcia", faces);
		assertEquals(41020, ((Number) Entorno.valor(Entorno.conectarClinica("p3"), "SELECT codigo_postal FROM bdu_nuhsa WHERE nuhsa = 'AN0000000201'")).intValue());
		assertEquals(300201, ((Number) Entorno.valor(Entorno.conectarClinica("p3"), "SELECT numerohc FROM adm_raccion WHERE TRIM(tabla) = 'bdu_nuhsa' AND operacion = 'M'")).intValue());

		// Una modificacion que la base de datos rechaza (campo mas largo que su columna) llega al llamador.
		ana.setTelefono("954999999 / 600111222");
		try {
			gestor.modificarPaciente(ana, "agarcia", faces);
			fail("modificarPaciente");
		} catch (DAOException e) {
		}
		// An over-long door value must make modificarPacienteBduNuhsa fail the same way.
		bdu.setPuerta("IZQUIERDA");
		try {
			gestor.modificarPacienteBduNuhsa(bdu, ana, "agarcia", faces);
			fail("modificarPacienteBduNuhsa");
		} catch (DAOException e) {
		}
	}

	/** Alta de una paciente del registro con un solo apellido que vive en una avenida. */
	public void testAltaConUnApellido() throws Exception {
		// Counter at 300300, so the new patient gets history 300301.
		contadorNhc("300300");
		GestorPaciente gestor = new GestorPaciente();
		PacienteBduBean bdu = gestor.buscaPacienteBduPorNuhsa("AN0000000301", "agarcia", faces);
		PacienteDto rosa = gestor.conviertePacienteAHis(bdu);
		// The returned NHC is stored on the DTO before linking, because the bdu_nuhsa and
		// adm_raccion checks look rows up by that number.
		rosa.setNhc(gestor.guardarPaciente(rosa, "agarcia", faces));
		gestor.guardarPacienteBduNuhsa(bdu, rosa, "agarcia", faces);
		assertEquals("BALLESTEROS", Entorno.valor(Entorno.conectarClinica("p3"), "SELECT TRIM(apellid1) FROM pacientes WHERE numerohc = 300301"));
		assertEquals("AVENIDA", Entorno.valor(Entorno.conectarClinica("p3"), "SELECT TRIM(tipo_via) FROM bdu_nuhsa WHERE numerohc = 300301"));
		// A first link is logged with operation 'I', where a later change uses 'M'.
		assertEquals("I", Entorno.valor(Entorno.conectarClinica("p3"), "SELECT operacion FROM adm_raccion WHERE numerohc = 300301"));
	}

	/** El servidor SSH con el contador de historias en el valor dado. */
	private static void contadorNhc(String valor) throws Exception {
		// Entorno.ssh() is called first, then the counter file target/contadores/SGNHC is
		// overwritten with the given value. mkdirs creates the folder when it does not exist, so
		// the write does not fail.
		Entorno.ssh();
		File contador = new File("target/contadores/SGNHC");
		contador.getParentFile().mkdirs();
		Files.write(contador.toPath(), valor.getBytes());
	}

	public void testOperadorDiraya() throws Exception {
		// Operator code 1001 resolves to login agarcia with NIF 12345678Z, and code 9999 gives
		// null.
		UsuarioDto operador = new UsuarioDirayaServicio().getUsuario("1001");
		assertEquals("agarcia", operador.getLogin());
		assertEquals("12345678Z", operador.getNif());
		assertNull(new UsuarioDirayaServicio().getUsuario("9999"));
	}
}
