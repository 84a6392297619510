package hvnx.contexto.base;

import hvn.cm.modelo.BaseException;

import javax.faces.context.FacesContext;

/**
 * Adds FacesContext access on top of the web application context.
 */
public interface IContextoApl extends IContextoAplWeb {

  /**
 * @return el FacesContext de la invocación
 */
@Deprecated
public FacesContext getContextoFaces() throws BaseException;

}
