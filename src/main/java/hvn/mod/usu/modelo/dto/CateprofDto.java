package hvn.mod.usu.modelo.dto;

/**
 * POJO que define la entidad categor&iacute;a profesional (tabla cateprof).
 */
public class CateprofDto extends TablaAuxiliarDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;
}
