/*
 * Describes one database connection as an attribute map, a JDBC URL and a driver instance.
 */
package hvn.cm.dao.bd;

import java.util.Map;

/**
* La Interface IConfiguradorBd<BR/>
* <br/>
**/
public interface IConfiguradorBd {
  
  public Map getAtributos();
  
  public void setAtributos(Map atributos);

  public String getUrl();

  public java.sql.Driver getDriver() throws java.sql.SQLException;
}
