package hvnx.contexto.base;

import hvn.cm.modelo.BaseException;

public interface IPoolContexto {

  /**
   * Devuelve la clase del contexto que gestiona.
   */
  public Class getTipoContexto() throws BaseException;

  /**
   * Devuelve el parametro utilizado para registrar el pool de contextos.
   */
  public Object getParamContexto() throws BaseException;


  /**
   * Devuelve el contexto asociado al parametro.
   */
  public IContexto getContexto(Object param) throws BaseException;


  /**
   * FactoriaContexto.setContexto calls this only when the parameter is an HttpServletRequest.
   */
  public void setContexto(Object param, IContexto contexto) throws BaseException;

}
