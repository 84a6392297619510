/*
 * Supplies the four credential and context values of an RX request as name/value parameters for
 * the inherited toXml and encryption methods. getParametros adds only the non-null values. They go
 * in the order MODO, AREAHOSPITALARIA, PASSWORD, LOGIN, which reverses the order in which the
 * fields are declared.
 */
package hvn.mod.lanzadera.modelo.dto;

import hvn.mod.xml.ContenedorParametros;
import hvn.mod.xml.dto.ParamValorDto;

/**
 * The class is declared abstract even though it implements getParametros itself, so it can only be
 * used through a subclass.
 */
public abstract class ParamPeticionarioRXDto extends ParamPeticionDto {

	public static final long serialVersionUID = 1L;
	
	/**
	 * These upper-case parameter names differ from the lower-case names used in
	 * ParamLaboratorioDto.
	 */
	public static final String PARAM_LOGIN = "LOGIN";
	public static final String PARAM_PASSWORD = "PASSWORD";
	public static final String PARAM_AREAHOSPITALARIA = "AREAHOSPITALARIA";
	public static final String PARAM_MODO = "MODO";
	private String login;
	private String password;
	private String areaHospitalaria;
	private String modo;
	
	/**
	 * @return the login
	 */
	public String getLogin() {
		return login;
	}
	/**
	 * @param codOperador the login to set
	 */
	public void setLogin(String codOperador) {
		this.login = codOperador;
	}
	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}
	/**
	 * @param nuhsa the password to set
	 */
	public void setPassword(String nuhsa) {
		this.password = nuhsa;
	}
	/**
	 * @return the areaHospitalaria
	 */
	public String getAreaHospitalaria() {
		return areaHospitalaria;
	}
	/**
	 * @param numeroHC the areaHospitalaria to set
	 */
	public void setAreaHospitalaria(String numeroHC) {
		this.areaHospitalaria = numeroHC;
	}
	/**
	 * @return the modo
	 */
	public String getModo() {
		return modo;
	}
	/**
	 * @param cnp the modo to set
	 */
	public void setModo(String cnp) {
		this.modo = cnp;
	}
	
	
	
	/**
	 * The container is named "Parametros" as in ParamLaboratorioDto, and it is returned empty when
	 * all four values are null.
	 */
	protected ContenedorParametros getParametros() {
		
		ContenedorParametros param = new ContenedorParametros("Parametros");	
		
		if (getModo() != null )
			param.addParametro(new ParamValorDto(ParamPeticionarioRXDto.PARAM_MODO,getModo()));
		
		if (getAreaHospitalaria() != null )
			param.addParametro(new ParamValorDto(ParamPeticionarioRXDto.PARAM_AREAHOSPITALARIA,getAreaHospitalaria()));
		
		if (getPassword() != null )
			param.addParametro(new ParamValorDto(ParamPeticionarioRXDto.PARAM_PASSWORD,getPassword()));
		
		if (getLogin() != null )
			param.addParametro(new ParamValorDto(ParamPeticionarioRXDto.PARAM_LOGIN,getLogin()));
		
		return param;
	}
	
	
	
	
}
