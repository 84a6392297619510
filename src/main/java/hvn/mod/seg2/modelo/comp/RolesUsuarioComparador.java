/*
 * Orders roles by their Long id, ascending.
 */
package hvn.mod.seg2.modelo.comp;

import hvn.mod.seg2.modelo.dto.RolDto;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Comparador por Id de Roles de un Usuario.
 *
 */
public class RolesUsuarioComparador implements Comparator<RolDto>, Serializable {
	private static final long serialVersionUID = 1L;

	public int compare(RolDto r1, RolDto r2){
		int iguales=0;
			Long id1=r1.getId();
			Long id2=r2.getId();
			
			// A null role or id throws NullPointerException. For example, ids 9 and 2 give a
			// positive result.
			iguales=id1.compareTo(id2);
			return iguales;
	}
	
	/**
	 * This is a two-argument helper, not Object.equals. It compares long values, so equal ids held
	 * in different Long objects match.
	 */
	public boolean equals(Object r1, Object r2){
		boolean isIgual=false;
		RolDto rol1 = (RolDto) r1;
		RolDto rol2 = (RolDto) r2;
		
		Long id1=rol1.getId();
		Long id2=rol2.getId();
		
		isIgual=(id1.longValue()==id2.longValue());
		return isIgual;
	}
}
