package hvn.cm.utiles;

import junit.framework.TestCase;

/**
 * C6: letra del NIF segun la norma del DNI/NIE.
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
}
