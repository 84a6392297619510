package hvn.mod.comp.econom.iu.taglib;

import hvn.mod.comp.econom.dto.CuentaBancoDto;
import hvn.mod.comp.econom.iu.UIInputCuentaBanco;
import hvn.mod.comp.iu.taglib.InputBaseTag;

import javax.faces.component.UIComponent;

/**
 * Etiqueta que genera componentes InputCuenBanco.
 * <p>
 * La tag dispone de las propiedades genéricas para el componente Input (con la excepción
 * del método para las conversiones)
 * <p>
 * También de las propiedades específicas del componente InputCuentaBanco: cuenta
 * a visualizar.
 */
public class InputCuentaBancoTag extends InputBaseTag {
	
    /** Tipo de componente utilizado por UIInputCuentaBanco.
     */
    public String getComponentType () {
        // Must match the component type UIInputCuentaBanco is registered under, or the tag cannot
        // create its component.
        return "hvn.econom.InputCuentaBanco";
    }

    protected void setProperties (UIComponent component) {
        super.setProperties (component);
        
        // The component must be a UIInputCuentaBanco; any other component fails here with a
        // ClassCastException.
        UIInputCuentaBanco uiCuenta = (UIInputCuentaBanco) component;
        CuentaBancoDto cuenta =  uiCuenta.getCuenta ();
        
        if (cuenta == null) {
        	cuenta = new CuentaBancoDto ();
        }
        
    }
    

}
