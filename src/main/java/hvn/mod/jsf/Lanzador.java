package hvn.mod.jsf;

import hvn.cm.modelo.BaseException;

import javax.faces.context.FacesContext;

import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;

/**
 * Clase Lanzador.
 *
 */
public class Lanzador {

    /**
     * Window feature strings passed as the third argument of window.open.
     */
    public static final String OPCIONES_DEFECTO = "width=800, height=600, dependent=yes, menubar=no, toolbar=no, resizable=yes, scrollbars=yes"; //$NON-NLS-1$
    public static final String OPCIONES_MENSAJE = "width=800, height=250, dependent=yes, menubar=no, toolbar=no, resizable=yes, scrollbars=yes"; //$NON-NLS-1$

    public static final String OPCIONES_V_GRANDE = "width=900, height=870, dependent=yes, menubar=no, toolbar=no, resizable=yes, scrollbars=yes"; //$NON-NLS-1$

    /**
     * Abre una ventana nueva mediante un script window.open insertado al
     * principio de la cabecera de la pagina.
     *
     * Si "opciones" es null se usan las OPCIONES_DEFECTO.
     *
     * @param url
     * @param nombre
     * @param opciones
     * @throws BaseException
     */
    public static void abrirVentana(String url, String nombre, String opciones)
            throws BaseException {

        // Each value is escaped to stay inside its single-quoted literal. A null url or name turns
        // into the text "null", because escaparJs returns null and concatenation writes it as
        // "null".
        String txt = "window.open('" + escaparJs(url) + "', '" + escaparJs(nombre) + "', '" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                escaparJs((opciones == null) ? OPCIONES_DEFECTO : opciones) + "' ) " ; //$NON-NLS-1$
        
        FacesContext fc = FacesContext.getCurrentInstance();
        

          // Needs a current FacesContext, so this only works during a JSF request. The script goes
          // at the start of the head, so it runs while the page loads.
          AddResource addResource = AddResourceFactory.getInstance(fc);
          addResource.addInlineScriptAtPosition(fc, AddResource.HEADER_BEGIN, txt);
          
    }

    
    /**
     * Cerrar la ventana actual de forma controlada.
     * 
     */
    public static void cerrarPropiaVentana() throws BaseException {
    	// Se asigna opener a la propia ventana para que el navegador permita cerrarla
    	String txt = "window.opener=self;self.window.close()";
        
        FacesContext fc = FacesContext.getCurrentInstance();
        

          AddResource addResource = AddResourceFactory.getInstance(fc);
          addResource.addInlineScriptAtPosition(fc, AddResource.HEADER_BEGIN, txt);
          
    	
    }

    /**
     * Escapa un valor para incluirlo dentro de un literal de cadena JavaScript
     * delimitado por comillas simples.
     */
    private static String escaparJs(String valor) {
        // Null passes through unchanged; callers that concatenate the result get the text "null".
        if (valor == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(valor.length());
        for (int i = 0; i < valor.length(); i++) {
            char c = valor.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                // Double quotes are escaped as well, so the result is also valid inside a
                // double-quoted literal.
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                // '<' becomes \x3c so a value containing "</script>" cannot end the surrounding
                // inline script element.
                case '<':
                    sb.append("\\x3c");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
    
}
