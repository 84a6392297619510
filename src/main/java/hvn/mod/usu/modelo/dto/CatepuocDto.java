package hvn.mod.usu.modelo.dto;

/**
 * POJO que define la entidad categor&iacute;a de puesto u ocupaci&oacute;n, con su nivel (tabla catepuoc).
 */
public class CatepuocDto extends TablaAuxiliarDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;

	private Integer nivel;

	public Integer getNivel() {
		return nivel;
	}

	public void setNivel(Integer nivel) {
		this.nivel = nivel;
	}
}
