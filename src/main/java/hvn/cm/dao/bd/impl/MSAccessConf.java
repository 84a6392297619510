/*
 * Maps a DSN attribute to a JDBC-ODBC bridge URL and supplies the matching driver for an MS Access
 * database.
 */
package hvn.cm.dao.bd.impl;

import hvn.cm.dao.bd.IConfiguradorBd;

import java.util.Map;

import sun.jdbc.odbc.JdbcOdbcDriver;

/**
* La Clase MSAccessConf<BR/>
* Implementaci&oacute;n conexi&oacute;n MSACCESS.
* <br/>
**/
public class MSAccessConf implements IConfiguradorBd {

  Map atributos;
  
  public MSAccessConf (Map atributos) {
    setAtributos(atributos);
  }
  
  public String getUrl() {
    // For dsn historias the URL is jdbc:odbc:historias; the user and password are not part of it.
    String url = new StringBuilder ("jdbc:odbc:")
                                  .append(atributos.get("dsn"))
                                  .toString();
    
    return url;
  }

  public Map getAtributos() {
    return atributos;
  }

  public void setAtributos(Map atributos) {
    this.atributos = atributos;
  }

  public java.sql.Driver getDriver() throws java.sql.SQLException {
    return new JdbcOdbcDriver();
  }
  
}
