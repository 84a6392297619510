package hvn.mod.comp.arbol.iu;

import org.apache.myfaces.custom.tree2.TreeNodeBase;

/**
 * tree2 node typed as INodoArbol; the constructors pass their arguments to TreeNodeBase unchanged.
 */
public class NodoArbol extends TreeNodeBase implements INodoArbol {
	private static final long serialVersionUID = 1L;

	/**
	 * Fields keep TreeNodeBase defaults until they are set.
	 */
	public NodoArbol() {}

	/**
	 * @param type - El tipo de nodo de este componente
	 * @param description - Descripción del componente a mostrar
	 * @param leaf - Si es una hoja o no
	 */
	public NodoArbol(String type, String description, boolean leaf) {
		super(type, description, leaf);
	}

	/**
	 * @param type - El tipo de nodo de este componente
	 * @param description - Descripción del componente a mostrar
	 * @param identifier - El identificador del componente
	 * @param leaf - Si es una hoja o no
	 */
	public NodoArbol(String type, String description, String identifier, boolean leaf) {
		super(type, description, identifier, leaf);
	}

}
