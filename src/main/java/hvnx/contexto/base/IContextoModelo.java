/*
 * Model-layer view of the common context, narrowed to the credentials and the validator that
 * checks them.
 */
package hvnx.contexto.base;

import hvn.cm.modelo.BaseException;

import hvnx.aut.ICredencial;
import hvnx.aut.IValidadorCredencial;

public interface IContextoModelo extends IContextoComun {


  public ICredencial getCredenciales() throws BaseException;

  public IValidadorCredencial getValidadorCredenciales() throws BaseException;

}
