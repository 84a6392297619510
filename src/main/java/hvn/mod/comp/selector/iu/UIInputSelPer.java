/*
 * Personnel version of the selection input that adds hidden NIF and type fields to the parent's
 * text field, id field and link. It works on InfoSelPerDto throughout. getSeleccion is overridden,
 * so the parent's encodeBegin and decode also create and fill an InfoSelPerDto, and this class can
 * cast the stored info back. Each phase calls the parent first, then handles the extra fields
 * under the same prefixed names.
 */
package hvn.mod.comp.selector.iu;

import hvn.mod.comp.selector.dto.InfoSelPerDto;

import java.io.IOException;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class UIInputSelPer extends UIInputSelItem {

    public static final String COMPONENT_TYPE = "hvn.selector.InputSelPer";

    public static final String COMPONENT_FAMILY = "hvn.selector.InputSelPer";

    public static final String ESTILO_DEFECTO = "hvn_cpo";

    protected static final String TXT_NOSEL = "No seleccionado";

    @Override
    public String getFamily() {

        return COMPONENT_FAMILY;
    }

    @Override
    public void encodeBegin(FacesContext fc) throws IOException {
        // The parent writes the text input, the hidden id field and the link before the two extra
        // hidden fields are added.
        super.encodeBegin(fc); // Proceso de los valores asociados a la
        // información básica
        if (!this.isRendered()) {
            return;
        }
        ResponseWriter writer = fc.getResponseWriter();
        // Objeto de información
        InfoSelPerDto item = getSeleccion();
        String base = item.getCampo();
        // Campo escondido asociado
        htmlInputHidden(base + "NIF", item.getValorNif(), fc, writer);
        htmlInputHidden(base + "TIPO", item.getValorTipo(), fc, writer);
    }

    /**
     * Writes a setPersonal script typed to InfoSelPerDto, which indexes the form field as prefix
     * plus ':' plus campo.
     */
    protected void txtJS(InfoSelPerDto info, FacesContext fc,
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
                        "\nform[pref+':"
                                + info.getCampo()
                                + "'].value = personal.nombre + ' '+personal.primerApellido + ' '+ personal.segundoApellido;",
                        null);
        writer.writeText("\n}", null);
        writer.endElement("script");
    }

    @Override
    public void decode(FacesContext context) {
        // The parent decode has already stored the InfoSelPerDto returned by this class's
        // getSeleccion in info, which is why the cast below succeeds.
        super.decode(context);

        // Valores para ser gestionados al validar
        InfoSelPerDto item = (InfoSelPerDto) this.getInfo();
        if (info == null) {
            item = getSeleccion();
        }

        Map requestParameterMap = context.getExternalContext()
                .getRequestParameterMap();
        String valor = null;
        String aux;
        // Text, NIF, type and id are read again under keys built from this one base key, so they
        // match the names written in encodeBegin.
        valor = getFieldKey(context, item.getCampo());
        if (requestParameterMap.containsKey(valor)) {
            item.setValor((String) requestParameterMap.get(valor));
        }

        aux = valor + "NIF";
        if (requestParameterMap.containsKey(aux)) {
            item.setValorNif((String) requestParameterMap.get(aux));
        }
        aux = valor + "TIPO";
        if (requestParameterMap.containsKey(aux)) {
            item.setValorTipo((String) requestParameterMap.get(aux));
        }

        aux = valor + "ID";
        if (requestParameterMap.containsKey(aux)) {
            item.setValorId((String) requestParameterMap.get(aux));
        }
        // Submits the same item again, now also carrying NIF and type.
        setSubmittedValue(item);
    }

    @Override
    public Object saveState(FacesContext context) {
        // The cast requires info to hold an InfoSelPerDto; falling back to getSeleccion means the
        // saved item is never null.
        InfoSelPerDto info = (InfoSelPerDto) this.getInfo();
        if (info == null) {
            info = this.getSeleccion();
        }
        Object[] values = new Object[2];
        // values[0] holds the parent's whole saved array, and restoreState hands it back to super
        // unchanged.
        values[0] = super.saveState(context);
        values[1] = info;
        return values;
    }

    @Override
    public void restoreState(FacesContext context, Object state) {
        Object[] values = (Object[]) state;
        super.restoreState(context, values[0]);
        this.setSeleccion((InfoSelPerDto) values[1]);
    }

    @Override
    public InfoSelPerDto getSeleccion() {
        // Same fallback order as the parent (value, then info, then a fresh DTO that is not
        // stored), but the value must be an InfoSelPerDto or null.
        InfoSelPerDto info = (InfoSelPerDto) this.getValue();
        if (info == null) {
            info = (InfoSelPerDto) this.getInfo();
            if (info == null) {
                info = new InfoSelPerDto();
            }
        }
        return info;
    }

    public void setSeleccion(InfoSelPerDto item) {
        this.setValue(item);
    }

}
