package hvn.mod.usu.modelo.dto;

/**
 * POJO que define la entidad clase de personal (tabla claspers).
 */
public class ClaspersDto extends TablaAuxiliarTextoDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;
}
