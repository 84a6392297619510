/*
 * STAND-IN (stubs/): starts, on 127.0.0.1, the stand-ins of the servers the library talks to, for
 * trying it by hand (see README):
 *   --bd guion.sql[,guion2.sql]  the database (H2 in Oracle mode, TCP port 9092, database "hvn")
 *                                with the library's tables (src/main/resources/sql) and the data
 *                                scripts given;
 *   --clinica guion.sql[,...]    the clinic's Multibase/Informix database (H2 in its normal mode,
 *                                same TCP port, database "clinica", reached through
 *                                CtsqlJdbcDriver) with the clinic tables and the data scripts given;
 *   --ldap fichero.ldif          the directory (port 10389, base dc=hvn,dc=local) with the entries
 *                                of the file;
 *   --ssh carpeta                the SSH/SFTP server (port 22, so it needs root) with the user of
 *                                hvn/apl/jAdmision/util/jAdmision.properties, SFTP over the folder;
 *   --smtp carpeta               the mail server (SMTP, port 3025), each message received written
 *                                to the folder;
 *   --bdu fichero                the regional patient register (HTTP, port 8088, the user and
 *                                password of hvn/cm/bdu/utiles/bdu.properties) with the patients
 *                                of the file;
 *   --operadores fichero         the operator service (same HTTP server) with the operators of
 *                                the file.
 * It prints what it listens on and runs until it is stopped.
 */
package sustitutos;

import java.sql.Connection;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.h2.tools.Server;

public class Lanzador {

	public static final int PUERTO_BD = 9092;
	public static final int PUERTO_LDAP = 10389;
	public static final int PUERTO_SMTP = 3025;
	public static final int PUERTO_HTTP = 8088;
	public static final String BASE_LDAP = "dc=hvn,dc=local";

	/** The library's tables in the database that stands in for Oracle ("poolBD"). */
	public static final String[] TABLAS_ORACLE = { "classpath:/sql/seg2.sql", "classpath:/sql/usu.sql",
			"classpath:/sql/auditoria.sql" };

	/** The clinic's tables in the database that stands in for Multibase ("poolClinicaBD"). */
	public static final String[] TABLAS_CLINICA = { "classpath:/sql/clinica.sql" };

	public static void main(String[] args) throws Exception {
		Map<String, String> opciones = new HashMap<String, String>();
		for (int i = 0; i + 1 < args.length; i += 2) {
			opciones.put(args[i], args[i + 1]);
		}
		if (opciones.isEmpty()) {
			System.err.println("Uso: Lanzador [--bd guion.sql[,...]] [--clinica guion.sql[,...]] [--ldap fichero.ldif]"
					+ " [--ssh carpeta] [--smtp carpeta] [--bdu fichero] [--operadores fichero]");
			return;
		}
		if (opciones.containsKey("--bd") || opciones.containsKey("--clinica")) {
			Server.createTcpServer("-tcpPort", String.valueOf(PUERTO_BD), "-ifNotExists").start();
		}
		if (opciones.containsKey("--bd")) {
			crearBaseDatos("tcp://127.0.0.1:" + PUERTO_BD + "/mem:hvn;MODE=Oracle;DB_CLOSE_DELAY=-1", TABLAS_ORACLE,
					opciones.get("--bd"));
			System.out.println("Base de datos (Oracle): 127.0.0.1:" + PUERTO_BD + ", base de datos hvn, usuario sa");
		}
		if (opciones.containsKey("--clinica")) {
			crearBaseDatos("tcp://127.0.0.1:" + PUERTO_BD + "/mem:clinica;DB_CLOSE_DELAY=-1", TABLAS_CLINICA,
					opciones.get("--clinica"));
			System.out.println("Base de datos de la clinica (Multibase): 127.0.0.1:" + PUERTO_BD + ", base de datos clinica");
		}
		if (opciones.containsKey("--ldap")) {
			DirectorioLdap.arrancar(PUERTO_LDAP, BASE_LDAP, opciones.get("--ldap"));
			System.out.println("Directorio LDAP: 127.0.0.1:" + PUERTO_LDAP + ", base " + BASE_LDAP);
		}
		if (opciones.containsKey("--ssh")) {
			ServidorSsh.arrancar(22, "target/ssh-host.key", "admision", "admision-ssh", opciones.get("--ssh"));
			System.out.println("SSH/SFTP: 127.0.0.1:22, usuario admision, SFTP sobre " + opciones.get("--ssh")
					+ "; clave del servidor en " + System.getProperty("user.home") + "/.ssh/known_hosts");
		}
		if (opciones.containsKey("--smtp")) {
			ServidorSmtp.arrancar(PUERTO_SMTP, opciones.get("--smtp"));
			System.out.println("SMTP: 127.0.0.1:" + PUERTO_SMTP + ", mensajes recibidos en " + opciones.get("--smtp"));
		}
		if (opciones.containsKey("--bdu") || opciones.containsKey("--operadores")) {
			ServidorHttp.arrancar(PUERTO_HTTP, "bdu", "bdu", opciones.get("--bdu"), opciones.get("--operadores"));
			System.out.println("BDU: http://127.0.0.1:" + PUERTO_HTTP + "/BDUconnector; operadores: http://127.0.0.1:"
					+ PUERTO_HTTP + "/ConsultaOperador/?operacion=");
		}
		System.out.println("Sustitutos en marcha (Ctrl+C para terminar).");
		Thread.currentThread().join();
	}

	/** Creates the database with the library's tables and runs the data scripts on it. */
	public static void crearBaseDatos(String url, String[] tablas, String datos) throws Exception {
		Properties credenciales = new Properties();
		credenciales.setProperty("user", "sa");
		credenciales.setProperty("password", "");
		Connection con = new org.h2.Driver().connect("jdbc:h2:" + url, credenciales);
		try {
			Statement st = con.createStatement();
			for (String guion : tablas) {
				st.execute("RUNSCRIPT FROM '" + guion + "'");
			}
			if (tablas == TABLAS_ORACLE) {
				PaqueteStic.crear(st);
			}
			if (datos != null) {
				for (String guion : datos.split(",")) {
					st.execute("RUNSCRIPT FROM '" + guion + "'");
				}
			}
		} finally {
			con.close();
		}
	}
}
