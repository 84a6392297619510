/*
 * Abstract base for JSF input components that render themselves (renderer type null) and write
 * their HTML through helper methods. Each helper names its fields by prefixing the client id
 * through getFieldKey, so the names it writes match those that subclasses look up when decoding.
 * The style and the read-only expression are kept as strings and carried across requests by
 * saveState and restoreState in a fixed array order. The read-only flag is evaluated as a boolean
 * expression each time isReadonly is called.
 */
package hvn.mod.comp.iu;

import hvn.mod.jsf.UtilJsf;

import java.io.IOException;

import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

/**
 * Base para componentes con diferentes controles de entrada de datos
 * 
 * 
 */
public abstract class UIInputBase extends UIInput {

    /**
     * Estilo asociado al componente
     */
    private String estilo;

    /**
     * Indicador de si es solo lectura expresado como booleano o como expresión
     * de ese tipo
     */
    private String readonly;

    /**
     * Constructor
     */
    public UIInputBase() {
        // Por defecto render de componente JSF
        setRendererType(null);
    }

    @Override
    public abstract String getFamily();

    protected String getFieldKey(FacesContext context, String field) {
        // Example: client id "f:sel" and field "selperID" give "f:sel:selperID".
        return getClientId(context) + ':' + field;
    }

    public String getEstilo() {
        // Never returns null, so an unset style is written and saved as an empty string.
        return estilo == null ? "" : estilo;
    }

    public void setEstilo(String estilo) {
        this.estilo = estilo;
    }

    public Boolean isReadonly() {
        // A null expression counts as false; otherwise it is evaluated again against the current
        // FacesContext on every call.
        Boolean so = (this.readonly == null ? false : UtilJsf.getBooleanEL(
                FacesContext.getCurrentInstance(), this.readonly)
                .booleanValue());
        return so;
    }

    public String getReadonly() {
        return this.readonly;
    }

    public void setReadonly(String ro) {
        this.readonly = ro;
    }

    @Override
    public Object saveState(FacesContext context) {
        // Slot order must match restoreState: parent state, read-only expression, immediate flag,
        // style.
        Object[] values = new Object[4];

        values[0] = super.saveState(context);

        values[1] = getReadonly();
        values[2] = isImmediate();
        values[3] = getEstilo();

        return values;
    }

    @Override
    public void restoreState(FacesContext context, Object state) {
        Object[] values = (Object[]) state;
        super.restoreState(context, values[0]);

        setReadonly((String) values[1]);
        setImmediate((Boolean) values[2]);
        setEstilo((String) values[3]);
    }

    protected void htmlInputHidden(String id, String valor, FacesContext fc,
            ResponseWriter writer) throws IOException {
        writer.startElement("input", this);
        // A null id yields empty id and name attributes instead of a prefixed key.
        String idComp = id == null ? "" : getFieldKey(fc, id);
        writer.writeAttribute("id", idComp, null);
        writer.writeAttribute("name", idComp, null);
        writer.writeAttribute("value", valor == null ? "" : new String(valor),
                null);
        writer.writeAttribute("type", "hidden", null);

        writer.endElement("input");
    }

    protected void htmlLink(String id, String url, String texto,
            boolean soloLectura, FacesContext fc, ResponseWriter writer)
            throws IOException {

        // Whether the link appears depends on isReadonly(), so a read-only component gets no link
        // at all.
        if (!isReadonly()) {
            writer.startElement("a", this);
            // The id attribute is the raw id, while the name is the key prefixed with the client
            // id.
            writer.writeAttribute("id", new String(id), null);
            writer.writeAttribute("name", new String(getFieldKey(fc, id)),
                    null);
            writer.writeAttribute("href", url, null);
            writer.writeAttribute("onclick", texto, null);
            writer
                    .writeAttribute("class", "hvn_enlTexto",
                            null);

            writer.writeText("Sel..", null);
            writer.endElement("a");
        }

    }

    protected void htmlInputTxt(String id, String text, Integer tam,
            boolean soloLectura, FacesContext fc, ResponseWriter writer)
            throws IOException {
        String idComp = id == null ? "" : getFieldKey(fc, id);

        writer.startElement("input", this);
        writer.writeAttribute("id", idComp, null);
        writer.writeAttribute("name", idComp, null);
        writer.writeAttribute("value", text == null ? "" : new String(text),
                null);
        writer.writeAttribute("type", "text", null);
        // A null size leaves out both size and maxlength, so the field has no length limit.
        if (tam != null) {
            writer.writeAttribute("size", tam, null);
            writer.writeAttribute("maxlength", tam, null);
        }
        writer.writeAttribute("class", getEstilo(), null);
        writer.writeAttribute("readonly", soloLectura, null);
        writer.endElement("input");

    }
}
