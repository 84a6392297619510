package hvn.mod.usu.modelo.dto;

/**
 * POJO que define la entidad situaci&oacute;n del expediente (tabla sitcontr).
 */
public class SitExpedienteDto extends TablaAuxiliarTextoDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;
}
