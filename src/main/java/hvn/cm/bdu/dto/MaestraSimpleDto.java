/*
 * Holds a code and its description as a serializable object. Each plain getter passes the stored
 * value through UtilCodifi.getCodWin, while the SinCodifi getters return it exactly as set.
 */
package hvn.cm.bdu.dto;

import hvn.cm.modelo.dto.BaseDto;
import hvn.cm.utiles.UtilCodifi;

public class MaestraSimpleDto extends BaseDto {
	private static final long serialVersionUID = 1L;

	private String codigo;
	private String descripcion;
	
	public String getCodigoSinCodifi() {
		return codigo;
	}
	public String getCodigo() {
		return UtilCodifi.getCodWin(codigo);
	}
	public void setCodigo(String codigo) {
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
