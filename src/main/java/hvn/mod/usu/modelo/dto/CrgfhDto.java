package hvn.mod.usu.modelo.dto;

/**
 * POJO que define la entidad cargo del centro de gasto (tabla crgfh).
 */
public class CrgfhDto extends TablaAuxiliarTextoDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;

	private Integer cengasto;

	public Integer getCengasto() {
		return cengasto;
	}

	public void setCengasto(Integer cengasto) {
		this.cengasto = cengasto;
	}
}
