package hvnx.encrip;

public class UtilEncrip {
	
	/**
	 * Convierte una cadena en notación hexadecimal a una secuencia
	 * de bytes.
	 * @param sHex la cadena en notación hexadecimal
	 * @return Los bytes en caso de que el parámetro recibido no sea nulo
	 */
	public static byte[] stringToHex(String sHex){
		byte[] hex = (byte[])null;
		if(sHex != null && sHex.length() > 0){
			hex = new byte[sHex.length()/2];
			int i=0;
			byte b;
			for(;i<hex.length;i++){
				b = (byte)(Byte.parseByte(sHex.substring((2*i),(2*i)+1),16)<<4);
				b |= (byte)(Byte.parseByte(sHex.substring((2*i+1),(2*i+2)),16));						
				hex[i] = (byte)b;
			}
			return hex;
		}
		else{
			return hex;
		}
	}

}
