/*
 * Loads parameters three ways: from a file into the context cache, from a resource through
 * UtilParam, and from XML through JAXB. It also writes and reads a plain text file. Each test sets
 * up its own context "c5" or temporary file, so no test depends on another's state.
 */
package hvn.mod.properties;

import hvn.cm.utiles.UtilFichero;
import hvn.cm.utiles.UtilParam;
import hvn.cm.utiles.UtilXML;
import hvn.cm.utiles.conf.dto.ListaConfigConexionDto;
import hvnx.contexto.base.IContextoAplRestringido;

import java.io.File;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import junit.framework.TestCase;
import prueba.Entorno;

/**
 * C5: parametros de un fichero en la cache del contexto, parametros de un recurso (tambien
 * cifrados) y ficheros XML.
 */
public class ParametrosTest extends TestCase {

	/**
	 * JAXB needs the root-element annotation to marshal Aviso on its own. The element name it
	 * derives, "aviso", is what the hand-written XML strings below use.
	 */
	@XmlRootElement
	public static class Aviso {
		private String texto;
		public String getTexto() { return texto; }
		public void setTexto(String texto) { this.texto = texto; }
	}

	public void testParametrosEnLaCacheDelContexto() throws Exception {
		IContextoAplRestringido ctx = Entorno.contexto("c5");
		CargaParametros carga = new CargaParametros("prueba/parametros.properties", true);
		// The parameters reach the cache only after this call, so the two getFromCache lookups
		// depend on it running first.
		carga.introduceEnContextoParametros();
		assertEquals("3", ctx.getFromCache("reintentos"));
		assertEquals("http://localhost:8080", ctx.getFromCache("servidor"));
	}

	public void testParametrosDeUnRecurso() throws Exception {
		Entorno.contexto("c5");
		UtilParam param = new UtilParam("prueba.parametros");
		assertEquals("secreta", param.getParametroEncriptado("clave.cifrada"));
		assertEquals(Integer.valueOf(3), param.getParametroEntero("reintentos"));
		assertEquals(Long.valueOf(9000000000L), param.getParametroLong("tope"));
		// "servidor" holds a URL, not a number, so the integer getter is expected to return null
		// rather than throw. A missing key gives null as well.
		assertNull(param.getParametroEntero("servidor"));
		assertNull(param.getParametro("no.existe"));
	}

	public void testXml() throws Exception {
		Aviso aviso = new Aviso();
		aviso.setTexto("Revisión");
		String xml = UtilXML.convertirXMLBeanString(aviso, Aviso.class);
		// Only the encoding label in the XML header is changed to ISO-8859-1. The accented text
		// must still come back unchanged from the Java string.
		assertEquals("Revisión", ((Aviso) UtilXML.convertirStringXMLBean(xml.replace("UTF-8", "ISO-8859-1"), Aviso.class)).getTexto());
		// This XML has no header at all, and the ñ must still be read correctly.
		assertEquals("a\u00f1o", ((Aviso) UtilXML.convertirStringXMLBean("<aviso><texto>a\u00f1o</texto></aviso>", Aviso.class)).getTexto());
		// El texto preparado con toXMLText dentro de un XML se lee tal cual.
		String texto = "Revisi\u00f3n n\u00ba 2 del a\u00f1o, I+D&C";
		assertEquals(texto, ((Aviso) UtilXML.convertirStringXMLBean("<aviso><texto>" + UtilXML.toXMLText(texto) + "</texto></aviso>", Aviso.class)).getTexto());

		// Each "c" element is one connection configuration, and getConfiguracion("x") finds it by
		// its nombre.
		File f = Entorno.escribir("ListaConf.xml", "<listaConfiguracion><c><nombre>x</nombre><path>/p</path></c></listaConfiguracion>");
		ListaConfigConexionDto lista = (ListaConfigConexionDto) UtilXML.getXmlDto(f.getPath(), ListaConfigConexionDto.class);
		assertEquals("/p", lista.getConfiguracion("x").getPath());
	}

	public void testFicheros() {
		File f = UtilFichero.creaFicheroTemporal();
		UtilFichero.escribeFichero(f, "uno\ndos\n");
		List<String> lineas = new UtilFichero().leeFichero(f);
		// The text ends with a newline, and exactly two lines come back, so the final newline does
		// not produce an empty third line.
		assertEquals(2, lineas.size());
		assertEquals("dos", lineas.get(1));
		f.delete();
	}
}
