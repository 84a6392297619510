package prueba;

import hvn.cm.dao.bd.impl.GestionConexionLDAP;
import hvn.cm.dao.bd.impl.MultibaseConf;
import hvn.cm.modelo.BaseException;
import hvn.mod.encrip.EncriptDES;
import hvnx.contexto.base.FactoriaContexto;
import hvnx.contexto.base.IContextoAplRestringido;
import hvnx.contexto.base.IContextoDao;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.h2.tools.Server;

import sustitutos.DirectorioLdap;
import sustitutos.H2Conf;
import sustitutos.OracleH2Driver;
import sustitutos.PaqueteStic;
import sustitutos.ServidorHttp;
import sustitutos.ServidorSsh;

/**
 * Arranque de las pruebas como el de un programa por lotes: registra su contexto y apunta
 * "poolBD" a una base de datos H2 en memoria (modo Oracle) con los guiones indicados.
 */
public class Entorno {

	/** Contexto con "poolBD" en la base de datos de ese nombre, creada de nuevo. */
	public static IContextoAplRestringido contexto(String baseDatos, String... guiones) throws Exception {
		FactoriaContexto.registrarPoolApl("prueba", null);
		IContextoAplRestringido ctx = (IContextoAplRestringido) FactoriaContexto.getContexto();
		ctx.setToCache("poolBD", configurador(baseDatos));
		Connection con = conectar(baseDatos);
		Statement st = con.createStatement();
		st.execute("DROP ALL OBJECTS");
		PaqueteStic.crear(st);
		for (String guion : guiones) {
			st.execute("RUNSCRIPT FROM '" + guion + "'");
		}
		con.close();
		return ctx;
	}

	public static H2Conf configurador(String baseDatos) {
		Map<String, String> atributos = new HashMap<String, String>();
		atributos.put("basedatos", baseDatos);
		atributos.put("usuario", "sa");
		atributos.put("clave", "");
		return new H2Conf(atributos);
	}

	/** Ejecuta sentencias SQL (separadas por ';') en la conexion dada, y la cierra. */
	public static void ejecutar(Connection con, String sql) throws Exception {
		try {
			Statement st = con.createStatement();
			for (String sentencia : sql.split(";")) {
				if (sentencia.trim().length() > 0) {
					st.execute(sentencia);
				}
			}
		} finally {
			con.close();
		}
	}

	/** Primera columna de la primera fila de una consulta en la conexion dada, que cierra. */
	public static Object valor(Connection con, String sql) throws Exception {
		try {
			java.sql.ResultSet rs = con.createStatement().executeQuery(sql);
			return rs.next() ? rs.getObject(1) : null;
		} finally {
			con.close();
		}
	}

	/** Conexion a la base de datos en memoria (modo Oracle) de ese nombre. */
	public static Connection conectar(String baseDatos) throws Exception {
		java.util.Properties credenciales = new java.util.Properties();
		credenciales.setProperty("user", "sa");
		credenciales.setProperty("password", "");
		return new OracleH2Driver().connect(configurador(baseDatos).getUrl(), credenciales);
	}

	/** Conexion a la base de datos de la clinica de ese nombre. */
	public static Connection conectarClinica(String baseDatos) throws Exception {
		return DriverManager.getConnection("jdbc:h2:mem:" + baseDatos, "sa", "");
	}

	private static String servidorTcp;

	/** Servidor TCP de H2 de las pruebas ("localhost:puerto"), arrancado una vez. */
	public static synchronized String servidorTcp() throws Exception {
		if (servidorTcp == null) {
			Server tcp = Server.createTcpServer("-tcpPort", String.valueOf(puertoLibre()), "-ifNotExists").start();
			servidorTcp = "localhost:" + tcp.getPort();
		}
		return servidorTcp;
	}

	public static int puertoLibre() throws Exception {
		ServerSocket s = new ServerSocket(0);
		int puerto = s.getLocalPort();
		s.close();
		return puerto;
	}

	/** Escribe un fichero de la carpeta conf de la raiz de configuraciones de las pruebas. */
	public static File escribir(String fichero, String contenido) throws Exception {
		File f = new File("target/conf-pruebas/conf/" + fichero);
		f.getParentFile().mkdirs();
		FileOutputStream salida = new FileOutputStream(f);
		salida.write(contenido.getBytes("UTF-8"));
		salida.close();
		return f;
	}

	private static Integer puertoLdap;

	/**
	 * Directorio LDAP sustituto con los usuarios de ejemplo, arrancado una vez, y su LdapConf.xml
	 * en la carpeta de configuracion de las pruebas.
	 */
	public static synchronized int ldap() throws Exception {
		if (puertoLdap == null) {
			puertoLdap = DirectorioLdap.arrancar(0, "dc=hvn,dc=local", "examples/datos/usuarios.ldif").getListenPort();
			escribir("LdapConf.xml", "<listaConfiguracion><configuracion><nombre>ldap</nombre><servidor>127.0.0.1:"
					+ puertoLdap + "</servidor><path>dc=hvn,dc=local</path>"
					+ "<usuario>servicio@hvn.local</usuario><clave>" + new EncriptDES().encriptar("servicio1")
					+ "</clave><basedatos>@hvn.local</basedatos></configuracion></listaConfiguracion>");
		}
		return puertoLdap;
	}

	/** Contexto con las tablas de seguridad y personal, los datos de ejemplo y el directorio. */
	public static IContextoAplRestringido seguridad(String baseDatos) throws Exception {
		ldap();
		IContextoAplRestringido ctx = contexto(baseDatos, "classpath:/sql/seg2.sql", "classpath:/sql/usu.sql",
				"examples/datos/seg2.sql");
		// Como un programa por lotes: la conexion LDAP de la cuenta de servicio, en la cache.
		ctx.setToCache(IContextoDao.CONFIG_DA_CONEXION, new GestionConexionLDAP());
		return ctx;
	}

	/**
	 * Contexto de una aplicacion de la clinica: "poolBD" y "poolClinicaBD" en la base de datos
	 * Multibase sustituta (H2 en modo normal, por el servidor TCP), con las tablas de la clinica y
	 * los datos de ejemplo.
	 */
	public static IContextoAplRestringido clinica(String baseDatos) throws Exception {
		Connection con = DriverManager.getConnection("jdbc:h2:mem:" + baseDatos + ";DB_CLOSE_DELAY=-1", "sa", "");
		Statement st = con.createStatement();
		st.execute("DROP ALL OBJECTS");
		st.execute("RUNSCRIPT FROM 'classpath:/sql/clinica.sql'");
		st.execute("RUNSCRIPT FROM 'examples/datos/clinica.sql'");
		con.close();
		FactoriaContexto.registrarPoolApl("prueba", null);
		IContextoAplRestringido ctx = (IContextoAplRestringido) FactoriaContexto.getContexto();
		Map<String, String> atributos = new HashMap<String, String>();
		atributos.put("servidor", servidorTcp());
		atributos.put("basedatos", baseDatos);
		atributos.put("path", "/u/clinica");
		atributos.put("usuario", "sa");
		atributos.put("clave", "");
		ctx.setToCache("poolBD", new MultibaseConf(atributos));
		ctx.setToCache("poolClinicaBD", new MultibaseConf(atributos));
		return ctx;
	}

	private static boolean ssh;

	/**
	 * Servidor SSH/SFTP sustituto en 127.0.0.1:22 (el puerto fijo del cliente j2ssh), arrancado una
	 * vez, con el usuario de jAdmision.properties; su known_hosts queda en target/home.
	 */
	public static synchronized void ssh() throws Exception {
		if (!ssh) {
			System.setProperty("user.home", new File("target/home").getAbsolutePath());
			ServidorSsh.arrancar(22, "target/ssh-host.key", "admision", "admision-ssh", "target/sftp");
			ssh = true;
		}
	}

	private static boolean http;

	/**
	 * Registro regional (BDU) y servicio de operadores sustitutos en 127.0.0.1:8088 (el puerto de
	 * bdu.properties), con los datos de ejemplo; la consulta de operadores apunta a ellos.
	 */
	public static synchronized void http() throws Exception {
		if (!http) {
			ServidorHttp.arrancar(8088, "bdu", "bdu", "examples/datos/bdu.txt", "examples/datos/operadores.txt");
			System.setProperty("diraya.consultaOperador", "http://127.0.0.1:8088/ConsultaOperador/?operacion=");
			http = true;
		}
	}

	public static IContextoAplRestringido actual() throws BaseException {
		return (IContextoAplRestringido) FactoriaContexto.getContexto();
	}
}
