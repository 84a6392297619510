package hvn.mod.usu.modelo.dto;

/**
 * POJO que define la entidad instituci&oacute;n (tabla ger_institucion).
 */
public class InstituDto extends TablaAuxiliarDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;
}
