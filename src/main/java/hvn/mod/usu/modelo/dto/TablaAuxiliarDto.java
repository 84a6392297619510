package hvn.mod.usu.modelo.dto;

import hvn.cm.modelo.dto.BaseDto;

/**
 * Base de las tablas auxiliares de personal con c&oacute;digo num&eacute;rico y descripci&oacute;n.
 */
public class TablaAuxiliarDto extends BaseDto {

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
