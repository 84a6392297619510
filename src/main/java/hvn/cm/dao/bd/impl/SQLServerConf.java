/*
 * Builds a SQL Server JDBC URL from the servidor and basedatos attributes and supplies the SQL
 * Server driver.
 */
package hvn.cm.dao.bd.impl;

import com.microsoft.sqlserver.jdbc.SQLServerDriver;

import hvn.cm.dao.bd.IConfiguradorBd;

import java.util.Map;

/**
 * La Clase SQLServerConf<BR/>
 * Implementaci&oacute;n conexi&oacute;n SQLServer.
 * <br/>
 **/
public class SQLServerConf implements IConfiguradorBd {

    Map atributos;

    public SQLServerConf(Map atributos) {
        setAtributos(atributos);
    }

    public String getUrl() {
        StringBuffer url = new StringBuffer("jdbc:sqlserver://");
        url.append(atributos.get("servidor"));
        url.append(";DatabaseName=");
        url.append(atributos.get("basedatos"));
        url.append(";");

        return url.toString();
    }

    public Map getAtributos() {
        return atributos;
    }

    public void setAtributos(Map atributos) {
        this.atributos = atributos;
    }

    public java.sql.Driver getDriver() throws java.sql.SQLException {
        return new SQLServerDriver();
    }

}
