/*
 * Builds a SQLServerConf from an XML file in the conf folder under the configuration root, using
 * ItilConf.xml unless another name is given. Any failure while locating or parsing the file is
 * logged and yields null, so callers must check the result.
 */
package hvn.cm.dao.bd.impl;

import hvn.cm.utiles.UtilFichero;
import hvn.cm.utiles.UtilXML;

import java.io.File;
import java.util.HashMap;

/**
 * La Clase GestionConexionSQLServer<BR/>
 * Implementaci&oacute;n de conexi&oacute;n a SQLSERVER.
 * <br/>
 */
public class GestionConexionSQLServer extends GestorConexionBD {

    public static final String SQLSERVER = "sqlServer";

    public static final String FICHERO = "ItilConf.xml";

    public SQLServerConf confSQLServer() {
        return confSQLServer(FICHERO);
    }

    public SQLServerConf confSQLServer(String fichero) {
        SQLServerConf conf = null;
        try {
            String path = UtilFichero.getRutaConfiguraciones()
                    + File.separator + "conf" + File.separator + fichero;
            HashMap atributos = UtilXML.getConfXML(new File(path));
            conf = new SQLServerConf(atributos);
        } catch (Exception e) {
            logError(e.getMessage());
        }
        return conf;
    }

}
