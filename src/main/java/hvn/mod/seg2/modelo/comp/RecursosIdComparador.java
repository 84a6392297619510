/*
 * Orders resources by their Long id, ascending.
 */
package hvn.mod.seg2.modelo.comp;

import hvn.mod.seg2.modelo.dto.RecursoDto;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Comparador por Id de Recursos.
 *
 */
public class RecursosIdComparador implements Comparator<RecursoDto>, Serializable {
	private static final long serialVersionUID = 1L;

	public int compare(RecursoDto r1, RecursoDto r2){
		int iguales=0;
			Long id1=r1.getId();
			Long id2=r2.getId();
			
			// A null resource or id throws NullPointerException. For example, ids 3 and 7 give a
			// negative result.
			iguales=id1.compareTo(id2);
			return iguales;
	}
	
	/**
	 * This is a two-argument helper, not Object.equals. It compares long values, so equal ids held
	 * in different Long objects match.
	 */
	public boolean equals(Object r1, Object r2){
		boolean isIgual=false;
		RecursoDto rol1 = (RecursoDto) r1;
		RecursoDto rol2 = (RecursoDto) r2;
		
		Long id1=rol1.getId();
		Long id2=rol2.getId();
		
		isIgual=(id1.longValue()==id2.longValue());
		return isIgual;
	}
}
