/*
 * Extends the restricted application context with access to the current HTTP request and a session
 * id obtained from a parameter.
 */
package hvnx.contexto.base;

import hvn.cm.modelo.BaseException;

import javax.servlet.http.HttpServletRequest;

public interface IContextoAplWeb extends IContextoAplRestringido {


  public String getIdSesion(Object param) throws BaseException;

  public void setRequest(HttpServletRequest request) throws BaseException;

  public HttpServletRequest getRequest() throws BaseException;

}
