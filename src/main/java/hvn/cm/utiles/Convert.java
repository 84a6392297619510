package hvn.cm.utiles;

public class Convert
{
	
	/**
	  * Convertir a hexadecimal una secuencia de <code>byte</code>.
	  * El caracter con valor 0 se transforma en una cadena de dos caracteres "00".
	  *
	  * @param  secuencia  secuencia byte
	  * @return  secuencia  convertida a formato hexadecimal
	  */ 
	 public static String toHexadecimal(byte[] secuencia)
	 {
		
		// A null array returns null; an empty array returns an empty string.
		if(secuencia == null)
			return null;
		
		StringBuffer buff = new StringBuffer();

		for (int i = 0; i < secuencia.length; i++) 
		{			 
			// Each byte is padded to two characters, so the output is twice the array length.
			buff.append( toHexadecimal(secuencia[i], true) );
		}
		return buff.toString();
	 }
	 
	 // ----------------------------
	 public static String toHexadecimal(byte numero, boolean relleno)
	 {
				
		 // toHexString sign-extends the byte: -1 gives ffffffff and 10 gives a. Prefixing 00 and
		 // keeping the last two characters yields ff and 0a.
		 String hex = Integer.toHexString(numero);
		
		 if(relleno)
		 {
			hex = "00" + hex;
			int len = hex.length();
			hex = hex.substring(len-2, len);
		 }
		 return hex;
	 }
}
