package hvn.mod.xml.dto;

import hvn.cm.modelo.dto.BaseDto;

/**
 * Par nombre-valor de un par&aacute;metro de un ContenedorParametros.
 */
public class ParamValorDto extends BaseDto implements Cloneable {
	private static final long serialVersionUID = 1L;

	private String nombre;
	private String valor;

	public ParamValorDto(String nombre, String valor) {
		super();
		this.nombre = nombre;
		this.valor = valor;
	}

	public String getNombre() {
		return nombre;
	}

	public String getValor() {
		return valor;
	}

	/**
	 * Devuelve una copia del par&aacute;metro.
	 */
	public Object clone() {
		return new ParamValorDto(nombre, valor);
	}
}
