package hvn.mod.usu.modelo.dto;

/**
 * POJO que define la entidad vinculaci&oacute;n (tabla vinculacion).
 */
public class VinculacionDto extends TablaAuxiliarTextoDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;
}
