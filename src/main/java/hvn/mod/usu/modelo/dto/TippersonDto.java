package hvn.mod.usu.modelo.dto;

/**
 * POJO que define la entidad tipo de personal (tabla tipperson).
 */
public class TippersonDto extends TablaAuxiliarTextoDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;
}
