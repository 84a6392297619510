/*
 * Converts between text and Calendar with the one pattern dd/MM/yyyy HH:mm in both directions,
 * handing each way to UtilFechas.calendarConvert.
 */
package hvn.cm.iu.converter;

import hvn.cm.utiles.UtilFechas;

import java.util.Calendar;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class FechaHoraConverter implements Converter {
	public Object getAsObject(FacesContext context, UIComponent component,
			String value) throws ConverterException {

		Calendar fecha = null;
		// Text of three characters or fewer, empty text included, gives null instead of being
		// parsed.
		if (value != null && value.length() > 3) {
			fecha = UtilFechas.calendarConvert(value, "dd/MM/yyyy HH:mm");
		}
		return fecha;
	}

	public String getAsString(FacesContext context, UIComponent component,
			Object value) throws ConverterException {

		String fecha = null;
		if (value != null) {
			fecha = UtilFechas.calendarConvert((Calendar) value,
					"dd/MM/yyyy HH:mm");
		}
		return fecha;
	}
}
