/*
 * Holds only constants for an RX viewer request: two keys and a default query string of
 * ampersand-separated key=value pairs. The class declares no fields or methods.
 */
package hvn.mod.lanzadera.modelo.dto;

import hvn.cm.modelo.dto.BaseDto;

public class ParamVisorRXDto extends BaseDto {

	public static final long serialVersionUID = 1L;

	/**
	 * This key contains a space.
	 */
	public static final String PARAM_CODIGO_PETICION = "CODIGO PETICION";
	public static final String PARAM_DEFECTO = "user_name=hphisuser&password=ENCRYPTED_PASSWORD_PLACEHOLDER&password_encrypted=true&server_name=PACS&load_images=images&close_on_exit=true&inside_browser=true&only_viewer=true&show_exit=true&LOCALE=es_ES";
	public static final String PARAM_PACIENTE = "Patient_id";	

}
