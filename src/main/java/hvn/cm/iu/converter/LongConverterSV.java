/*
 * Converts between text and Long like LongConverter, except that text which fails to parse gives
 * null with no error message, so the field is left empty instead of rejected.
 */
package hvn.cm.iu.converter;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class LongConverterSV implements Converter {
	public Object getAsObject(FacesContext context, UIComponent component,
			String value) throws ConverterException {

		Long id = null;
		if(value!=null &&value.length()>0){
			try{
				id = new Long(value);
			}catch(Exception e){
				id=null;
			}
		}
		return id;
	}

	public String getAsString(FacesContext context, UIComponent component,
			Object value) throws ConverterException {
		String id = "";
		if (value != null)
			id = value.toString();
		return id;
	}

}
