package hvn.mod.usu.modelo.dto;

/**
 * POJO que define la entidad localidad de una provincia (tabla localidad); la descripci&oacute;n es su nombre.
 */
public class LocalidadDto extends TablaAuxiliarDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;

	private Integer provincia;

	public Integer getProvincia() {
		return provincia;
	}

	public void setProvincia(Integer provincia) {
		this.provincia = provincia;
	}
}
