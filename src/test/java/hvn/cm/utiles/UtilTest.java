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
		// Un NIE conserva su letra inicial y su letra final si la trae...
		assertEquals("X1234567L", Util.formateaNifConsiderandoExtranjeros("X1234567L"));
		// ... y si no la trae se calcula con la inicial por su valor (Y=1).
		assertEquals("Y1234567X", Util.formateaNifConsiderandoExtranjeros("Y1234567"));
	}

	public void testFechaDeTexto() {
		assertEquals("2020-02-01", UtilFechas.getFechayyyymmdd(UtilFechas.StringToDate("01-02-2020")));
		// Un texto que no es una fecha no se toma por la de hoy.
		assertNull(UtilFechas.StringToDate("3l/01/2020"));
	}

	/** Propiedad con getter cuyo campo tiene otro nombre, en una clase que hereda de Object. */
	public static class Cita {
		private String t;
		public String getTexto() { return t; }
	}

	public void testTipoDeCampo() {
		assertEquals(String.class, UtilClass.getTipoCampo(Cita.class, "texto"));
	}

	public void testPaginasDeCodigos() {
		// La N con tilde de Cp850 (0xA5) leida como Cp1252 llega como U+00A5.
		assertEquals("ESPA\u00d1A", UtilCodifi.getCodWin(" ESPA\u00a5A "));
		// La n con tilde en UTF-8 (0xC3 0xB1) leida como Cp850.
		assertEquals("\u00f1", UtilCodifiString.oemToUtf8("\u251c\u2592"));
	}
}
