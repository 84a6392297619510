/*
 * Static helpers over the JSF ExternalContext: they read and write the request, session and
 * application attribute maps, read a component attribute from an action event or a request
 * parameter, and return the client's remote address. Each method takes the FacesContext as an
 * argument and keeps no state between calls.
 */
package hvn.cm.bdu.iu;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.servlet.ServletRequest;

public class FacesUtil {

	public static Object getRequestMapValue(String key, FacesContext contexto) {

		return contexto.getExternalContext().getRequestMap().get(key);
	}

	public static void setRequestMapValue(String key, Object value,
			FacesContext contexto) {

		contexto.getExternalContext().getRequestMap().put(key, value);
	}

	public static Object getSessionMapValue(String key, FacesContext contexto) {

		return contexto.getExternalContext().getSessionMap().get(key);
	}

	public static void setSessionMapValue(String key, Object value,
			FacesContext contexto) {

		contexto.getExternalContext().getSessionMap().put(key, value);
	}

	public static Object getApplicationMapValue(String key,FacesContext contexto) {

		return contexto.getExternalContext().getApplicationMap().get(key);
	}

	public static void setApplicationMapValue(String key, Object value,FacesContext contexto) {

		contexto.getExternalContext().getApplicationMap().put(key, value);
	}
	
	
	/**
	 * The value is cast to String, so an attribute of another type throws ClassCastException; an
	 * absent name gives null.
	 */
	public static String getActionAttribute(ActionEvent event,String name ) {

		return (String) event.getComponent().getAttributes().get(name);
	}
	

	public static String getRequestParameter(String name, FacesContext contexto) {

		return (String) contexto.getExternalContext().getRequestParameterMap().get(name);
	}


	// Recibe el pc del cliente 
	public static String getPcClient(FacesContext contexto) {
		// The cast only succeeds under a servlet container; getRemoteAddr gives the nearest peer's
		// address, which may be a proxy.
		ServletRequest sr = (ServletRequest) contexto.getExternalContext().getRequest();
		return sr.getRemoteAddr();
	}

	
}
