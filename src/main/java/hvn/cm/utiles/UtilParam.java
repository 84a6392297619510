package hvn.cm.utiles;

import hvn.cm.modelo.BaseException;
import hvn.cm.modelo.BaseServicio;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Clase para recuperar parametros de configuracion.
 *
 */
public class UtilParam extends BaseServicio {
	
	/** Recurso */
	private String recurso;

	/** ResourceBundle */
	private ResourceBundle parametros;
	
	
	/**
	 * Constructor.
	 * @param recursos nombre base del ResourceBundle a cargar
	 * @throws BaseException
	 */
	public UtilParam( String recursos ) throws BaseException {
		
		this.recurso=recursos;

        try {
            // The bundle is loaded once, for the default locale. MissingResourceException is a
            // RuntimeException, so a missing bundle makes construction fail with BaseException.
            parametros = ResourceBundle.getBundle(recurso, Locale.getDefault());
        } catch (RuntimeException e) {
            throw new BaseException(e);
        }		

	}
	
	
	/**
	 * Método para obtener un parámetro cargado en el ResouceBundle de
	 * parámetros.
	 * 
	 * @param nombre Nombre del parámetro a recuperar.
	 * 
	 * @return Valor del parámetro leido o null si no existe.
	 */
	public String getParametro(String nombre) {
		
		String valor = null;
		
		try{
			// getString throws for an unknown key or a null name, and both map to null.
			valor = parametros.getString(nombre);	
		}catch (Exception e) {
			valor = null;
		}
		
		return valor;
	}

	
	/**
	 * Método para obtener un parámetro encriptado cargado en el ResouceBundle de
	 * parámetros y desencriptarlo.
	 * 
	 * @param nombre Nombre del parámetro a recuperar.
	 * 
	 * @return Valor del parámetro leido o null si no existe.
	 */
	public String getParametroEncriptado(String nombre) {
		
		String valor = null;
		
		try{
			// Recupera el valor encriptado
			String aux = parametros.getString(nombre);
			
			// Desencripta el valor
			valor = getContexto().getEncriptador().desencriptar(aux);	
		}catch (Exception e) {
			valor = null;
		}
		
		return valor;
	}
	
	
	/**
	 * Método para obtener un parámetro entero cargado en el ResouceBundle de
	 * parámetros.
	 * 
	 * @param nombre Nombre del parámetro a recuperar.
	 * 
	 * @return Valor del parámetro leido o null si no existe.
	 */
	public Integer getParametroEntero(String nombre) {
		
		Integer valor = null;
		
		try{
			String aux = parametros.getString(nombre);
			
			// Non-numeric text, including text with surrounding spaces, gives null, the same as a
			// missing key.
			if (!Util.isVacio(aux))
				valor = Integer.parseInt(aux);
			
		}catch (Exception e) {
			valor = null;
		}
		
		return valor;
	}
	
	
	/**
	 * Método para obtener un parámetro long cargado en el ResouceBundle de
	 * parámetros.
	 * 
	 * @param nombre Nombre del parámetro a recuperar.
	 * 
	 * @return Valor del parámetro leido o null si no existe.
	 */
	public Long getParametroLong(String nombre) {
		
		Long valor = null;
		
		try{
			String aux = parametros.getString(nombre);
			
			if (!Util.isVacio(aux))
				valor = Long.parseLong(aux);
			
		}catch (Exception e) {
			valor = null;
		}
		
		return valor;
	}
	
	
	/**
	 * @return the recurso
	 */
	public String getRecurso() {
		return recurso;
	}
	
	
	/**
	 * @param recurso the recurso to set
	 */
	public void setRecurso(String recurso) {
		// Changing recurso does not reload parametros. A reload happens only in getParametros, and
		// only when parametros is null.
		this.recurso = recurso;
	}
	
	
	/**
	 * @return the parametros
	 */
	public ResourceBundle getParametros() throws BaseException {
		
		// Lazy reload, for example after setParametros(null).
		if (parametros == null){
	        try {
	            parametros = ResourceBundle.getBundle(recurso, Locale.getDefault());
	        } catch (RuntimeException e) {
	            throw new BaseException(e);
	        }		
		}
		
		return parametros;
	}
	
	
	/**
	 * @param parametros the parametros to set
	 */
	public void setParametros(ResourceBundle parametros) {
		this.parametros = parametros;
	}
}
