package ejemplo.web;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.apache.catalina.Engine;
import org.apache.catalina.Host;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.deploy.ContextResource;
import org.apache.catalina.startup.Embedded;

import net.sf.jasperreports.engine.JasperCompileManager;

/**
 * Arranca en 127.0.0.1 un Tomcat 6 embebido con la aplicacion web de ejemplo (examples/web/app)
 * en /ejemplo, su conexion "jdbc/poolBD" (JNDI) en la base de datos indicada y su reino
 * (RealEjemplo).
 * <p>
 * Uso: ServidorWeb [puerto [url-jdbc]]; por omision 8080 y la base de datos sustituta del
 * lanzador (jdbc:oracle-h2:tcp://127.0.0.1:9092/mem:hvn).
 */
public class ServidorWeb {

	public static void main(String[] args) throws Exception {
		int puerto = (args.length > 0) ? Integer.parseInt(args[0]) : 8080;
		String url = (args.length > 1) ? args[1] : "jdbc:oracle-h2:tcp://127.0.0.1:9092/mem:hvn";
		arrancar(puerto, url);
		System.out.println("Aplicacion de ejemplo en http://127.0.0.1:" + puerto + "/ejemplo/faces/aut/login.jsp");
		Thread.currentThread().join();
	}

	public static Embedded arrancar(int puerto, String urlBd) throws Exception {
		File base = new File("target/tomcat").getAbsoluteFile();
		base.mkdirs();
		Embedded tomcat = new Embedded();
		tomcat.setCatalinaHome(base.getPath());
		tomcat.setCatalinaBase(base.getPath());
		Engine motor = tomcat.createEngine();
		motor.setName("ejemplo");
		motor.setDefaultHost("localhost");
		motor.setParentClassLoader(cargador());
		Host host = tomcat.createHost("localhost", base.getPath());
		motor.addChild(host);

		File app = new File("examples/web/app").getAbsoluteFile();
		// Los informes de ejemplo se compilan (.jrxml a .jasper) para ImpresionServlet
		for (File informe : new File(app, "informes").listFiles()) {
			if (informe.getName().endsWith(".jrxml")) {
				JasperCompileManager.compileReportToFile(informe.getPath(), informe.getPath().replace(".jrxml", ".jasper"));
			}
		}
		StandardContext aplicacion = (StandardContext) tomcat.createContext("/ejemplo", app.getPath());
		// El web.xml por defecto de Tomcat (servlets por defecto y de JSP)
		aplicacion.setDefaultWebXml(new File("examples/web/conf/web.xml").getAbsolutePath());
		ContextResource bd = new ContextResource();
		bd.setName("jdbc/poolBD");
		bd.setType("javax.sql.DataSource");
		bd.setAuth("Container");
		bd.setProperty("driverClassName", "sustitutos.OracleH2Driver");
		bd.setProperty("url", urlBd);
		bd.setProperty("username", "sa");
		bd.setProperty("password", "");
		aplicacion.getNamingResources().addResource(bd);
		aplicacion.setRealm(new RealEjemplo());
		host.addChild(aplicacion);

		tomcat.addEngine(motor);
		tomcat.addConnector(tomcat.createConnector("127.0.0.1", puerto, false));
		tomcat.start();
		return tomcat;
	}

	/**
	 * Cargador de las clases de la aplicacion. Jasper busca las TLD (las de JSF y la de la libreria)
	 * solo en los jar de cargadores URLClassLoader: se pone uno que delega en el de las clases, con
	 * las rutas del classpath si ese no lo es, y un jar con la TLD de la libreria (que, sin
	 * empaquetar, esta en una carpeta).
	 */
	private static ClassLoader cargador() throws Exception {
		ClassLoader cargador = ServidorWeb.class.getClassLoader();
		List<URL> urls = new ArrayList<URL>();
		if (!(cargador instanceof URLClassLoader)) {
			for (String ruta : System.getProperty("java.class.path").split(File.pathSeparator)) {
				urls.add(new File(ruta).toURI().toURL());
			}
		}
		File jar = new File("target/tomcat/hvn-tld.jar");
		JarOutputStream salida = new JarOutputStream(new FileOutputStream(jar));
		salida.putNextEntry(new JarEntry("META-INF/hvn.tld"));
		InputStream tld = ServidorWeb.class.getResourceAsStream("/META-INF/hvn.tld");
		byte[] b = new byte[4096];
		for (int n; (n = tld.read(b)) > 0;) {
			salida.write(b, 0, n);
		}
		tld.close();
		salida.close();
		urls.add(jar.toURI().toURL());
		return new URLClassLoader(urls.toArray(new URL[urls.size()]), cargador);
	}
}
