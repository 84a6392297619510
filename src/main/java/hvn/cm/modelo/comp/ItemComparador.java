package hvn.cm.modelo.comp;

import hvn.cm.modelo.dto.BaseDto;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Comparator;

/**
 * Compara los DTOs de una lista por el valor de uno de sus campos (leido con su getter), en orden
 * ascendente o descendente. Los valores nulos van delante en orden ascendente.
 */
public class ItemComparador implements Comparator<BaseDto>, Serializable {

	private static final long serialVersionUID = 1L;

	/** Nombre del campo de ordenacion. */
	protected String campo;

	/** Indica si la ordenacion es creciente o decreciente. */
	protected boolean ascendente;

	public ItemComparador(String campo, boolean ascendente) {
		this.campo = campo;
		this.ascendente = ascendente;
	}

	@SuppressWarnings("unchecked")
	public int compare(BaseDto o1, BaseDto o2) {
		Comparable v1 = getValor(o1);
		Comparable v2 = getValor(o2);
		int res;
		if (v1 == null || v2 == null) {
			res = (v1 == null ? 0 : 1) - (v2 == null ? 0 : 1);
		} else {
			res = v1.compareTo(v2);
		}
		return ascendente ? res : -res;
	}

	/**
	 * Devuelve el valor del campo de ordenacion del objeto, o null si no lo tiene o no es
	 * comparable.
	 */
	protected Comparable getValor(BaseDto dto) {
		if (dto == null || campo == null || campo.length() == 0) {
			return null;
		}
		try {
			Method m = dto.getClass().getMethod(
					"get" + campo.substring(0, 1).toUpperCase() + campo.substring(1));
			Object valor = m.invoke(dto);
			return (valor instanceof Comparable) ? (Comparable) valor : null;
		} catch (Exception e) {
			return null;
		}
	}
}
