/*
 * Downloads the body of a URL into a new temporary file and returns that file, sending an HTTP
 * Basic Authorization header built from the login and password.
 */
package hvn.mod.wget;

import hvn.cm.utiles.UtilFichero;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Base64;

public class WGet {

  public static File descargaDatos(String llamadaUrl, String login, String passwd) {
  	File fichero = UtilFichero.creaFicheroTemporal();
		try {
		  URL url = new URL(llamadaUrl);
		  
			String userPassword = login + ":" + passwd;
			// Basic scheme: "login:passwd" encoded in Base64, e.g. login "a" and passwd "b" give
			// "a:b", which becomes "YTpi".
			String encoding = Base64.getEncoder().encodeToString(userPassword.getBytes());

		  URLConnection con = url.openConnection();
			con.setRequestProperty("Authorization", "Basic " + encoding);
			
		  try (DataInputStream in = new DataInputStream(new BufferedInputStream(con.getInputStream()));
		       OutputStream outputStream = new FileOutputStream(fichero.toString())) {
	    int dataSize = 0;      
	    byte[] data = new byte[1024];    
	    BufferedOutputStream out = new BufferedOutputStream(outputStream, data.length);
	    // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the stream.
	    while ((dataSize = in.read(data, 0, data.length)) != -1) {
	      out.write(data, 0, dataSize);
	    }
	    in.close();
	    out.flush();
	    out.close();
		  }
	    return fichero;
		} catch (IOException e) {
			e.printStackTrace();
			// On any IOException, including a malformed URL, the temp file is deleted, but the
			// same File is still returned below.
			fichero.delete();
		}
		return fichero;
  }

}
