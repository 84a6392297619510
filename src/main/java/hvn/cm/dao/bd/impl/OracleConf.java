/*
 * Builds an Oracle thin JDBC URL from the servidor and basedatos attributes and supplies the
 * Oracle driver; OracleParamConf reuses it with another URL form.
 */
package hvn.cm.dao.bd.impl;

import hvn.cm.dao.bd.IConfiguradorBd;

import java.util.Map;

import oracle.jdbc.driver.OracleDriver;

/**
 * La Clase OracleConf<BR/>
 * Implementaci&oacute;n conexi&oacute;n Oracle.<BR/>
 * <br/>
 **/
public class OracleConf implements IConfiguradorBd {

    Map atributos;

    public OracleConf(Map atributos) {
        setAtributos(atributos);
    }

    public String getUrl() {
        // servidor dbhost:1521 and basedatos ORCL give jdbc:oracle:thin:@dbhost:1521/ORCL.
        StringBuffer url = new StringBuffer("jdbc:oracle:thin:@");
        url.append(atributos.get("servidor"));
        url.append("/");
        url.append(atributos.get("basedatos"));

        return url.toString();
    }

    public Map getAtributos() {
        return atributos;
    }

    public void setAtributos(Map atributos) {
        this.atributos = atributos;
    }

    public java.sql.Driver getDriver() throws java.sql.SQLException {
        return new OracleDriver();
    }
}
