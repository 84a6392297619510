package hvn.cm.bdu.dto;

import hvn.cm.modelo.dto.BaseDto;

/**
 * Datos de una fila de auditor&iacute;a de la tabla adm_raccion: usuario, tabla tocada, tipo de
 * operaci&oacute;n, historia (numerohc), episodio (numicu) y puesto (pc) desde el que se hizo.
 */
public class AuditoriaDto extends BaseDto {
	private static final long serialVersionUID = 1L;

	/** Operaci&oacute;n de inserci&oacute;n. */
	public static final String insercion = "I";
	/** Operaci&oacute;n de modificaci&oacute;n. */
	public static final String modificacion = "M";

	private String usuario;
	private String tabla;
	private String operacion;
	private Integer numerohc;
	private Integer numicu;
	private String pc;

	public AuditoriaDto() {
		super();
	}

	public AuditoriaDto(String usuario, String tabla) {
		super();
		this.usuario = usuario;
		this.tabla = tabla;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getTabla() {
		return tabla;
	}

	public void setTabla(String tabla) {
		this.tabla = tabla;
	}

	public String getOperacion() {
		return operacion;
	}

	public void setOperacion(String operacion) {
		this.operacion = operacion;
	}

	public Integer getNumerohc() {
		return numerohc;
	}

	public void setNumerohc(Integer numerohc) {
		this.numerohc = numerohc;
	}

	public Integer getNumicu() {
		return numicu;
	}

	public void setNumicu(Integer numicu) {
		this.numicu = numicu;
	}

	public String getPc() {
		return pc;
	}

	public void setPc(String pc) {
		this.pc = pc;
	}
}
