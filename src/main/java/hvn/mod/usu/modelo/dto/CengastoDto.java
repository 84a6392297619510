package hvn.mod.usu.modelo.dto;

import hvn.cm.modelo.dto.BaseDto;

/**
 * POJO que define la entidad centro de gasto (tabla cengasto).
 */
public class CengastoDto extends BaseDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;

	private Integer codigo;
	private String descripcion;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
