/*
 * Tag for the component type hvn.selector.InputSelItem. After the parent has applied its
 * properties, it fills the component's InfoSelItemDto with campo, nombreForm, prefijoForm and url,
 * creating the DTO if there is none, and stores it back.
 */
package hvn.mod.comp.selector.iu.taglib;

import hvn.mod.comp.selector.dto.InfoSelItemDto;
import hvn.mod.comp.selector.iu.UIInputSelItem;

import javax.faces.component.UIComponent;

public class InputSelItemTag extends InputSelectorTag
{
	public String getComponentType()
    {
        return "hvn.selector.InputSelItem";
    }
    
    protected void setProperties(UIComponent component)
    {
        super.setProperties(component);
        UIInputSelItem uiComp = (UIInputSelItem) component;
        
        InfoSelItemDto info = uiComp.getInfo();
        if (info == null)
        		info = new InfoSelItemDto();
        
        info.setCampo(getCampo());
        info.setNombreForm(getNombreForm());
        info.setPrefijoForm(getPrefijoForm());
        info.setUrl(getUrl());
        
        uiComp.setInfo(info);
    }
}
