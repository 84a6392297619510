/*
 * STAND-IN (stubs/): two HTTP services of the region that can't be had here, on one small server
 * on 127.0.0.1 (a raw socket, since the library sends a bare "|" in its queries, which the JDK's
 * HTTP server refuses):
 *   /BDUconnector      the regional patient register (BDU), with Basic authentication. The query
 *                      (data=...) is "|"-separated: 0-2 the caller's header, 3 NUHSA, 4 NSS,
 *                      7 name, 8 and 9 surnames, 11 DNI, 30 year of birth. It answers, one per
 *                      line, the patients of its data file (lines in the register's own
 *                      "|"-separated positional format) whose fields begin with the values given
 *                      (leading zeros and case aside; the date of birth, field 30, ends with the
 *                      year), and nothing when none does.
 *   /ConsultaOperador  the operator service: operacion=CONSULTA3|code answers "login|password|nif"
 *                      from the line "code|login|password|nif" of its data file, or "ERROR: ...".
 * Lines of the data files that are empty or begin with '#' are skipped.
 */
package sustitutos;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class ServidorHttp {

	private final List<String[]> pacientes;
	private final List<String[]> operadores;
	private final String autorizacion;

	/**
	 * Starts the server on 127.0.0.1 at that port, with the register's user and password and the
	 * two data files (either may be null).
	 */
	public static ServerSocket arrancar(int puerto, String usuario, String clave, String ficheroPacientes,
			String ficheroOperadores) throws Exception {
		final ServidorHttp servidor = new ServidorHttp(usuario, clave, ficheroPacientes, ficheroOperadores);
		final ServerSocket escucha = new ServerSocket(puerto, 50, InetAddress.getByName("127.0.0.1"));
		Thread hilo = new Thread() {
			public void run() {
				while (!escucha.isClosed()) {
					try {
						Socket s = escucha.accept();
						try {
							servidor.atender(s);
						} finally {
							s.close();
						}
					} catch (Exception e) {
						if (!escucha.isClosed()) {
							System.err.println("ServidorHttp: " + e);
						}
					}
				}
			}
		};
		hilo.setDaemon(true);
		hilo.start();
		return escucha;
	}

	private ServidorHttp(String usuario, String clave, String ficheroPacientes, String ficheroOperadores)
			throws Exception {
		autorizacion = "Basic " + Base64.getEncoder().encodeToString((usuario + ":" + clave).getBytes(StandardCharsets.UTF_8));
		pacientes = leer(ficheroPacientes);
		operadores = leer(ficheroOperadores);
	}

	private static List<String[]> leer(String fichero) throws Exception {
		List<String[]> lineas = new ArrayList<String[]>();
		if (fichero != null) {
			for (String l : Files.readAllLines(Paths.get(fichero), StandardCharsets.UTF_8)) {
				if (!l.trim().isEmpty() && !l.startsWith("#")) {
					lineas.add(l.split("\\|", -1));
				}
			}
		}
		return lineas;
	}

	private void atender(Socket s) throws Exception {
		BufferedReader entrada = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
		String[] peticion = entrada.readLine().split(" ");
		String credenciales = null;
		for (String cabecera = entrada.readLine(); cabecera != null && !cabecera.isEmpty(); cabecera = entrada.readLine()) {
			if (cabecera.toLowerCase().startsWith("authorization:")) {
				credenciales = cabecera.substring(14).trim();
			}
		}
		String ruta = peticion[1];
		int i = ruta.indexOf('?');
		String consulta = (i < 0) ? "" : ruta.substring(i + 1);
		OutputStream salida = s.getOutputStream();
		if (ruta.startsWith("/BDUconnector")) {
			if (!autorizacion.equals(credenciales)) {
				responder(salida, "401 Unauthorized", "WWW-Authenticate: Basic realm=\"BDU\"\r\n", "");
			} else {
				responder(salida, "200 OK", "", buscarPacientes(consulta.substring(consulta.indexOf('=') + 1)));
			}
		} else if (ruta.startsWith("/ConsultaOperador")) {
			String[] partes = URLDecoder.decode(consulta.substring(consulta.indexOf('=') + 1), "UTF-8").split("\\|");
			String respuesta = "ERROR: operador no encontrado";
			for (String[] o : operadores) {
				if (partes.length > 1 && o[0].equals(partes[1].trim())) {
					respuesta = o[1] + "|" + o[2] + "|" + o[3];
				}
			}
			responder(salida, "200 OK", "", respuesta);
		} else {
			responder(salida, "404 Not Found", "", "");
		}
	}

	/** The register's lines that agree with every value given in the query. */
	private String buscarPacientes(String datos) throws Exception {
		String[] consulta = datos.split("\\|", -1);
		StringBuilder respuesta = new StringBuilder();
		boolean hayCriterio = false;
		for (int i = 3; i < consulta.length; i++) {
			hayCriterio |= !URLDecoder.decode(consulta[i], "UTF-8").trim().isEmpty();
		}
		for (String[] p : pacientes) {
			boolean coincide = hayCriterio;
			for (int i = 3; i < consulta.length && coincide; i++) {
				String valor = URLDecoder.decode(consulta[i], "UTF-8").trim().toUpperCase().replaceFirst("^0+", "");
				String campo = (i < p.length) ? p[i].trim().toUpperCase().replaceFirst("^0+", "") : "";
				if (!valor.isEmpty()) {
					coincide = (i == 30) ? campo.endsWith(valor) : campo.startsWith(valor);
				}
			}
			if (coincide) {
				respuesta.append(String.join("|", p)).append("\n");
			}
		}
		return respuesta.toString();
	}

	private static void responder(OutputStream salida, String estado, String cabeceras, String cuerpo) throws Exception {
		byte[] bytes = cuerpo.getBytes(StandardCharsets.UTF_8);
		salida.write(("HTTP/1.1 " + estado + "\r\n" + cabeceras + "Content-Type: text/plain; charset=UTF-8\r\n"
				+ "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		salida.write(bytes);
		salida.flush();
	}
}
