package hvn.mod.usu.modelo.dto;

import hvn.cm.modelo.dto.BaseDto;

/**
 * POJO que define la entidad localidad de una provincia (tabla localidad); la descripci&oacute;n es su nombre.
 */
public class LocalidadDto extends BaseDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;

	private Integer codigo;
	private Integer provincia;
	private String descripcion;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getProvincia() {
		return provincia;
	}

	public void setProvincia(Integer provincia) {
		this.provincia = provincia;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
