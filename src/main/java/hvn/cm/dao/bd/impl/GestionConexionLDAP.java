/*
 * Holds the settings for an LDAP directory and opens authenticated JNDI contexts with them. The
 * no-argument constructor first looks for a ConfigConexionDto cached under "ldap" in the DAO
 * context. Otherwise it loads the "ldap" entry of LdapConf.xml through GestorConexionBD, which
 * returns the passwords decrypted. The other constructor takes the settings directly.
 * getContextoConectado builds the JNDI environment from the server, user and password, and the
 * accessors read or change that same configuracion object.
 */
package hvn.cm.dao.bd.impl;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.dao.ParametroIncorrectoNuloDAOException;
import hvn.cm.modelo.BaseException;
import hvn.cm.utiles.conf.dto.ConfigConexionDto;
import hvn.cm.utiles.conf.dto.ListaConfigConexionDto;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * La Clase GestionConexionLDAP<BR/>
 * En esta clase se centraliza la funcionalidad basica de acceso y utiliza los
 * tipos definidos en esta clase para conectar con LDAP<BR/>
 *
 * @see hvn.cm.dao.BaseDao
 */
public class GestionConexionLDAP extends BaseDao {

    /**
     * Set by a constructor or by setConfiguracion; getContextoConectado rejects it while null.
     */
    ConfigConexionDto configuracion = null;

    /**
     *
     * ¡Atencion! Por defecto (Sin pasar nada), se cargara el LdapConf.xml de la
     * carpeta conf
     *
     * @throws DAOException
     */
    public GestionConexionLDAP() throws DAOException {
        ConfigConexionDto config = null;
        if (getContexto() != null) {
            try {
                // A failure to read the cache is only logged and the file is used instead; if
                // logging itself fails, the exception goes to standard error.
                config = (ConfigConexionDto) getContexto().getFromCache("ldap");
            } catch (BaseException e) {
                try {
                    getLog().error(e);
                } catch (Exception e2) {
                    System.err.println(e);
                }
            }
        }
        // Reached when there is no context, when the cache has no entry, or when reading the cache
        // failed.
        if (config == null) {
            { // Conexión vía fichero de configuración.
                GestorConexionBD gestor = new GestorConexionBD();
                ListaConfigConexionDto listaConf = gestor
                        .getConfiguraciones("LdapConf.xml");
                // A missing list and a missing "ldap" entry both raise DAOException, so this path
                // never leaves configuracion null.
                if (listaConf == null) {
                    throw new DAOException(
                            "Hubo problemas al cargar la configuración LDAP");
                }
                config = listaConf.getConfiguracion("ldap");
                if (config == null) {
                    throw new DAOException(
                            "No se ha encontrado la configuración de ldap");
                }
            }
        }
        configuracion = config;
    }

    public GestionConexionLDAP(ConfigConexionDto config) throws DAOException {
        configuracion = config;
    }

    public DirContext getContextoConectado() throws DAOException {
        if (configuracion == null) {
            throw new ParametroIncorrectoNuloDAOException(
                    "La configuración para la conexi\u00f3n no puede ser nula");
        }
        DirContext ctx = null;
        try {
            Hashtable<String, String> env = new Hashtable<String, String>();
            String principalName = configuracion.getUsuario();
            env.put(Context.INITIAL_CONTEXT_FACTORY,
                    "com.sun.jndi.ldap.LdapCtxFactory");
            env.put(Context.PROVIDER_URL, ("ldap://"
                    + configuracion.getServidor() + "/"));
            // Simple authentication binds with the user as principal and the password as
            // credentials.
            env.put(Context.SECURITY_AUTHENTICATION, "simple");
            env.put(Context.SECURITY_PRINCIPAL, principalName);
            env.put(Context.SECURITY_CREDENTIALS, configuracion.getClave());
            ctx = new InitialDirContext(env);
        } catch (Exception e) {
            // Any failure, including a bind the server rejects, is wrapped in DAOException.
            throw new DAOException(e);
        }
        return ctx;
    }

    public ConfigConexionDto getConfiguracion() {
        return configuracion;
    }

    public void setConfiguracion(ConfigConexionDto configuracion) {
        this.configuracion = configuracion;
    }

    public String getSearchBase() {
        return configuracion.getPath();
    }

    public String getUsuario() {
        return configuracion.getUsuario();
    }

    /**
     * Changes the configuration object in place, so a caller holding the ConfigConexionDto it
     * passed in sees the new user.
     */
    public void setUsuario(String usuario) {
        configuracion.setUsuario(usuario);
    }

    public String getClave() {
        return configuracion.getClave();
    }

    public void setClave(String clave) {
        configuracion.setClave(clave);
    }

}
