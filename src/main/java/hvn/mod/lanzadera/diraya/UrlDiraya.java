/*
 * Holds context-relative page paths, all under /jdiraya/faces, as string constants, and inherits
 * the identifier constants of Url.
 */
package hvn.mod.lanzadera.diraya;

import hvn.mod.lanzadera.modelo.Url;

/**
 * Rutas de las paginas de Diraya.
 *
 */
public class UrlDiraya extends Url{


    public static final String DIRAYA_PACIENTE_NOLOCALIZADO =
        "/jdiraya/faces/pacienteNL.jsp" ; //$NON-NLS-1$

    public static final String DIRAYA_ERROR                  = "/jdiraya/faces/m_error.jsp" ; //$NON-NLS-1$

    public static final String DIRAYA_MENSAJE                = "/jdiraya/faces/mensaje.jsp" ; //$NON-NLS-1$

    /**
     * Hides Url.DIRAYA_MENSAJE_PACIENTE, so the name gives this path through UrlDiraya and the
     * short identifier through Url.
     */
    public static final String DIRAYA_MENSAJE_PACIENTE       =
        "/jdiraya/faces/mensajePaci.jsp" ; //$NON-NLS-1$

    public static final String DIRAYA_PACIENTE_NOURGENCIAS   =
        "/jdiraya/faces/m_pacienteNU.jsp" ; //$NON-NLS-1$

    /**
     * Ends with ? so text appended to it becomes the query string; it also hides
     * Url.DIRAYA_URGENCIAS.
     */
    public static final String DIRAYA_URGENCIAS  =
        "/jdiraya/faces/peticionesUrg.jsp?" ; //$NON-NLS-1$



}
