/*
 * Keeps the Oracle driver and attribute map of OracleConf, but takes everything after the @ of the
 * thin URL from the parametros attribute.
 */
package hvn.cm.dao.bd.impl;

import java.util.Map;

/**
 * La Clase OracleParamConf<BR/>
 * Implementaci&oacute;n conexi&oacute;n Oracle por parametros.<BR/>
 * <br/>
 **/
public class OracleParamConf extends OracleConf {

    public OracleParamConf(Map atributos) {
        super(atributos);
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer("jdbc:oracle:thin:@");
        url.append(this.atributos.get("parametros"));
        return url.toString();
    }

}
