package hvn.mod.usu.modelo.dto;

/**
 * POJO que define la entidad unidad (tabla unidades).
 */
public class UnidadesDto extends TablaAuxiliarDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;
}
