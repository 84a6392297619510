/*
 * JSF converter between date text and java.util.Date: getAsObject chooses a pattern from the
 * separator and the year length and leaves parsing to UtilFechas.fechaConvert, while getAsString
 * writes dates as dd/MM/yyyy.
 */
package hvn.cm.iu.converter;

import hvn.cm.utiles.UtilFechas;

import java.util.Date;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class FechaConverter implements Converter {
	
	public Object getAsObject(FacesContext context, UIComponent component,
			String value) throws ConverterException {
		Date fecha = null;
		if (value != null && value.length() > 3) {
			int pos = value.lastIndexOf("/");
			String fmt = "dd/MM/yy";
			if (pos < 1) {
				pos = value.lastIndexOf("-");
				fmt = "dd-MM-yy";
			}
			// Fewer than four characters after the last separator means a two-digit year:
			// "01/02/03" has pos 5 and 8 - 5 = 3, so dd/MM/yy is used, while "01/02/2003" gives 10
			// - 5 = 5 and uses dd/MM/yyyy.
			if ((pos > 0) && ((value.length() - pos) < 4))
				fecha = UtilFechas.fechaConvert(value, fmt);
			else
				fecha = UtilFechas.fechaConvert(value, (pos > 0) ? fmt + "yy" : "dd/MM/yyyy");
		}
		return fecha;

	}

	public String getAsString(FacesContext context, UIComponent component,
			Object value) throws ConverterException {
		String fecha = null;
		if (value != null) {
			if (value instanceof String)
				fecha = (String)value;
			else
				fecha = UtilFechas.fechaConvert((Date) value, "dd/MM/yyyy");
		}
		return fecha;
	}

}
