package hvn.mod.comp.arbol.iu;

import hvn.cm.modelo.Mensaje;
import hvn.mod.contexto.base.BaseContexto;
import hvn.mod.jsf.MensajeFaces;

import java.io.Serializable;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.validator.ValidatorException;

import org.apache.myfaces.custom.tree2.HtmlTree;
import org.apache.myfaces.custom.tree2.TreeModel;
import org.apache.myfaces.custom.tree2.TreeModelBase;

/**
 * Base for beans backing a tree2 tree; subclasses supply the root node through getArbol.
 */
public abstract class Arbol implements Serializable {
	private static final long serialVersionUID = 1L;

	public abstract INodoArbol getArbol();

	/**
	 * Builds a new TreeModelBase on every call; _modeloArbol is not involved.
	 */
	public TreeModel getDatosArbolExpandido() {
		return new TreeModelBase(getArbol());
	}


	/** Árbol html */
	private HtmlTree _arbol;

	/** Path del nodo seleccionado */
	private String _caminoNodo;


	/** Modelo del árbol */
	private TreeModelBase _modeloArbol;

	public void setArbolHtml(HtmlTree tree) {
		this._arbol = tree;
	}

	public HtmlTree getArbolHtml() {
		return this._arbol;
	}

	/** Expande todos los nodos del árbol */
	public String expandirNodos() {
		// Needs setArbolHtml to have bound the component first; the null outcome keeps JSF on the
		// same view.
		_arbol.expandAll();
		return null;
	}

	/** Se establece el path del nodo seleccionado */
	public void setCaminoNodo(String nodePath) {
		this._caminoNodo = nodePath;
	}

	/** Devuelve el path del nodo seleccionado */
	public String getCaminoNodo() {
		return this._caminoNodo;
	}

	/** Valida que el path recibido exista y no intente expandir una hoja */
	public void comprobarCamino(FacesContext context, UIComponent component, Object value) {

		Mensaje message = null;
		// Each id along the path is selected in turn. An id the tree rejects fails validation, and
		// so does any leaf on the path, including the last node.
		String[] path = _arbol.getPathInformation(value.toString());
		for (int i = 0; i < path.length; i++) {
			String nodeId = path[i];
			try {
				_arbol.setNodeId(nodeId);
			} catch (Exception e) {
				message = new Mensaje(3, "Invalid node path: " + nodeId, "Invalid node path: " + nodeId);
				throw new ValidatorException(new MensajeFaces(message), e);
			}
			if (_arbol.getNode().isLeaf()) {
				message = new Mensaje(3, "Invalid node path (cannot expand a leaf): " + nodeId, "Invalid node path (cannot expand a leaf): "
						+ nodeId);
				throw new ValidatorException(new MensajeFaces(message));
			}
		}
	}

	/** Expande un nodo */
	public void expandPath(ActionEvent event) {
		// Expects _caminoNodo to be set before this action runs.
		_arbol.expandPath(_arbol.getPathInformation(_caminoNodo));
	}

	public TreeModelBase getModeloArbol() {
		return _modeloArbol;
	}

	public void setModeloArbol(TreeModelBase _model) {
		this._modeloArbol = _model;
	}

	/** Acción a realizar al seleccionar un nodo */
	public void accSelNodo(ActionEvent e) {
		// Only logs the selection.
		BaseContexto.getStcLog().info("SEL NODO");
	}

}
