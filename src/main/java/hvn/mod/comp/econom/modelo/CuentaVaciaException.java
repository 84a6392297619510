package hvn.mod.comp.econom.modelo;

import hvn.cm.modelo.BaseException;

/**
 * si la cuenta esta vacia
 *  
 */
public class CuentaVaciaException extends BaseException {
	
	/**
	 * Thrown inside CuentaBancoServicio.validar to jump to the CUENTA_VACIA result.
	 */
	public CuentaVaciaException () {
		super ();
	}
	
}
