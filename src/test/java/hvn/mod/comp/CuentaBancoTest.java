/*
 * Checks the bank account rule in CuentaBancoServicio.validar: a correct code is accepted, and
 * changing either control digit or one digit of the account number is reported as
 * DCONTROL_INVALIDO.
 */
package hvn.mod.comp;

import hvn.mod.comp.econom.dto.CuentaBancoDto;
import hvn.mod.comp.econom.modelo.CuentaBancoServicio;
import hvn.mod.comp.econom.modelo.CuentaBancoServicio.ResultadoValidacion;

import junit.framework.TestCase;

/** Regla del codigo cuenta cliente: los dos digitos de control. */
public class CuentaBancoTest extends TestCase {

	public void testDigitosDeControl() {
		assertEquals(ResultadoValidacion.CUENTA_OK, CuentaBancoServicio.validar(cuenta("2100", "0418", "45", "0200051332")));
		// Primer digito (entidad y oficina) y segundo (numero) equivocados
		assertEquals(ResultadoValidacion.DCONTROL_INVALIDO, CuentaBancoServicio.validar(cuenta("2100", "0418", "55", "0200051332")));
		// Under the standard account-code weights 1,2,4,8,5,10,9,7,3,6, the number 0200051332 sums
		// to 105, and 11 − (105 mod 11) gives 5. Changing its last digit to 3 adds 6, so the sum
		// is 111 and the digit becomes 1. The control digits "45" therefore no longer match.
		assertEquals(ResultadoValidacion.DCONTROL_INVALIDO, CuentaBancoServicio.validar(cuenta("2100", "0418", "45", "0200051333")));
	}

	private static CuentaBancoDto cuenta(String entidad, String oficina, String dc, String numero) {
		CuentaBancoDto c = new CuentaBancoDto();
		c.setEntidad(entidad);
		c.setOficina(oficina);
		c.setDcontrol(dc);
		c.setNcuenta(numero);
		return c;
	}
}
