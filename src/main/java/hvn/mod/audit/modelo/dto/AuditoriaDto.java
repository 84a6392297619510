package hvn.mod.audit.modelo.dto;

import hvn.cm.modelo.dto.BaseDto;

import java.util.Date;

/**
 * Registro de auditor&iacute;a gen&eacute;rico: qui&eacute;n (usuario), qu&eacute; (accion, uno de los
 * IAudita.ACCION_*), cu&aacute;ndo (fecha), desde d&oacute;nde (origen) y el detalle (info).
 */
public class AuditoriaDto extends BaseDto {
	private static final long serialVersionUID = 1L;

	private String usuario;
	private Integer accion;
	private Date fecha;
	private String origen;
	private String info;

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public Integer getAccion() {
		return accion;
	}

	public void setAccion(Integer accion) {
		this.accion = accion;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public String getOrigen() {
		return origen;
	}

	public void setOrigen(String origen) {
		this.origen = origen;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
