/*
 * Orders applications by id, reusing the inherited resource id comparison.
 */
package hvn.mod.seg2.modelo.comp;

import hvn.mod.seg2.modelo.dto.AplicacionDto;

/**
 * Comparador por Id de Aplicaciones.
 *
 */
public class AplicacionesIdComparador extends RecursosIdComparador {
	private static final long serialVersionUID = 1L;

	/**
	 * This is an overload, not an override, and it delegates, so sorting through the Comparator
	 * interface gives the same order.
	 */
	public int compare(AplicacionDto r1, AplicacionDto r2){
		return super.compare(r1, r2);
	}
}
