/*
 * Shared base for the selector input tags. It holds the campo, prefijoForm, nombreForm and url
 * attributes set from the page, and setProperties copies them onto the target component's info DTO
 * after InputBaseTag has applied its own properties. Subclasses supply the component type and may
 * override setProperties, calling this version first.
 */
package hvn.mod.comp.selector.iu.taglib;

import hvn.mod.comp.iu.taglib.InputBaseTag;
import hvn.mod.comp.selector.dto.InfoSelItemDto;
import hvn.mod.comp.selector.dto.InfoSelPerDto;
import hvn.mod.comp.selector.iu.UIInputSelItem;

import javax.faces.component.UIComponent;

public abstract class InputSelectorTag extends InputBaseTag
{
    
    public abstract String getComponentType();
    private String campo;
    private String prefijoForm;
    private String nombreForm;
    private String url;
    
    public String getCampo()
    {
        return campo;
    }
    public void setCampo(String campo)
    {
        this.campo = campo;
    }
    public String getPrefijoForm()
    {
        return prefijoForm;
    }
    public void setPrefijoForm(String prefijoForm)
    {
        this.prefijoForm = prefijoForm;
    }
    public String getNombreForm()
    {
        return nombreForm;
    }
    public void setNombreForm(String nombreForm)
    {
        this.nombreForm = nombreForm;
    }
    
    protected void setProperties(UIComponent component)
    {
        super.setProperties(component);
        UIInputSelItem uiComp = (UIInputSelItem) component;
        
        InfoSelItemDto info = uiComp.getInfo();
        // When the component has no info yet, a new InfoSelPerDto is created and used through the
        // InfoSelItemDto variable.
        if (info == null)
        		info = new InfoSelPerDto();
        
        info.setCampo(getCampo());
        info.setNombreForm(getNombreForm());
        info.setPrefijoForm(getPrefijoForm());
        info.setUrl(getUrl());
        
        uiComp.setInfo(info);
    }
    
    public String getUrl()
    {
        return url;
    }
    
    public void setUrl(String url)
    {
        this.url = url;
    }
}
