/*
 * Empty marker type for any context that the pools hand out.
 */
package hvnx.contexto.base;

public interface IContexto {

}
