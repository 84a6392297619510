package hvn.cm.utiles;

import hvn.cm.modelo.BaseException;
import hvn.cm.modelo.ServicioException;
import hvn.cm.modelo.dto.BaseDto;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class UtilXML {

  /**
   * Prefix for the companion field that gives an array's element class: the elements of field
   * listaConfiguracion take the type of field claseListaConfiguracion.
   */
  protected static String CLASE="clase" ;

  // Parser sin validacion que no resuelve entidades externas.
  private static SAXBuilder creaBuilder() {
    SAXBuilder builder = new SAXBuilder(false);
    builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
    builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    return builder;
  }

  /**
   * Maps each root child's name to its trimmed text. A repeated name keeps the last value. On
   * error the map comes back empty or partly filled, never null.
   */
  public static HashMap getConfXML(File xml) {
    HashMap<String, String> atributos = new HashMap<String, String>();
    try {
      SAXBuilder builder = creaBuilder();
      Document doc = builder.build(xml);

      Element raiz = doc.getRootElement();

      // La lista de parametros.
      java.util.List parametros = raiz.getChildren();
      Iterator i = parametros.iterator();

      // Parsear parametros.
      while (i.hasNext()) {
        Element e = (Element) i.next();
        atributos.put(e.getName(), e.getTextTrim());
      }
      return atributos;
    }
    catch (Exception e) {
      e.printStackTrace();
      System.out.println("ERROR: Al parsear el fichero xml");
    }
    return atributos;
  }

  /**
   * Returns null, not an empty list, when the file can't be read or parsed.
   */
  public static java.util.List<Element> getElementosXML(File xml) {
    java.util.List parametros = null;
    try {
      SAXBuilder builder = creaBuilder();
      Document doc = builder.build(xml);

      Element raiz = doc.getRootElement();

      // La lista de parametros.
      parametros = raiz.getChildren();
    }
    catch (Exception e) {
      e.printStackTrace();
      System.out.println("ERROR: Al parsear el fichero xml");
    }
    return parametros;
  }

  /**
   * Flat mapping: each child of the root calls the setter named after it, so <nombre> calls
   * setNombre with the trimmed text. The setter must accept a String. The first failing child
   * stops the loop, and the partly filled object is still returned. The result is null only if
   * tipo can't be instantiated.
   */
  public static BaseDto getXml(String xml, Class tipo) {
    Object fxml = null;
    String nCampo = null;
    try {

      fxml = tipo.newInstance();

      SAXBuilder builder = creaBuilder();
      StringReader reader = new StringReader(xml);

      Document doc = builder.build(reader);

      Element raiz = doc.getRootElement();

      // La lista de parametros.
      java.util.List parametros = raiz.getChildren();
      Iterator i = parametros.iterator();

      // Parsear parametros.
      while (i.hasNext()) {
        Element e = (Element) i.next();
        String nfield = e.getName();

        nCampo = nfield.substring(0, 1).toUpperCase() + nfield.substring(1);
        Class[] tp = { UtilClass.getTipoCampo(tipo, nfield) };
        Object[] ag = { e.getTextTrim() };

        // nombre del metodo
        Method metodo = tipo.getMethod("set" + nCampo, tp);
        metodo.invoke(fxml, ag);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      System.out.println("ERROR: Al parsear el fichero xml");
    }

    // This cast is outside the try, so a tipo that isn't a BaseDto throws ClassCastException to
    // the caller.
    return (BaseDto) fxml;
  }

  /**
   * Fills fxml from padre's children and returns it. A padre with no child elements returns its
   * trimmed text instead. padre's own name is looked up as a field of tipo first. Errors are
   * rethrown inside a ServicioException.
   */
  protected static Object leeHijosRecursivo(Element padre, Class tipo, Object fxml) throws BaseException {

    java.util.List parametros = padre.getChildren();
    Iterator i = parametros.iterator();

    Element e;
    java.util.List hijos = null;
    String nCampo = null;
    String eti = padre.getName();

    // For a leaf, the caller passes this text to the setter and discards the instance it created.
    if (parametros.size() == 0) {
      return padre.getTextTrim();
    }
    try {
      Class[] tp = { UtilClass.getTipoCampo(tipo, eti) };//Obtenemos el Tipo de la variable padre
      if (tp != null && tp.length > 0) {
        if (tp[0].isArray()) { //Es un Array
          nCampo = eti.substring(0, 1).toUpperCase() + eti.substring(1);

          hijos = new ArrayList();
          String nfield = CLASE+nCampo;//Buscamos la clase de los elementos del Array.
          Class tp2[] = { UtilClass.getTipoCampo(tipo, nfield) };
          if ((tp2 != null) && (tp2.length > 0)) { //Si hemos encontrado la clase
            // Parsear parametros.
            while (i.hasNext()) {
              e = (Element) i.next(); //Cojemos el siguiente Hijo
              Object fxml2 = tp2[0].newInstance();//Creamos una instancia de la clase (ya comprobada).
              Object o = leeHijosRecursivo(e, tp2[0], fxml2); //Cojemos los hijos y se lo asignamos a un elemento del Array.

              if (o != null) {
                hijos.add(o);
              }
            }

            // The array is typed, so the setter gets, say, ConfigConexionDto[] rather than
            // Object[]. An entry of another class makes the store throw.
            Object arr[] = (Object[]) Array.newInstance(tp2[0], hijos.size());

            for (int j = 0; j < hijos.size(); j++) {
              arr[j] = hijos.get(j);
            }

            Object[] ag = { arr };
            Method metodo = tipo.getMethod("set" + nCampo, tp);
            metodo.invoke(fxml, ag);

            //Devolvemos el padre
            return fxml;
          }
          else {
            throw new ServicioException("No se ha podido recuperar la clase a la que pertenece el array");
          }

        }
        else { //No es un Array
          // Parsear parametros.
          while (i.hasNext()) {
            e = (Element) i.next();//Cojemos el siguiente Hijo
            String nfield = e.getName();// Cojemos su nombre

            nCampo = nfield.substring(0, 1).toUpperCase() + nfield.substring(1);//Ponemos su primera letra en MAYUScula

            tp = new Class[] { UtilClass.getTipoCampo(tipo, nfield) };// Obtenemos el tipo de la variable
            if ((tp != null) && (tp.length > 0)) { //Si hemos encontrado la clase
              // The field type needs a public no-argument constructor, even a String field that
              // ends up receiving text.
              Object fxml2 = tp[0].newInstance();//Creamos una instancia de la clase (ya comprobada).
              Object o = leeHijosRecursivo(e, tp[0], fxml2); //Cojemos los hijos y se lo asignamos al campo del padre.

              if (o != null) {
                Object[] ag = { o };

                // getMethod needs a setter taking exactly the field type: <basedatos> calls
                // setBasedatos(String).
                Method metodo = tipo.getMethod("set" + nCampo, tp);
                metodo.invoke(fxml, ag);
              }
            }
            else {
              throw new ServicioException("No se ha podido recuperar la clase a la que pertenece");
            }
          }

          //Devolvemos el padre
          return fxml;
        }
      }
      else {
        throw new ServicioException("No se ha podido recuperar la clase a la que pertenece");
      }
    }
    catch (Exception e2) {
      throw new ServicioException(e2);
    }
  }

  /**
   * xml is a file path. Errors are printed, not thrown; the result may be partly filled, or null
   * if tipo can't be instantiated.
   */
  public static BaseDto getXmlDto(String xml, Class tipo) throws BaseException {
    Object fxml = null;
    try {

      fxml = tipo.newInstance();

      SAXBuilder builder = creaBuilder();

      FileReader fr = new FileReader(xml);
      BufferedReader reader = new BufferedReader(fr);

      Document doc = builder.build(reader);

      Element raiz = doc.getRootElement();

      leeHijosRecursivo(raiz, tipo, fxml);
    }
    catch (Exception e2) {
      e2.printStackTrace();
      System.out.println("ERROR: Al parsear el fichero xml");
    }

    return (BaseDto) fxml;
  }

  /**
   * Same as getXmlDto, but xml is the document text.
   */
  public static BaseDto getXmlFromStringDto(String xml, Class tipo) throws BaseException {
    Object fxml = null;
    try {

      fxml = tipo.newInstance();

      SAXBuilder builder = creaBuilder();

      StringReader reader = new StringReader(xml);

      Document doc = builder.build(reader);

      Element raiz = doc.getRootElement();

      leeHijosRecursivo(raiz, tipo, fxml);
    }
    catch (Exception e2) {
      e2.printStackTrace();
      System.out.println("ERROR: Al parsear el fichero xml");
    }

    return (BaseDto) fxml;
  }

  /**
	 * This method ensures that the output String has only valid XML unicode
	 * characters as specified by the XML 1.0 standard. For reference, please see
	 * <a href="http://www.w3.org/TR/2000/REC-xml-20001006#NT-Char">the standard
	 * </a>. This method will return an empty String if the input is null or
	 * empty.
	 * 
	 * @param in
	 *            The String whose non-valid characters we want to remove.
	 * @return The in String, stripped of non-valid characters.
	 */
  public static String stripNonValidXMLCharacters(String in) {
    StringBuffer out = new StringBuffer(); // Used to hold the output.
    if ((in == null) || ("".equals(in))) {
      return ""; // Vacancy test.
    }
    for (int i = 0; i < in.length(); i++) {
      char current = in.charAt(i); // NOTE: No IndexOutOfBoundsException caught here; it should not happen.
      if ((current == 0x9) || (current == 0xA) || (current == 0xD) || ((current >= 0x20) && (current <= 0xD7FF))
          || ((current >= 0xE000) && (current <= 0xFFFD)) || ((current >= 0x10000) && (current <= 0x10FFFF))) {
        out.append(current);
      }
    }
    return out.toString();
  }

  public static String toXMLText(String app) {
    // app must not be null. A form feed is not allowed in XML 1.0, so it becomes a space.
    app = app.replace('\f', ' ');
    app = app.replace("\u2019", "&apos;");
    app = app.replace("'", "&apos;");
    app = app.replace("\u2018", "&apos;");
    app = app.replace("\"", "&quot;");
    app = app.replace("\u201C", "&quot;");
    app = app.replace("\u201D", "&quot;");
    // Every ampersand is escaped except those of the entities written by the earlier steps;
    // &lt; and &gt; are written after this, so they are not touched.
    app = app.replaceAll("&(?!apos;|quot;)", "&amp;");
    app = app.replace("<", "&lt;");
    app = app.replace(">", "&gt;");
    app = app.replace("\u2019", "&apos;");
    app = app.replace("\u2014", "-");
    app = app.replace("\u2026", "...");
    app = app.replace("\u2019", "&apos;");
    app = app.replace("\u00c6", "AE");

    // Spanish accented vowels, eñe and the ordinal indicators become numeric character
    // references, which XML defines.
    app = app.replace("\u00e1", "&#225;");
    app = app.replace("\u00e9", "&#233;");
    app = app.replace("\u00ed", "&#237;");
    app = app.replace("\u00f3", "&#243;");
    app = app.replace("\u00fa", "&#250;");

    app = app.replace("\u00c1", "&#193;");
    app = app.replace("\u00c9", "&#201;");
    app = app.replace("\u00cd", "&#205;");
    app = app.replace("\u00d3", "&#211;");
    app = app.replace("\u00da", "&#218;");

    app = app.replace("\u00f1", "&#241;");
    app = app.replace("\u00d1", "&#209;");

    app = app.replace("\u00aa", "&#170;");
    app = app.replace("\u00ba", "&#186;");

    return app;

  }

  /**
   * @return null en caso de error.
   */
  public static String convertirXMLBeanString(Object xmlBean, Class clase) {
    if (xmlBean == null) {
      return null;
    }

    Marshaller marshaller;
    StringWriter sw;
    JAXBContext jContext;
    try {
      // A new context is built on every call. Null input or a JAXBException gives null.
      jContext = JAXBContext.newInstance(clase);
      marshaller = jContext.createMarshaller();
      sw = new StringWriter();
      marshaller.marshal(xmlBean, sw);
      return sw.toString();
    }
    catch (JAXBException e) {
      System.out.println("ERROR: Producido a la hora convertir un bean XML a String XML.");
      e.printStackTrace();
    }

    return null;
  }

  /**
   * @return null en caso de error.
   */
  public static Object convertirStringXMLBean(String xmlString, Class clase) {
    if (xmlString == null || xmlString.length() == 0) {
      return null;
    }

    try {
      JAXBContext jContext = JAXBContext.newInstance(clase);
      Unmarshaller unmarshaller = jContext.createUnmarshaller();

      // The text is read as characters, so it reads back unchanged whatever encoding the
      // declaration names, or with none.
      StringReader reader = new StringReader(xmlString);

      return unmarshaller.unmarshal(reader);
    }
    catch (Exception e) {
      System.out.println("ERROR: Producido a la hora convertir un String XML a bean XML.");
      e.printStackTrace();
    }
    return null;
  }

}
