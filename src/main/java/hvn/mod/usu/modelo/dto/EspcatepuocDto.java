package hvn.mod.usu.modelo.dto;

/**
 * POJO que define la entidad especialidad de la categor&iacute;a de puesto u ocupaci&oacute;n (tabla espcatepuoc).
 */
public class EspcatepuocDto extends TablaAuxiliarTextoDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;

	private String tipo;

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
}
