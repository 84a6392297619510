/*
 * Converts between text and java.sql.Time: getAsObject trims the text and parses it with
 * Time.valueOf, and getAsString builds the text by hand from the hour, minute and second fields.
 */
package hvn.cm.iu.converter;

import java.sql.Time;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class HoraConverter implements Converter {
	public Object getAsObject(FacesContext context, UIComponent component,
			String value) throws ConverterException {

		// Lee la forma "H:mm:ss" que escribe getAsString.
		java.sql.Time fecha = null;
		if (value != null && value.length() > 0) {
			try {
				fecha = java.sql.Time.valueOf(value.trim());
			} catch (IllegalArgumentException e) {
				throw new ConverterException(new FacesMessage("No es una hora: " + value), e);
			}
		}
		return fecha;
	}

	public String getAsString(FacesContext context, UIComponent component,
			Object value) throws ConverterException {
		String fecha = null;
		if (value != null) {
			java.sql.Time fechaV = (Time)value;
			// Minutes and seconds are padded to two digits but the hour is not, so 9 hours, 5
			// minutes and 7 seconds are written as "9:05:07".
			fecha = ""+fechaV.getHours()+":"+((fechaV.getMinutes()<10)?"0":"")+fechaV.getMinutes()+":"+((fechaV.getSeconds()<10)?"0":"")+fechaV.getSeconds();
		}
		return fecha;
	}
}
