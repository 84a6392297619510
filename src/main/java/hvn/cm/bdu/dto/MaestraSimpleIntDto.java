package hvn.cm.bdu.dto;

import hvn.cm.modelo.dto.BaseDto;
import hvn.cm.utiles.UtilCodifi;

/**
 * Como MaestraSimpleDto, con c&oacute;digo num&eacute;rico. getDescripcion devuelve el valor convertido
 * por UtilCodifi.getCodWin y getDescripcionSinCodifi el guardado.
 */
public class MaestraSimpleIntDto extends BaseDto {
	private static final long serialVersionUID = 1L;

	private Integer codigo;
	private String descripcion;

	public Integer getCodigo() {
		return codigo;
	}
	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}
	public String getDescripcionSinCodifi() {
		return descripcion;
	}
	public String getDescripcion() {
		return UtilCodifi.getCodWin(descripcion);
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
