/*
 * Holds the fields of one admission record as a serializable object. Several string fields can be
 * read two ways: the plain getter passes the stored value through UtilCodifi.getCodWin, and the
 * matching SinCodifi getter returns it as stored. The admission time is kept both as hour and
 * minute text and as the Integer hora. Each text setter recomputes hora once both parts are
 * non-empty, so the two can be set in either order. Financiador and centro are uppercased when
 * set.
 */
package hvn.cm.bdu.dto;

import hvn.cm.modelo.dto.BaseDto;
import hvn.cm.utiles.UtilCodifi;
import hvn.cm.utiles.UtilFechas;

import java.util.Date;

public class AdmisionDto extends BaseDto {
	private static final long serialVersionUID = 1L;
	private Integer codNhc;
	private String codNuhsa; 
	private Date fecha; 
	/**
	 * Either set directly through setHora or derived from horaAdmision and minutoAdmision. The two
	 * routes don't sync: setHora leaves the text parts untouched.
	 */
	private Integer hora;
	private String horaAdmision; //esto se relaciona con hora 
	private String minutoAdmision;//esto se relaciona con hora  
	private String ambito; 
	private Integer financiacion; 
	private String financiador; 
	private Integer patologia; 
	private String servicio; 
	private Integer motivo; 
	private Integer procedencia; 
	private String centro; 
	private Integer medico; 
	private String p10; 
	private String faltanDatos; 
	private Integer documentacion; 
	private Integer nreg;
	private Integer tipoLesion;
	private String matricula;

	
	
	
	public Integer getCodNhc() {
		return codNhc;
	}
	public void setCodNhc(Integer codNhc) {
		this.codNhc = codNhc;
	}
	public String getCodNuhsaSinCodifi() {
		return codNuhsa;
	}
	public String getCodNuhsa() {
		return UtilCodifi.getCodWin(codNuhsa);
	}	
	public void setCodNuhsa(String codNuhsa) {
		this.codNuhsa = codNuhsa;
	}
	public Date getFecha() {
		return fecha;
	}
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
	public Integer getHora() {
		return hora;
	}

	public void setHora(Integer hora) {
		this.hora = hora;
	}	
	public String getAmbitoSinCodifi() {
		return ambito;
	}	
	public String getAmbito() {
		return UtilCodifi.getCodWin(ambito);
	}	
	public void setAmbito(String ambito) {
		this.ambito = ambito;
	}
	public Integer getFinanciacion() {
		return financiacion;
	}
	public void setFinanciacion(Integer financiacion) {
		this.financiacion = financiacion;
	}
	public String getFinanciadorSinCodifi() {
		return financiador;
	}
	public String getFinanciador() {
		return UtilCodifi.getCodWin(financiador);
	}	
	public void setFinanciador(String financiador) {
		// A null argument is ignored, so the previous value stays rather than being cleared.
		// Otherwise the value is stored uppercased, so getFinanciadorSinCodifi also returns the
		// uppercase form.
		if (financiador!=null)
			this.financiador = financiador.toUpperCase();		
	}
	public Integer getPatologia() {
		return patologia;
	}
	public void setPatologia(Integer patologia) {
		this.patologia = patologia;
	}
	public String getServicioSinCodifi() {
		return servicio;
	}
	public String getServicio() {
		return UtilCodifi.getCodWin(servicio);
	}	
	public void setServicio(String servicio) {
		this.servicio = servicio;
	}
	public Integer getMotivo() {
		return motivo;
	}
	public void setMotivo(Integer motivo) {
		this.motivo = motivo;
	}
	public Integer getProcedencia() {
		return procedencia;
	}
	public void setProcedencia(Integer procedencia) {
		this.procedencia = procedencia;
	}
	public String getCentroSinCodifi() {
		return centro;
	}
	public String getCentro() {
		return UtilCodifi.getCodWin(centro);
	}	
	public void setCentro(String centro) {
		// Same rule as setFinanciador: null keeps the old value, and anything else is stored
		// uppercased.
		if (centro!=null)
			this.centro = centro.toUpperCase();
	}
	public Integer getMedico() {
		return medico;
	}
	public void setMedico(Integer medico) {
		this.medico = medico;
	}
	public String getP10SinCodifi() {
		return p10;
	}
	public String getP10() {
		return UtilCodifi.getCodWin(p10);
	}	
	public void setP10(String p10) {
		this.p10 = p10;
	}
	public String getFaltanDatosSinCodifi() {
		return faltanDatos;
	}
	public String getFaltanDatos() {
		return UtilCodifi.getCodWin(faltanDatos);
	}	
	public void setFaltanDatos(String faltanDatos) {
		this.faltanDatos = faltanDatos;
	}
	public Integer getDocumentacion() {
		return documentacion;
	}
	public void setDocumentacion(Integer documentacion) {
		this.documentacion = documentacion;
	}
	public Integer getNreg() {
		return nreg;
	}
	public void setNreg(Integer nreg) {
		this.nreg = nreg;
	}
	
	
	public String getHoraAdmision() {
		return horaAdmision;
	}

	/**
	 * Stores the hour text, then recalculates hora only if a non-empty minute is already present.
	 * For example, setting "10" before any minute leaves hora as it was, and the later
	 * setMinutoAdmision call does the conversion.
	 */
	public void setHoraAdmision(String horaAdmision) {
		this.horaAdmision = horaAdmision;
		if (horaAdmision!=null && !horaAdmision.equals("") && minutoAdmision!=null && !minutoAdmision.equals("") )
		{
			this.hora = UtilFechas.minutoHoraToInteger(horaAdmision,minutoAdmision);
			// A null conversion result blanks both text parts, and hora is left null, discarding
			// any earlier value.
			if (this.hora==null)
			{
				this.horaAdmision = "";
				this.minutoAdmision = "";
			}
		}
	}


	public String getMinutoAdmision() {
		return minutoAdmision;
	}


	public void setMinutoAdmision(String minutoAdmision) {
		this.minutoAdmision = minutoAdmision;
		// Same check as setHoraAdmision, so whichever of the two setters runs last does the
		// conversion. The hour part is always passed first.
		if (horaAdmision!=null && !horaAdmision.equals("") && minutoAdmision!=null && !minutoAdmision.equals("") )
		{
			this.hora = UtilFechas.minutoHoraToInteger(horaAdmision,minutoAdmision);
			if (this.hora==null)
			{
				this.horaAdmision = "";
				this.minutoAdmision = "";
			}
		}
	}

	
	public Integer getTipoLesion() {
		return tipoLesion;
	}
	public void setTipoLesion(Integer tipoLesion) {
		this.tipoLesion = tipoLesion;
	}
	public String getMatricula() {
		return matricula;
	}
	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	

}
