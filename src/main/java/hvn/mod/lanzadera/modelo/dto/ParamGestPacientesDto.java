/*
 * Builds the parameters for a patient-management call from login data, a menu, patient identifiers
 * and a lanzadera value, either as a ContenedorParametros or as XML text. Both forms list the same
 * six fields in the same order and skip any field that is null. They stay in step only as long as
 * both methods are changed together.
 */
package hvn.mod.lanzadera.modelo.dto;

import hvn.mod.contexto.base.BaseContexto;
import hvn.mod.xml.ContenedorParametros;
import hvn.mod.xml.dto.ParamValorDto;

import java.io.ByteArrayOutputStream;

public class ParamGestPacientesDto extends ParamPeticionDto
{
	public static final long serialVersionUID = 1L;
	
	
	/**
	 * These names are shared by getParametros and toXml, as parameter names in the one and as
	 * element names in the other.
	 */
	public static final String PARAM_LOGIN = "login";
	public static final String PARAM_PASSWORD = "pass";
	public static final String PARAM_MENU = "menu";
	public static final String PARAM_NHC_DIRAYA = "nhc";
	public static final String PARAM_NUHSA_DIRAYA = "nuhsa";
	public static final String PARAM_LANZADERA_DIRAYA = "lanzadera";
	
	protected String login;
	protected String password;
	protected String menu;
	protected Long nhcDiraya;
	protected String nuhsaDiraya;
	protected String lanzaderaDiraya;
	
	@Override
	protected ContenedorParametros getParametros()
	{
		// Entry order is login, pass, menu, nhc, nuhsa, lanzadera; nhc goes in as the decimal text
		// of the Long, for example 42 as "42".
		ContenedorParametros param = new ContenedorParametros("Parametros");
		if(getLogin() != null){
			param.addParametro(new ParamValorDto(PARAM_LOGIN, getLogin()));
		}
		if(getPassword() != null){
			param.addParametro(new ParamValorDto(PARAM_PASSWORD, getPassword()));
		}
		if(getMenu() != null){
			param.addParametro(new ParamValorDto(PARAM_MENU, getMenu()));
		}
		if(getNhcDiraya()!= null){
			param.addParametro(new ParamValorDto(PARAM_NHC_DIRAYA, getNhcDiraya().toString()));
		}
		if(getNuhsaDiraya() != null)
		{
			param.addParametro(new ParamValorDto(PARAM_NUHSA_DIRAYA, getNuhsaDiraya()));
		}		
		if(getLanzaderaDiraya() != null)
		{
			param.addParametro(new ParamValorDto(PARAM_LANZADERA_DIRAYA, getLanzaderaDiraya()));
		}
		return param;
	}
	@Override
	public String toXml() 
	{
		org.jdom.Document doc = null;
		org.jdom.output.XMLOutputter outputter = null;
		org.jdom.Element raiz = null;
		// One variable is reused for every child, but a new Element is created before each
		// addContent, so earlier children are not overwritten.
		org.jdom.Element parametro = null;
		ByteArrayOutputStream salida = null;
		String resultado = null;
		try
		{
			// Unlike ParamAdmisionDto, the root here is "Parametros" and every value sits directly
			// under it, with no patient sub-element. For example, setting only menu "M1" gives a
			// Parametros element holding a single menu element with text M1.
			raiz = new org.jdom.Element("Parametros");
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
			if(getMenu() != null)
			{				
				parametro = new org.jdom.Element(PARAM_MENU);
				parametro.setText(getMenu());					
				raiz.addContent(parametro);
			}			
			
			if(getNhcDiraya() != null)
			{				
				parametro = new org.jdom.Element(PARAM_NHC_DIRAYA);
				parametro.setText(getNhcDiraya().toString());					
				raiz.addContent(parametro);
			}
			
			if(getNuhsaDiraya()!= null)
			{				
				parametro = new org.jdom.Element(PARAM_NUHSA_DIRAYA);
				parametro.setText(getNuhsaDiraya());					
				raiz.addContent(parametro);
			}			
			
			if(getLanzaderaDiraya()!= null)
			{				
				parametro = new org.jdom.Element(PARAM_LANZADERA_DIRAYA);
				parametro.setText(getLanzaderaDiraya());					
				raiz.addContent(parametro);
			}							
			
			doc = new org.jdom.Document(raiz);
			outputter = new org.jdom.output.XMLOutputter();
			salida = new ByteArrayOutputStream();
			outputter.output(doc, salida);
			// Decoded as UTF-8 to match the encoding JDOM's default XMLOutputter writes and names
			// in the XML declaration at the top of the text.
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
	public String getMenu() {
		return menu;
	}
	public void setMenu(String menu) {
		this.menu = menu;
	}
	public String getLanzaderaDiraya() {
		return lanzaderaDiraya;
	}
	public void setLanzaderaDiraya(String lanzaderaDiraya) {
		this.lanzaderaDiraya = lanzaderaDiraya;
	}	
}
