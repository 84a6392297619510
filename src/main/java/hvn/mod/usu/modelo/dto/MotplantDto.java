package hvn.mod.usu.modelo.dto;

/**
 * POJO que define la entidad motivo de plantilla (tabla motplant).
 */
public class MotplantDto extends TablaAuxiliarTextoDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;
}
