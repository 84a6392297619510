/*
 * Integration tests that run against databases prepared by Entorno. The first writes an admission
 * to the urgent-care table and then to the sub table, and each write is logged in adm_raccion. The
 * second writes a generic audit record twice through IAudita. The third renders the launcher
 * parameter objects as a URL query, as XML and as encrypted XML. Every check reads results back
 * with direct SQL through Entorno.valor, so the assertions do not depend on how the DAOs read
 * data.
 */
package hvn.cm.bdu;

import hvn.cm.bdu.dao.SubFicusDao;
import hvn.cm.bdu.dao.UrgFicusDao;
import hvn.cm.bdu.dto.AdmisionDto;
import hvn.cm.bdu.dto.PacienteDto;
import hvn.cm.bdu.dto.ServicioDto;
import hvn.mod.audit.dao.AuditoriaDao;
import hvn.mod.audit.modelo.dto.AuditoriaDto;
import hvn.mod.encrip.EncriptDES;
import hvn.mod.lanzadera.modelo.dto.ParamAdmisionDto;
import hvn.mod.lanzadera.modelo.dto.ParamDirayaDto;
import hvnx.audit.IAudita;

import java.util.Date;

import javax.faces.context.FacesContext;

import junit.framework.TestCase;
import prueba.Entorno;
import prueba.Faces;

/**
 * P5, P9 y P10: filas de admision de urgencias y del SUB con su auditoria, registro de auditoria
 * generico y parametros de la lanzadera.
 */
public class AdmisionYAuditoriaTest extends TestCase {

	/**
	 * compruebaPacienteByNhc must return false before the insert, so the p5 database must start
	 * without the history number 300102.
	 */
	public void testAdmisionConAuditoria() throws Exception {
		Entorno.clinica("p5");
		FacesContext faces = Faces.contexto("10.0.0.7");
		AdmisionDto admision = new AdmisionDto();
		admision.setCodNhc(300102);
		admision.setFecha(new Date());
		admision.setHora(1145);
		admision.setServicio("TRA");
		admision.setFaltanDatos("0");
		admision.setMotivo(2);
		PacienteDto paciente = new PacienteDto();
		paciente.setNombre("Carmen");
		paciente.setApellido1("Ruiz");
		paciente.setApellido2("Soto");
		paciente.setSexo(2);
		paciente.setEdad(41);
		paciente.setAlergias(2);
		ServicioDto servicio = new ServicioDto();
		servicio.setDescripcion("Traumatologia");

		// The DAO receives the user and the Faces context. The client address held in that context
		// is what later appears in the pc column of adm_raccion.
		UrgFicusDao urgencias = new UrgFicusDao("agarcia", faces);
		assertFalse(urgencias.compruebaPacienteByNhc(300102));
		urgencias.insertIntoUrg_ficus(admision, paciente, servicio, 9002);
		assertTrue(urgencias.compruebaPacienteByNhc(300102));
		// localizacion is a value the DAO derives from the admission data. trim() removes any
		// padding that the column type adds.
		assertEquals("TSET", Entorno.valor(Entorno.conectarClinica("p5"), "SELECT localizacion FROM urg_ficus WHERE numicu = 9002").toString().trim());
		new SubFicusDao("agarcia", faces).insertIntoSub_ficus(admision, 9002);
		// The value is read as a Number because the column's Java type depends on the driver. It
		// must equal the hora of 1145 set above.
		assertEquals(1145, ((Number) Entorno.valor(Entorno.conectarClinica("p5"), "SELECT horaing FROM sub_ficus WHERE numicu = 9002")).intValue());

		// The urg_ficus insert is expected to get codigo 1 and the sub_ficus insert codigo 2. This
		// holds only if adm_raccion starts empty and the two inserts run in this order.
		assertEquals("urg_ficus 10.0.0.7", Entorno.valor(Entorno.conectarClinica("p5"),
				"SELECT TRIM(tabla) || ' ' || TRIM(pc) FROM adm_raccion WHERE codigo = 1"));
		assertEquals("sub_ficus", Entorno.valor(Entorno.conectarClinica("p5"), "SELECT TRIM(tabla) FROM adm_raccion WHERE codigo = 2"));

		// Sin servicio ni indicador de datos pendientes la fila tambien se inserta.
		admision.setServicio(null);
		// With faltanDatos set to null, the row is stored with N, as the check below shows.
		admision.setFaltanDatos(null);
		// A new numicu, 9003, is used so this row does not clash with the 9002 row written
		// earlier.
		urgencias.insertIntoUrg_ficus(admision, paciente, servicio, 9003);
		assertEquals("N", Entorno.valor(Entorno.conectarClinica("p5"), "SELECT faltan_datos FROM urg_ficus WHERE numicu = 9003").toString().trim());
	}

	/**
	 * Both calls pass the same DTO, yet each one must add its own row. A MAX(id) of 2 means ids
	 * start at 1 in the empty table that auditoria.sql creates.
	 */
	public void testAuditoriaGenerica() throws Exception {
		Entorno.contexto("p9", "classpath:/sql/auditoria.sql");
		AuditoriaDto registro = new AuditoriaDto();
		registro.setUsuario("agarcia");
		registro.setAccion(IAudita.ACCION_ACCESO);
		registro.setFecha(new Date());
		registro.setOrigen("10.0.0.7");
		registro.setInfo("Entrada en historia");
		IAudita auditoria = new AuditoriaDao();
		auditoria.auditar(registro);
		auditoria.auditar(registro);
		assertEquals(2L, ((Number) Entorno.valor(Entorno.conectar("p9"), "SELECT MAX(id) FROM gen_auditoria")).longValue());
		assertEquals("Entrada en historia", Entorno.valor(Entorno.conectar("p9"), "SELECT info FROM gen_auditoria WHERE id = 1"));
	}

	/**
	 * toParametrosUrl joins name=value pairs with &, and ESTADO_URGENCIAS is written as U.
	 */
	public void testParametrosDeLaLanzadera() throws Exception {
		ParamDirayaDto diraya = new ParamDirayaDto();
		diraya.setNuhsa("AN0000000101");
		diraya.setNumeroHC(300101L);
		diraya.setEstado(ParamDirayaDto.ESTADO_URGENCIAS);
		assertEquals("nuhsa=AN0000000101&nhc=300101&estado=U", diraya.toParametrosUrl());

		ParamAdmisionDto admision = new ParamAdmisionDto();
		admision.setLogin("agarcia");
		admision.setNhcDiraya(300101L);
		String xml = admision.toXml();
		// indexOf must be greater than 0, not just 0 or more, so the login tag must come after
		// some leading content and cannot open the document.
		assertTrue(xml, xml.indexOf("<login>agarcia</login>") > 0);
		String cifrado = admision.toXmlEncriptado();
		// Each /1/1/ marker is turned back into + before decrypting. The test passes only if
		// decrypting gives back exactly the XML that toXml produced.
		assertEquals(xml, new EncriptDES().desencriptar(cifrado.replace("/1/1/", "+")));
	}
}
