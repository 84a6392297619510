package hvn.cm.iu.converter;

import hvn.mod.contexto.base.BaseContexto;

import java.io.UnsupportedEncodingException;

public class CadenaConverter {
	
	/**
	 * Sustituye los caracteres nulos por espacios y decodifica los bytes de la cadena como Cp850.
	 * 
	 * @param source String
	 * @return String
	 */
	public static String getCodWin(String source){
		String cadena=null;
		try{
			cadena = source;
			// Encodes as Cp1252, then decodes the bytes as Cp850; source must not be null.
			byte[] c = cadena.getBytes("Cp1252");
			for(int i=0;i<c.length;i++){
				if(c[i]==0){
					// A zero byte becomes 32, a space, so "a\0b" turns into "a b".
					c[i]=32;
				}
			}
			return new String(c, "Cp850");
		}
		catch(UnsupportedEncodingException e){
			BaseContexto.getStcLog().error("\nError en la codificacion "+e.getMessage());
			e.printStackTrace();
		}
		// Reached only when the charset is unavailable; the input comes back unchanged.
		return source;
	}
	
	/**
	 * Decodifica los bytes de la cadena como Cp1252.
	 * @param source
	 * @return
	 */
	public static String getCodUnix(String source){
		String cadena=null;
		try{
			cadena = source;
			// Encodes with the platform default charset, decoded as Cp1252, with no zero-byte
			// replacement.
			byte[] c = cadena.getBytes();
			return new String(c, "Cp1252");
		}
		catch(UnsupportedEncodingException e){
			BaseContexto.getStcLog().error("\nError en la codificacion "+e.getMessage());
			e.printStackTrace();
		}
		return source;
	}
	
	/**
	 * Sustituye el caracter 0xD1 de la cadena original por el caracter 0xA5
	 */
	public static String formateaCadenasHPUX(String original) {
		// Only U+00D1 is replaced; a null original throws NullPointerException.
		return original.replace((char)0xd1, (char) 0xa5);
	}

}
