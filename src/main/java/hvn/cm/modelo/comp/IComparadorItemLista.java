/*
 * Declares no members, so it adds no behavior or state.
 */
package hvn.cm.modelo.comp;

public class IComparadorItemLista {
}
