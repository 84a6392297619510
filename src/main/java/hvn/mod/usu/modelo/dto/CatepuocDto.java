package hvn.mod.usu.modelo.dto;

import hvn.cm.modelo.dto.BaseDto;

/**
 * POJO que define la entidad categor&iacute;a de puesto u ocupaci&oacute;n, con su nivel (tabla catepuoc).
 */
public class CatepuocDto extends BaseDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;

	private Integer codigo;
	private Integer nivel;
	private String descripcion;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getNivel() {
		return nivel;
	}

	public void setNivel(Integer nivel) {
		this.nivel = nivel;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
