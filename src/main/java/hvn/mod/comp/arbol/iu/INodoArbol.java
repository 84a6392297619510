/*
 * Marker type for tree nodes that adds nothing to TreeNode.
 */
package hvn.mod.comp.arbol.iu;

import org.apache.myfaces.custom.tree2.TreeNode;

public interface INodoArbol extends TreeNode {

}
