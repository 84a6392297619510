package hvn.cm.utiles;

import hvn.cm.modelo.dto.IdentificadorDto;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.regex.Pattern;

import javax.faces.context.FacesContext;

public class Util  {
	public static final String NIF_STRING_ASOCIATION = "TRWAGMYFPDXBNJZSQVHLCKE";
	/** Letras que se consideran como extranjero*/
	public static final String LETRA_EXTRANJEROS[] = {"X","Y","Z"};
	public static final String LETRA = "[A-Z]";
	
	public static String formateaNombre(String nombre, String apellido1, String apellido2){
		StringBuffer nombreC = new StringBuffer("");
		if (apellido1 != null){
			nombreC.append(apellido1);
		}
		if (apellido2 != null){
			if (nombreC.length() > 1){
				nombreC.append(" ");
			}
			nombreC.append(apellido2);
		}
		if (nombre != null){
			if (nombreC.length() > 1){
				nombreC.append("");
			}
			nombreC.append(nombre);	
		}
		return nombreC.toString();
	}
	
	/**
	 * 
	 * @param recurso nombre del recurso donde se encuentran los mensajes aplicación definidos
	 * @param mensaje Clave del mensaje a obtener
	 * @return el mensaje 'recurso' correspondiente a la clave 'mensaje'
	 */
	public static String getMensajeTxt(String recurso, String mensaje){	 
		Locale loc = FacesContext.getCurrentInstance().getApplication().getDefaultLocale();
		return getMensajeTxt(recurso, mensaje, null, loc);
	}
	
	/**
	 * 
	 * @param recurso -> nombre del recurso donde se encuentran los mensajes aplicación definidos
	 * @param mensaje -> Clave del mensaje a obtener
	 * @param parametros -> Array de objetos con los valores a sustituir en el mensaje
	 * @param locale -> Locale con el que se quiere obtener el mensaje (es español, por ejemplo, o inglés)
	 * @return el mensaje 'recurso' correspondiente a la clave 'mensaje'
	 */
	public static String getMensajeTxt(String recurso, String mensaje, Object[] parametros, Locale locale){
		String text = null;
		ResourceBundle bundle = ResourceBundle.getBundle(
				recurso, locale, UtilClass.getClassLoader(parametros));
		try {
			text = bundle.getString(mensaje);
		} catch (MissingResourceException e) {
			text = "¡¡ mensaje " + mensaje 
			+ " no encontrado!!";
		}
		if (parametros != null) {
			MessageFormat mf = new MessageFormat(text, locale);
			text = mf.format(parametros, new StringBuffer(), null).toString();
		}
		
		return text;
	}
	
	//----------------METODOS DE CODIFICAR VALORES---------------------------------
	
	/**
	 * Genera cadenas aleatorias a partir del tiempo actual
	 * @param tam -> tamaño de la cadena
	 * @param valor -> valor desde el cual se generará el numero aleatorio
	 * @return cadena generada
	 */
	public static String getCadenaAleatoria(int tam, String valor){
		Date fecha = new Date();
		char[] aux1 = new Long(fecha.getTime()).toString().toCharArray();
		char[] aux2 = valor.toCharArray();
		//Asignaremos la longitud entre dos numeros
		int longitud = tam;
		if (longitud < 5 || longitud > 50){
			System.out.println("Valor incorrecto del parametros Longitud. Solo se permitiran valores de longitud 5 a 50");
			longitud = 5;
		}
		
		char[] aux = new char[longitud];
		int pos2 = 0;
		int pos1 = 0;
		
		int long1 = aux1.length;
		int long2 = aux2.length;
		
		for (int i = 0; i < longitud; i++){
			if ((i % 2) == 0){ //si es par
				aux[i] =  aux1[pos1];
				pos1++;
				pos1 = pos1 % long1;
			}else{
				aux[i] = aux2[pos2];
				pos2++;
				pos2 = pos2 % long2;
			}
		}
		
		String salida = new String(aux);
		return salida;
	}
	
	public static String convertirHex(long valor, int tam, Character relleno){
		
	Character[] hex = {'0','1','2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
		

		long div = valor;
		StringBuffer resultado = new StringBuffer();
		
		while (div >= 16){
			int resto = (int) (div % 16);
			div = div / 16;
			resultado.append(hex[resto]);
		}
		
		resultado.append(hex[(int)div]);
		
		if (resultado.length() < tam){
			int tamCiclo = tam - resultado.length();
			for (int i = 0; i < tamCiclo; i++){
				resultado.append(relleno);
			}
		}
		
		
		String salida = resultado.reverse().toString();
			
		return salida;
 	
	}
	
	
	//---------------------METODOS PARA TRATAMIENTO DE NIF--------------------------------
	/**
	 * Formateará el nif a 9 digitos, rellenando con 0 por la izquierda
	 * @param nif
	 * @return
	 */
	public static String formateaNif(String nif){
		return formateaNif(nif, 9);
	}
	
	/**
	 * Rellena el nif con tantos ceros por la izquierda como sea necesario hasta
	 * que tenga la longitud indicada.
	 * @param nif
	 * @return
	 */
	public static String formateaNif(String nif, int longitud){
		char caracterRelleno = '0';
			StringBuffer newNif = new StringBuffer(nif);
			int diferencia = longitud - newNif.length();
			for (int i = 0; i <  diferencia; i++ ){
				newNif.insert(0, caracterRelleno);
			}
			return newNif.toString();
	}
	
	/**
	 * Formatear el nif para verlo en la web
	 * @param nif
	 * @return
	 */
	public static String formateaNifParaVer(String nif){
		String newNif = nif;
		newNif = newNif.trim();
		newNif = newNif.replaceFirst("", "");
		newNif = newNif.trim();
		return newNif;
	}
	
	
	/**
	 * Formateará el nif a 9 digitos (ocho primeros numericos y nueva letra), rellenando con 0 por la izquierda si son necesarios.
	 * @param nif
	 * @return el dni formateado.
	 */
	public static String formateaNIFCalculandoLetra(String nif){
		String dni = formateaDNI(nif);
		return nifFromDni(dni);
	}
	
	
	
	/**
	 * Formateará el nif a 8 digitos, rellenando con 0 por la izquierda si son necesarios.
	 * @return
	 */
	public static String formateaDNI(String nif){
		String dni = null;
		
		if (nif != null){
			dni = dniFromNif(nif);
			//Formateo el dni a 8 caracteres numéricos
			int numDigitosTotal = 8;
			if (dni.length() < numDigitosTotal){
				int numCeros = numDigitosTotal - dni.length();
				char caracterRelleno = '0'; 
				String ceros = "";
				for (int i = 0; i < numCeros; i++){
					ceros = ceros + caracterRelleno;
				}
				dni = ceros + dni;
			}
			
		}
		return dni;
		
	}
	
	
	
	/**
	 * Obtendrá el dni a partir de los dígitos del nif
	 * @param nif
	 * @return el dni obtenido.
	 */
	public static String dniFromNif(String nif){
		String dni = null;
		if (nif != null){
			dni = "";
			for (int i = 0; i < nif.length() ; i++){
				if (Character.isDigit(nif.charAt(i))){
					dni = dni +  nif.charAt(i);
				}
			}
		}
		return dni;
		
	}
	
	
	/**
	 * Obtendrá el nif a partir del dni.
	 * Se calculará la letra de salida, según el modelo típi
	 * co del estado Español.
	 * @param dni
	 * @return el nif obtenido.
	 */
	public static String nifFromDni(String dni){
		//!Hay que hacer esto con dni String, porque si viene numeros 011111111 casca (Se elimanan los 0 de la izquierda).
		
		
		
		Integer dniEntero = new Integer(dni);
		return dni + NIF_STRING_ASOCIATION.charAt(dniEntero.intValue()%23);
	}
	

	/**
	 *  Formateará el nif a 9 digitos (ocho primeros numericos y nueva letra), rellenando con 0 por la izquierda si son necesarios.
	 * Además, para extranjeros no se calculará la letra, sino que se dará por válida si cumple el patrón admitido.
	 * @param nif
	 * @return
	 */
	public static String formateaNifConsiderandoExtranjeros (String nif){
		
		boolean isExtranjero = false;
		nif = nif.trim();
		
		//Compruebo si es extranjero
		for (int i =0; i < LETRA_EXTRANJEROS.length && !isExtranjero; i++){
			if (nif.startsWith(LETRA_EXTRANJEROS[i])){
				isExtranjero = true;
			}
		}
		//En caso de extranjeros se comprueba la última letra
		if (isExtranjero){
			//La letra inicial se conserva y cuenta en el cálculo por su posición (X=0, Y=1, Z=2)
			String prefijo = nif.substring(0, 1);
			String dni = formateaDNI(Arrays.asList(LETRA_EXTRANJEROS).indexOf(prefijo) + nif.substring(1));
			boolean enc= false;
			if ( Pattern.matches(LETRA, nif.substring(nif.length()-1, nif.length()) ) ){
				enc= true;
			}
			
			if (enc){ //La letra es correcta
				nif = prefijo + dni.substring(1) +nif.charAt(nif.length()-1);
			}else{ //El carácter terminal es incorrecto, tanto si se especificó como si no.
				//Calculará la letra automaticamente
				nif = prefijo + nifFromDni(dni).substring(1);
			}
		}else{
			nif = formateaNIFCalculandoLetra(nif);
		}
		return nif;
	}
	
	/**
	 * Indica si el objeto es nulo, de longitud 0(en caso de tratarse de una cadena), o la colección sin elementos.
	 * @param objeto
	 * @return true si verifica cualquiera
	 */
	public static boolean isVacio(Object objeto){
		boolean vacio = false;
		vacio = objeto == null ? true : false;
		if (!vacio){
			if (objeto instanceof String){
				String s = (String) objeto;
				vacio = s.length() > 0 ? false : true;		
			}
			if (objeto instanceof List){
				vacio = ((List) objeto).isEmpty();
			}
			if (objeto instanceof  Set){
				vacio = ((Set) objeto).isEmpty();
			}
			if (objeto instanceof IdentificadorDto){
				vacio =  ((IdentificadorDto) objeto).isNull();
			}
		}
		return vacio;
	}
	
	/**
	 * 
	 * @param a
	 * @param b
	 * @return true si ambos objetos son distintos,  false en caso contrario. 1. Si los dos son nulos se considerarán iguales. 
	 * 2. Si los dos tienen el mismo valor se considerán iguales. 3. Si uno es nulo y el otro no, se considerán distintos.
	 */
	public static boolean isDiferente (Object a, Object b){
		
		boolean diferente = false;
		
		if (a != null && b != null){
			diferente = !a.equals(b);
		}else{
			 diferente = (a == null && b != null)  || (b == null && a != null);
		}
		
		return diferente;
	}
	
	/**
	 * Función para convertir en cadena un objeto. 
	 * @param a
	 * @return "" si a es null, 
	 */
	public static String toString(Object a){
		String valor;
		if (a == null){
			valor = "";
		}else{
			valor = a.toString();
		}
		return valor;
	}
	
	/**
	 * Se codificará la cadena para su uso en una URL.
	 * @param app
	 * @return
	 */
	public static String toURLText(String app){
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace(" ", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		app = app.replace("", "");
		return app;
	}
	public static void main(String[] args){
		
		formateaNifConsiderandoExtranjeros("");
		
	}
}
