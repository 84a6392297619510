package hvn.cm.dao.bd.impl;

import hvn.cm.utiles.UtilFichero;
import hvn.cm.utiles.UtilXML;

import java.io.File;
import java.util.HashMap;

/**
 * La Clase GestionConexionOracle<BR/>
 * Esta clase abstrae la conexi&oacute;n con en este caso la conexi&oacute;n con
 * Oracle de la Capa Dao. Esta clase contiene funcionalidad que permite obtener
 * conexiones mediante IC o JNDI<BR/>
 *
 * @see GestorConexionBD
 */
public class GestionConexionOracle extends GestorConexionBD {

    public static final String ORACLE = "oracle";

    /**
     * This is the same file name as GestionConexionSQLServer.FICHERO, so both classes read
     * ItilConf.xml.
     */
    public static final String FICHERO_ORACLE = "ItilConf.xml";

    public OracleConf confOracle() {
        return confOracle(FICHERO_ORACLE);
    }

    /**
     * Reads <root>/conf/<fichero>. Any failure is logged and null is returned.
     */
    public OracleConf confOracle(String fichero) {
        OracleConf conf = null;
        try {
            String path = UtilFichero.getRutaConfiguraciones()
                    + File.separator + "conf" + File.separator + fichero;
            HashMap atributos = UtilXML.getConfXML(new File(path));
            conf = new OracleConf(atributos);
        } catch (Exception e) {
            logError(e.getMessage());
        }
        return conf;
    }

}
