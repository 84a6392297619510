/*
 * Runs remote commands over SSH with UtilesTerminalSsh and transfers files over SFTP with
 * ClienteFtpSeguro against the local SSH server from Entorno.ssh(). It also checks that the
 * identifier counter goes up by one per call. Results are read from the line marked "RES:". A
 * missing marker, a failing command or a wrong password each raises BaseException with a telling
 * message.
 */
package hvn.mod.tremoto;

import hvn.cm.modelo.BaseException;
import hvn.cm.utiles.conf.dto.ConfigConexionDto;
import hvn.mod.ftp.seguro.ClienteFtpSeguro;
import hvn.mod.tremoto.ssh.UtilesTerminalSsh;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import junit.framework.TestCase;
import prueba.Entorno;

/**
 * R1 a R3: ordenes remotas por SSH, ficheros por SFTP y el contador de identificadores, contra el
 * servidor SSH sustituto.
 */
public class TerminalRemotoTest extends TestCase {

	private ConfigConexionDto conf;

	protected void setUp() throws Exception {
		Entorno.ssh();
		conf = new ConfigConexionDto();
		conf.setServidor("127.0.0.1");
		conf.setUsuario("admision");
		conf.setClave("admision-ssh");
	}

	public void testOrdenesRemotas() throws Exception {
		// The echoed line carries the marker "RES:", and getValor turns the text after it into the
		// float -5.7.
		assertEquals(-5.7f, UtilesTerminalSsh.getValor(new String[] { "echo 'RES: -5.7'\n" }, conf, true), 0.0001f);
		assertEquals("hola-mundo", UtilesTerminalSsh.getResultadoOK(new String[] { "echo RES: hola-mundo\n" }, conf, true));
		UtilesTerminalSsh.ejecutaSentencias(new String[] { "touch target/remoto.txt\n" }, conf, true);
		// The file the remote command creates is checked locally under target, so the server runs
		// in this working directory.
		assertTrue(new File("target/remoto.txt").exists());
		try {
			UtilesTerminalSsh.ejecutaSentencias(new String[] { "ls /no/existe\n" }, conf, true);
			fail();
		} catch (BaseException e) {
			// A failing command raises BaseException whose message includes the command's error
			// text, shown here by the missing path.
			assertTrue(e.getMessage(), e.getMessage().indexOf("/no/existe") >= 0);
		}
		// Una salida sin la marca da error pasada la espera maxima, en lugar de quedar bloqueada.
		try {
			UtilesTerminalSsh.getValor(new String[] { "echo sin resultado\n" }, conf, true);
			fail();
		} catch (BaseException e) {
			assertTrue(e.getMessage(), e.getMessage().indexOf("No se ha podido recuperar el resultado") >= 0);
		}
	}

	public void testClaveErronea() throws Exception {
		conf.setClave("otra");
		try {
			UtilesTerminalSsh.getValor(new String[] { "echo RES: 1\n" }, conf, true);
			fail();
		} catch (BaseException e) {
			assertTrue(e.getMessage(), e.getMessage().indexOf("identificaci") >= 0);
		}
	}

	public void testFicherosPorSftp() throws Exception {
		File local = File.createTempFile("sftp", ".txt");
		FileOutputStream salida = new FileOutputStream(local);
		salida.write("informe".getBytes());
		salida.close();
		// Uploading to "/informe.txt" places the file under target/sftp, which is the server's
		// root as the assertion reads it.
		ClienteFtpSeguro.enviar(local.getAbsolutePath(), "/informe.txt", conf, true);
		assertEquals("informe", new String(Files.readAllBytes(new File("target/sftp/informe.txt").toPath())));

		ClienteFtpSeguro sesion = new ClienteFtpSeguro(conf);
		sesion.crearDirectorio("/entrada");
		sesion.renombrar("/informe.txt", "/entrada/informe1.txt");
		// The remote directory changes before the relative names below are used, so existeFichero,
		// leer and eliminar resolve inside "/entrada".
		sesion.cambiar("/entrada");
		assertTrue(sesion.existeFichero("informe1.txt"));
		File copia = new File(local.getPath() + ".copia");
		sesion.leer("informe1.txt", copia.getAbsolutePath());
		assertEquals("informe", new String(Files.readAllBytes(copia.toPath())));
		sesion.eliminar("informe1.txt");
		assertFalse(sesion.existeFichero("informe1.txt"));
		sesion.cerrarConexion(true);
	}

	public void testSiguienteIdentificador() throws Exception {
		int primero = hvn.cm.bdu.utiles.UtilesTerminalSsh.getSiguienteID("PRUEBA", true);
		// Two consecutive calls for the same name must return consecutive numbers, whatever value
		// the counter started from.
		assertEquals(primero + 1, hvn.cm.bdu.utiles.UtilesTerminalSsh.getSiguienteID("PRUEBA", true));
	}
}
