/*
 * Connects DAOs to the Multibase databases by name. The constructor reads four configurations
 * through GestionConexionMB and stores them in the static cache under the GESTION, CLINICA,
 * SISTEMA and PERSONAL keys. getConexion looks up the configuration for the connector name and
 * opens a plain JDBC connection through GestorConexionBD. iniciarDao sets CLINICA as the default
 * connector and turns pooling off.
 */
package hvn.cm.dao.bd.impl;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.dao.bd.IConfiguradorBd;

import java.sql.Connection;
import java.util.Hashtable;

/**
 * La Clase BaseMBDao<BR/>
 * En esta clase se centraliza la funcionalidad basica de acceso y utiliza los
 * tipos definidos en esta clase para conectar con las distintas BD de la
 * Multibase<BR/>
 *
 * @see hvn.cm.dao.BaseDao
 */
public class BaseMBDao extends BaseDao {

    public static final String NOMBRE_BD_POR_DEFECTO = "clinica";

    public static final String CLINICA = "clinica";

    public static final String GESTION = "gestion";

    public static final String SISTEMA = "sistema";

    public static final String PERSONAL = "personal";

    public static Hashtable<String, Object> cache = new Hashtable<String, Object>();

    public BaseMBDao() {
        // Each new instance replaces the shared static cache, so every BaseMBDao sees the
        // configurations read by the most recently constructed one.
        cache = new Hashtable<String, Object>();
        GestionConexionMB gcmb = new GestionConexionMB();
        MultibaseConf conf = gcmb.confGestion();
        cache.put(GESTION, conf);
        conf = gcmb.confClinica();
        cache.put(CLINICA, conf);
        conf = gcmb.confSistema();
        cache.put(SISTEMA, conf);
        conf = gcmb.confPersonal();
        cache.put(PERSONAL, conf);

    }

    @Override
    protected void iniciarDao() {
        setDePool(false);
        nombreConector = NOMBRE_BD_POR_DEFECTO;
    }

    @Override
    protected Connection getConexion() throws DAOException {
        return getConexion(getNombreConector());
    }

    @Override
    protected Connection getConexion(String ref) throws DAOException {
        Connection conex = null;
        // ref must be one of the four keys stored by the constructor; the configuration is read
        // from the shared cache on every call.
        IConfiguradorBd conf = (IConfiguradorBd) cache.get(ref);
        GestorConexionBD gc = new GestorConexionBD();
        conex = gc.getConexionJdbc(conf);

        return conex;
    }
}
