/*
 * Builds the request parameters for an admission call from login data and a patient's identifiers,
 * in two shapes: getParametros fills a flat ContenedorParametros and toXml writes a nested JDOM
 * document. Both methods skip any field left null, so callers set only what they have through the
 * setters before asking for either form. Both read the same six fields, and nothing in this class
 * changes those fields once they are set.
 */
package hvn.mod.lanzadera.modelo.dto;

import hvn.mod.contexto.base.BaseContexto;
import hvn.mod.xml.ContenedorParametros;
import hvn.mod.xml.dto.ParamValorDto;

import java.io.ByteArrayOutputStream;

public class ParamAdmisionDto extends ParamPeticionDto
{
	public static final long serialVersionUID = 1L;
	
	
	/**
	 * The same constants serve as parameter names in getParametros and as element names in toXml,
	 * so renaming one changes both outputs.
	 */
	public static final String PARAM_LOGIN = "login";
	public static final String PARAM_PASSWORD = "pass";
	public static final String PARAM_CODIGO_OPERADOR = "codigoOperDiraya";
	public static final String PARAM_TIPO_ACCESO = "tipoAcceso";
	public static final String PARAM_NHC_DIRAYA = "nhc";
	public static final String PARAM_NUHSA_DIRAYA = "nuhsa";
	
	protected String login;
	protected String password;
	protected String codigoOperadorDiraya;
	protected String tipoAcceso;
	/**
	 * Held as a Long and written out as its decimal text, so 42 becomes "42" in both forms.
	 */
	protected Long nhcDiraya;
	protected String nuhsaDiraya;
	
	@Override
	protected ContenedorParametros getParametros()
	{
		// The container is named "Parametros" and entries go in a fixed order: login, pass,
		// codigoOperDiraya, tipoAcceso, nhc, nuhsa. Unlike toXml there is no nesting, so nhc and
		// nuhsa sit at the same level as the login data.
		ContenedorParametros param = new ContenedorParametros("Parametros");
		if(getLogin() != null){
			param.addParametro(new ParamValorDto(PARAM_LOGIN, getLogin()));
		}
		if(getPassword() != null){
			param.addParametro(new ParamValorDto(PARAM_PASSWORD, getPassword()));
		}
		if(getCodigoOperadorDiraya() != null){
			param.addParametro(new ParamValorDto(PARAM_CODIGO_OPERADOR, getCodigoOperadorDiraya()));
		}
		if(getTipoAcceso() != null){
			param.addParametro(new ParamValorDto(PARAM_TIPO_ACCESO, getTipoAcceso()));
		}
		if(getNhcDiraya() != null){
			param.addParametro(new ParamValorDto(PARAM_NHC_DIRAYA, getNhcDiraya().toString()));
		}
		if(getNuhsaDiraya() != null)
		{
			param.addParametro(new ParamValorDto(PARAM_NUHSA_DIRAYA, getNuhsaDiraya()));
		}
		return param;
	}
	@Override
	public String toXml() 
	{
		org.jdom.Document doc = null;
		org.jdom.output.XMLOutputter outputter = null;
		org.jdom.Element raiz = null;
		org.jdom.Element parametro = null;
		org.jdom.Element padre = null;
		ByteArrayOutputStream salida = null;
		String resultado = null;
		try
		{
			// The root is "admision"; login data goes directly under it, while the patient
			// identifiers go under a child element "paciente".
			raiz = new org.jdom.Element("admision");
			if(getLogin() != null)
			{				
				parametro = new org.jdom.Element(PARAM_LOGIN);
				parametro.setText(getLogin());
				raiz.addContent(parametro);
			}
			
			if(getPassword() != null)
			{				
				parametro = new org.jdom.Element(PARAM_PASSWORD);
				parametro.setText(getPassword());					
				raiz.addContent(parametro);
			}
			if(getCodigoOperadorDiraya() != null)
			{				
				parametro = new org.jdom.Element(PARAM_CODIGO_OPERADOR);
				parametro.setText(getCodigoOperadorDiraya());					
				raiz.addContent(parametro);
			}
			
			if(getTipoAcceso() != null)
			{				
				parametro = new org.jdom.Element(PARAM_TIPO_ACCESO);
				parametro.setText(getTipoAcceso());					
				raiz.addContent(parametro);
			}
			

			// This element is added even when both nhc and nuhsa are null, so the output always
			// contains it, possibly empty. For example login "u1" with nhc 42 gives an admision
			// element holding login u1 and then paciente holding nhc 42.
			padre =  new org.jdom.Element("paciente");						
			raiz.addContent(padre);
			
			if(getNhcDiraya() != null)
			{				
				parametro = new org.jdom.Element(PARAM_NHC_DIRAYA);
				parametro.setText(getNhcDiraya().toString());					
				padre.addContent(parametro);
			}
			
			if(getNuhsaDiraya()!= null)
			{				
				parametro = new org.jdom.Element(PARAM_NUHSA_DIRAYA);
				parametro.setText(getNuhsaDiraya());					
				padre.addContent(parametro);
			}								
			
			doc = new org.jdom.Document(raiz);
			outputter = new org.jdom.output.XMLOutputter();
			salida = new ByteArrayOutputStream();
			outputter.output(doc, salida);
			// The bytes are decoded as UTF-8, the encoding JDOM's default XMLOutputter writes and
			// declares, so accented text is read back as written.
			resultado = salida.toString("UTF-8");
		}
		catch(Exception e)
		{
			// Failures are logged at info level with their message and rethrown to the caller.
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
}
