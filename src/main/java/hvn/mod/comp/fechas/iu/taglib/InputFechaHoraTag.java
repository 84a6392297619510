/*
 * Tag handler for the date-time input component. JSP attributes land in the four nullable fields.
 * setProperties copies them onto the component after the base tag has set the common properties.
 * release clears them so a reused handler starts empty.
 */
package hvn.mod.comp.fechas.iu.taglib;

import hvn.mod.comp.fechas.iu.UIInputFechaHora;
import hvn.mod.comp.iu.taglib.InputBaseTag;

import javax.faces.component.UIComponent;

public class InputFechaHoraTag extends InputBaseTag {

    private Boolean mostrarFecha;

    private Boolean mostrarHora;

    private Integer annoInicio;

    private Integer annoFin;

    @Override
    public String getComponentType() {
        // Must name a component type that maps to a UIInputFechaHora, because setProperties casts
        // the component to that class.
        return "hvn.fechas.InputFechaHora";
    }

    @Override
    protected void setProperties(UIComponent uiComp) {
        super.setProperties(uiComp);
        UIInputFechaHora uiDate = (UIInputFechaHora) uiComp;
        // Only attributes that were actually given are copied, so a null field leaves the
        // component's own default in place.
        if (mostrarFecha != null) {
            uiDate.setMostrarFecha(mostrarFecha);
        }
        if (annoInicio != null) {
            uiDate.setAnnoInicio(annoInicio);
        }
        if (annoFin != null) {
            uiDate.setAnnoFin(annoFin);
        }
        if (mostrarHora != null) {
            uiDate.setMostrarHora(mostrarHora);
        }
    }

    @Override
    public void release() {
        super.release();
        // Reset to null so a pooled handler does not pass one use's values on to the next tag.
        mostrarFecha = null;
        mostrarHora = null;
        annoInicio = null;
        annoFin = null;
    }

    public Boolean getMostrarFecha() {
        return mostrarFecha;
    }

    public void setMostrarFecha(Boolean showDay) {
        this.mostrarFecha = showDay;
    }

    public Integer getAnnoInicio() {
        return annoInicio;
    }

    public void setAnnoInicio(Integer startYear) {
        this.annoInicio = startYear;
    }

    public Integer getAnnoFin() {
        return annoFin;
    }

    public void setAnnoFin(Integer endYear) {
        this.annoFin = endYear;
    }

    public Boolean getMostrarHora() {
        return mostrarHora;
    }

    public void setMostrarHora(Boolean showTime) {
        this.mostrarHora = showTime;
    }

}
