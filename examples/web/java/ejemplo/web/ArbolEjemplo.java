package ejemplo.web;

import hvn.mod.comp.arbol.iu.Arbol;
import hvn.mod.comp.arbol.iu.INodoArbol;
import hvn.mod.comp.arbol.iu.NodoArbol;

/**
 * Arbol de ejemplo (componentes.jsp): un servicio con dos unidades, una de ellas con un puesto.
 */
public class ArbolEjemplo extends Arbol {

	private static final long serialVersionUID = 1L;

	private final NodoArbol raiz = new NodoArbol("carpeta", "Servicio de Urgencias", "urg", false);

	public ArbolEjemplo() {
		NodoArbol observacion = new NodoArbol("carpeta", "Observacion", "obs", false);
		observacion.getChildren().add(new NodoArbol("hoja", "Puesto 1", "p1", true));
		raiz.getChildren().add(observacion);
		raiz.getChildren().add(new NodoArbol("hoja", "Triaje", "tri", true));
	}

	public INodoArbol getArbol() {
		return raiz;
	}
}
