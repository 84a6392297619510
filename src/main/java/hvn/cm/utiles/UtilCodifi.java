/*
 * Re-reads a trimmed string's Windows-1252 bytes as code page 850 text; null comes back as is, and
 * an unsupported charset returns the untrimmed input.
 */
package hvn.cm.utiles;

import java.io.UnsupportedEncodingException;

public class UtilCodifi{

	
	public static String getCodWin (String source){
		
		if (source != null){
			String cadena = null;
			try { 
				cadena = source.trim();
			    byte[] c  = cadena.getBytes("Cp1252"); 
			    return new String(c, "Cp850");
			} catch (UnsupportedEncodingException e) { 
			    e.printStackTrace();
			    return source;
			} 
			
		}
		return source;
		
	}
	
	
}
