/*
 * Selection input that renders a visible text field, a hidden id field and, when editable, a link
 * that opens a popup at the item's URL. The selected InfoSelItemDto is the component's value.
 * getSeleccion falls back to the info field and then to a fresh DTO, so rendering and decoding
 * always have an item. decode reads the text and id back under the same prefixed names that
 * encodeBegin wrote, keeps the item in info and submits it as the value.
 */
package hvn.mod.comp.selector.iu;

import hvn.mod.comp.iu.UIInputBase;
import hvn.mod.comp.selector.dto.InfoSelItemDto;

import java.io.IOException;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class UIInputSelItem extends UIInputBase {

    public static final String COMPONENT_TYPE = "hvn.selector.InputSelItem";

    public static final String COMPONENT_FAMILY = "hvn.selector.InputSelItem";

    public static final String ESTILO_DEFECTO = "hvn_cpo";

    protected static final String TXT_NOSEL = "No seleccionado";

    // cada render puede tener información propia
    InfoSelItemDto info;

    @Override
    public String getFamily() {

        return COMPONENT_FAMILY;
    }

    @Override
    public void encodeBegin(FacesContext fc) throws IOException {
        super.encodeBegin(fc);
        // Nothing is written when the component is not rendered, although the parent's encodeBegin
        // has already run.
        if (!this.isRendered()) {
            return;
        }
        ResponseWriter writer = fc.getResponseWriter();
        InfoSelItemDto item = getSeleccion();
        // The base name defaults to "selper" when the item has no campo, and all three elements
        // take their names from it.
        String base = item.getCampo();
        // Lo visible:
        htmlInputTxt(base, item.getValor(), 40, isReadonly(), fc, writer);
        // Campo escondido asociado
        htmlInputHidden(base + "ID", item.getValorId(), fc, writer);
        // Link Selección
        String u = "#";
        // The popup is 500 high and 400 wide; the trailing return false stops the browser from
        // following the "#" href.
        String txt = "window.open('" + item.getUrl()
                + "', 'selPersonal', 'height=" + 500 + ",width=" + 400
                + ",status=1" + ",menubar=0" + ",scrollbars=1" + "'); "
                + "return false;";

        // The link id is campo plus "Enl", for example "selperEnl".
        htmlLink(item.getCampo() + "Enl", u, txt, this.isReadonly(), fc, writer);

    }

    /**
     * Writes a script block that defines a setPersonal function, built from the item's form
     * prefix, form name and field name.
     */
    protected void txtJS(InfoSelItemDto info, FacesContext fc,
            ResponseWriter writer) throws IOException {

        writer.startElement("script", this);
        writer.writeAttribute("language", "javascript", null);
        writer.writeText("\n function setPersonal(personal){", null);
        writer.writeText("\nalert('personal' + personal.nombre);", null);
        writer.writeText("\nvar pref = '" + info.getPrefijoForm() + "';", null);
        writer.writeText("\nvar nF = '" + info.getNombreForm() + "';", null);
        writer
                .writeText("\nvar form = document.forms[pref+nF];",
                        null);

        writer
                .writeText(
                        "\nform[pref:"
                                + info.getCampo()
                                + "].value = personal.nombre + ' '+personal.primerApellido + ' '+ personal.segundoApellido;",
                        null);
        writer.writeText("\n}", null);
        writer.endElement("script");
    }

    @Override
    public void decode(FacesContext context) {
        super.decode(context);
        // Valores para ser gestionados al validar
        InfoSelItemDto item = getInfo();
        // Reuses the item kept from an earlier decode if there is one, otherwise takes the current
        // selection.
        if (info == null) {
            item = getSeleccion();
        }
        Map requestParameterMap = context.getExternalContext()
                .getRequestParameterMap();
        String valor = null;
        // Example: client id "f:sel" and campo "selper" read "f:sel:selper" for the text and
        // "f:sel:selperID" for the id, which match the names encodeBegin wrote.
        valor = getFieldKey(context, item.getCampo());
        // Parameters missing from the request leave the item's current values in place.
        if (requestParameterMap.containsKey(valor)) {
            item.setValor((String) requestParameterMap.get(valor));
        }
        // Identificador
        valor = getFieldKey(context, item.getCampo());
        String aux = valor + "ID";
        if (requestParameterMap.containsKey(aux)) {
            item.setValorId((String) requestParameterMap.get(aux));
        }
        // Keeping the item in info lets later saveState and getSeleccion calls see the submitted
        // data.
        this.setInfo(item);
        // Valor para que se pueda validar
        setSubmittedValue(item);
    }

    @Override
    public Object saveState(FacesContext context) {
        InfoSelItemDto info = this.getInfo();
        // Falls back to getSeleccion, so the saved item is never null.
        if (info == null) {
            info = this.getSeleccion();
        }
        Object[] values = new Object[2];
        values[0] = super.saveState(context);
        values[1] = info;

        return values;
    }

    @Override
    public void restoreState(FacesContext context, Object state) {
        Object[] values = (Object[]) state;
        super.restoreState(context, values[0]);
        // The item comes back as the component's local value, not into info, so getSeleccion finds
        // it first.
        this.setSeleccion((InfoSelItemDto) values[1]);
    }

    public InfoSelItemDto getSeleccion() {
        // The value must be an InfoSelItemDto or null. The fallback DTO is not stored, so later
        // calls create a new one until a value or info is set.
        InfoSelItemDto info = (InfoSelItemDto) this.getValue();
        if (info == null) {
            info = this.info;
            if (info == null) {
                info = new InfoSelItemDto();
            }
        }
        return info;
    }

    public void setSeleccion(InfoSelItemDto item) {
        this.setValue(item);
    }

    @Override
    protected void htmlInputHidden(String id, String valor, FacesContext fc,
            ResponseWriter writer) throws IOException {
        // Hidden-field markup where name and id are the prefixed key and a null value becomes an
        // empty string.
        writer.startElement("input", this);

        String idComp = id == null ? "" : this.getFieldKey(fc, id);
        writer.writeAttribute("id", idComp, null);
        writer.writeAttribute("name", idComp, null);
        writer.writeAttribute("value", valor == null ? "" : new String(valor),
                null);
        writer.writeAttribute("type", "hidden", null);

        writer.endElement("input");
    }

    @Override
    protected void htmlLink(String id, String url, String texto,
            boolean soloLectura, FacesContext fc, ResponseWriter writer)
            throws IOException {

        if (!this.isReadonly()) {
            writer.startElement("a", this);
            writer.writeAttribute("id", new String(id), null);
            writer.writeAttribute("name", new String(this.getFieldKey(fc, id)),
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

    @Override
    protected void htmlInputTxt(String id, String text, Integer tam,
            boolean soloLectura, FacesContext fc, ResponseWriter writer)
            throws IOException {
        String idComp = id == null ? "" : this.getFieldKey(fc, id);

        writer.startElement("input", this);
        writer.writeAttribute("id", idComp, null);
        writer.writeAttribute("name", idComp, null);
        writer.writeAttribute("value", text == null ? "" : new String(text),
                null);
        writer.writeAttribute("type", "text", null);
        // encodeBegin passes 40 here, which sets both size and maxlength.
        if (tam != null) {
            writer.writeAttribute("size", tam, null);
            writer.writeAttribute("maxlength", tam, null);
        }
        writer.writeAttribute("class", this.getEstilo(), null);
        writer.writeAttribute("readonly", soloLectura, null);
        writer.endElement("input");

    }

    public InfoSelItemDto getInfo() {
        return info;
    }

    public void setInfo(InfoSelItemDto info) {
        this.info = info;
    }

}
