package ejemplo.web;

import java.sql.Time;
import java.util.Calendar;
import java.util.Date;

/**
 * Valores de la pagina de conversores (conversores.jsp), uno por conversor de la libreria.
 */
public class Valores {

	private Integer entero;
	private Long largo;
	private Long largoSV;
	private Date fecha;
	private Calendar fechaHora;
	private Time hora;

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
}
