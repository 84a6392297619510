/*
 * Holds the four parts of a bank account (entidad, oficina, dcontrol and ncuenta) as strings, with
 * plain accessors and a string form for logging.
 */
package hvn.mod.comp.econom.dto;

import hvn.cm.modelo.dto.BaseDto;

public class CuentaBancoDto extends BaseDto {

	private static final long serialVersionUID = 1L;
	
	private String entidad;
	private String oficina;
	private String dcontrol;
	private String ncuenta;

	/**
	 * Each field is wrapped as #name::value#, so entidad 2100 with the rest null gives
	 * [#entidad::2100##oficina::null##dcontrol::null##ncuenta::null#].
	 */
	public String toString() {
		StringBuffer valor = new StringBuffer("[");
		valor.append("#entidad::" + entidad + "#");
		valor.append("#oficina::" + oficina + "#");
		valor.append("#dcontrol::" + dcontrol + "#");
		valor.append("#ncuenta::" + ncuenta + "#");
		valor.append("]");
		return valor.toString();
	}
	
	public void setValue(CuentaBancoDto valor) {
	}

	public String getEntidad() {
		return entidad;
	}

	public void setEntidad(String entidad) {
		this.entidad = entidad;
	}

	public String getOficina() {
		return oficina;
	}

	public void setOficina(String oficina) {
		this.oficina = oficina;
	}

	public String getNcuenta() {
		return ncuenta;
	}

	public void setNcuenta(String ncuenta) {
		this.ncuenta = ncuenta;
	}

	public String getDcontrol() {
		return dcontrol;
	}

	public void setDcontrol(String dcontrol) {
		this.dcontrol = dcontrol;
	}	
}
