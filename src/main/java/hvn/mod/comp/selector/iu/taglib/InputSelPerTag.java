/*
 * Tag for the component type hvn.selector.InputSelPer. After the parent setProperties, it copies
 * campo, nombreForm and prefijoForm into the component's info, read as an InfoSelPerDto or created
 * new, and then stores it back.
 */
package hvn.mod.comp.selector.iu.taglib;

import hvn.mod.comp.selector.dto.InfoSelPerDto;
import hvn.mod.comp.selector.iu.UIInputSelPer;

import javax.faces.component.UIComponent;

public class InputSelPerTag extends InputSelectorTag
{

    public String getComponentType()
    {
        return "hvn.selector.InputSelPer";
    }
    
    protected void setProperties(UIComponent component)
    {
        super.setProperties(component);
        UIInputSelPer uiComp = (UIInputSelPer) component;
        
        InfoSelPerDto info = (InfoSelPerDto) uiComp.getInfo();
        if (info == null)
        		info = new InfoSelPerDto();
        
        info.setCampo(getCampo());
        info.setNombreForm(getNombreForm());
        info.setPrefijoForm(getPrefijoForm());
        
        uiComp.setInfo(info);
    }
}
