/*
 * Carries one service record as a BaseDto subclass with eight text fields. The fields have package
 * access, so other classes in this package can read and write them without the accessors. Each
 * field has a setter that stores the value as given, a SinCodifi getter that returns it raw, and a
 * plain getter that returns UtilCodifi.getCodWin of it.
 */
package hvn.cm.bdu.dto;

import hvn.cm.modelo.dto.BaseDto;
import hvn.cm.utiles.UtilCodifi;

public class ServicioDto extends BaseDto{


	private static final long serialVersionUID = 1L;
	String codigo;
	/**
	 * Starts as an empty string while the other fields start as null, so on a new object
	 * getDescripcion passes an empty string to getCodWin.
	 */
	String descripcion ="";
	String jefe;
	String tipoServicio;
	String activo;
	String centro;
	String quirofano;
	String maesServ;

	public String getCodigoSinCodifi() {
		return codigo;
	}public String getCodigo() {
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

public String getJefeSinCodifi() {
		return jefe;
	}
	public String getJefe() {
		return UtilCodifi.getCodWin(jefe);
	}

	public void setJefe(String jefe) {
		this.jefe = jefe;
	}

	public String getTipoServicioSinCodifi() {
		return tipoServicio;
	}public String getTipoServicio() {
		return UtilCodifi.getCodWin(tipoServicio);
	}

	public void setTipoServicio(String tipoServicio) {
		this.tipoServicio = tipoServicio;
	}

	public String getActivoSinCodifi() {
		return activo;
	}public String getActivo() {
		return UtilCodifi.getCodWin(activo);
	}

	public void setActivo(String activo) {
		this.activo = activo;
	}

	public String getCentroSinCodifi() {
		return centro;
	}public String getCentro() {
		return UtilCodifi.getCodWin(centro);
	}

	public void setCentro(String centro) {
		this.centro = centro;
	}

	public String getQuirofanoSinCodifi() {
		return quirofano;
	}public String getQuirofano() {
		return UtilCodifi.getCodWin(quirofano);
	}

	public void setQuirofano(String quirofano) {
		this.quirofano = quirofano;
	}

	public String getMaesServSinCodifi() {
		return maesServ;
	}
	
	public String getMaesServ() {
		return UtilCodifi.getCodWin(maesServ);
	}

	public void setMaesServ(String maesServ) {
		this.maesServ = maesServ;
	}
	
	
}
