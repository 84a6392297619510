/*
 * Groups string constants with no behaviour: application identifiers prefixed apl, launcher and
 * error identifiers, and names prefixed ldap. Subclasses such as UrlDiraya can hide single names
 * with their own values, so the class a constant is read through decides which string is used.
 */
package hvn.mod.lanzadera.modelo;

/**
 * Clase Url
 *
 */
public class Url {


    public static final String APL_PETICIONARIORX_WEB     = "aplPeticionarRxWeb"; //$NON-NLS-1$

    public static final String APL_INFORMADORX_WEB      = "aplInformadoRxWeb"; //$NON-NLS-1$

    public static final String APL_ANTICOAGULACION   = "aplAnticoagulacion"; //$NON-NLS-1$


    public static final String APL_VISOR_RAD           = "aplVisorRad"; //$NON-NLS-1$
    public static final String APL_VISOR_INFORMES           = "aplVisorInformes"; //$NON-NLS-1$
    public static final String APL_ESTACION_CLINICA           = "aplEstacionClinica"; //$NON-NLS-1$

    public static final String APL_DIRAYA           = "aplDiraya"; //$NON-NLS-1$

    public static final String APL_LANZADERA_PRIMARIA           = "aplLanzaderaPrimaria"; //$NON-NLS-1$
    public static final String APL_LANZADERA_PRIMARIA_PARAM           = "aplLanzaderaPrimariaParam"; //$NON-NLS-1$

    public static final String APL_LANZADERA_DIRAYA    =  "aplLanzaderaDiraya"; //$NON-NLS-1$

    public static final String APL_LABORATORIOS  =  "aplLaboratorios"; //$NON-NLS-1$
    /**
     * Adds the Ident suffix to the APL_LABORATORIOS value, the same pattern that
     * APL_ADMISION_IDENT and APL_GEST_PACIENTES_IDENT follow.
     */
    public static final String APL_LABORATORIOS_IDENT  =  "aplLaboratoriosIdent"; //$NON-NLS-1$



    public static final String LANZ_ERROR  = "lanzError"; //$NON-NLS-1$
    public static final String LANZ_PACIENTE_NOLOC = "lanzPacienteNoLoc"; //$NON-NLS-1$
    /**
     * This constant and DIRAYA_MENSAJE_PACIENTE are redeclared in UrlDiraya as page paths, so code
     * that refers to Url.DIRAYA_URGENCIAS gets dirayaUrgencias rather than the path.
     */
    public static final String DIRAYA_URGENCIAS   = "dirayaUrgencias"; //$NON-NLS-1$
    public static final String DIRAYA_MENSAJE_PACIENTE       = "dirayaMensajePaciente"; //$NON-NLS-1$
    public static final String ERROR         = "error"; //$NON-NLS-1$

    public static final String APL_ADMISION         = "aplAdmision"; //$NON-NLS-1$
    public static final String APL_ADMISION_IDENT   = "aplAdmisionIdent"; //$NON-NLS-1$
    public static final String APL_DIRAYA_GEST_PACIENTES = "aplDirayaGestPacientes"; //$NON-NLS-1$
        public static final String APL_GEST_PACIENTES   = "aplGestPacientes"; //$NON-NLS-1$
        public static final String APL_GEST_PACIENTES_IDENT   = "aplGestPacientesIdent"; //$NON-NLS-1$

        //Constantes para Utilidades
    
        //Claves para la autentificacion LDAP
    
        public static final String LDAP_SERVIDOR   = "ldapServidor"; //$NON-NLS-1$
        /**
         * The ldap constants hold only names, such as ldapClave; this class stores no server, path
         * or credential value.
         */
        public static final String LDAP_PATH   = "ldapPath"; //$NON-NLS-1$
        public static final String LDAP_INICIO_SESION   = "ldapInicioSesion"; //$NON-NLS-1$
        public static final String LDAP_USUARIO  = "ldapUsuario"; //$NON-NLS-1$
        public static final String LDAP_CLAVE   = "ldapClave"; //$NON-NLS-1$

}
