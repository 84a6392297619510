/*
 * Gives JSP pages the shared date formats, a year range around the current year and a fixed
 * query-size limit through instance getters. getParametro is a static request-parameter lookup
 * that needs no instance.
 */
package hvn.cm.utiles;

import hvn.cm.modelo.BaseException;

import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

/**
 * Clase de utiles para las paginas JSP.
 */
public class UtilJSP {

	// Texto a mostrar cuando no hay valor asignado
	  public static String SIN_VALOR = "Sin Asignación";

  public UtilJSP()   {
  }

  public String getFMT_FECHA_V() {
    return UtilFechas.FMT_FECHA_V;
  }

  public String getFMT_FECHA_HORA_V() {
      return UtilFechas.FMT_FECHA_HORA_V;
  }

  /**
   * Text of the current year minus AÑOS_VISUALIZACION, so two years back; it is read from the
   * clock on each call.
   */
  public String getANNOVINICIAL()  {

   Calendar calendario = Calendar.getInstance();
   int annoActual = calendario.get(Calendar.YEAR);
   Integer valorI = new Integer(annoActual-UtilFechas.AÑOS_VISUALIZACION);
   return  valorI.toString();
 }

  /**
   * Same as getANNOVINICIAL but two years ahead, so the two bound a five-year span.
   */
  public String getANNOV_FINAL()   {
   Calendar calendario = Calendar.getInstance();
   int annoActual = calendario.get(Calendar.YEAR);
   Integer valorF = new Integer(annoActual + UtilFechas.AÑOS_VISUALIZACION);
   return  valorF.toString();

 }

  public long MAXTAM_CONSULTA_BD() {

   long MAXTAM_CONSULTA = 150L;
    return MAXTAM_CONSULTA;

  }

  public static String getParametro(HttpServletRequest req, String nombre)
      throws BaseException {
	  // Only the all-uppercase and all-lowercase forms are tried: for "Id", "ID" then "id", never
	  // "Id" itself.
	  String valor = req.getParameter(nombre.toUpperCase()); // primero prueba con mayusculas
	  if (valor == null)
	      valor = req.getParameter(nombre.toLowerCase()); //luego prueba con minusculas
      if (valor != null)
          valor = new String(valor);
      return valor;
  }
  
  public static String getSIN_VALOR (){
	  return SIN_VALOR;
  }
}
