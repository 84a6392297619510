/*
 * Carries the fields of a laboratory request and turns them into XML in two forms. getParametros
 * fills a flat ContenedorParametros named "Parametros" with one name/value pair per non-null
 * field. toXml overrides the parent and builds a JDOM document rooted at peticionarioLab, with the
 * patient identifiers nested under listaPacientes/paciente. The PARAM_ constants serve as both the
 * pair names and the element names. The inherited toXmlEncriptado methods call toXml, so the
 * encrypted output of this class is built from the peticionarioLab document, not from
 * getParametros.
 */
package hvn.mod.lanzadera.modelo.dto;

import hvn.mod.contexto.base.BaseContexto;
import hvn.mod.xml.ContenedorParametros;
import hvn.mod.xml.dto.ParamValorDto;

import java.io.ByteArrayOutputStream;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * Setters store values as given. A null value leaves its field out of both outputs, while an empty
 * string is still written as an empty value or element.
 */
public class ParamLaboratorioDto extends ParamPeticionDto {

	/**
	 * Serial Version UID
	 */
	public static final long serialVersionUID = 1L;
	/**
	 * These names are shared by the getParametros pairs and the toXml elements, so changing one
	 * renames the key in both outputs.
	 */
	public static final String PARAM_LOGIN = "login";
	public static final String PARAM_PASSWORD = "pass";
	public static final String PARAM_CODIGO_OPERADOR = "codigoOperDiraya";
	public static final String PARAM_TIPO_ACCESO = "tipoAcceso";
	public static final String PARAM_UNIPET = "uniPet";
	public static final String PARAM_DIAGNOSTICO = "diagnostico";
	public static final String PARAM_CODIGO_PETICION = "codigoPeticion";
	public static final String PARAM_NHC_DIRAYA = "nhc";
	public static final String PARAM_NUHSA_DIRAYA = "nuhsa";
	public static final String PARAM_MUESTRA_PLANTAS = "muestraPl";

	protected String login;

	protected String password;

	protected String codigoOperadorDiraya;

	protected String tipoAcceso;

	protected String unidadPeticionaria;

	protected String diagnostico;

	protected String codigoPeticion;

	/**
	 * Unlike the other fields this is a Long, written with toString, so 12345 becomes the text
	 * "12345".
	 */
	protected Long nhcDiraya;

	protected String nuhsaDiraya;

	protected String muestraPlantas;

	/*
	 * (non-Javadoc)
	 * 
	 * @see hvn.mod.lanzadera.modelo.dto.ParamPeticionDto#getParametros()
	 */
	protected ContenedorParametros getParametros() {

		// Pairs are added in field order, login first and muestraPl last. A DTO with every field
		// null yields an empty container.
		ContenedorParametros param = new ContenedorParametros("Parametros");

		if (getLogin() != null)
			param.addParametro(new ParamValorDto(PARAM_LOGIN, getLogin()));

		if (getPassword() != null)
			param.addParametro(new ParamValorDto(PARAM_PASSWORD, getPassword()));

		if (getCodigoOperadorDiraya() != null)
			param.addParametro(new ParamValorDto(PARAM_CODIGO_OPERADOR,
					getCodigoOperadorDiraya()));

		if (getTipoAcceso() != null)
			param.addParametro(new ParamValorDto(PARAM_TIPO_ACCESO,
					getTipoAcceso()));

		if (getUnidadPeticionaria() != null)
			param.addParametro(new ParamValorDto(PARAM_UNIPET,
					getUnidadPeticionaria()));

		if (getDiagnostico() != null)
			param.addParametro(new ParamValorDto(PARAM_DIAGNOSTICO,
					getDiagnostico()));

		if (getCodigoPeticion() != null)
			param.addParametro(new ParamValorDto(PARAM_CODIGO_PETICION,
					getCodigoPeticion()));

		if (getNhcDiraya() != null)
			param.addParametro(new ParamValorDto(PARAM_NHC_DIRAYA,
					getNhcDiraya().toString()));

		if (getNuhsaDiraya() != null)
			param
					.addParametro(new ParamValorDto(PARAM_NUHSA_DIRAYA,
							getNuhsaDiraya()));

		if (getMuestraPlantas() != null)
			param.addParametro(new ParamValorDto(PARAM_MUESTRA_PLANTAS,
					getMuestraPlantas()));
		
		return param;
	}
	
	
	
	/**
 * 	<peticionarioLab>
 * 		<login />
 * 		<pass />
 * 		<codigoOperDiraya />
 * 		<tipoAcceso />
 * 		<uniPet />
 * 		<diagnostico />
 * 		<codigoPeticion />
 * 		<listaPacientes>
 * 			<paciente>
 * 				<nhc />
 * 				<nuhsa />
 * 			</paciente>
 * 		</listaPacientes>
 * 		<muestraPl />
 * 	</peticionarioLab>
 * 
*/
	public String toXml() {

		ByteArrayOutputStream salida = null;
		String resultado = null;
		
		try {
			// Children are appended in the order of the checks below, so the element order matches
			// the Javadoc layout, with muestraPl after listaPacientes.
			Element raiz = new Element("peticionarioLab");
			Element parametro;
			
			if (getLogin() != null ) {
				parametro = new Element(ParamLaboratorioDto.PARAM_LOGIN);
				parametro.setText(getLogin());
				raiz.addContent(parametro);
			}
			
			if (getPassword() != null ) {
				parametro = new Element(ParamLaboratorioDto.PARAM_PASSWORD);
				parametro.setText(getPassword());
				raiz.addContent(parametro);
			}
			
			if (getCodigoOperadorDiraya() != null ) {
				parametro = new Element(ParamLaboratorioDto.PARAM_CODIGO_OPERADOR);
				parametro.setText(getCodigoOperadorDiraya());
				raiz.addContent(parametro);
			}
			
			if (getTipoAcceso() != null ) {
				parametro = new Element(ParamLaboratorioDto.PARAM_TIPO_ACCESO);
				parametro.setText(getTipoAcceso());
				raiz.addContent(parametro);
			}
			
			if (getUnidadPeticionaria() != null ) {
				parametro = new Element(ParamLaboratorioDto.PARAM_UNIPET);
				parametro.setText(getUnidadPeticionaria());
				raiz.addContent(parametro);
			}
			if (getDiagnostico() != null ) {
				parametro = new Element(ParamLaboratorioDto.PARAM_DIAGNOSTICO);
				parametro.setText(getDiagnostico());
				raiz.addContent(parametro);
			}
			if (getCodigoPeticion() != null ) {
				parametro = new Element(ParamLaboratorioDto.PARAM_CODIGO_PETICION);
				parametro.setText(getCodigoPeticion());
				raiz.addContent(parametro);
			}			
			
			// listaPacientes and its single paciente are added even when both nhc and nuhsa are
			// null, giving an empty paciente element inside the list.
			Element parametro3 = new Element("listaPacientes");
			raiz.addContent(parametro3);
			
			Element parametro2 = new Element("paciente");
			parametro3.addContent(parametro2);
			
			// nhc and nuhsa go inside paciente, and either may appear without the other.
			if (getNhcDiraya() != null ) {
				parametro = new Element(ParamLaboratorioDto.PARAM_NHC_DIRAYA);
				parametro.setText(getNhcDiraya().toString());
				parametro2.addContent(parametro);
			}
			
			if (getNuhsaDiraya() != null ) {
				parametro = new Element(ParamLaboratorioDto.PARAM_NUHSA_DIRAYA);
				parametro.setText(getNuhsaDiraya());
				parametro2.addContent(parametro);
			}
			
			
			// This goes on the root, not on paciente, and comes after listaPacientes was appended,
			// so it follows the patient list.
			if (getMuestraPlantas() != null ) {
				parametro = new Element(ParamLaboratorioDto.PARAM_MUESTRA_PLANTAS);
				parametro.setText(getMuestraPlantas());
				raiz.addContent(parametro);
			}			
						

			Document doc = new Document(raiz);
			
			// The outputter uses its default settings, and the bytes written to salida are decoded
			// as UTF-8 into the returned string.
			XMLOutputter outputter = new XMLOutputter();
			
			salida = new ByteArrayOutputStream();
			
			outputter.output(doc, salida);
			resultado = salida.toString("UTF-8");
			
		} catch (Exception e) {
			// Any exception from building or writing is logged at info and rethrown as
			// IllegalStateException, so a failure never yields a null result.
			BaseContexto.getStcLog().info(e.getMessage());
			throw new IllegalStateException(e.getMessage(), e);
		}
		
		return resultado;
	}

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

	public String getCodigoOperadorDiraya() {
		return codigoOperadorDiraya;
	}

	public void setCodigoOperadorDiraya(String codigoOperadorDiraya) {
		this.codigoOperadorDiraya = codigoOperadorDiraya;
	}

	public String getTipoAcceso() {
		return tipoAcceso;
	}

	public void setTipoAcceso(String tipoAcceso) {
		this.tipoAcceso = tipoAcceso;
	}

	public String getUnidadPeticionaria() {
		return unidadPeticionaria;
	}

	public void setUnidadPeticionaria(String unidadPeticionaria) {
		this.unidadPeticionaria = unidadPeticionaria;
	}

	public String getDiagnostico() {
		return diagnostico;
	}

	public void setDiagnostico(String diagnostico) {
		this.diagnostico = diagnostico;
	}

	public String getCodigoPeticion() {
		return codigoPeticion;
	}

	public void setCodigoPeticion(String codigoPeticion) {
		this.codigoPeticion = codigoPeticion;
	}

	public Long getNhcDiraya() {
		return nhcDiraya;
	}

	public void setNhcDiraya(Long nhcDiraya) {
		this.nhcDiraya = nhcDiraya;
	}

	public String getNuhsaDiraya() {
		return nuhsaDiraya;
	}

	public void setNuhsaDiraya(String nuhsaDiraya) {
		this.nuhsaDiraya = nuhsaDiraya;
	}

	public String getMuestraPlantas() {
		return muestraPlantas;
	}

	public void setMuestraPlantas(String muestraPlantas) {
		this.muestraPlantas = muestraPlantas;
	}
	

}
