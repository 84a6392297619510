package hvn.mod.ftp.seguro;

import com.sshtools.j2ssh.SftpClient;
import com.sshtools.j2ssh.SshClient;

import hvn.cm.modelo.BaseException;
import hvn.cm.utiles.conf.dto.ConfigConexionDto;
import hvn.mod.tremoto.ssh.TerminalSsh;

import java.io.IOException;

/**
 * Clase de utilidades para realizar operaciones con un servidor
 * FTP por protocolo seguro a trav&eacute;s de SSH
 *
 */
public class ClienteFtpSeguro {

    protected static final int LEER_FICHERO = 0;
    protected static final int MANDAR_FICHERO = 1;
    protected static final int ELIMINAR_FICHERO = 2;
    protected static final int CREAR_DIRECTORIO = 3;
    protected static final int RENOMBRAR_FICHERO = 4;
    protected static final int CAMBIAR_DIR = 5;
    TerminalSsh terminal = new TerminalSsh();
    SftpClient sftp = null;
    ConfigConexionDto conf;

    public ClienteFtpSeguro(ConfigConexionDto conf) throws BaseException {
        this.conf = conf;
        try {
            SshClient ssh = terminal.iniciarSsh(conf);
            sftp = ssh.openSftpClient();
        } catch (Exception e) {
            terminal.desconecta();
            throw new BaseException(e);
        }
    }

    public void cerrarConexion(boolean esperaCierre) throws BaseException {
        try {
            if (sftp != null) {
                sftp.quit();
            }
        } catch (Exception e) {
            throw new BaseException(e);
        } finally {
            terminal.desconecta();
        }

    }

    /**
     * Realiza una operación con un fichero remoto con las informaciones
     * de conexión que se le suministran
     * 
     * @param pathDestino
     * @param pathOrigen
     * @param tipoOperacion
     * @param conf
     * @param esperaCierre 
     * @throws hvn.cm.modelo.BaseException
     */
    protected static void operacion(String pathDestino, String pathOrigen, int tipoOperacion, ConfigConexionDto conf, boolean esperaCierre) throws BaseException {
        TerminalSsh terminal = new TerminalSsh();
        SftpClient sftp = null;
        try {
            SshClient ssh = terminal.iniciarSsh(conf);
            sftp = ssh.openSftpClient();
            if (sftp != null) {
                switch (tipoOperacion) {
                    case LEER_FICHERO:
                        sftp.get(pathOrigen, pathDestino);
                        break;
                    case MANDAR_FICHERO:
                        sftp.put(pathOrigen, pathDestino);
                        break;
                    case ELIMINAR_FICHERO:
                        sftp.rm(pathOrigen);
                        break;
                    case CREAR_DIRECTORIO:
                        sftp.mkdir(pathOrigen);
                        break;
                    case RENOMBRAR_FICHERO:
                        sftp.rename(pathOrigen, pathDestino);
                        break;
                    case CAMBIAR_DIR:
                        sftp.cd(pathOrigen);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            throw new BaseException(e);
        } finally {
            try {
                if (sftp != null) {
                    sftp.quit();
                }
            } catch (Exception e) {
            throw new BaseException(e);
        } finally {
            terminal.desconecta();
            }
        }
    }

    /**
     * Descarga un fichero desde el servidor FTP a la ruta especificada
     * abriendo y cerrando una conexión SSH con las informaciones suministradas
     * 
     * @param pathDestino path completo del fichero local destino
     * @param pathOrigen path completo del fichero a descarga del servidor
     * @param conf informaciones de conexi&oacute;n con el servidor
     * @param esperaCierre 
     * @throws hvn.cm.modelo.BaseException
     */
    public static void leer(String pathOrigen, String pathDestino, ConfigConexionDto conf, boolean esperaCierre) throws BaseException {
        operacion(pathDestino, pathOrigen, LEER_FICHERO, conf, esperaCierre);
    }

    /**
     * Descarga un fichero desde el servidor FTP a la ruta especificada
     * apartir de la sesi&oacute;n abierta o gestionada por esta clase
     * 
     * @param pathDestino path completo del fichero local destino
     * @param pathOrigen path completo del fichero a descarga del servidor
     * @throws hvn.cm.modelo.BaseException
     */
    public void leer(String pathOrigen, String pathDestino) throws BaseException {
        if (sftp == null) {
            throw new BaseException("Ha de inicializarse la conexión ftp");
        }
        try {
            sftp.get(pathOrigen, pathDestino);
        } catch (Exception e) {
            throw new BaseException(e);
        }
    }

    /**
     * Manda un fichero desde un path local al servidor FTP a la ruta especificada
     * abriendo y cerrando una conexión SSH con las informaciones suministradas
     * @param pathDestino path completo del fichero remoto destino
     * @param pathOrigen path completo del fichero local a subir al servidor
     * @param conf informaciones de conexi&oacute;n con el servidor
     * @param esperaCierre 
     * @throws hvn.cm.modelo.BaseException
     */
    public static void enviar(String pathOrigen, String pathDestino, ConfigConexionDto conf, boolean esperaCierre) throws BaseException {
        operacion(pathDestino, pathOrigen, MANDAR_FICHERO, conf, esperaCierre);
    }

    /**
     * Manda un fichero desde un path local al servidor FTP a la ruta especificada
     * apartir de la sesi&oacute;n abierta o gestionada por esta clase
     * 
     * @param pathDestino path completo del fichero remoto destino
     * @param pathOrigen path completo del fichero local a subir al servidor
     * @throws hvn.cm.modelo.BaseException
     */
    public void enviar(String pathOrigen, String pathDestino) throws BaseException {
        if (sftp == null) {
            throw new BaseException("Ha de inicializarse la conexión ftp");
        }
        try {
            sftp.put(pathOrigen, pathDestino);
            sftp.chmod(0700, pathDestino); //  "700"
        } catch (Exception e) {
            throw new BaseException(e);
        }
    }

    /**
     * Elimina un fichero remoto en el servidor FTP
     * abriendo y cerrando una conexión SSH con las informaciones suministradas
     * @param pathOrigen path completo del fichero remoto a eliminar
     * @param conf informaciones de conexi&oacute;n con el servidor
     * @param esperaCierre 
     * @throws hvn.cm.modelo.BaseException
     */
    public static void eliminar(String pathOrigen, ConfigConexionDto conf, boolean esperaCierre) throws BaseException {
        operacion(null, pathOrigen, ELIMINAR_FICHERO, conf, esperaCierre);
    }

    /**
     * Elimina un fichero remoto en el servidor FTP apartir de la sesi&oacute;n abierta o gestionada por esta clase
     * 
     * @param pathOrigen path completo del fichero remoto a eliminar
     * @throws hvn.cm.modelo.BaseException
     */
    public void eliminar(String pathOrigen) throws BaseException {
        if (sftp == null) {
            throw new BaseException("Ha de inicializarse la conexión ftp");
        }
        try {
            sftp.rm(pathOrigen);
        } catch (Exception e) {
            throw new BaseException(e);
        }
    }

    /**
     * Crea el directorio remoto pathOrigen
     * abriendo y cerrando una conexión SSH con las informaciones suministradas
     * @param pathOrigen path completo del directorio a crear
     * @param conf 
     * @param esperaCierre 
     * @throws hvn.cm.modelo.BaseException
     */
    public static void crearDirectorio(String pathOrigen, ConfigConexionDto conf, boolean esperaCierre) throws BaseException {
        operacion(null, pathOrigen, CREAR_DIRECTORIO, conf, esperaCierre);
    }

    /**
     * Crea el directorio pathOrigen apartir de la sesi&oacute;n abierta o gestionada por esta clase
     * 
     * @param pathOrigen path completo del directorio a crear
     * @throws hvn.cm.modelo.BaseException
     */
    public void crearDirectorio(String pathOrigen) throws BaseException {
        if (sftp == null) {
            throw new BaseException("Ha de inicializarse la conexión ftp");
        }
        try {
            sftp.mkdir(pathOrigen);
        } catch (Exception e) {
            throw new BaseException(e);
        }
    }

    /**
     * Renombra un fichero remoto en el servidor FTP
     * abriendo y cerrando una conexión SSH con las informaciones suministradas
     * @param pathOrigen path completo del fichero remoto a renombrar
     * @param pathDestino path completo del fichero renombrado
     * @param conf informaciones de conexi&oacute;n con el servidor
     * @param esperaCierre 
     * @throws hvn.cm.modelo.BaseException
     */
    public static void renombrar(String pathOrigen, String pathDestino, ConfigConexionDto conf, boolean esperaCierre) throws BaseException {
        operacion(pathDestino, pathOrigen, RENOMBRAR_FICHERO, conf, esperaCierre);
    }

    /**
     * Renombra un fichero remoto en el servidor FTP
     * apartir de la sesi&oacute;n abierta o gestionada por esta clase
     * 
     * @param pathOrigen path completo del fichero remoto a renombrar
     * @param pathDestino path completo del fichero renombrado
     * @throws hvn.cm.modelo.BaseException
     */
    public void renombrar(String pathOrigen, String pathDestino) throws BaseException {
        if (sftp == null) {
            throw new BaseException("Ha de inicializarse la conexión ftp");
        }
        try {
            sftp.rename(pathOrigen, pathDestino);
        } catch (Exception e) {
            throw new BaseException(e);
        }
    }

    /**
     * Cambia el direcotrio remoto en el servidor FTP
     * abriendo y cerrando una conexión SSH con las informaciones suministradas
     * @param pathOrigen path completo del directorio a cambiar
     * @param conf informaciones de conexi&oacute;n con el servidor
     * @param esperaCierre 
     * @throws hvn.cm.modelo.BaseException
     */
    public static void cambiar(String pathOrigen, ConfigConexionDto conf, boolean esperaCierre) throws BaseException {
        operacion(null, pathOrigen, CAMBIAR_DIR, conf, esperaCierre);
    }

    /**
     * Cambia el directorio en el servidor FTP
     * apartir de la sesi&oacute;n abierta o gestionada por esta clase
     * 
     * @param pathOrigen path completo del directorio nuevo
     * @throws hvn.cm.modelo.BaseException
     */
    public void cambiar(String pathOrigen) throws BaseException {
        if (sftp == null) {
            throw new BaseException("Ha de inicializarse la conexión ftp");
        }
        try {
            sftp.cd(pathOrigen);
        } catch (Exception e) {
            throw new BaseException(e);
        }
    }

    public boolean existeFichero(String path) throws BaseException {
        boolean existe = true;
        try {
            sftp.stat(path);
        } catch (IOException ioe) {
            existe = false;
        } catch (Exception e) {
            throw new BaseException(e);
        }
        return existe;

    }
}
