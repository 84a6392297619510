/*
 * Adds the data for a request identified by clinical history number to the container built by
 * ParamPeticionarioRXDto, appending each of its four fields only when it has been set.
 */
package hvn.mod.lanzadera.modelo.dto;

import hvn.mod.xml.ContenedorParametros;
import hvn.mod.xml.dto.ParamValorDto;

public class ParamAltaPetiNhc extends ParamPeticionarioRXDto
{
	public static final String PARAM_NHC="NUMERO HISTORIA"; 
	public static final String PARAM_UNIDADPET="UNIDADPETICIONARIA"; 
	public static final String PARAM_FECHA_PROP="FECHA IDEAL"; 
	public static final String PARAM_FACULTATIVO="FACULTATIVO";
	
	private Long historiaClinica;
	private String unidadPet;
	private String facultativo;
	/**
	 * Passed on as given; no date parsing or formatting is done here.
	 */
	private String fechaProp;
	
		
	@Override
	protected ContenedorParametros getParametros()
	{
		// Entries go after whatever the parent put in, in this order: NUMERO HISTORIA,
		// FACULTATIVO, UNIDADPETICIONARIA, FECHA IDEAL, which differs from the order the fields
		// are declared.
		ContenedorParametros c = super.getParametros();
		
		if(getHistoriaClinica() != null)
		{
			// The null check just above is needed because Long.toString takes a primitive long,
			// and unboxing a null Long would throw.
			c.addParametro(new ParamValorDto(PARAM_NHC,Long.toString(getHistoriaClinica())));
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

	public Long getHistoriaClinica() { 
		return historiaClinica; 
	} 
	public void setHistoriaClinica(Long nhc) { 
		this.historiaClinica= nhc;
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
