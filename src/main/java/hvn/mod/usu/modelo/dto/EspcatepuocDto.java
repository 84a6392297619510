package hvn.mod.usu.modelo.dto;

import hvn.cm.modelo.dto.BaseDto;

/**
 * POJO que define la entidad especialidad de la categor&iacute;a de puesto u ocupaci&oacute;n (tabla espcatepuoc).
 */
public class EspcatepuocDto extends BaseDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;

	private String tipo;
	private String codigo;
	private String descripcion;

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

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
}
