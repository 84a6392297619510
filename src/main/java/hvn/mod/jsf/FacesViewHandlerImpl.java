package hvn.mod.jsf;

import javax.faces.application.ViewHandler;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.myfaces.tomahawk.application.jsp.JspTilesViewHandlerImpl;

/**
 *  Implementación de ViewHandler.
 */
public class FacesViewHandlerImpl extends JspTilesViewHandlerImpl {
	
     // Constantes para /comunes de todas las apps.
	public static final String PATH_ORIGEN_COMUNES = "/comunes";
	public static final String PATH_DESTINO_COMUNES = "/jintranet/comunes";
	
    /**
     * @param viewHandler ViewHandler original
     */
    public FacesViewHandlerImpl(ViewHandler viewHandler)
    {
        super(viewHandler);
    }
    
    
    
    
    public String getUrlBaseComunes(HttpServletRequest req){
    	StringBuilder url = new StringBuilder();
    	url.append(req.getScheme());
    	url.append("://");
		String host = req.getServerName();
		if (host.indexOf(':') > -1 && !host.startsWith("[")) {
			host = "[" + host + "]";
		}
		url.append(host);
		url.append(":");
		url.append(req.getServerPort());
		url.append(PATH_DESTINO_COMUNES); 
		return url.toString();
    }
    
    
    @Override
    public String getResourceURL(FacesContext context, String path)
    {
    	// Si jsf hace referencia a algo de /comunes se redirige a los comunes de jintranet
    	// Sustituir /comunes/XXXX -> http://ip:puerto/jintranet/comunes/XXXX
    	String urlRecurso = path;
    	String salida = null;
    	try{
    		// Matches "/comunes/" anywhere in the path, not only at the start; only the first
    		// occurrence is used.
    		if(path!=null && path.indexOf(PATH_ORIGEN_COMUNES+"/")>-1){
    			HttpServletRequest req = (HttpServletRequest)context.getExternalContext().getRequest();
    			// Recuperar la posicion donde se empieza a procesar lo restante de comunes
    			int x = path.indexOf(PATH_ORIGEN_COMUNES+"/")+PATH_ORIGEN_COMUNES.length();
    			urlRecurso = getUrlBaseComunes(req) + path.substring(x);
    		}
    		salida =  super.getResourceURL(context, urlRecurso);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return salida; 
    }
    
    
}
