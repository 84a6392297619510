/*
 * Adds the data for a request identified by NUHSA to the container built by
 * ParamPeticionarioRXDto, appending each of its four fields only when it is non-null.
 */
package hvn.mod.lanzadera.modelo.dto;

import hvn.mod.xml.ContenedorParametros;
import hvn.mod.xml.dto.ParamValorDto;

public class ParamAltaPetiNuhsa extends ParamPeticionarioRXDto
{
	public static final String PARAM_NUHSA="NUHSA"; 
	public static final String PARAM_UNIDADPET="UNIDADPETICIONARIA"; 
	public static final String PARAM_FECHA_PROP="FECHA IDEAL"; 
	public static final String PARAM_FACULTATIVO="FACULTATIVO";
	
	/**
	 * Kept as text and passed through unchanged, whereas ParamAltaPetiNhc holds its history number
	 * as a Long that needs converting.
	 */
	private String nuhsa;
	private String unidadPet;
	private String facultativo;
	/**
	 * Free text sent as given, with no date checking.
	 */
	private String fechaProp;
		
	@Override
	protected ContenedorParametros getParametros()
	{
		// Order after the parent's entries is NUHSA, FACULTATIVO, UNIDADPETICIONARIA, FECHA IDEAL;
		// the last three use the same names as in ParamAltaPetiNhc.
		ContenedorParametros c = super.getParametros();
		
		if(getNuhsa() != null)
		{
			c.addParametro(new ParamValorDto(PARAM_NUHSA,getNuhsa()));
		}
		if(getFacultativo() != null)
		{
			c.addParametro(new ParamValorDto(PARAM_FACULTATIVO,getFacultativo()));
		}
		if(getUnidadPet() != null)
		{
			c.addParametro(new ParamValorDto(PARAM_UNIDADPET,getUnidadPet()));
		}
		if(getFechaProp() != null)
		{
			c.addParametro(new ParamValorDto(PARAM_FECHA_PROP,getFechaProp()));
		}
		return c;
	}

	public String getNuhsa() { 
		return nuhsa; 
	} 
	public void setNuhsa(String nuhsa) { 
		this.nuhsa = nuhsa;
	} 

	public String getUnidadPet() {
		return unidadPet;
	}

	public void setUnidadPet(String unidadPet) {
		this.unidadPet = unidadPet;
	}

	public String getFacultativo() {
		return facultativo;
	}

	public void setFacultativo(String facultativo) {
		this.facultativo = facultativo;
	}

	public String getFechaProp() {
		return fechaProp;
	}

	public void setFechaProp(String fechaProp) {
		this.fechaProp = fechaProp;
	}

	
}
