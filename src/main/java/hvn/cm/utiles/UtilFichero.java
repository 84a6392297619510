package hvn.cm.utiles;

import hvn.mod.contexto.base.BaseContexto;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.PropertyResourceBundle;
import java.util.UUID;

import org.apache.catalina.Manager;

/**
 * Clase de utilidades de ficheros
 */
public class UtilFichero {
   
   public static int TAM_BUFER_FICHERO = 100;

   // Atributos para obtener la ruta de los ficheros de configuraciones de ficheros
   
   public static String FICHERO_PROPERTIES = "hvn/cm/modelo/hvnconf.properties";
   public static String PATH_CONFIGURACION = "HVN_CONF";
   public static String VAR_ENTORNO = "TOMCAT_HOME";

  /**
   * Crea un fichero temporal a partir de un identificador univoco generado automaticamente
   * @return fichero temporal creado
   */
  public static File creaFicheroTemporal() {
    // The random UUID prefix keeps names apart. createTempFile adds its own characters and places
    // the file in java.io.tmpdir. null is returned if creation fails.
    String nomfich = UUID.randomUUID().toString();
    File fichero = null;
    try{
      fichero = File.createTempFile(nomfich,"_tmp");
    }
    catch(IOException ex){
        BaseContexto.getStcLog().warn( "ERROR: " + ex.getMessage());
        BaseContexto.getStcLog().warn( "Error en la creación del fichero temporal " + nomfich) ;
    }
    return fichero;
  }

  /**
   * Escribe en el fichero fich pasado como parametro el texto valor sobrescribiendolo
   * @param fich Fichero en el cual se quiere escribir
   * @param valor lo que se quiere escribir
   * @return El fichero escrito
   */
  public static File escribeFichero(File fich,String valor) {
	  FileWriter fichero = null;
    try {
      // FileWriter truncates any existing content and uses the platform default charset. fich is
      // returned even if writing failed, so the result does not signal success.
      fichero = new FileWriter(fich);
      fichero.write(valor);
      fichero.close();
    } catch (IOException ex) {
        BaseContexto.getStcLog().warn( ex.getMessage());
        BaseContexto.getStcLog().warn( "Error al escribir en " + fich.getName());
    } finally {
        if (fichero != null) {
          try { fichero.close(); } catch (IOException e) { }
        }
    }
    return fich;
  }

  /**
   * Lee desde un fichero y devuelve el texto en un arrayList de String
   * @param fich Fichero desde el que se quiere leer
   * @return los datos leidos dentro de un Arraylist String
   */
  public ArrayList<String> leeFichero(File fich) {
    // A read error returns null rather than an empty list. An empty file returns an empty list,
    // and line terminators are stripped.
    ArrayList<String> lineas = new ArrayList<>();
    try (BufferedReader bf = new BufferedReader(new FileReader(fich))) {
      String buffer;
      while ( (buffer = bf.readLine()) != null){
        lineas.add(buffer);
      }
      bf.close();
    }
    catch (IOException ex) {
      lineas = null;
      BaseContexto.getStcLog().warn( ex.getMessage());
      BaseContexto.getStcLog().warn( "Error al leer en " + fich.getName());
    }
    return lineas;
  }
  
  /**
   * Almacena los datos pasados desde el inputstream en un fichero fisico.
   * Al finalizar cierra el fichero de escritura; el stream de entrada no se cierra.
   * @param is El InputStream de entrada.
   * @param path Ruta y nombre del fichero en el que se almacena.
   */
  public static void almacenarFichero(InputStream is, String path) throws IOException {
    
    // Any existing file at path is overwritten. If a read or write throws, the stream is still
    // closed.
    try (BufferedOutputStream fichero = new BufferedOutputStream(new FileOutputStream(new File(path)))) {

    byte[] bufer = new byte[TAM_BUFER_FICHERO];
    // read blocks until at least one byte is available or the stream ends. With a length of 100 it
    // never returns 0, so only -1 ends the loop.
    int numLeidos = is.read(bufer, 0, TAM_BUFER_FICHERO);

    while(numLeidos > 0) {
      fichero.write(bufer, 0, numLeidos);
      numLeidos = is.read(bufer, 0, TAM_BUFER_FICHERO);
    }
//	 Cierra el fichero para fichero de escritura, liberando cualquier
     // recurso del sistema.
    fichero.close();
    }
  }
  //************************************************************
  public static String getRutaConfiguraciones() {
  	return getRutaConfiguraciones(VAR_ENTORNO);
  }
  
  //********************************************************
  public static String getRutaConfiguraciones( String variableEntorno ) {

      String path = null;

      try {
          // The environment variable takes priority. Only when it is unset is HVN_CONF read from
          // the properties file through Manager's class loader. Any failure is printed to stderr
          // and whatever path is held (possibly null) is returned.
          path = System.getenv( variableEntorno );

          if(path == null){
              // La variable de entorno no está definida; se lee la ruta del fichero de propiedades.
              try (InputStream inputStream = Manager.class.getClassLoader().getResourceAsStream( FICHERO_PROPERTIES )) {
                  PropertyResourceBundle bundle = new PropertyResourceBundle( inputStream );
                  path = bundle.getString( PATH_CONFIGURACION );
              }

          }

      } catch( Exception e ) {
          System.err.println( e );
      }

      return path;
  }
}
