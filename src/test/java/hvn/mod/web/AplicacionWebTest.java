/*
 * Drives the sample web application over real HTTP. setUp starts the embedded server once per JVM
 * on a free port, over the security database and the LDAP directory. Tests then call pedir, which
 * keeps the session cookie and records status, redirect target and body in fields the assertions
 * read. Form posts come from formulario, built from the hidden fields of the last page fetched, so
 * a page must be fetched before posting to it. JUnit 3 makes a new instance per test method and
 * sesion is an instance field, so every test starts without a session.
 */
package hvn.mod.web;

import ejemplo.web.ModeloProvincias;
import ejemplo.web.ServidorWeb;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import prueba.Entorno;

/**
 * W1, S1 y S2 desde paginas: la aplicacion web de ejemplo en el Tomcat 6 embebido, con la base de
 * datos y el directorio sustitutos; las peticiones las hace un cliente HTTP que guarda la sesion.
 */
public class AplicacionWebTest extends TestCase {

	/**
	 * Static so the server started by the first setUp serves every later test instance; null means
	 * it has not started yet.
	 */
	private static String raiz;
	/**
	 * Cookie header value of the form "name=value"; null sends no cookie.
	 */
	private String sesion;

	protected void setUp() throws Exception {
		if (raiz == null) {
			Entorno.seguridad("web");
			int puerto = Entorno.puertoLibre();
			ServidorWeb.arrancar(puerto, Entorno.configurador("web").getUrl());
			// Pages are addressed under the faces mapping; servlets outside it are reached with a
			// leading "/.." in the tests below.
			raiz = "http://127.0.0.1:" + puerto + "/ejemplo/faces";
		}
	}

	public void testEntradaPaginaProtegidaYSalida() throws Exception {
		// pedir does not follow redirects, so the 302 and its Location are checked directly.
		assertEquals(302, pedir("/protegida.jsp", null));
		assertTrue(ultimaRedireccion.endsWith("/ejemplo/faces/aut/login.jsp"));

		assertEquals(302, entrar("agarcia", "clave-ana"));
		assertTrue(ultimaRedireccion, ultimaRedireccion.endsWith("/protegida.jsp"));
		assertEquals(200, pedir("/protegida.jsp", null));
		assertTrue(ultimaPagina, ultimaPagina.contains("Usuario: agarcia (12345678Z)"));

		// Sin el permiso 999 vuelve a la pagina de entrada.
		assertEquals(302, pedir("/restringida.jsp", null));
		assertTrue(ultimaRedireccion.endsWith("/aut/login.jsp"));

		// The login page is fetched first so its hidden fields go into the logout post.
		pedir("/aut/login.jsp", null);
		assertEquals(302, pedir("/aut/login.jsp", formulario("entrada:salir", "Cerrar sesion")));
		assertEquals(302, pedir("/protegida.jsp", null));
	}

	public void testClaveIncorrecta() throws Exception {
		assertEquals(200, entrar("agarcia", "otra"));
		assertTrue(ultimaPagina, ultimaPagina.contains("El usuario o la contrase"));
		assertEquals(302, pedir("/protegida.jsp", null));
	}

	/** W6: los conversores de la libreria, registrados por su faces-config, en los dos sentidos. */
	public void testConversores() throws Exception {
		pedir("/conversores.jsp", null);
		// Each triple holds a field name, the text typed and the text expected back after the
		// round trip: "5/3/24" comes back zero-padded with a four-digit year, and "12a" in largoSV
		// comes back empty.
		String[][] valores = { { "entero", "12", "12" }, { "largo", "9000000000", "9000000000" },
				{ "largoSV", "12a", "" }, { "fecha", "5/3/24", "05/03/2024" },
				{ "fechaHora", "05/03/2024 14:30", "05/03/2024 14:30" }, { "hora", "9:05:07", "9:05:07" } };
		StringBuilder envio = new StringBuilder(formulario("valores:aceptar", "Aceptar"));
		for (String[] v : valores) {
			// Values are URL-encoded because they hold spaces, slashes and colons.
			envio.append("&valores:").append(v[0]).append('=').append(URLEncoder.encode(v[1], "UTF-8"));
		}
		assertEquals(200, pedir("/conversores.jsp", envio.toString()));
		for (String[] v : valores) {
			// Matches the rendered input markup literally, so attribute order and quoting must
			// match too.
			assertTrue(v[0] + ": " + ultimaPagina, ultimaPagina.contains("name=\"valores:" + v[0] + "\" type=\"text\" value=\"" + v[2] + "\""));
		}
		// Invalid input still answers 200, with the converters' messages on the page.
		assertEquals(200, pedir("/conversores.jsp", formulario("valores:aceptar", "Aceptar") + "&valores:entero=12a&valores:hora=9h"));
		assertTrue(ultimaPagina.contains("No es un n\u00famero: 12a"));
		assertTrue(ultimaPagina.contains("No es una hora: 9h"));
	}

	/** W7 en paginas: plantilla Tiles de FacesViewHandlerImpl, filas del maestro-detalle y ventana emergente. */
	public void testMaestroDetalleEnPagina() throws Exception {
		assertEquals(200, pedir("/detalle.jsp", null));
		assertTrue(ultimaPagina, ultimaPagina.contains("<h1>Aplicacion de ejemplo: Maestro-detalle</h1>"));
		// Field names carry the "cuerpo:detalle:" prefix of the naming containers inside the
		// template.
		pedir("/detalle.jsp", formulario("cuerpo:detalle:aceptar", "Aceptar") + "&cuerpo:detalle:id=7");
		// (?s) lets .* cross line breaks, and \s* allows whitespace between the two cells.
		assertTrue(ultimaPagina, ultimaPagina.matches("(?s).*<td>7</td>\\s*<td>Nu</td>.*"));
		pedir("/detalle.jsp", formulario("cuerpo:detalle:ventana", "Abrir ventana"));
		assertTrue(ultimaPagina, ultimaPagina.contains("window.open('/ejemplo/faces/conversores.jsp', 'conversores'"));
	}

	/** W2-W5: los componentes de la libreria en una pagina, con sus etiquetas (META-INF/hvn.tld). */
	public void testComponentes() throws Exception {
		assertEquals(200, pedir("/componentes.jsp", null));
		// Before expansion, the root label shows but its child does not.
		assertTrue(ultimaPagina.contains("Servicio de Urgencias") && !ultimaPagina.contains("Triaje"));
		pedir("/componentes.jsp", formulario("comp:expandir", "Expandir"));
		assertTrue(ultimaPagina.contains("Observacion") && ultimaPagina.contains("Triaje"));
		String fecha = "&comp:fecha:dia=5&comp:fecha:mes=2&comp:fecha:anno=2024&comp:fecha:hora=14&comp:fecha:minuto=30";
		// The account field name holds a non-ASCII character and a space, so it is encoded; DC is
		// left empty so each post appends its own digits (45 or 46).
		String cuenta = "&comp:cuenta:Entidad=2100&comp:cuenta:Oficina=0418&comp:cuenta:" + URLEncoder.encode("N\u00ba cuenta", "UTF-8")
				+ "=0200051332&comp:cuenta:DC=";
		String selectores = "&comp:item:unidad=Urgencias&comp:item:unidadID=7&comp:persona:medico=Solis&comp:persona:medicoNIF=12345678Z";
		pedir("/componentes.jsp", formulario("comp:aceptar", "Aceptar") + fecha + cuenta + "45" + selectores);
		// Each submitted value must come back selected or as the field's value.
		for (String marcado : new String[] { "\"5\" selected", "\"2\" selected", "\"2024\" selected", "\"14\" selected",
				"\"30\" selected", "name=\"comp:cuenta:DC\" value=\"45\"", "name=\"comp:item:unidad\" value=\"Urgencias\"",
				"name=\"comp:item:unidadID\" value=\"7\"", "name=\"comp:persona:medicoNIF\" value=\"12345678Z\"" }) {
			assertTrue(marcado, ultimaPagina.contains(marcado));
		}
		// Digitos de control equivocados: el mensaje del validador; "---" borra la fecha.
		pedir("/componentes.jsp", formulario("comp:aceptar", "Aceptar") + "&comp:fecha:dia=-1" + cuenta + "46");
		assertTrue(ultimaPagina.contains("Digito de control no valido"));
		assertFalse(ultimaPagina.contains("\"2024\" selected"));
	}

	/** W8: ImpresionServlet rellena el informe con los DTO del modelo y lo envia en PDF. */
	public void testInformePdf() throws Exception {
		// "/.." climbs out of the faces mapping to the report servlet; the parameters name the
		// report, the query and the model class.
		assertEquals(200, pedir("/../informe?plInforme=ejemplo&sqlInforme=todas&sqlModelo=ejemplo.web.ModeloProvincias", null));
		// PdfReader parses the raw bytes kept in ultimoCuerpo; only page 1 is read.
		String texto = new PdfTextExtractor(new PdfReader(ultimoCuerpo)).getTextFromPage(1);
		assertTrue(texto, texto.contains("41 Sevilla") && texto.contains("11 Cadiz"));
		// Sin filas: el informe sale solo con su titulo.
		pedir("/../informe?plInforme=ejemplo&sqlInforme=ninguna&sqlModelo=" + ModeloVacio.class.getName(), null);
		texto = new PdfTextExtractor(new PdfReader(ultimoCuerpo)).getTextFromPage(1);
		assertEquals("Provincias", texto.trim());
		// Un modelo que no se puede cargar da un error, no las filas del modelo anterior.
		assertEquals(500, pedir("/../informe?plInforme=ejemplo&sqlInforme=todas&sqlModelo=ejemplo.web.NoExiste", null));
	}

	/**
	 * Returns no rows; public and static so it can be named by class in sqlModelo, where getName
	 * gives the binary name with '$'.
	 */
	public static class ModeloVacio extends ModeloProvincias {
		public List getDatos() {
			return new ArrayList();
		}
	}

	/** S9: Tomcat autentica la carpeta privada con el reino de la libreria y le pregunta el rol. */
	public void testReino() throws Exception {
		// Missing or wrong credentials give 401; a valid user without the realm's role gives 403.
		assertEquals(401, privado(null));
		assertEquals(401, privado("agarcia:otra"));
		assertEquals(200, privado("agarcia:clave-ana"));
		assertTrue(ultimaPagina.contains("Usuario: agarcia"));
		assertEquals(403, privado("lperez:clave-luis"));
	}

	/**
	 * Clears sesion so no cookie from earlier requests is sent, and reads the body only on 200;
	 * otherwise ultimaPagina is set to empty.
	 */
	private int privado(String credenciales) throws Exception {
		sesion = null;
		HttpURLConnection con = (HttpURLConnection) new URL(raiz + "/../privado/index.jsp").openConnection();
		if (credenciales != null) {
			// Basic scheme: "user:password", UTF-8 bytes, then Base64.
			con.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credenciales.getBytes("UTF-8")));
		}
		int estado = con.getResponseCode();
		ultimaPagina = (estado == 200) ? new String(leer(con.getInputStream()), "UTF-8") : "";
		return estado;
	}

	/**
	 * A GET loads the form's hidden state first; user and password are appended unencoded, so they
	 * must not contain '&', '=' or '%'.
	 */
	private int entrar(String usuario, String clave) throws Exception {
		pedir("/aut/login.jsp", null);
		return pedir("/aut/login.jsp", formulario("entrada:entrar", "Entrar") + "&entrada:usuario=" + usuario
				+ "&entrada:clave=" + clave);
	}

	/** Campos ocultos del formulario de la ultima pagina y el boton pulsado. */
	private String formulario(String boton, String valor) throws Exception {
		// The form id is the button name up to its last colon, e.g. "entrada:salir" gives
		// "entrada" and "entrada_SUBMIT=1".
		String form = boton.substring(0, boton.lastIndexOf(':'));
		StringBuilder campos = new StringBuilder(form + "_SUBMIT=1&" + boton + "=" + URLEncoder.encode(valor, "UTF-8"));
		// The pattern expects the attributes in the order type, name, optional id, value.
		Matcher oculto = Pattern.compile("<input type=\"hidden\" name=\"([^\"]+)\"(?: id=\"[^\"]*\")? value=\"([^\"]*)\"").matcher(ultimaPagina);
		while (oculto.find()) {
			// The page's own _SUBMIT field is skipped because it was already added above.
			if (!oculto.group(1).endsWith("_SUBMIT")) {
				campos.append('&').append(oculto.group(1)).append('=').append(URLEncoder.encode(oculto.group(2), "UTF-8"));
			}
		}
		return campos.toString();
	}

	private String ultimaPagina;
	private byte[] ultimoCuerpo;
	private String ultimaRedireccion;

	private int pedir(String pagina, String envio) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(raiz + pagina).openConnection();
		// Redirects are left unfollowed so the tests can assert the 302 and read Location.
		con.setInstanceFollowRedirects(false);
		if (sesion != null) {
			con.setRequestProperty("Cookie", sesion);
		}
		if (envio != null) {
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream salida = con.getOutputStream();
			salida.write(envio.getBytes("UTF-8"));
			salida.close();
		}
		int estado = con.getResponseCode();
		String cookie = con.getHeaderField("Set-Cookie");
		if (cookie != null) {
			// Keeps only the part before the first ';', dropping attributes such as Path; a
			// response without Set-Cookie keeps the current session.
			sesion = cookie.substring(0, cookie.indexOf(';'));
		}
		ultimaRedireccion = con.getHeaderField("Location");
		// Error bodies come from getErrorStream, because getInputStream throws for 4xx and 5xx
		// statuses.
		ultimoCuerpo = leer((estado < 400) ? con.getInputStream() : con.getErrorStream());
		ultimaPagina = new String(ultimoCuerpo, "UTF-8");
		return estado;
	}

	/**
	 * A null stream gives an empty array; bytes are copied in 4096-byte chunks.
	 */
	private static byte[] leer(InputStream entrada) throws Exception {
		ByteArrayOutputStream cuerpo = new ByteArrayOutputStream();
		if (entrada != null) {
			byte[] b = new byte[4096];
			for (int n; (n = entrada.read(b)) > 0;) {
				cuerpo.write(b, 0, n);
			}
		}
		return cuerpo.toByteArray();
	}
}
