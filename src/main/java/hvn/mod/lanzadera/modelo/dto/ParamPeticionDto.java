/*
 * Base for request DTOs that turns a subclass's parameters into an XML string and, optionally,
 * into an encrypted single-line form. Subclasses supply getParametros and toXml renders it. Both
 * toXmlEncriptado variants run toXml, encrypt it (with EncriptDES by default, or with the given
 * IEncriptador), strip line breaks, then replace each '+' through reemplazarSuma.
 */
package hvn.mod.lanzadera.modelo.dto;

import hvn.cm.modelo.BaseException;
import hvn.cm.modelo.dto.BaseDto;
import hvn.mod.contexto.base.BaseContexto;
import hvn.mod.encrip.EncriptDES;
import hvn.mod.xml.ContenedorParametros;

import hvnx.encrip.IEncriptador;

public abstract class ParamPeticionDto extends BaseDto {
	/**
	 * Serial Version UID
	 */
	public static final long serialVersionUID = 1L;


	protected abstract ContenedorParametros getParametros();

	
	/**
	 * Este método reemplaza los signos + por /1/1/<br>
	 * @param xml
	 * @return String
	 */
	protected String reemplazarSuma(String xml) {
		// Builds the result one character at a time: "a+b" gives "a/1/1/b", and an empty input
		// gives an empty string.
		String result = "";
		for (int i = 0; i < xml.length(); i++) {
			if (xml.charAt(i) != '+')
				result += xml.charAt(i);
			else
				result += "/1/1/";
		}
		return result;
	}


	public String toXml() {
		String xml = null;
		try {
			// Any empty namespace declaration is removed from the rendered text afterwards but the
			// space before it stays, so <a xmlns=""> becomes <a >.
			xml = getParametros().toXml();
			//quito el xmlns=""
			xml = xml.replaceAll("xmlns=\"\"", "");
		} catch (BaseException e) {
			BaseContexto.getStcLog().info(e.getMessage());
			throw new IllegalStateException(e.getMessage(), e);
		}
		return xml;
	}


	public String toXmlEncriptado() {
		String xml = null;
		try {
			xml = toXml();
			IEncriptador enc = new EncriptDES();
			xml = enc.encriptar(xml);
			//se eliminan los saltos de línea
			xml = xml.replaceAll("\r\n", "");
			// This pass runs after the \r\n pass so that Windows line ends are removed as a pair;
			// a lone \r is kept.
			xml = xml.replaceAll("\n", "");
			xml = reemplazarSuma(xml);
		} catch (BaseException e) {
			// If encryption throws BaseException, the message is logged and xml is returned as it
			// stood, which is the unencrypted text from toXml.
			BaseContexto.getStcLog().info(e.getMessage());
		}
		return xml;
	}


	public String toXmlEncriptado(IEncriptador enc) {
		String xml = null;
		try {
			xml = toXml();
			xml = enc.encriptar(xml);
			//se eliminan los saltos de línea
			xml = xml.replaceAll("\r\n", "");
			xml = xml.replaceAll("\n", "");
			xml = reemplazarSuma(xml);
		} catch (BaseException e) {
			BaseContexto.getStcLog().info(e.getMessage());
		}
		return xml;
	}


}
