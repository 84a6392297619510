/*
 * Starts a JDK HttpServer on an ephemeral loopback port that serves one fixed CSV behind Basic
 * authentication. It checks that WGet.descargaDatos saves the body to a file when given the right
 * credentials. With a wrong password it expects a File whose path does not exist, rather than an
 * exception.
 */
package hvn.mod.wget;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * R5: descarga por HTTP con autenticacion basica a un fichero temporal.
 */
public class WGetTest extends TestCase {

	public void testDescargaConAutenticacionBasica() throws Exception {
		// Port 0 lets the OS choose; getAddress().getPort() reads the real port afterwards.
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		servidor.createContext("/datos.csv", new HttpHandler() {
			public void handle(HttpExchange peticion) throws java.io.IOException {
				byte[] cuerpo = "nhc;nombre\n300101;JUAN\n".getBytes("UTF-8");
				// Giving the exact length sends a fixed-length response rather than a chunked one.
				peticion.sendResponseHeaders(200, cuerpo.length);
				OutputStream salida = peticion.getResponseBody();
				salida.write(cuerpo);
				salida.close();
			}
		}).setAuthenticator(new BasicAuthenticator("hvn") {
			public boolean checkCredentials(String usuario, String clave) {
				// Only this pair passes; any other gets a 401 from the realm "hvn".
				return usuario.equals("lector") && clave.equals("clave-http");
			}
		});
		servidor.start();
		try {
			String url = "http://127.0.0.1:" + servidor.getAddress().getPort() + "/datos.csv";
			File fichero = WGet.descargaDatos(url, "lector", "clave-http");
			assertEquals("nhc;nombre\n300101;JUAN\n", new String(Files.readAllBytes(fichero.toPath()), "UTF-8"));
			fichero.delete();
			assertFalse(WGet.descargaDatos(url, "lector", "otra").exists());
		} finally {
			// Stopped in finally with no delay, so a failed assertion still frees the port.
			servidor.stop(0);
		}
	}
}
