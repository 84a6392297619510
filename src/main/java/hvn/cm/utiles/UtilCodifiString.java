/*
 * Converts strings between character sets in two ways. mbToAnsi and ansiToMb map each character
 * through two parallel char tables, while the ansi, oem and utf8 methods encode the trimmed text
 * with one charset and decode those bytes with another. Variants without SinTrim trim first and
 * then delegate. Null input is returned unchanged; when a charset is unsupported, the stack trace
 * is printed and the untrimmed source is returned.
 */
package hvn.cm.utiles;

import java.io.UnsupportedEncodingException;

public class UtilCodifiString {

	/**
	 * Parallel tables: the character at index i of unicode_ansi is the counterpart of the one at
	 * index i of unicode_mb.
	 */
	private static char[] unicode_ansi = {};
	private static char[] unicode_mb = {};
	
	public static String mbToAnsi (String source){
		
		if (source != null){
			String cadena = null;
			cadena = source.trim();
			return mbToAnsiSinTrim(cadena);	
		}
		return source;
		
	}
	
	public static String mbToAnsiSinTrim (String source){
		
		if (source != null){
			String cadena = source;
			// toCharArray yields a new array, so translating it in place does not touch source.
			char[] c  = cadena.toCharArray();
		    translationStringCodeMbToAnsi(c);		    	    
		    return new String(c);	
		}
		return source;
		
	}
	
	//-----------------------------------------------------------
	
	public static String ansiToMb (String source){
		
		if (source != null){
			String cadena = null;
			cadena = source.trim();
			return ansiToMbSinTrim (cadena);	
		}
		return source;		
	}
	
	public static String ansiToMbSinTrim (String source){
		
		if (source != null){
			String cadena = source;
			char[] c  = cadena.toCharArray();
			translationStringCodeAnsiToMb(c);
			return new String(c);				    
		}
		return source;		
	}

	//--------------------------------------------
	
	public static String ansiToOem (String source){
		
		if (source != null){
			String cadena = null;
			try { 
				cadena = source.trim();
			    // Same conversion as UtilCodifi.getCodWin; oemToAnsi applies the reverse charset
			    // pair.
			    byte[] c  = cadena.getBytes("Cp1252"); 
			    return new String(c, "Cp850");
			} catch (UnsupportedEncodingException e) { 
			    e.printStackTrace();
			    return source;
			} 
			
		}
		return source;
		
	}
	
	//----------------------------------------------------

		public static String oemToAnsi (String source){
		
		if (source != null){
			String cadena = null;
			try { 
				cadena = source.trim();
			    byte[] c  = cadena.getBytes("Cp850"); 
			    return new String(c, "Cp1252");
			} catch (UnsupportedEncodingException e) { 
			    e.printStackTrace();
			    return source;
			} 
			
		}
		return source;
		
	}
		//-------------------------------------------------------------------------------
		
		public static String oemToUtf8 (String source){
			
			if (source != null){
				String cadena = null;
				try { 
					cadena = source.trim();
				    byte[] c  = cadena.getBytes("Cp850"); 
				    // Cp850 bytes that do not form valid UTF-8 sequences decode to the replacement
				    // character.
				    return new String(c, "UTF-8");
				} catch (UnsupportedEncodingException e) { 
				    e.printStackTrace();
				    return source;
				} 
				
			}
			return source;
			
		}
		
		
		
		//---------------------------------------------------------------------------------------------------------
		
		public static String utf8ToOem (String source){
			
			if (source != null){
				String cadena = null;
				try { 
					cadena = source.trim();
				    // A multi-byte UTF-8 character becomes several Cp850 characters, one per byte.
				    byte[] c  = cadena.getBytes("UTF-8"); 
				    return new String(c, "Cp850");
				} catch (UnsupportedEncodingException e) { 
				    e.printStackTrace();
				    return source;
				} 
				
			}
			return source;
			
		}
		
		
	//----------------------------------------------------
	
	/** 
	  * Traduce los caracteres de una cadena del código multi byte a ansi. 
	  * @param datos -> cadena.
	  */
	private static void translationStringCodeMbToAnsi (char[] datos ){
		
		if (datos != null){
			// Empty input needs no work; the argument order of getCodeTranslation sets the
			// direction, origin table first.
			if (datos.length > 0 && unicode_ansi != null && unicode_mb != null){
				for (int i = 0; i < datos.length; i++){
					datos[i] = getCodeTranslation (unicode_mb, unicode_ansi, datos[i]);
				}
			}
		}
		
	}
	
	
	/** 
	  * Traduce los caracteres de una cadena del código ansi a multi byte. 
	  * @param datos -> cadena.
	  */
	private static void translationStringCodeAnsiToMb (char[] datos ){
		
		if (datos != null){
			if (datos.length > 0 && unicode_ansi != null && unicode_mb != null){
				for (int i = 0; i < datos.length; i++){
					datos[i] = getCodeTranslation (unicode_ansi, unicode_mb, datos[i]);
				}
			}
		}
		
	}
	
		
	
	/** 
	  * Obtiene la traducción un carcater al juego de caracteres homólogo. 
	  * @param code_o -> juego de caracteres origenes.
	  * @param code_d -> juego de caracteres destino.
	  * @param dato -> caracter a traducir
	  * @return valor del  caracter  del juego destino.
	  */
	private static char getCodeTranslation (char[] code_o, char[] code_d, char dato){
		
		int tama = 0;
		// Only the shorter table's length is searched, so index i exists in both tables.
		if (code_o.length > code_d.length){
			tama = code_d.length;
		}else{
			tama = code_o.length;
		}
		for (int i = 0; i < tama; i++){
			// The first match wins, so a character repeated in the origin table always maps by its
			// first position; a character not found is returned unchanged.
			if (code_o[i] == dato){
				return code_d[i];
			}
		}
		
		return dato;
	}
	
	
	
}
