/*
 * Loads the Multibase connection settings from XML files in the conf folder and can open a direct
 * JDBC connection with them. Each conf method passes one fixed file name to confMB. confMB builds
 * the path, reads the attributes into a MultibaseConf and, if anything fails, logs the error and
 * returns null. getConexionMB accepts only the gestion and clinica names.
 */
package hvn.cm.dao.bd.impl;

import hvn.cm.dao.DAOException;
import hvn.cm.dao.bd.IConfiguradorBdMB;
import hvn.cm.utiles.UtilFichero;
import hvn.cm.utiles.UtilXML;

import java.io.File;
import java.sql.Connection;
import java.util.HashMap;

/**
 * La Clase GestionConexionMB<BR/>
 * Esta clase abstrae la conexi&oacute;n con las bases de datos Multibase de la
 * Capa Dao. Esta clase contiene funcionalidad que permite obtener conexiones
 * mediante IC o JNDI<BR/>
 *
 * @see GestorConexionBD
 */
public class GestionConexionMB extends GestorConexionBD implements
        IConfiguradorBdMB {

    public static final String FICHERO_GESTION = "GestionConf.xml";

    public static final String FICHERO_CLINICA = "ClinicaConf.xml";

    public static final String FICHERO_SISTEMA = "SistemaConf.xml";

    public static final String FICHERO_PERSONAL = "PersonalConf.xml";

    public Connection getConexionMB(String BD) throws DAOException {
        Connection conexion = null;
        MultibaseConf conf = null;
        if (BaseMBDao.GESTION.equals(BD)) {
            conf = confGestion();
        } else if (BaseMBDao.CLINICA.equals(BD)) {
            conf = confClinica();
        } else {
            logError("Error: No se pudo establecer conexion directa con Multibase,BD "
                    + BD + " incorrecta");
        }
        // conf is also null when confMB failed, and the method then returns null as well.
        if (conf != null) {
            conexion = getConexionJdbc(conf);
        }
        return conexion;
    }

    public MultibaseConf confGestion() {
        return confMB(FICHERO_GESTION);
    }

    public MultibaseConf confClinica() {
        return confMB(FICHERO_CLINICA);
    }

    public MultibaseConf confSistema() {
        return confMB(FICHERO_SISTEMA);
    }

    public MultibaseConf confPersonal() {
        return confMB(FICHERO_PERSONAL);
    }

    public MultibaseConf confMB(String fichero) {
        MultibaseConf conf = null;
        try {
            // With a configuration root of /opt/app and the Unix separator, the gestion file is
            // /opt/app/conf/GestionConf.xml.
            String path = UtilFichero.getRutaConfiguraciones()
                    + File.separator + "conf" + File.separator + fichero;
            HashMap atributos = UtilXML.getConfXML(new File(path));
            conf = new MultibaseConf(atributos);
        } catch (Exception e) {
            logError(e.getMessage());
        }
        return conf;
    }

}
