package hvn.mod.usu.modelo.dto;

import hvn.cm.modelo.dto.BaseDto;

/**
 * POJO que define la entidad cargo del centro de gasto (tabla crgfh).
 */
public class CrgfhDto extends BaseDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;

	private String codigo;
	private String descripcion;
	private Integer cengasto;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public Integer getCengasto() {
		return cengasto;
	}

	public void setCengasto(Integer cengasto) {
		this.cengasto = cengasto;
	}
}
