/*
 * Orders roles by name, comparing character by character, with null roles first. Equal names give
 * 0.
 */
package hvn.mod.seg2.modelo.comp;

import hvn.mod.seg2.modelo.dto.RolDto;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Comparador por Nombre de Roles de un Usuario.
 *
 */
public class RolesUsuarioNombreComparador implements Comparator<RolDto>, Serializable {
	private static final long serialVersionUID = 1L;

	public int compare(RolDto r1, RolDto r2){
		int iguales=0;
		// A null r1 sorts first. If both are null, the next check resets the result to 0.
		if(r1==null)
			iguales=-1;
		if(r2==null)
			iguales=(r1==null)?0:1;
		
		if(r1!=null && r2!=null){
			String nombre_cmp1=r1.getNombre();
			String nombre_cmp2=r2.getNombre();
			
			// Equal names skip the loop and keep 0. A null name throws NullPointerException.
			if(!nombre_cmp1.equals(nombre_cmp2)){
				iguales=0;
				int chars_a_comparar=Math.min(nombre_cmp1.length(), nombre_cmp2.length());
				int pos=0;
				
				while(iguales ==0 && pos<chars_a_comparar){
					// Takes the difference of the first unequal chars. For example, "Ana" against
					// "Ada" gives 'n'-'d' = 10, so "Ana" sorts after.
					iguales=(int)(nombre_cmp1.charAt(pos)-nombre_cmp2.charAt(pos));
					pos++;
				}
				
				// One name is the start of the other: the shorter sorts first.
				if(iguales==0)
					iguales=nombre_cmp1.length()-nombre_cmp2.length();
			}
		}
		return iguales;
	}
	
	/**
	 * True when compare gives 0, so two null roles count as equal.
	 */
	public boolean equals(Object r1, Object r2){
		boolean iguales = (compare((RolDto)r1, (RolDto)r2)==0);
		return iguales;
	}
}
