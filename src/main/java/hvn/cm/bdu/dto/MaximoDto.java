package hvn.cm.bdu.dto;

import hvn.cm.modelo.dto.BaseDto;

/**
 * Valor m&aacute;ximo de un c&oacute;digo (max(codigo)).
 */
public class MaximoDto extends BaseDto {
	private static final long serialVersionUID = 1L;

	private Integer codigo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}
}
