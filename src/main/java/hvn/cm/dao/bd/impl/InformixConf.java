/*
 * Turns Informix settings from an attribute map into an Informix JDBC URL and supplies the
 * Informix driver.
 */
package hvn.cm.dao.bd.impl;

import com.informix.jdbc.IfxDriver;

import hvn.cm.dao.bd.IConfiguradorBd;

import java.util.Map;

/**
* La Clase InformixConf<BR/>
* Implementaci&oacute;n conexi&oacute;n Informix.
* <br/>
**/
public class InformixConf implements IConfiguradorBd {

  Map atributos;
  
  public InformixConf (Map atributos) {
    setAtributos(atributos);
  }
  
  public String getUrl() {
    StringBuffer url = new StringBuffer("jdbc:informix-sqli://");
    url.append(atributos.get("servidor"));
    url.append("/");
    url.append(atributos.get("basedatos"));
    url.append(":INFORMIXSERVER=");
    url.append(atributos.get("informixserver"));
    url.append(";DELIMIDENT=y;");
    
    return url.toString();
  }

  public Map getAtributos() {
    return atributos;
  }

  public void setAtributos(Map atributos) {
    this.atributos = atributos;
  }

  public java.sql.Driver getDriver() throws java.sql.SQLException {
    return new IfxDriver();
  }
  
}
