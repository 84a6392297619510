/*
 * Holds a password entry: user, password, last change date, period, automatic flag, notes, and the
 * next change both as a day count and as a date. The empty constructor sets everything to null.
 * The copy constructor takes each value from another entry. Nothing in this class derives the next
 * change from the last change or the period, so callers must set those fields themselves.
 */
package hvn.mod.seg2.modelo.dto;

import hvn.cm.modelo.dto.EditableIdLongDto;

import java.util.Date;

public class ClaveDto extends EditableIdLongDto {
	private static final long serialVersionUID = 1L;
	protected String usuario;
    protected String contrasena;
    protected Date ultimoCambio;
    protected Long periodicidad;
    /**
     * Character wrapper, so this flag can be null as well as hold a value.
     */
    protected Character automatico;
    protected String observaciones;
    /**
     * The day count and fechaProxCambio are stored separately, and setting one does not update the
     * other.
     */
    protected Float numDiasProxCambio;
    protected Date fechaProxCambio;
    
	public Date getFechaProxCambio() {
		return fechaProxCambio;
	}

	public void setFechaProxCambio(Date fechaProxCambio) {
		this.fechaProxCambio = fechaProxCambio;
	}

	public Float getNumDiasProxCambio() {
		return numDiasProxCambio;
	}

	public void setNumDiasProxCambio(Float numDiasProxCambio) {
		this.numDiasProxCambio = numDiasProxCambio;
	}

	public Character getAutomatico() {
		return automatico;
	}

	public void setAutomatico(Character automatico) {
		this.automatico = automatico;
	}

	public String getContrasena() {
		return contrasena;
	}

	public void setContrasena(String contrasena) {
		this.contrasena = contrasena;
	}

	public String getObservaciones() {
		return observaciones;
	}

	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}

	/**
	 * @return the periodicidad
	 */
	public Long getPeriodicidad()
	{
		return periodicidad;
	}

	/**
	 * @param periodicidad the periodicidad to set
	 */
	public void setPeriodicidad(Long periodicidad)
	{
		this.periodicidad = periodicidad;
	}

	/**
	 * @return the ultimoCambio
	 */
	public Date getUltimoCambio()
	{
		return ultimoCambio;
	}

	/**
	 * @param ultimoCambio the ultimoCambio to set
	 */
	public void setUltimoCambio(Date ultimoCambio)
	{
		this.ultimoCambio = ultimoCambio;
	}

	/**
	 * @return the usuario
	 */
	public String getUsuario()
	{
		return usuario;
	}

	/**
	 * @param usuario the usuario to set
	 */
	public void setUsuario(String usuario)
	{
		this.usuario = usuario;
	}

	/**
	 * Copies field by field. Date objects are shared with origen, not cloned, so changing a Date
	 * in one entry changes it in the other. A null origen throws NullPointerException.
	 */
	public ClaveDto(ClaveDto origen){
    	setId(origen.getId());
    	this.usuario=origen.getUsuario();
		this.contrasena=origen.getContrasena();
		this.ultimoCambio=origen.getUltimoCambio();
		this.periodicidad=origen.getPeriodicidad();
		this.automatico=origen.getAutomatico();
		this.observaciones=origen.getObservaciones();
		this.numDiasProxCambio=origen.getNumDiasProxCambio();
		this.fechaProxCambio=origen.getFechaProxCambio();
    }
    
    /**
     * After this constructor the id and every field are null.
     */
    public ClaveDto(){
    	setId(null);
		usuario=null;
		contrasena=null;
		ultimoCambio=null;
		periodicidad=null;
		automatico=null;
		observaciones=null;
		numDiasProxCambio=null;
		fechaProxCambio=null;
    }
	
}
