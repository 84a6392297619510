package hvn.cm.bdu.dto;

import hvn.cm.modelo.dto.BaseDto;

/**
 * Resultado de un recuento (count) o de un contador le&iacute;do en codigo.
 */
public class ContadorDto extends BaseDto {
	private static final long serialVersionUID = 1L;

	private Integer codigo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}
}
