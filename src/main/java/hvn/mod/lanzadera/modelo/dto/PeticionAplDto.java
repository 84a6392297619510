/*
 * Carries an application code and a parameter string, each stored and returned unchanged by its
 * setter and getter, plus two constants giving the key names param_diraya and cod_aplicacion.
 */
package hvn.mod.lanzadera.modelo.dto;

import hvn.cm.modelo.dto.BaseDto;

public class PeticionAplDto extends BaseDto {

	private static final long serialVersionUID = 1L;
	/** parámetros **/
	public static final String PARAM_PARAMETROS = "param_diraya";
	public static final String PARAM_COD_APLICACION = "cod_aplicacion";
	/** parámetros para la aplicación **/
	private String parametros;
	/** codigo de la aplicacion a lanzar **/
	private String codAplicacion;

	public String getParametros() {
		return parametros;
	}

	public void setParametros(String parametros) {
		this.parametros = parametros;
	}

	public String getCodAplicacion() {
		return codAplicacion;
	}

	public void setCodAplicacion(String codAplicacion) {
		this.codAplicacion = codAplicacion;
	}
}
