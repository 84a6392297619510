/*
 * JasperReports data source that keeps a report DTO stored by setDatos; the fill engine calls next
 * to advance rows, then getFieldValue for each field.
 */
package hvn.mod.impresion;

import hvn.cm.modelo.dto.IBaseDto;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public class InformeDatos  implements JRDataSource
{
	/** Datos del informe */
	IBaseDto datosInforme;
	
	public void setDatos(IBaseDto datos)
	{
		datosInforme = datos;
	}
	
	public Object getFieldValue(JRField arg0) throws JRException
	{
		return null;
	}
	
	public boolean next() throws JRException
	{
		return false;
	}
}
