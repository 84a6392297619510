/*
 * JSF converter between form text and Long values: getAsObject parses the submitted text without
 * trimming, so " 5" is rejected, and getAsString writes the value back with toString.
 */
package hvn.cm.iu.converter;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class LongConverter implements Converter {
	public Object getAsObject(FacesContext context, UIComponent component,
			String value) throws ConverterException {

		// Null or empty text gives null; non-numeric text or a value beyond the long range throws
		// ConverterException.
		Long id = null;
		if(value!=null &&value.length()>0)
			try {
				id = new Long(value);
			} catch (NumberFormatException e) {
				throw new ConverterException(new FacesMessage("No es un n\u00famero: " + value), e);
			}
		return id;
	}

	public String getAsString(FacesContext context, UIComponent component,
			Object value) throws ConverterException {
		String id = "";
		// A null value is written as the empty string, which getAsObject reads back as null.
		if (value != null)
			id = value.toString();
		return id;
	}

}
