package hvn.mod.usu.modelo.dto;

/**
 * POJO que define la entidad provincia (tabla provincia).
 */
public class ProvinciaDto extends TablaAuxiliarDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;
}
