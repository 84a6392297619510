package hvn.mod.comp.iu.taglib;

import hvn.mod.comp.iu.UIInputBase;
import hvn.mod.contexto.base.BaseContexto;
import hvn.mod.jsf.UtilJsf;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.webapp.UIComponentTag;

/**
 * Base tag para componentes con diferentes controles de entrada de datos
 * 
 * 
 */
public abstract class InputBaseTag extends UIComponentTag {

    /** Valor inicial por defecto o referencia a valor */
    private String valor;

    /** Clase de estilo CSS */
    private String estilo;

    /** Indicador de entrega inmediata */
    private String immediate;

    /** Indicador de control de sólo lectura */
    private String readonly;

    @Override
    public abstract String getComponentType();

    /**
     * A null renderer type makes the component encode itself.
     */
    @Override
    public String getRendererType() {
        return null;
    }

    /**
     * A value expression is resolved against the current FacesContext, which replaces the fc
     * argument; anything else, including null, is returned as is. Any exception is logged and
     * gives null.
     */
    protected Object getValueRef(String ref, FacesContext fc) {
        Object valor = null;

        try {
            if (isValueReference(ref)) {
                fc = getFacesContext();
                ValueBinding vb = fc.getApplication().createValueBinding(ref);
                valor = vb.getValue(fc);

            } else {
                valor = ref;
            }
        } catch (Exception e) {
            valor = null;
            BaseContexto.getStcLog().error(e.toString());
        }
        return valor;
    }

    @Override
    protected void setProperties(UIComponent uiComp) {
        super.setProperties(uiComp);
        FacesContext fc = getFacesContext();
        // casting de componente
        UIInputBase uiCompLocal = (UIInputBase) uiComp;
        // An expression becomes a value binding, evaluated whenever the value is read; a literal
        // is stored as a plain String.
        if (valor != null) {
            // Referencia a expresión o literal
            if (isValueReference(this.valor)) {
                uiCompLocal.setValueBinding("value", getFacesContext()
                        .getApplication().createValueBinding(this.valor));
            } else {
                uiCompLocal.setValue(valor);
            }
        }

        // readonly is passed as the raw string, so the component evaluates it each time it is
        // asked; immediate, by contrast, is evaluated once here.
        uiCompLocal.setReadonly(readonly);
        uiCompLocal.setImmediate(UtilJsf.getBooleanEL(fc, this.immediate));
        uiCompLocal.setEstilo(estilo);
    }

    @Override
    public void release() {
        // Clears the attributes so a reused handler does not carry values into the next tag.
        super.release();
        valor = null;
        this.immediate = null;
        estilo = null;
        readonly = null;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String value) {
        this.valor = value;
    }

    /**
     * @return the immediate
     */
    public String getImmediate() {
        return immediate;
    }

    /**
     * @param immediate
     *            the immediate to set
     */
    public void setImmediate(String immediate) {
        this.immediate = immediate;
    }

    /**
     * @return the estilo
     */
    public String getEstilo() {
        return estilo;
    }

    /**
     * @param estilo
     *            the estilo to set
     */
    public void setEstilo(String estilo) {
        this.estilo = estilo;
    }

    /**
     * @return the readonly
     */
    public String getReadonly() {
        return readonly;
    }

    /**
     * @param readonly
     *            the readonly to set
     */
    public void setReadonly(String readonly) {
        this.readonly = readonly;
    }

}
