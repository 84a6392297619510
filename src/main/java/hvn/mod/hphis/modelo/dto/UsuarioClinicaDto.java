package hvn.mod.hphis.modelo.dto;

import hvn.cm.utiles.Util;
import hvn.mod.usu.modelo.dto.UsuarioDto;

public class UsuarioClinicaDto extends UsuarioDto
{
	private static final long serialVersionUID = -512743058374711358L;
	/** Numero de plantilla */
	private Integer plantilla;

	public UsuarioClinicaDto(){super();}
	
	/**
	 * Constructor copia
	 * 
	 * @param usu
	 */
	public UsuarioClinicaDto(UsuarioDto usu)
	{
		super(usu);
	}

	/**
	 * @return plantilla Numero de plantilla
	 */
	public Integer getPlantilla()
	{
		return plantilla;
	}
	
	public String getNPlantilla()
	{
		return Util.toString(plantilla);
	}

	/**
	 * @param plantilla Numero de plantilla
	 */
	public void setPlantilla(Integer plantilla)
	{
		this.plantilla = plantilla;
	}
}
