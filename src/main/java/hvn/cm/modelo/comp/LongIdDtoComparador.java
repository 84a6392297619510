package hvn.cm.modelo.comp;

import hvn.cm.modelo.dto.EditableIdLongDto;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders DTOs by their Long id. It is Serializable so that collections holding it can be
 * serialized too.
 */
public class LongIdDtoComparador implements Comparator<EditableIdLongDto>, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Compara dos objetos por su identificador.
	 * 
	 * @param r1
	 *            El primer objeto a comparar.
	 * @param r2
	 *            El segundo objeto a comparar.
	 * 
	 * @return el resultado de comparar los identificadores: negativo si r1 es
	 *         menor que r2, 0 si son iguales y positivo si r1 es mayor.
	 */
	public int compare(EditableIdLongDto r1, EditableIdLongDto r2) 
	{
		// Both ids must be non-null; unboxing a null id throws NullPointerException.
		Long id1 = r1.getId();
		Long id2 = r2.getId();

		int iguales = id1.compareTo(id2);
		
		return iguales;
	}
	
	/**
	 * This is a two-argument overload, not Object.equals, and compares ids the same way compare
	 * does.
	 */
	public boolean equals(Object rol1, Object rol2) {
		
		EditableIdLongDto r1 = (EditableIdLongDto)rol1;
		EditableIdLongDto r2 = (EditableIdLongDto)rol2;
		
		Long id1 = r1.getId();
		Long id2 = r2.getId();

		boolean isIgual = (id1.longValue() == id2.longValue());
		
		return isIgual;
	}
}
