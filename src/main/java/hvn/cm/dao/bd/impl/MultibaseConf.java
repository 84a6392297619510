/*
 * Builds the ctsql JDBC URL for a Multibase database from its attribute map and supplies the
 * matching driver; GestionConexionMB.confMB returns this type.
 */
package hvn.cm.dao.bd.impl;

import com.transtools.jdbc.CtsqlJdbcDriver;

import hvn.cm.dao.bd.IConfiguradorBd;

import java.util.Map;

/**
 * La Clase MultibaseConf<BR/>
 * Implementaci&oacute;n conexi&oacute;n Multibase.<BR/>
 */
public class MultibaseConf implements IConfiguradorBd {

    Map atributos;

    public MultibaseConf(Map atributos) {
        setAtributos(atributos);
    }

    public String getUrl() {
        StringBuffer url = new StringBuffer("jdbc:ctsql://");
        url.append(atributos.get("servidor"));
        url.append("/");
        url.append(atributos.get("basedatos"));
        url.append(";DBPATH=");
        url.append(atributos.get("path"));
        if (atributos.get("dbtemp") != null) {
            url.append(";DBTEMP=");
            url.append(atributos.get("dbtemp"));
        }
        if (atributos.get("xdbtemp") != null) {
            url.append(";XDBTEMP=");
            url.append(atributos.get("xdbtemp"));
        }

        return url.toString();
    }

    public Map getAtributos() {
        return atributos;
    }

    public void setAtributos(Map atrib) {
        atributos = atrib;
    }

    public java.sql.Driver getDriver() throws java.sql.SQLException {
        return new CtsqlJdbcDriver();
    }

}
