/*
 * JSF input component that edits a bank account as four text fields laid out in a table.
 * encodeBegin renders a label row and an input row from the current value. decode rebuilds a
 * CuentaBancoDto from the request and submits it only if CuentaBancoServicio.isValida accepts it.
 * saveState and restoreState carry the four fields across requests, and getCuenta and setCuenta
 * treat the component value as a CuentaBancoDto.
 */
package hvn.mod.comp.econom.iu;

import hvn.cm.utiles.Util;
import hvn.mod.comp.econom.dto.CuentaBancoDto;
import hvn.mod.comp.econom.modelo.CuentaBancoServicio;
import hvn.mod.comp.iu.UIInputBase;

import java.io.IOException;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class UIInputCuentaBanco extends UIInputBase {
	
	/** El tipo del componente */
	public static final String COMPONENT_TYPE = "hvn.econom.InputCuentaBanco";
	/** La familia del componente */
	public static final String COMPONENT_FAMILY = "hvn.econom.InputCuentaBanco";
	/** El estilo por defecto */
	public static final String ESTILO_DEFECTO = "ccuenta";
	
	/** Textos del componente */
	protected static final String TXT_ENTIDAD = "Entidad";
	/**
	 * These texts serve both as header labels and as the names passed to getFieldKey, so changing
	 * one also changes the request parameter key that decode looks for.
	 */
	protected static final String TXT_OFICINA = "Oficina";
	protected static final String TXT_DCONTROL = "DC";
	protected static final String TXT_NCUENTA = "Nº cuenta";
	
////////////////////////////////////////////////////////////////////////////
////// METODOS DE LA FAMILIA
	@Override
	public String getFamily() {
		return COMPONENT_FAMILY;
	}

//////////////////////////////////////////////////////////////////////////////////
////////////	PINTAR
	@Override
	public void encodeBegin(FacesContext fc) throws IOException {
		// Nothing is written when the component is not rendered.
		if (!isRendered()) {
			return;
		}

		ResponseWriter writer = fc.getResponseWriter();
		CuentaBancoDto cuenta = getCuenta();
		// With no value yet, an empty DTO renders blank inputs, because txtInput writes null
		// values as empty strings.
		if ( cuenta == null )
			cuenta = new CuentaBancoDto();
		
		// The table gets an empty class, while both rows use the getEstilo class.
		txtIniComp("", writer);
			txtIniTR(getEstilo(), writer);
			txtTC(TXT_ENTIDAD, writer);
			txtTC(TXT_OFICINA, writer);
			txtTC(TXT_DCONTROL, writer);
			txtTC(TXT_NCUENTA, writer);
			txtFinTR(getEstilo(),  writer);
			
			txtIniTR(getEstilo(), writer);
			// Widths follow the account parts: 4 for entidad and oficina, 2 for the control digits
			// and 10 for the number; size and MAXLENGTH both use them.
			txtInput(TXT_ENTIDAD, cuenta.getEntidad(), 4, isReadonly(), fc, writer);
			txtInput(TXT_OFICINA, cuenta.getOficina(), 4, isReadonly(), fc, writer);
			txtInput(TXT_DCONTROL, cuenta.getDcontrol(), 2, isReadonly(), fc, writer);
			txtInput(TXT_NCUENTA, cuenta.getNcuenta(), 10, isReadonly(), fc, writer);
			txtFinTR(getEstilo(),  writer);
		txtFinComp("", writer);
	}
	
	protected void txtTC(String texto, ResponseWriter writer) throws IOException {
		writer.startElement("td", this);
		// An empty label still produces its cell, just with no text.
		if ( ! Util.isVacio(texto) )
			writer.writeText( texto, null);
		writer.endElement("td");
	}
	
	protected void txtInput(String nombre, String valor, int tam, boolean soloLectura, FacesContext fc, ResponseWriter writer)
			throws IOException {

		writer.startElement("td", this);
		writer.startElement("input", this);
		writer.writeAttribute("id", new String( nombre), null);
		// The name comes from getFieldKey, the same key decode reads back, while the id is the
		// bare label.
		writer.writeAttribute("name", new String( getFieldKey(fc, nombre) ), null);
		writer.writeAttribute("value", valor == null ? "" : new String( valor ), null);
		writer.writeAttribute("size", tam, null);
		writer.writeAttribute("MAXLENGTH", tam, null);
		writer.writeAttribute("class", getEstilo(), null);
		// readonly comes from isReadonly and applies to all four inputs alike.
		writer.writeAttribute("readonly", soloLectura, null);
		writer.endElement("input");		
		
		writer.endElement("td");
	}
	
	protected void txtIniComp( String clase, ResponseWriter writer) throws IOException {
		writer.startElement("table",this);
		writer.writeAttribute("class", clase == null ? "" : new String( clase ), null);
	}
	
	protected void txtIniTR( String clase, ResponseWriter writer) throws IOException {
		writer.startElement("tr",this);
		writer.writeAttribute("class", clase == null ? "" : new String( clase ), null);
	}
	
	protected void txtFinTR(String texto, ResponseWriter writer) throws IOException {
		writer.endElement("tr");		
	}
	
	protected void txtFinComp(String texto, ResponseWriter writer) throws IOException {
		writer.endElement("table");
	}
	
	///////////////////////////////////////////////////////////////////////////////////////	
	///// RECUPERAR VALOR RECIBIDO
	@Override
	public void decode(FacesContext context) {
		
		// Starts from the current value, so a field missing from the request keeps its earlier
		// text. The setters change a copy, not the current value.
		CuentaBancoDto actual = getCuenta();
		CuentaBancoDto cuenta = new CuentaBancoDto();
		if ( actual != null ) {
			cuenta.setEntidad( actual.getEntidad() );
			cuenta.setOficina( actual.getOficina() );
			cuenta.setDcontrol( actual.getDcontrol() );
			cuenta.setNcuenta( actual.getNcuenta() );
		}
		Map requestParameterMap = context.getExternalContext().getRequestParameterMap();
		
		String entidadK = getFieldKey(context, TXT_ENTIDAD); 
		String oficinaK = getFieldKey(context, TXT_OFICINA);
		String dcontrolK = getFieldKey(context, TXT_DCONTROL);
		String ncuentaK = getFieldKey(context, TXT_NCUENTA);
		// Only parameters present in the request overwrite the copied fields; a parameter that is
		// present but empty still replaces the field with the empty string.
		if (requestParameterMap.containsKey( entidadK ))
			cuenta.setEntidad( (String) requestParameterMap.get( entidadK) );
		
		if (requestParameterMap.containsKey( oficinaK ))
			cuenta.setOficina( (String) requestParameterMap.get( oficinaK ) );
		
		if (requestParameterMap.containsKey( dcontrolK ))
			cuenta.setDcontrol( (String) requestParameterMap.get(dcontrolK) );
		
		if (requestParameterMap.containsKey( ncuentaK ))
			cuenta.setNcuenta( (String) requestParameterMap.get(ncuentaK) );			

		// A failing check submits null rather than the rebuilt account.
		if ( CuentaBancoServicio.isValida(cuenta) )
			setSubmittedValue(cuenta);
		else
			setSubmittedValue(null);
						
	}
	
//////////////////////////////////////////////////////////////////////////////
////// ESTADOS
	
	public Object saveState(FacesContext context) {
		CuentaBancoDto cuenta = getCuenta();
		// A null value is saved as four null fields.
		if ( cuenta == null )
			cuenta = new CuentaBancoDto();
		// Slot 0 holds the superclass state and slots 1 to 4 hold the account fields; restoreState
		// reads them in the same order, so both methods must change together.
		Object values[] = new Object[5];
		values[0] = super.saveState(context);
		values[1] = cuenta.getEntidad();
		values[2] = cuenta.getOficina();
		values[3] = cuenta.getDcontrol();
		values[4] = cuenta.getNcuenta();
		return (values);
	}

	public void restoreState(FacesContext context, Object state) {
		Object values[] = (Object[]) state;
		super.restoreState(context, values[0]);
		// A new DTO is built even when every saved field is null, so the restored value is a
		// non-null account.
		CuentaBancoDto cuenta = new CuentaBancoDto();
		cuenta.setEntidad((String) values[1] );
		cuenta.setOficina( (String) values[2] );
		cuenta.setDcontrol( (String) values[3] );
		cuenta.setNcuenta( (String) values[4] );		
		setCuenta( cuenta );
	}

	////////////////////////////////////////////////////////////////////////
	///////////////////// METODOS ESPECIFICOS

	public CuentaBancoDto getCuenta() {
		// Casts the generic component value; a value of any other type fails here.
		return (CuentaBancoDto) getValue();
	}

	public void setCuenta(CuentaBancoDto cuenta) {
		setValue(cuenta);
	}
	
}
