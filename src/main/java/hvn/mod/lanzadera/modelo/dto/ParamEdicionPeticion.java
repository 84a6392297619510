/*
 * Adds the code of the request being edited, under the name "CODIGO PETICION", after the entries
 * ParamPeticionarioRXDto puts in the container, and only when that code is set.
 */
package hvn.mod.lanzadera.modelo.dto;

import hvn.mod.xml.ContenedorParametros;
import hvn.mod.xml.dto.ParamValorDto;

public class ParamEdicionPeticion extends ParamPeticionarioRXDto
{
	public static final String PARAM_CODIGO_PETICION="CODIGO PETICION"; 
	
	private String codigoPeticion;

	public String getCodigoPeticion() {
		return codigoPeticion;
	}

	public void setCodigoPeticion(String codigoPeticion) {
		this.codigoPeticion = codigoPeticion;
	}
		
	@Override
	protected ContenedorParametros getParametros()
	{
		ContenedorParametros c = super.getParametros();
		
		if(getCodigoPeticion() != null)
		{
			c.addParametro(new ParamValorDto(PARAM_CODIGO_PETICION,getCodigoPeticion()));
		}
		return c;
	}
	
	
}
