package hvnx.encrip.dto;

import hvn.cm.modelo.dto.BaseDto;

/**
 * Elemento destinado a contextualizar de una forma únifica
 * las necesidades de encriptación que pudiera requerir una
 * u otra implmentación.
 * 
 * Agrupará las llaves y otros datos necesarios de encriptación
 * para propiciar que esa información se mueva de una \'implementación\'
 * a otra o de capa a capa.
 * 
 *
 */
public class EncriptadorDto extends BaseDto{
	
	private static final long serialVersionUID = 5875442193804347709L;
	/**
	 * Llave pública o sección que indique la forma o llave de encriptación
	 * en bruto, por llamarlo de alguna forma.
	 */
	protected String llave;
	/**
	 * Semilla normalmente para usarse como bloque previa
	 * previa aplicación de la operación en los procesos
	 * de encriptación
	 */
	protected String semilla;
	/**
	 * Constructor totalmente parametrizado
	 * @param llave La llave de encriptación 
	 * @param semilla La semilla inicial de la operación
	 */
	public EncriptadorDto(String llave, String semilla) {
		this.llave   = llave;
		this.semilla = semilla;
	}
	/**
	 * Devuelve la llave del negocio
	 * @return La llave asignada
	 */
	public String getLlave() {
		return llave;
	}
	/**
	 * Recibe la llave por parámetro
	 * @param llave La llave a setear
	 */
	public void setLlave(String llave) {
		this.llave = llave;
	}
	/**
	 * Devuelve la semilla del negocio
	 * @return La semilla asignada
	 */
	public String getSemilla() {
		return semilla;
	}
	/**
	 * Recibe la semilla por parámetro
	 * @param semilla La semilla a setear
	 */
	public void setSemilla(String semilla) {
		this.semilla = semilla;
	}
}
