package prueba;

import hvn.cm.modelo.BaseException;
import hvnx.contexto.base.FactoriaContexto;
import hvnx.contexto.base.IContextoAplRestringido;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.h2.tools.Server;

import sustitutos.H2Conf;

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
		ejecutar(baseDatos, "DROP ALL OBJECTS");
		for (String guion : guiones) {
			ejecutar(baseDatos, "RUNSCRIPT FROM '" + guion + "'");
		}
		return ctx;
	}

	public static H2Conf configurador(String baseDatos) {
		Map<String, String> atributos = new HashMap<String, String>();
		atributos.put("basedatos", baseDatos);
		atributos.put("usuario", "sa");
		atributos.put("clave", "");
		return new H2Conf(atributos);
	}

	/** Ejecuta sentencias SQL (separadas por ';') en la base de datos en memoria. */
	public static void ejecutar(String baseDatos, String sql) throws Exception {
		Connection con = DriverManager.getConnection(configurador(baseDatos).getUrl(), "sa", "");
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

	/** Primera columna de la primera fila de una consulta. */
	public static Object valor(String baseDatos, String sql) throws Exception {
		Connection con = DriverManager.getConnection(configurador(baseDatos).getUrl(), "sa", "");
		try {
			java.sql.ResultSet rs = con.createStatement().executeQuery(sql);
			return rs.next() ? rs.getObject(1) : null;
		} finally {
			con.close();
		}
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

	public static IContextoAplRestringido actual() throws BaseException {
		return (IContextoAplRestringido) FactoriaContexto.getContexto();
	}
}
