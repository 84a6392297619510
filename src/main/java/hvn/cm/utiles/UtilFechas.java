package hvn.cm.utiles;

import hvn.cm.modelo.BaseException;
import hvn.mod.contexto.base.BaseContexto;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
  * Utilidades para fechas
  */
public class UtilFechas {
/*****************************************
Definición de textos estandar de tiempo utilizados por las clases Date y DateFormat.
Símbolo Significado  Presentación Ejemplo
G sp    Era (AD-BC)   Texto AD
y sp    Año   Número 1996
M sp    Mes del año    Número/Texto Juliol - 07                    07
d sp    Día del mes Número   10
h sp    Hora am/pm(12) Número   12
H sp    Horas día (0-23)  Número   0
m sp    Minutos    Número   30
s sp    Segundos    Número   55
S sp    Millisegundos   Número   978
E sp    Día de la semana  Texto Dimarts
D sp    Día del año   Número   189
F sp    Día de la semana en   Número   2 (2on sábado del juliol)
   un mes
w sp    Semanas en un año  Número   27
W sp    Semanas en un mes  Número   2
a sp    am/pm    Texto AM/PM
k sp    Horas día (1-24)    Número   24
K sp    am/pm(0-11)     Número   0
z sp    Zona horaria    Texto GMT+02:00 (hora de verano de Finlandia)
*****************************************/
    public static final String FMT_FECHA_BARRAS= "dd/MM/yyyy";
    public static final String FMT_FECHA_GUIONES = "dd-MM-yyyy";
  public static final String FMT_FECHA = "dd-MM-yyyy";
  public static final String FMT_FECHA_CALENDARIO = "yyyy-MM-dd";
  public static final String FMT_FECHA_MINI_BARRAS = "dd/MM/yy";
  public static final String FMT_FECHA_MINI_GUIONES = "dd-MM-yy";
  public static final String FMT_FECHA_V = "dd/MM/yyyy";
  public static final String FMT_FECHA_HORA = "dd-MM-yyyy HH:mm:ss";
  public static final String FMT_FECHA_HORA_V = "dd/MM/yyyy HH:mm";
  public static final String FMT_HORA_V = " HH:mm";
  public static final String FMT_HORA_COMPLETA = " HH:mm:ss";
  public static final String FMT_HORA_COMPLETA_MS = " HH:mm:ss.SSS";
  public static final String FMT_FECHA_HORA_MS = "dd-MM-yyyy HH:mm:ss.SSS";
  public static final String FMT_FECHA_SIN = "yyyyMMdd";
  public static final int AÑOS_VISUALIZACION = 2;
  public static final int AÑOS_CONSULTA_VISUALIZACION = 15;
  /**
   * Nos da una fecha formateada en un formato y pasada a otro
   * @param fechaOrigen fecha en formato texto
   * @param formatoOrigen formato 
   * @param formatoDestino formato en el que queremos recibir la fecha
   * @return fecha formateada segun el formato parseado
   */
/**************************
 * GESTION DE FECHAS      *
 **************************/
  public static String fechaFormat(String fechaOrigen,String formatoOrigen, String formatoDestino){
    // Returns "" rather than null when fechaOrigen is null or does not match formatoOrigen, so
    // callers test for the empty string.
    String salida = "";
    SimpleDateFormat dfOrigen = new SimpleDateFormat(formatoOrigen);
    SimpleDateFormat dfDestino = new SimpleDateFormat(formatoDestino);
    if (fechaOrigen != null && formatoOrigen!=null && formatoDestino !=null) {
      try {
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing: day 32 of month 01 parses as day 1 of month 02. Unparsed trailing text is
        // ignored.
        Date fOrigen = dfOrigen.parse(fechaOrigen);
        salida = dfDestino.format(fOrigen);
      }
      catch (ParseException ex) {
        // no salida
         BaseContexto.getStcLog().warn( "Parseando fechas - " +ex.toString());
      }  catch (Exception ex) {
          BaseContexto.getStcLog().warn( "Fechas - " + ex.toString());
      }
    }
    return salida;
  }
//******************************  
 /**
   * Nos da una fecha formateada en un formato y pasada a otro
   * @param fechaOrigen fecha en formato texto
   * @param formatoDestino formato en el que queremos recibir la fecha
   * @return fecha formateada segun el formato parseado
   */
  public  static String fechaConvert(Date fechaOrigen, String formatoDestino){
    String salida = "";
    // A new formatter is built on each call because SimpleDateFormat keeps mutable state and
    // cannot be shared between threads.
    SimpleDateFormat dfDestino = new SimpleDateFormat(formatoDestino);
    if (fechaOrigen != null && formatoDestino !=null) {
      try {
        salida = dfDestino.format(fechaOrigen);
      }    catch (Exception ex) {
          BaseContexto.getStcLog().warn( "Fechas - " + ex.toString());
      }
    }
    return salida;
  }
  //*********************************
  /**
   * Nos da una fecha pasada a un objeto date
   * @param fechaOrigen fecha en formato texto
   * @param formatoDestino formato en el que queremos recibir la fecha
   * @return fecha en objeto date
   */
  public  static Date fechaConvert(String fechaOrigen, String formatoDestino){
    // Unlike the Date overload, this returns null on failure. Despite its name, formatoDestino is
    // the pattern the input text is written in.
    Date salida = null;
    SimpleDateFormat dfDestino = new SimpleDateFormat(formatoDestino);
    if (fechaOrigen != null && formatoDestino !=null) {
      try {
        salida = dfDestino.parse(fechaOrigen);
      }    catch (Exception ex) {
          BaseContexto.getStcLog().warn( "Fechas - " + ex.toString());
      }
    }
    return salida;
  }
  //*******************************************
  /**
   * Recibe una fecha parseada como texto y sale parseada como calendar
   * @param fechaOrigen receibe fecha como texto
   * @param formatoDestino formato en que esta la fecha como texto
   * @return muestra la fecha en calendar
   */
  public  static Calendar calendarConvert(String fechaOrigen,
                                    String formatoDestino){
    Date salidaD = null;
    Calendar salida = null;
    SimpleDateFormat dfDestino = new SimpleDateFormat(formatoDestino);
    if (fechaOrigen != null && formatoDestino !=null) {
        try {
            salidaD = dfDestino.parse(fechaOrigen);
            // The Calendar is created only after a successful parse, so a bad text yields null
            // rather than the current time.
            salida = Calendar.getInstance();
            salida.setTime(salidaD);
        } catch (Exception ex) {
            BaseContexto.getStcLog().warn("Fechas - " + ex.toString());
        }
    }
    return salida;
  }
  //************************************
  /**
   * convierte un formato en tipo calendar a texto
   * @param fechaOrigen fecha parseada como calendar 
   * @param formatoDestino formato en el que se quiere recibir la fecha
   * @return fecha como texto, o cadena vacia si no se puede convertir
   */
  public  static String calendarConvert(Calendar fechaOrigen,
                                    String formatoDestino){
    String salida = "";
    SimpleDateFormat dfDestino = new SimpleDateFormat(formatoDestino);
    if (fechaOrigen != null && formatoDestino !=null) {
      try {
        salida = dfDestino.format(fechaOrigen.getTime());
      }    catch (Exception ex) {
          BaseContexto.getStcLog().warn( "Fechas - " + ex.toString());
      }
    }
    return salida;
  }
	
  	/**********************************************************************************************************************
 * Nos da la diferencia en dias entre dos fechas
 * @param fecha1 primera fecha
 * @param fecha2 segunda fecha; si es nula se usa la fecha actual
 * @return long con el numero de dias de diferencia
 * @throws BaseException si la primera fecha es nula
 */
public static long diferenciaDias(Date fecha1, Date fecha2)
	throws BaseException {
	long dif = 0;
	if (fecha1 == null)
		throw new BaseException(
				"La primera fecha a comparar no puede ser nula.");
	if (fecha2 == null)
		fecha2 = new Date();
	// Both times are truncated to whole seconds, and the division truncates toward zero. So 47
	// hours apart gives 1 day, and a 23-hour day across a clock change gives 0.
	dif = ((fecha2.getTime() / 1000) - (fecha1.getTime() / 1000)) / (86400);
	// Argument order does not matter because the result is always non-negative.
	if (dif < 0)
		dif = dif * -1;
	return dif;
}
//********************************************************
/**
 * suma plazo a una fecha
 * @param date fecha a la que se le suma
 * @param days numero de dias que se le suman
 * @return fecha resultante
 */
public static Date sumarFechas(Date date, int days) {
	Calendar calendar = new GregorianCalendar();
	calendar.setTimeInMillis(date.getTime());
	// Adding to DAY_OF_MONTH carries into month and year, so 30 January plus 3 gives 2 February.
	// Negative days subtract. The wall-clock time is kept across clock changes, which adding
	// 86400000 ms would not do.
	calendar.add(Calendar.DAY_OF_MONTH, days);
	return new Date(calendar.getTimeInMillis());
}
//**************************************************************
public static int getEdad(Date fechaNacimiento){
	Calendar today = Calendar.getInstance();
	// Date.getYear() is the year minus 1900, so diff_year carries an extra 1900 that the return
	// removes. getMonth() is 0-based like Calendar.MONTH, so months compare directly.
	int diff_year = today.get(Calendar.YEAR) - fechaNacimiento.getYear();
	int diff_month = today.get(Calendar.MONTH) - fechaNacimiento.getMonth();
	int diff_day = today.get(Calendar.DAY_OF_MONTH) - fechaNacimiento.getDate();
	// Si està en ese año pero todavía no los ha cumplido
	if(diff_month < 0 || (diff_month == 0 && diff_day < 0)){
	    diff_year = diff_year - 1;
	}
	return diff_year - 1900;
}
//******************************************************************************
/**
 * Lo que hace es una maniobrar de formtear una fecha dada
 * a un String con el formato dd/mm/yyyy
 * @param d
 * @return
 */	
public static String dateToString(Date d){
	String fecS="";
	// Uses the deprecated Date getters in the default time zone. The output pattern is the same as
	// FMT_FECHA_BARRAS.
	if(d.getDate() < 10)
		fecS = "0" + d.getDate() + "/";
	else
		fecS = d.getDate() + "/";
	// getMonth() is 0-based.
	int mes = d.getMonth()+1;
	if(mes < 10)
		fecS += "0" + mes + "/";
	else
		fecS += mes + "/";
	fecS += 1900 + d.getYear();
	return fecS; 
}
//***********************************************************
public static String horaMinutoToString(Date d){
	String horaS="";
	// getHours() is 0-23. Padding gives HH:mm, so hour 9 and minute 5 give "09:05".
	if(d.getHours() < 10)
		horaS = "0" + d.getHours() + ":";
	else
		horaS = d.getHours() + ":";
	if(d.getMinutes() < 10)
		horaS += "0" + d.getMinutes();
	else
		horaS += d.getMinutes();
	
	return horaS; 
}
/**
 * Devuelve la fecha actual de la plataforma en formato dd/MM/yyyy
 * 
 * @return fecha en formato dd/MM/yyyy
 */
public static String getFechaActual() {
	GregorianCalendar calendar = new GregorianCalendar();
	return dateToString(calendar.getTime());
}
//**************************************************************
public static Date getFecha() {
	GregorianCalendar calendar = new GregorianCalendar();

	return calendar.getTime();
}
//**************************************************************
public static java.util.Date getFecha(java.util.Date fecha) {
	// mira a ver ya de paso si valida
    DateFormat formatter ; 
	// The round trip through dd/MM/yyyy text drops the time, leaving midnight of the same day in
	// the default zone. A null fecha makes dateToString throw; the exception is swallowed and null
	// is returned.
	formatter = new SimpleDateFormat("dd/MM/yyyy");
	Date date=null; 

	try{
		String cadena = dateToString(fecha);
		date = (Date)formatter.parse(cadena);
	} catch (Exception e){}

	return date;
}
//**************************************************************
public static Integer minutoHoraToInteger(String hora, String minuto){
	
	if ( compruebaHora( hora ) && compruebaMinuto( minuto  ) ){
		// Only the minute is padded, so the result equals hour*100+minute. "9","5" gives 905 and
		// "14","30" gives 1430.
		if ( minuto.length() == 1 )
			minuto = "0" + minuto;
		return new Integer( hora.trim() + minuto.trim() );
	}
	else
		return null;
}
//**************************************************************
public static boolean compruebaHora( String cadena ){
    Integer valor;
    boolean valido = false;

    // Every character must be a decimal digit, so signs, spaces and points are rejected here. That
    // is why only the upper bound is checked afterwards.
    for(int i=0;i<cadena.length();i++)
	{
	    try
		{
		    valor = Integer.valueOf( Integer.parseInt(String.valueOf(cadena.charAt(i))) );
		    valido = true;
		}
	    catch(Exception e)
		{
		    return false;
		}
	}

    if ( !valido )
    	return false;
    valor = new Integer( cadena );
    if ( valor.intValue() > 23 ){
    		valido = false;
    }
    
    return valido;
}
//**************************************************************
public static boolean compruebaMinuto( String cadena ){
    Integer valor;
    boolean valido = false;

    // Same digit-only rule as compruebaHora, with 59 as the limit.
    for(int i=0;i<cadena.length();i++)
	{
	    try
		{
		    valor = Integer.valueOf( Integer.parseInt(String.valueOf(cadena.charAt(i))) );
		    valido = true;
		}
	    catch(Exception e)
		{
		    return false;
		}
	}

    if ( !valido )
    	return false;
    valor = new Integer( cadena );
    if ( valor.intValue() > 59 ){
    		valido = false;
    }
    
    return valido;
}
//**************************************************************
public static String getHora() {
	String segundosExt;
	Calendar calendario = new GregorianCalendar(); 
	// HOUR_OF_DAY is 0-23, so the result is the current time as HH:mm:ss in the default zone.
	int hora = calendario.get(Calendar.HOUR_OF_DAY);
	String horaExt;
	if (hora <10)
		horaExt = ("0" + hora);
	else
		horaExt = new Integer(hora).toString();
	int minutos = calendario.get(Calendar.MINUTE);
	String minutosExt;
	if (minutos <10)
		minutosExt = ("0" + minutos);
	else
		minutosExt = new Integer(minutos).toString();
	int segundos = calendario.get(Calendar.SECOND);
	if (segundos <10)
		segundosExt = ("0" + segundos);
	else
		segundosExt = new Integer(segundos).toString();

	return horaExt + ":" + minutosExt + ":" + segundosExt;

}
//***********************************************************
/**
 * Lo que hace es una maniobrar de formtear una fecha dada
 * a un String con el formato yyyy-mm-dd
 * @param d
 * @return
 */
public static String getFechayyyymmdd(Date d) {
	String fecS="";
	
	// 1900 + getYear() is added as an int before "-" is appended, so the year is numeric.
	fecS += 1900 + d.getYear()+"-";
	int mes = d.getMonth()+1;
	if(mes < 10)
		fecS += "0" + mes + "-";
	else
		fecS += mes +"-";
	if(d.getDate() < 10)
		fecS += "0" + d.getDate() ;
	else
		fecS += d.getDate();
	return fecS;
}

/**
 * Devuelve el String en el formato dd/MM/yyyy a Date
 * @param d
 * @return
 */	
public static Date StringToDate(String d) {
	try {
		// dd/MM/yyyy is tried first, then dd-MM-yyyy.
		SimpleDateFormat sdf = new SimpleDateFormat (FMT_FECHA_V);
		return sdf.parse(d);
	}catch(ParseException ex){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		return sdf.parse(d);
        }catch(ParseException ex2){
         // Text matching neither pattern yields null, not a date the user did not write.
         return null;
        }
	}
}

//**************************************************************
}
