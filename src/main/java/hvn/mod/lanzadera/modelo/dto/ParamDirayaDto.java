/*
 * Holds a patient context (operator, patient identifiers, professional, time, name, state and
 * application code) and turns it into a query string through toParametrosUrl, a
 * ContenedorParametros through getParametros, and a debug text through toString. isValido and
 * isEnUrgencias answer questions on the same fields. The fields change only through the setters,
 * and estado starts as "N" until one of them changes it.
 */
package hvn.mod.lanzadera.modelo.dto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import hvn.cm.modelo.dto.BaseDto;
import hvn.mod.xml.ContenedorParametros;
import hvn.mod.xml.dto.ParamValorDto;

public class ParamDirayaDto extends BaseDto
{
	public static final long serialVersionUID = 1L;
	
	
	public static final String PARAM_CODIGO_OPERADOR = "codigooperador";	
	public static final String PARAM_NUHSA = "nuhsa";
	public static final String PARAM_NHC = "nhc";
	public static final String PARAM_CNP = "cnpprofesional";
	public static final String PARAM_FECHA = "fechahora";
	public static final String PARAM_ESTADO = "estado";
	public static final String PARAM_NOMBRE = "nombre";
	public static final String PARAM_APLICACION = "codaplicacion";
	
	/**
	 * Of these three, only ESTADO_URGENCIAS is compared against in this class, inside
	 * isEnUrgencias.
	 */
	public static final String ESTADO_URGENCIAS = "U";
	public static final String ESTADO_HOSPITALIZADO = "H";
	public static final String ESTADO_NORMAL = "N";
	
	public static final String APL_DIRAYA = "";
	public static final String APL_UCIX = "10";
	public static final String APL_LAB = "11";
	
	private String codOperador;
	private String nuhsa;
	private Long numeroHC;
	private String cnp;
	private String fechaHora;
	private String nombre;
	/**
	 * Because of this default, toParametrosUrl emits estado=N unless setEstado(null) is called.
	 */
	private String estado = ESTADO_NORMAL;
	private String aplicacion;
	
	@Override
	public String toString()
	{
		// Each field is wrapped as #label::value# inside square brackets; a null value prints as
		// "null" because StringBuilder.append writes that for a null object. estado is not
		// included.
		StringBuffer valor = new StringBuffer();
		valor.append("[");
		valor.append(new StringBuilder("#codOperador::").append(this.getCodOperador()).append("#"));
		valor.append(new StringBuilder("#nuhsa::").append(this.getNuhsa()).append("#"));
		valor.append(new StringBuilder("#historia::").append(this.getNumeroHC()).append("#"));
		valor.append(new StringBuilder("#cnp::").append(this.getCnp()).append("#"));
		valor.append(new StringBuilder("#fechaHora::").append(this.getFechaHora()).append("#"));
		valor.append(new StringBuilder("#nombre::").append(this.getNombre()).append("#"));
		valor.append(new StringBuilder("#aplicacion::").append(this.getAplicacion()).append("#"));
		valor.append("]");
		return valor.toString();
	}
	public String getCodOperador() {
		return codOperador;
	}
	public void setCodOperador(String codOperador) {
		this.codOperador = codOperador;
	}
	public String getNuhsa() {
		return nuhsa;
	}
	public void setNuhsa(String nuhsa) {
		this.nuhsa = nuhsa;
	}
	public Long getNumeroHC() {
		return numeroHC;
	}
	public void setNumeroHC(Long numeroHC) {
		this.numeroHC = numeroHC;
	}
	public String getCnp() {
		return cnp;
	}
	public void setCnp(String cnp) {
		this.cnp = cnp;
	}
	public String getFechaHora() {
		return fechaHora;
	}
	public void setFechaHora(String fechaHora) {
		this.fechaHora = fechaHora;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getEstado() {
		return estado;
	}
	public void setEstado(String estado) {
		this.estado = estado;
	}
	public String getAplicacion() {
		return aplicacion;
	}
	public void setAplicacion(String codAplicacion) {
		this.aplicacion = codAplicacion;
	}
	/**
	 * A patient counts as identified when at least one of nuhsa or numeroHC is set; only both
	 * being null gives false, and an empty nuhsa still counts as set.
	 */
	public boolean isValido()
	{
		if(getNuhsa() == null && getNumeroHC() == null)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	public boolean isEnUrgencias()
	{
		boolean urgencias = false;
		// The null check lets a cleared estado read as not in urgencies instead of throwing.
		if(estado != null)
		{
			urgencias = estado.equals(ESTADO_URGENCIAS);
		}
		return urgencias;
	}
	
	/**
	 * Parameters appear in a fixed order: nuhsa, codigooperador, nhc, estado, fechahora,
	 * cnpprofesional, nombre. No leading "?" is added, and aplicacion is never written.
	 */
	public String toParametrosUrl()
	{
		StringBuffer parametros = new StringBuffer();
		String separador = "&";
		// nuhsa is written first and unconditionally, which is why every later parameter is
		// prefixed with the separator.
		parametros.append(PARAM_NUHSA);
		parametros.append("=");
		parametros.append(this.getNuhsa());
		// Values are appended as they are, except nombre, which is URL-encoded. For example, nuhsa
		// "AN1" with default estado and nothing else gives "nuhsa=AN1&estado=N".
		if(getCodOperador()!= null)
		{
			parametros.append(separador);
			parametros.append(PARAM_CODIGO_OPERADOR);
			parametros.append("=");
			parametros.append(this.getCodOperador());
		}
		if(getNumeroHC()!= null)
		{
			parametros.append(separador);
			parametros.append(PARAM_NHC);
			parametros.append("=");
			parametros.append(this.getNumeroHC());
		}
		if(getEstado() != null)
		{
			parametros.append(separador);
			parametros.append(PARAM_ESTADO);
			parametros.append("=");
			parametros.append(this.getEstado());
		}
		if(getFechaHora() != null)
		{
			parametros.append(separador);
			parametros.append(PARAM_FECHA);
			parametros.append("=");
			parametros.append(this.getFechaHora());
		}
		if(getCnp()!= null)
		{
			parametros.append(separador);
			parametros.append(PARAM_CNP);
			parametros.append("=");
			parametros.append(this.getCnp());
		}
		if(getNombre() != null)
		{
			parametros.append(separador);
			parametros.append(PARAM_NOMBRE);
			parametros.append("=");
			// For example nombre "Ana María" is appended as nombre=Ana+Mar%C3%ADa.
			parametros.append(codificar(this.getNombre()));
		}				
		
		return parametros.toString();
	}
	
	/**
	 * Encodes with form-urlencoded rules in UTF-8, so spaces become "+" and non-ASCII characters
	 * become percent-escaped UTF-8 bytes.
	 */
	private static String codificar(String valor)
	{
		try
		{
			return URLEncoder.encode(valor, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			// Every Java platform must support UTF-8, so this branch is not expected to run;
			// wrapping the checked exception in an unchecked one spares callers a throws clause.
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * Fills a container named "Parametros" with codigooperador, nuhsa, nhc, cnpprofesional and
	 * fechahora in that order, each only when non-null, with numeroHC as its decimal text; estado,
	 * nombre and aplicacion are not added.
	 */
	protected ContenedorParametros getParametros()
	{
		ContenedorParametros param = new ContenedorParametros("Parametros");
		if(getCodOperador() != null){
			param.addParametro(new ParamValorDto(PARAM_CODIGO_OPERADOR,this.getCodOperador()));
		}
		if(getNuhsa() != null){
			param.addParametro(new ParamValorDto(PARAM_NUHSA, this.getNuhsa()));
		}
		
		if(getNumeroHC() != null)
		{
			param.addParametro(new ParamValorDto(PARAM_NHC, this.getNumeroHC().toString()));
		}
		if(getCnp() != null)
		{
			param.addParametro(new ParamValorDto(PARAM_CNP, this.getCnp()));
		}
		if(getFechaHora() != null)
		{
			param.addParametro(new ParamValorDto(PARAM_FECHA, this.getFechaHora()));		
		}
		return param;
	}


}
