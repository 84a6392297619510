/*
 * Backs page bindings with plain bean properties: each getter returns exactly what its setter last
 * stored, with no conversion, copying or checks.
 */
package ejemplo.web;

import hvn.mod.comp.econom.dto.CuentaBancoDto;
import hvn.mod.comp.selector.dto.InfoSelItemDto;
import hvn.mod.comp.selector.dto.InfoSelPerDto;

import java.sql.Time;
import java.util.Calendar;
import java.util.Date;

/**
 * Valores de las paginas de conversores (conversores.jsp), uno por conversor de la libreria, y de
 * componentes (componentes.jsp).
 */
public class Valores {

	/**
	 * Every field starts null, so a bound page shows an empty value until something is set.
	 */
	private Integer entero;
	private Long largo;
	private Long largoSV;
	private Date fecha;
	/**
	 * Held as a Calendar, unlike fecha, so its converter receives a Calendar instance.
	 */
	private Calendar fechaHora;
	private Time hora;
	/**
	 * These three DTO fields keep the caller's object by reference, so later changes to that
	 * object show through the getters.
	 */
	private CuentaBancoDto cuenta;
	private InfoSelItemDto item;
	private InfoSelPerDto persona;

	public Integer getEntero() {
		return entero;
	}

	public void setEntero(Integer entero) {
		this.entero = entero;
	}

	public Long getLargo() {
		return largo;
	}

	public void setLargo(Long largo) {
		this.largo = largo;
	}

	public Long getLargoSV() {
		return largoSV;
	}

	public void setLargoSV(Long largoSV) {
		this.largoSV = largoSV;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public Calendar getFechaHora() {
		return fechaHora;
	}

	public void setFechaHora(Calendar fechaHora) {
		this.fechaHora = fechaHora;
	}

	public Time getHora() {
		return hora;
	}

	public void setHora(Time hora) {
		this.hora = hora;
	}

	public CuentaBancoDto getCuenta() {
		return cuenta;
	}

	public void setCuenta(CuentaBancoDto cuenta) {
		this.cuenta = cuenta;
	}

	public InfoSelItemDto getItem() {
		return item;
	}

	public void setItem(InfoSelItemDto item) {
		this.item = item;
	}

	public InfoSelPerDto getPersona() {
		return persona;
	}

	public void setPersona(InfoSelPerDto persona) {
		this.persona = persona;
	}
}
