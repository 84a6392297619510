package hvn.mod.usu.modelo;

/**
 * Clase para mantener las constantes de Usuario
 */
public class Usuario {
    /**
     * Nombre del recurso que contiene los mensajes de aplicación.
     */
    public final static String MENSAJES_APLICACION = "hvn.mod.usu.mensajes";

    /**
     * Nombre del data source de la base de datos de usuarios.
     */
    public final static String BD_USUARIOS = "usuariosConfBD";
}
