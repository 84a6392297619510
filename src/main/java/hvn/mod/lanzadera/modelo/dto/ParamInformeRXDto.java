/*
 * Supplies the parameters for a report request: credentials, hospital area, a previous-reports
 * value, report number and history number, all held as text. Only getParametros is overridden; it
 * turns the set fields into upper-case named entries of a "Parametros" container, and toXml is
 * inherited unchanged.
 */
package hvn.mod.lanzadera.modelo.dto;

import hvn.mod.xml.ContenedorParametros;
import hvn.mod.xml.dto.ParamValorDto;

public class ParamInformeRXDto extends ParamPeticionDto
{
	public static final long serialVersionUID = 1L;
	
	
	/**
	 * These names are upper case and two of them contain spaces, unlike the lower-case names in
	 * ParamAdmisionDto; they are written exactly as given.
	 */
	public static final String PARAM_LOGIN = "LOGIN";
	public static final String PARAM_PASSWORD = "PASSWORD";
	public static final String PARAM_AREAHOSPITALARIA = "AREAHOSPITALARIA";
	public static final String PARAM_INFORMES_PREVIOS = "INFORMES PREVIOS";
	public static final String PARAM_NINFORME = "NINFORME";
	/**
	 * Same name as ParamAltaPetiNhc.PARAM_NHC, but here the value is stored as text, so no number
	 * conversion takes place.
	 */
	public static final String PARAM_NHISTORIA = "NUMERO HISTORIA"; 
	
	private String login;
	private String password;
	private String areaHospitalaria;
	private String informesPrevios;
	private String numeroInforme;
	private String numeroHistoria;
	public String getLogin() {
		return login;
	}
	public void setLogin(String login) {
		this.login = login;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getAreaHospitalaria() {
		return areaHospitalaria;
	}
	public void setAreaHospitalaria(String areaHospitalaria) {
		this.areaHospitalaria = areaHospitalaria;
	}
	public String getInformesPrevios() {
		return informesPrevios;
	}
	public void setInformesPrevios(String informesPrevios) {
		this.informesPrevios = informesPrevios;
	}
	public String getNumeroInforme() {
		return numeroInforme;
	}
	public void setNumeroInforme(String numeroInforme) {
		this.numeroInforme = numeroInforme;
	}	
	
	@Override
	protected ContenedorParametros getParametros()
	{
		// Entries are added in this order, each only when non-null.
		ContenedorParametros param = new ContenedorParametros("Parametros");
		
		// Report identifiers come first and credentials and history number last; for example, with
		// only numeroInforme "7" and login "u1" set, the container holds NINFORME=7 followed by
		// LOGIN=u1.
		if(getNumeroInforme()!= null){
			param.addParametro(new ParamValorDto(PARAM_NINFORME, getNumeroInforme()));
		}
		if(getInformesPrevios() != null){
			param.addParametro(new ParamValorDto(PARAM_INFORMES_PREVIOS, getInformesPrevios()));
		}		
		if(getAreaHospitalaria()!= null){
			param.addParametro(new ParamValorDto(PARAM_AREAHOSPITALARIA,getAreaHospitalaria()));
		}
		if(getLogin() != null){
			param.addParametro(new ParamValorDto(PARAM_LOGIN, this.getLogin()));
		}
		if(getPassword() != null){
			param.addParametro(new ParamValorDto(PARAM_PASSWORD, this.getPassword()));
		}		
		if(getNumeroHistoria() != null){
			param.addParametro(new ParamValorDto(PARAM_NHISTORIA, this.getNumeroHistoria()));
		}
		return param;
	}
	public String getNumeroHistoria() {
		return numeroHistoria;
	}
	public void setNumeroHistoria(String numeroHistoria) {
		this.numeroHistoria = numeroHistoria;
	}

}
