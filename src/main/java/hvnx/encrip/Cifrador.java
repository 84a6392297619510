package hvnx.encrip;

import hvn.mod.encrip.EncriptDES;

public class Cifrador {
	 
	/**
	 * 
	 * @param linea: Cadena de texto en lenguaje entendible
	 * @return : Cadena de texto cifrada
	 */
	public String cifra(String linea){
	  String encriptada = null;
	  
	  try {
	    // Crear el objeto de encriptación
	    EncriptDES encriptador = new EncriptDES();
	    
	    // Encriptar la frase
		encriptada = encriptador.encriptar(linea);
	    
	    // El resultado se devuelve al invocador sin mostrarse en pantalla
	    
	  }catch ( Exception ex ){
		 throw new IllegalStateException( "No se pudo cifrar la frase", ex );
	  }
	  return encriptada;
	}
	
	/**
	 * 
	 * @param linea: Cadena de texto cifrada
	 * @return : Cadena de texto en lenguaje entendible
	 */
	public String descifra(String linea){
	  String desencriptada = null;
	  try {
	    // Crear el objeto de encriptación
	    EncriptDES encriptador = new EncriptDES();

	    // Desencriptar la frase
	    desencriptada = encriptador.desencriptar( linea );

	    // El resultado se devuelve al invocador sin mostrarse en pantalla
	    
	  }catch ( Exception ex ){
	    throw new IllegalStateException( "No se pudo descifrar la frase", ex );
	  }
	  return desencriptada;
    }
	
	public static void main( String args[] ) throws Exception{
		 String formato = "El formato es Cifrador cifra|descifra palabra";
		 
		 // Verificar argumentos
		   if ( args.length < 2 ) {
			   System.err.println(formato);
			   return;
		   }

		   // Crear el objeto cifrador
		    String sinMay = args[0].toLowerCase();
		    Cifrador cif = new Cifrador();
		    
		    if (sinMay.compareTo("cifra") == 0 ){
		      System.out.println( cif.cifra( args[1] ) );
		    } else if (sinMay.compareTo("descifra") == 0 ){
		      System.out.println( cif.descifra( args[1] ) );
		    } else {
		      System.err.println(formato);
		    }
	    }
}
