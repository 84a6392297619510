package hvn.cm.utiles;

import hvn.cm.modelo.BaseException;
import hvn.cm.modelo.dto.CodigoDescripcionDto;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.faces.model.SelectItem;

/**
 * Contendrá distintas utilidades sobre coleccciones
 *
 */
public class UtilColeccion {
	
	/**
	 * Obtiene una cadena que representa al iterador
	 * @param it
	 * @return
	 */
	public static String IteratorToString (Iterator it){
		
		StringBuffer sb = new StringBuffer();
		if (it != null){
			sb.append("{");
			while (it.hasNext()){
				Object obj = it.next();
				sb.append(obj.toString());
				if (it.hasNext()){
					sb.append(", \n");
				}
				
			}
			sb.append("}");				
		}
		
		return sb.toString();
	}

	
	/**
	 * Obtendrá una copia ordenado del conjunto
	 * @param conjunto
	 * @return
	 * @throws BaseException
	 */
	public static Set ordenarConjunto (Set conjunto, Comparator comp) throws BaseException{
		
		Set laux = new TreeSet(comp);
		Iterator it = conjunto.iterator();
		while (it.hasNext()){
			Object obj = it.next();
			laux.add(obj);
		}
		return laux;
	}
	
	
	/**
	 * 
	 * @param conjunto
	 * @return la lista obtenida, si el conjunto es null, se devolverá una lista vacía.
	 */
	public static List getListaDeConjunto (Set conjunto){
		
		List lista = new ArrayList();
		
		if (conjunto != null){
			Iterator it = conjunto.iterator();
			
			while (it.hasNext()){
				lista.add(it.next());
			}
				
		}else{
			return lista;
		}
		
		return lista;
		
	}

	
	/**
	 * Retornará una lista para faces.
	 * @param lista
	 * @param sinseleccion
	 * @return
	 */
	public static List<SelectItem> getListaFaces(List<? extends CodigoDescripcionDto> lista, boolean sinseleccion){
		List<SelectItem> listaFaces = new ArrayList<SelectItem>();
	
		if (sinseleccion){
			listaFaces.add(new SelectItem("","No seleccionado"));
		}
		Iterator<? extends CodigoDescripcionDto> it = lista.iterator();
		CodigoDescripcionDto dto;
		
		while (it.hasNext()){
			dto = it.next();
			listaFaces.add(new SelectItem(dto.getId().toString(), dto.getDescripcion()));
		}
		
		return listaFaces;
		

	}
	
}
