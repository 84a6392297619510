package hvn.mod.impresion.jr;

import hvn.cm.modelo.dto.BaseDto;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Implementacion del interfaz JRDataSource para Data Beans externos.
 * Este acceso a los DTO esta limitado y condicionado a la estructura 
 * de datos que se describe en jasper reports (hereada de la tabla de cuya
 * consulta se sacan los datos). Si los datos no coinciden con la estrucura de 
 * datos, transformado en Java, seran incorrectos.<br>
 * El tipo de datos debe seguir el estandar JavaBean, ya que esa es la norma de 
 * componentes, y acceso a datos, que utiliza <code>Java reports</code> 
 *
 */
public class JRDtoDataSource implements JRDataSource
{
	/** Dtos con los que esta asociado a la clase <code>BaseDto</code> */
	private JRDto datos;
	
	public JRDtoDataSource(JRDto dto)
	{
		 this.datos = dto;
	}
	
	/**
	 * Mediante reflexion se obtiene la clase y el valor dada una fila de la matriz
	 * de datos, y un nombre de campo. Es importante que la estructura de datos 
	 * del DTO coincida con la declarada en el informe, para garantizar el 
	 * correcto funcionamiento. 
	 * @param field Objeto JRField con el nombre del campo correspondiente.
	 */
	public Object getFieldValue(JRField field) throws JRException
	{
		Object valor = null;
		
		if(datos.getFilaActual() < datos.getNumFilas())
		{
			valor = datos.getCampo(field.getName(), field.getValueClass());
		}
		
		return valor;
	}

	/**
	 * Indica si hay siguiente.
	 * Incrementa el contador de fila, y comprueba a continuacion
	 * si es un valor apto, indicando si hay mas filas.
	 *  
	 * @return true. Si hay mas filas. false. En otro caso 
	 */
	public boolean next() throws JRException
	{
		datos.setFila(datos.getFilaActual()+1);
		
		return datos.hasnext();
	}

	/**
	 * @return the datos
	 */
	public BaseDto getDatos()
	{
		return datos;
	}

	/**
	 * @param datos the datos to set
	 */
	public void setDatos(JRDto datos)
	{
		this.datos = datos;
	}

}
