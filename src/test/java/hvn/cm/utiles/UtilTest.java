package hvn.cm.utiles;

import junit.framework.TestCase;

/**
 * C6: letra del NIF segun la norma del DNI/NIE y paginas de codigos.
 */
public class UtilTest extends TestCase {

	public void testLetraDelNif() {
		assertEquals("12345678Z", Util.nifFromDni("12345678"));
		// Se completa a ocho cifras y se recalcula la letra aunque venga equivocada.
		assertEquals("00123456S", Util.formateaNIFCalculandoLetra("123456-A"));
		assertEquals("12345678Z", Util.formateaNifConsiderandoExtranjeros(" 12345678 "));
	}

	public void testNifDeExtranjero() {
		// Un NIE conserva su letra final si la trae...
		assertEquals("01234567L", Util.formateaNifConsiderandoExtranjeros("X1234567L"));
		// ... y se calcula si no la trae.
		assertEquals(Util.nifFromDni("01234567"), Util.formateaNifConsiderandoExtranjeros("Y1234567"));
	}

	public void testPaginasDeCodigos() {
		// La N con tilde de Cp850 (0xA5) leida como Cp1252 llega como U+00A5.
		assertEquals("ESPA\u00d1A", UtilCodifi.getCodWin(" ESPA\u00a5A "));
		// La n con tilde en UTF-8 (0xC3 0xB1) leida como Cp850.
		assertEquals("\u00f1", UtilCodifiString.oemToUtf8("\u251c\u2592"));
	}
}
