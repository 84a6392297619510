package hvn.mod.usu.modelo.dto;

/**
 * POJO que define la entidad servicio general de una entidad (tabla servgen).
 */
public class ServgenDto extends TablaAuxiliarTextoDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;

	private Integer entidad;

	public Integer getEntidad() {
		return entidad;
	}

	public void setEntidad(Integer entidad) {
		this.entidad = entidad;
	}
}
