package hvn.mod.usu.modelo.dto;

import java.util.Date;

/**
 * POJO que define el modelo de personas del personal
 * 
 * @see PersonaDto
 */
public class PersonalDto extends PersonaDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;

	// ATRIBUTOS
	/** Uso privado. */
	protected boolean privado = true;
	/** Código CNP. */
	protected String cnp;
	/** Fecha de inicio. */
	protected Date fechaInicio;
	/** Fecha de fin. */
	protected Date fechaFin;
	/** Tipo de personal. */
	protected Character tipoPersonal;
	/** Código de la categoría. */
	protected Integer codCategoria;
	/** Código de la institución. */
	protected Integer institucion;
	
	// CONSTRUCTORES

	/** Crea un objeto de la entidad {@link PersonalDto}. */
	public PersonalDto() {
		super();
	}
	
	
	// MÉTODOS
	/**
	 * Devuelve una cadena con los datos de interés de este objeto.
	 * 
	 * @return cadena con los valores de este objeto.
	 * @see hvn.cm.modelo.dto.BaseDto#toString()
	 */
	public String toString() {
		StringBuffer valor = new StringBuffer(super.toString() + " --- ");
		valor.append("[PERSONAL").append("#cnp::").append(this.getCnp())
			.append("#").toString();
		valor.append("#fechaInicio::").append(this.getFechaInicio()).append("#")
			.toString();
		valor.append("#fechaFin::").append(this.getFechaFin()).append("#")
			.toString();
		valor.append("#tipo::").append(this.getTipoPersonal()).append("#")
			.toString();
		valor.append("#codCategoria::").append(this.getCodCategoria())
			.append("#").toString();
		valor.append("#institucion::").append(this.getInstitucion())
			.append("#").toString();

		valor.append("]");

		return valor.toString();
	}
	
	
	// SETTERS Y GETTERS

	/**
	 * @return el código de la categoría.
	 */
	public Integer getCodCategoria() {
		return codCategoria;
	}


	/**
	 * @param codCategoria el código de la categoría a establecer
	 */
	public void setCodCategoria(Integer codCategoria) {
		this.codCategoria = codCategoria;
	}


	/**
	 * @return el código de la institución.
	 */
	public Integer getInstitucion() {
		return institucion;
	}


	/**
	 * @param institucion el código de la institución a establecer
	 */
	public void setInstitucion(Integer institucion) {
		this.institucion = institucion;
	}


	/**
	 * @return el campo 'cnp'
	 */
	public String getCnp() {
		return cnp;
	}


	/**
	 * @param cnp el campo 'cnp' a establecer
	 */
	public void setCnp(String cnp) {
		this.cnp = cnp;
	}


	/**
	 * @return el campo 'fechafin'
	 */
	public Date getFechaFin() {
		return fechaFin;
	}


	/**
	 * @return el campo 'fechafin'
	 */
	public Date getFechafin() {
		return fechaFin;
	}


	/**
	 * @param fechaFin el campo 'fechafin' a establecer
	 */
	public void setFechaFin(Date fechaFin) {
		this.fechaFin = fechaFin;
	}


	/**
	 * @param fechaFin el campo 'fechafin' a establecer
	 */
	public void setFechafin(Date fechaFin) {
		this.fechaFin = fechaFin;
	}


	/**
	 * @return el campo 'fechainicio'
	 */
	public Date getFechaInicio() {
		return fechaInicio;
	}


	/**
	 * @return el campo 'fechainicio'
	 */
	public Date getFechainicio() {
		return fechaInicio;
	}


	/**
	 * @param fechaInicio el campo 'fechainicio' a establecer
	 */
	public void setFechaInicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}


	/**
	 * @param fechaInicio el campo 'fechainicio' a establecer
	 */
	public void setFechainicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}


	/**
	 * @return si el personal es privado (true) o público (false)
	 */
	public boolean isPrivado() {
		return privado;
	}


	/**
	 * @param privado {@link #privado}
	 */
	public void setPrivado(boolean privado) {
		this.privado = privado;
	}


	/**
	 * @return el tipo de personal
	 */
	public Character getTipoPersonal() {
		return tipoPersonal;
	}
	
	/**
	 * @return el tipo de personal como cadena, o null si no está establecido
	 */
	public String getTipoPersonalAsString() {
		String tipoPers = null;
		if (this.tipoPersonal != null) {
			tipoPers = this.tipoPersonal.toString();
		}
		return tipoPers;
	}

	/**
	 * @param tipoPersonal el {@link #tipoPersonal} a establecer
	 */
	public void setTipoPersonal(Character tipoPersonal) {
		this.tipoPersonal = tipoPersonal;
	}	
	
}
