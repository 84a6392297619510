/*
 * Renders a date-and-time input as up to five HTML select lists (day, month, year, hour, minute)
 * and rebuilds a Calendar from the posted selections. encodeBegin works on a copy of the current
 * value, or of the current moment when there is none, and calls displaySelectFromCalendar once per
 * shown field, which writes each entry through displayOption. decode reads the same field names
 * back through getFieldKey, so rendering and decoding must agree on them. The flags and the year
 * range survive between requests through saveState and restoreState.
 */
package hvn.mod.comp.fechas.iu;

import hvn.mod.comp.iu.UIInputBase;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

/**
 * Este componente recibe y muestra un valor de fecha y hora encapsulado en
 * un objeto de tipo Calendar que contiene todos los campos relativos a fecha 
 * y hora.
 */
public class UIInputFechaHora extends UIInputBase {
	public static final String COMPONENT_TYPE = "hvn.fechas.InputFechaHora";
    public static final String COMPONENT_FAMILY = "hvn.fechas.InputFechaHora";
    
    /**
     * Name suffixes of the five selects; encodeBegin and decode both pass them to getFieldKey, so
     * renaming one on a single side breaks decoding.
     */
    protected static final String TXT_DIA = "dia";
    protected static final String TXT_MES = "mes";
    protected static final String TXT_ANNO = "anno";    
    protected static final String TXT_HORA = "hora";
    protected static final String TXT_MINUTO = "minuto";
    
    /**
     * Label of the first option of every select, which is always written with value -1, the same
     * as OPC_NO_SEL.
     */
    protected static final String TXT_NO_SEL = "---";
    /**
     * Value of the "---" option. decode treats it as no selection and clears the value.
     */
    protected static final String OPC_NO_SEL = "-1";
    
    /**
     * At least one of the two flags must be true, or encodeBegin throws IOException.
     */
    private boolean mostarFecha = true;
    private boolean mostrarHora = true;
    
    /**
     * -1 means the bound is taken from the year of the shown value, or the current year when the
     * value is null; with both at -1 the year list holds a single entry.
     */
    private int annoInicio = -1;
    private int annoFin = -1;
    
    public String getFamily () {
        return COMPONENT_FAMILY;
    }
    
    public void encodeBegin (FacesContext context) throws IOException {
        if (!isRendered ()) {
            return;
        }
        if (!mostarFecha && !mostrarHora) {
        	throw new IOException ("Se ha de mostrar al menos unos de los campos fecha y hora.");
        }
        
        ResponseWriter writer = context.getResponseWriter ();
        // A copy, so rendering never alters the stored value; a null value only positions the
        // lists, since no option gets marked selected in that case.
        Calendar calendar = getCalendar (context, getCalendar ());

        if (mostarFecha) {
	        // Bounds come from getMinimum and getMaximum, so days run 1 to 31 whatever the shown
	        // month, and months run 0 to 11 with names from the "MMMM" pattern in the view locale.
	        displaySelectFromCalendar (TXT_DIA, Calendar.DAY_OF_MONTH, "dd", calendar, calendar.getMinimum (Calendar.DAY_OF_MONTH), calendar.getMaximum (Calendar.DAY_OF_MONTH), context, writer);
	        displaySelectFromCalendar (TXT_MES, Calendar.MONTH, "MMMM", calendar, calendar.getMinimum (Calendar.MONTH), calendar.getMaximum (Calendar.MONTH), context, writer);
	        
	        int startValue = annoInicio;
	        int endValue = annoFin;
	        
	        // With annoInicio set and annoFin left at -1, the list runs from annoInicio up to the
	        // shown year.
	        if (annoInicio == -1) {
	            startValue = calendar.get (Calendar.YEAR);
	        }
	        if (annoFin == -1) {
	            endValue = calendar.get (Calendar.YEAR);
	        }
	        
	        displaySelectFromCalendar (TXT_ANNO, Calendar.YEAR, "yyyy", calendar, startValue, endValue, context, writer);
        }
        
        if (mostrarHora) {
        	// Three non-breaking spaces separate the time selects from the date selects, and they
        	// are written even when the date is hidden.
        	writer.write ("&nbsp;&nbsp;&nbsp;");
	        displaySelectFromCalendar (TXT_HORA, Calendar.HOUR_OF_DAY, "HH", calendar, calendar.getMinimum (Calendar.HOUR_OF_DAY), calendar.getMaximum (Calendar.HOUR_OF_DAY), context, writer);
	        writer.write (":");
	        displaySelectFromCalendar (TXT_MINUTO, Calendar.MINUTE, "mm", calendar, calendar.getMinimum (Calendar.MINUTE), calendar.getMaximum (Calendar.MINUTE), context, writer);
        }
        
    }
    
    /**
     * The value attribute is the raw Calendar field number, such as 0 for January, which decode
     * passes straight back to Calendar.set.
     */
    protected void displayOption (String text, int value, boolean selected, ResponseWriter writer) throws IOException {
        writer.startElement ("option", this);
        writer.writeAttribute ("value", new Integer (value), null);
        if (selected) {
            writer.writeAttribute ("selected", "true", null);
        }
        writer.writeText (text, null);
        writer.endElement ("option");
    }
    
    /**
     * Writes one select named by getFieldKey whose options are formatted with the given pattern in
     * the view locale; maxFieldValue only bounds the YEAR list, while every other field stops when
     * roll wraps back to minFieldValue.
     */
    protected void displaySelectFromCalendar (
    		String key, 
    		int calendarField, 
    		String dateFormatPattern, 
    		Calendar calendar, 
    		int minFieldValue, 
    		int maxFieldValue, 
    		FacesContext context, 
    		ResponseWriter writer) throws IOException {
        Locale locale = context.getViewRoot ().getLocale ();

        writer.startElement ("select", this);
        writer.writeAttribute ("name", getFieldKey (context, key), null);
        
        SimpleDateFormat formatter = new SimpleDateFormat (dateFormatPattern, locale);
        Calendar tempCalendar = Calendar.getInstance (locale);
        Calendar controlCalendar = (Calendar) getValue ();
        
        // Clear the calendar then set the field value to the minimum value in 
        // the range of values we want to display. This ensures that the 
        // calendar's month field is set to January when we display the months 
        // (remember, the month field is zero based).
        tempCalendar.clear ();
        tempCalendar.set (calendarField, minFieldValue);
        boolean done = false;
        
        // añadir la opción de no selección "-1 ---"
        displayOption (TXT_NO_SEL, -1, false, writer);
        
        while (!done) {
            int currentFieldValue = tempCalendar.get (calendarField);
            // An option is marked only when the component has a value and the copy's field equals
            // the option; with a null value none is marked and the browser shows the leading "---"
            // option.
            boolean seleccionado = (controlCalendar == null ? false : (calendar.get (calendarField) == currentFieldValue));
            displayOption (formatter.format (tempCalendar.getTime ()), currentFieldValue, seleccionado, writer);            
            // roll changes only this field and wraps inside its range without carrying into larger
            // fields: minutes go 0, 1, ... 59 and back to 0, which ends the loop after 60 options.
            tempCalendar.roll (calendarField, 1);
            
            // Years do not wrap, so the list stops once past maxFieldValue; when startValue
            // exceeds endValue, startValue is still written once.
            if (calendarField == Calendar.YEAR) {
                done = (tempCalendar.get (calendarField) > maxFieldValue);
            } else {
                done = (tempCalendar.get (calendarField) == minFieldValue);
            }
        }
        writer.endElement ("select");
    }
    
    /**
     * Starts from the current value, or now, and overwrites each field present in the request. A
     * field that is absent keeps its old value, so a hidden time keeps the stored hour and minute.
     * Once one field is "-1", the remaining fields are skipped and the value becomes null. A
     * non-numeric value throws NumberFormatException.
     */
    public void decode (FacesContext context) {
        // decode edits a copy; the stored Calendar only changes through setSubmittedValue or
        // setValue at the end.
        Calendar calendar = getCalendar (context, getCalendar ());
        Map requestParameterMap = context.getExternalContext ().getRequestParameterMap ();

        String dayKey = getFieldKey (context, TXT_DIA);
        String monthKey = getFieldKey (context, TXT_MES);
        String yearKey = getFieldKey (context, TXT_ANNO);
        String timeKey = getFieldKey (context, TXT_HORA);
        String minuteKey = getFieldKey (context, TXT_MINUTO);
        
        boolean fechaValida = true;
        
        if (requestParameterMap.containsKey (dayKey)) {
        	String valorParam = (String)requestParameterMap.get (dayKey);
        	if (valorParam.equals (UIInputFechaHora.OPC_NO_SEL)) {
        		fechaValida = false;
        	} else {
        		// Calendar.getInstance gives a lenient calendar, so a day past the month's end,
        		// such as 31 with month 1, rolls into the next month when the time is computed.
        		calendar.set (Calendar.DAY_OF_MONTH, Integer.parseInt ((String) requestParameterMap.get (dayKey)));
        	}
        }
        
        if (fechaValida && requestParameterMap.containsKey (monthKey)) {
        	String valorParam = (String)requestParameterMap.get (monthKey);
        	if (valorParam.equals (UIInputFechaHora.OPC_NO_SEL)) {
        		fechaValida = false;
        	} else {
        		calendar.set (Calendar.MONTH, Integer.parseInt ((String) requestParameterMap.get (monthKey)));
        	}
        }
        
        if (fechaValida && requestParameterMap.containsKey (yearKey)) {
        	String valorParam = (String)requestParameterMap.get (yearKey);
        	if (valorParam.equals (UIInputFechaHora.OPC_NO_SEL)) {
        		fechaValida = false;
        	} else {
        		calendar.set (Calendar.YEAR, Integer.parseInt ((String) requestParameterMap.get (yearKey)));
        	}
        }
        
        if (fechaValida && requestParameterMap.containsKey (timeKey)) {
        	String valorParam = (String)requestParameterMap.get (timeKey);
        	if (valorParam.equals (UIInputFechaHora.OPC_NO_SEL)) {
        		fechaValida = false;
        	} else {
        		calendar.set (Calendar.HOUR_OF_DAY, Integer.parseInt ((String) requestParameterMap.get (timeKey)));
        	}
        }
        
        if (fechaValida && requestParameterMap.containsKey (minuteKey)) {
        	String valorParam = (String)requestParameterMap.get (minuteKey);
        	if (valorParam.equals (UIInputFechaHora.OPC_NO_SEL)) {
        		fechaValida = false;
        	} else {
        		calendar.set (Calendar.MINUTE, Integer.parseInt ((String) requestParameterMap.get (minuteKey)));
        	}
        }
        
        
        // Seconds are zeroed because there is no seconds list; milliseconds keep whatever the copy
        // held.
        calendar.set (Calendar.SECOND, 0);

        if (fechaValida) {        
	        // se guarda la fecha y hora enviadas como valor del componente
	        setSubmittedValue (calendar);
        } else {
        	// "---" borra la fecha: el valor local nulo pasa al modelo
        	setValue (null);
        }
        
    }
    
    /**
     * The view locale picks the calendar kind and its week rules, while the time zone stays the
     * default one; copying the milliseconds keeps later set calls off the stored value.
     */
    protected Calendar getCalendar (FacesContext context, Calendar currentValue) {
        Calendar calendar = Calendar.getInstance (context.getViewRoot ().getLocale ());
        if (currentValue != null) {
            calendar.setTimeInMillis (currentValue.getTimeInMillis ());
        }
        return calendar;
    }
    
    /**
     * Slot 0 holds the superclass state and slots 1 to 4 are read back by restoreState at the same
     * indices, so both methods must change together.
     */
    public Object saveState (FacesContext context) {
        Object[] values = new Object [7];
        values [0] = super.saveState (context);
        values [1] = mostarFecha ? Boolean.TRUE : Boolean.FALSE;
        values [2] = mostrarHora ? Boolean.TRUE : Boolean.FALSE;
        values [3] = new Integer (annoInicio);
        values [4] = new Integer (annoFin);
        return values;
    }
    
    public void restoreState (FacesContext context, Object state) {
        Object[] values = (Object[]) state;
        super.restoreState (context, values [0]);
        mostarFecha = ((Boolean) values [1]).booleanValue ();
        mostrarHora = ((Boolean) values [2]).booleanValue ();
        annoInicio = ((Integer) values [3]).intValue ();
        annoFin = ((Integer) values [4]).intValue ();
    }
    
    /**
     * The component value is cast to Calendar here and in displaySelectFromCalendar, so a value of
     * another type fails with ClassCastException.
     */
    public Calendar getCalendar () {
        return (Calendar) getValue ();
    }
    
    public void setCalendar (Calendar fechaHora) {
        setValue (fechaHora);
    }
    
    /** 
     * muestra la parte de la fecha 
     */
    public boolean getMostrarFecha () {
        return mostarFecha;
    }
    
    public void setMostrarFecha (boolean mostrarFecha) {
        this.mostarFecha = mostrarFecha;
    }
    
    public int getAnnoInicio () {
        return annoInicio;
    }
    
    public void setAnnoInicio (int startYear) {
        this.annoInicio = startYear;
    }
    
    public int getAnnoFin () {
        return annoFin;
    }
    
    public void setAnnoFin (int endYear) {
        this.annoFin = endYear;
    }
    
    /** 
     * Se muestra la parte de la hora 
     */
    public boolean getMostrarHora () {
        return mostrarHora;
    }
    
    public void setMostrarHora (boolean showTime) {
        this.mostrarHora = showTime;
    }
}
