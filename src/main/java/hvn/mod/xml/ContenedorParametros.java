/*
 * Holds a set of name/value parameter DTOs and serializes them to an XML string under a root
 * element in a fixed namespace. Both constructors start with an empty set, and the default one
 * names the root "Parametros". Lookups by name return a clone of the matching entry rather than
 * the stored one.
 */
package hvn.mod.xml;

import hvn.cm.modelo.BaseException;
import hvn.cm.modelo.dto.BaseDto;
import hvn.mod.xml.dto.ParamValorDto;

import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.output.XMLOutputter;

public class ContenedorParametros extends BaseDto {

	public static final long serialVersionUID = 1L;

	public static final String RAIZ_PARAMETROS = "Parametros";

	/**
	 * A HashSet, so the iteration order used by toXml and getParametro is not fixed, and
	 * duplicates are decided by ParamValorDto's equals and hashCode.
	 */
	private Set<ParamValorDto> parametros;

	private String raiz;

	/**
	 * Constructor por defecto. Se utiliza para instanciar un nuevo contenedor de
	 * parametros.
	 */
	public ContenedorParametros() {
		super();
		parametros = new HashSet<ParamValorDto>();
		setRaiz(RAIZ_PARAMETROS);
	}

	/**
	 * @param raizN nombre del elemento raiz
	 */
	public ContenedorParametros(String raizN) {
		super();
		parametros = new HashSet<ParamValorDto>();
		setRaiz(raizN);
	}

	public String toString() {
		return super.toString();
	}

	public String toXml() throws BaseException {
		ByteArrayOutputStream salida = null;
		String resultado = null;
		try {
			String raizN = getRaiz();
			// A null root name falls back to "Parametros".
			Element raiz = new Element((raizN == null ? RAIZ_PARAMETROS : raizN));
			raiz.setNamespace(Namespace.getNamespace("http://tempuri.org/Parametros.xsd"));

			ParamValorDto param;
			Iterator<ParamValorDto> itP = parametros.iterator();
			while (itP.hasNext()) {
				param = (ParamValorDto) itP.next();
				// Entries with a null or empty name are skipped. Each remaining entry becomes
				// Parametro containing Campo (the name) and Valor (the value).
				if (param.getNombre() != null && param.getNombre().length() > 0) {
					Element parametro = new Element("Parametro");
					parametro.addContent(new Element("Campo").setText(param.getNombre()));
					parametro.addContent(new Element("Valor").setText(param.getValor()));
					raiz.addContent(parametro);
				}
			}

			Document doc = new Document(raiz);
			XMLOutputter outputter = new XMLOutputter();

			salida = new ByteArrayOutputStream();

			outputter.output(doc, salida);
			// XMLOutputter's default format writes UTF-8, so the bytes are decoded with the same
			// charset.
			resultado = salida.toString("UTF-8");
		} catch (Exception e) {
			throw new BaseException(e);
		}
		return resultado;
	}

	/**
	 * Devuelve una copia del parametro.
	 * 
	 * @param nombre
	 * @return Devuelve una copia del parametro de la clase {@link ParamValorDto}.
	 * @throws BaseException
	 */
	public ParamValorDto getParametro(String nombre) throws BaseException {
		ParamValorDto p = null;
		Iterator<ParamValorDto> itP = parametros.iterator();
		ParamValorDto pI;
		boolean encontrado = false;
		// Stops at the first entry whose non-null name equals nombre. A null nombre never matches,
		// so it leads to the exception.
		while (itP.hasNext() && !encontrado) {
			pI = (ParamValorDto) itP.next();
			if (pI.getNombre() != null && pI.getNombre().equals(nombre)) {
				encontrado = true;
				p = (ParamValorDto) pI.clone();
			}
		}
		if (!encontrado) {
			throw new BaseException("No se ha encontrado el parametro de nombre: " + nombre);
		}
		return p;
	}

	public void addParametro(ParamValorDto param) {
		parametros.add(param);
	}

	/**
	 * Returns the live set, so changes made by the caller show up in later toXml output.
	 */
	public Set<ParamValorDto> getParametros() {
		return parametros;
	}

	public String getRaiz() {
		return raiz;
	}

	public void setRaiz(String raiz) {
		this.raiz = raiz;
	}

}
