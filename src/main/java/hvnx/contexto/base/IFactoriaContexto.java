package hvnx.contexto.base;

import hvn.cm.modelo.BaseException;

/**
 *
 * Interfaz que declara los metodos de una FactoriaContexto.
 *
 */
public interface IFactoriaContexto {


  /**
   *
   * Registra un poolProcesos de contextos para un contexto en el servicio de contextos.
   *
   */
  public void registrarPool(Object param, IPoolContexto pool) throws BaseException;


  /**
   *
   * Devuelve el poolProcesos de contextos registrados con la clase del contexto.
   *
   */
  public IPoolContexto getPool(Object param) throws BaseException;

  /**
   *
   * Prepara un contexto apto para tecnologia traves del almacenamiento en atributo correspondiente.
   *
   */
   public void setContexto(Object param, IContexto contexto) throws BaseException;

}
