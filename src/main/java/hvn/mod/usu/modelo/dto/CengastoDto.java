package hvn.mod.usu.modelo.dto;

/**
 * POJO que define la entidad centro de gasto (tabla cengasto).
 */
public class CengastoDto extends TablaAuxiliarDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;
}
