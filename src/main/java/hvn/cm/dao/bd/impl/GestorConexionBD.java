/*
 * Supplies database connections in two ways and reads connection lists from XML. getConexion and
 * getConexionDePool ask the DAO context for a pooled connection, using the MS Access pool name
 * when none is given. getConexionJdbc registers the configurator's driver and opens a direct
 * connection with the usuario and clave attributes. The getConfiguraciones methods resolve a file
 * under conf, parse it into a ListaConfigConexionDto and decrypt each non-empty password through
 * the context's encryptor.
 */
package hvn.cm.dao.bd.impl;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.dao.bd.IConfiguradorBd;
import hvn.cm.modelo.BaseException;
import hvn.cm.utiles.UtilFichero;
import hvn.cm.utiles.UtilXML;
import hvn.cm.utiles.conf.dto.ConfigConexionDto;
import hvn.cm.utiles.conf.dto.ListaConfigConexionDto;

import hvnx.contexto.base.IContextoDao;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;

/**
 * La Clase GestorConexionBD<BR/>
 * Esta clase abstrae la conexi&oacute;n con las bases de datos de la Capa Dao.
 * Esta clase contiene funcionalidad que permite obtener conexiones mediante IC
 * o JNDI
 *
 * @see hvn.cm.dao.BaseDao
 */
public class GestorConexionBD extends BaseDao {

    static final String POOL_MSACCESS = "poolMSAccessDB";

    public static final String POOL_DEFECTO = POOL_MSACCESS;

    IConfiguradorBd conf;

    /**
     * Holds the last connection returned by getConexionJdbc, or null after a failed attempt.
     */
    Connection conexion = null;

    public GestorConexionBD(IConfiguradorBd conf) {
        setConfiguracion(conf);
    }

    public GestorConexionBD() {
        setConfiguracion(null);
    }

    public void setConfiguracion(IConfiguradorBd conf) {
        this.conf = conf;
    }

    @Override
    public Connection getConexion() throws DAOException {
        return getConexionDePool(null);
    }

    public Connection getConexionDePool(String pool) throws DAOException {
        IContextoDao contexto = getContexto();
        Connection conexion = contexto.getConexion(pool == null ? POOL_DEFECTO
                : pool);
        return conexion;
    }

    public Connection getConexionJdbc(IConfiguradorBd conf) throws DAOException {
        Connection conexion = null;
        try {
            String url = conf.getUrl();
            Map atributos = conf.getAtributos();
            // The map must hold the user under usuario and the password under clave; a missing key
            // passes null.
            String usuario = (String) atributos.get("usuario");
            String clave = (String) atributos.get("clave");
            DriverManager.registerDriver(conf.getDriver());
            conexion = DriverManager.getConnection(url, usuario, clave);
        } catch (SQLException e) {
            conexion = null;
            logError(e.getMessage());
        }
        this.conexion = conexion;
        return conexion;
    }

    public ListaConfigConexionDto getConfiguraciones(String fichero)
            throws DAOException {
        // Finds the configuration root through the default environment variable
        // UtilFichero.VAR_ENTORNO.
        return getConfiguraciones(fichero, UtilFichero.VAR_ENTORNO);
    }

    public ListaConfigConexionDto getConfiguraciones(String fichero,
            String variableEntorno) throws DAOException {
        // For fichero LdapConf.xml and a root of /srv/cfg, the path is /srv/cfg/conf/LdapConf.xml.
        String path = UtilFichero.getRutaConfiguraciones(variableEntorno)
                + File.separator + "conf" + File.separator + fichero;
        return getConfiguracionesPathCompleto(path);
    }

    public ListaConfigConexionDto getConfiguracionesPathCompleto(String path)
            throws DAOException {
        try {
            ListaConfigConexionDto config = (ListaConfigConexionDto) UtilXML
                    .getXmlDto(path, ListaConfigConexionDto.class);
            ConfigConexionDto[] confArr = config.getListaConfiguracion();
            for (int i = 0; i < confArr.length; i++) {
                String clave = confArr[i].getClave();
                // Null or empty passwords are left as they are; every other password is replaced
                // by its decrypted value, so the list returned holds plain passwords.
                if (clave != null && clave.length() > 0) {
                    confArr[i].setClave(getContexto().getEncriptador()
                            .desencriptar(clave));
                }
            }
            return config;
        } catch (BaseException e) {
            throw new DAOException(e);
        }
    }

}
