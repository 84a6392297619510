package hvn.mod.encrip;

import hvnx.encrip.Cifrador;
import junit.framework.TestCase;

/**
 * R6: cifrado DES con la llave por defecto y con una llave propia.
 */
public class EncriptDESTest extends TestCase {

	public void testRespuestaConocidaDeLaLlavePorDefecto() throws Exception {
		EncriptDES des = new EncriptDES();
		assertEquals("JSQs0LFPaAA=", des.encriptar("hola"));
		// Mas de 57 bytes cifrados: lineas MIME de 76 caracteres, como se guardaban.
		StringBuffer largo = new StringBuffer();
		for (int i = 0; i < 64; i++) {
			largo.append('x');
		}
		assertEquals("LrfRhpDj1b334xbqMZTdoT2i0p4kEiB5E6hlwdNvu5nyH1LRlYxvKpj486fmY7sSr7G7Fty1cKUx"
				+ System.lineSeparator() + "T56v116pKKPwH4Zd+h6R", des.encriptar(largo.toString()));
		assertEquals(largo.toString(), des.desencriptar(des.encriptar(largo.toString())));
	}

	public void testCifradorIdaYVuelta() {
		Cifrador cif = new Cifrador();
		assertEquals("Contraseña de prueba", cif.descifra(cif.cifra("Contraseña de prueba")));
	}

	public void testLlavePropiaNoDescifraConLaPorDefecto() throws Exception {
		GeneradorClaves gen = new GeneradorClaves();
		EncriptDES propio = new EncriptDES("OTRALLAV", gen.generaSemilla());
		String cifrado = propio.encriptar("secreto");
		assertEquals("secreto", propio.desencriptar(cifrado));
		String conLaPorDefecto = null;
		try {
			conLaPorDefecto = new EncriptDES().desencriptar(cifrado);
		} catch (Exception e) {
			// relleno incorrecto: tampoco descifra
		}
		assertFalse("secreto".equals(conLaPorDefecto));
	}
}
