/*
 * Checks the date-time input tag when the page is translated, and rejects it when both
 * mostrarFecha and mostrarHora are given as literals other than "true".
 */
package hvn.mod.comp.fechas.iu.taglib;

import hvn.mod.comp.iu.taglib.InputBaseTEI;

import javax.servlet.jsp.tagext.TagData;

public class InputFechaHoraTEI extends InputBaseTEI {

    @Override
    public boolean isValid(TagData data) {
        boolean okTagData = true;

        // Atributos: debe mostrarse la fecha, la hora o ambas
        if (!(isTrue(data.getAttribute("mostrarFecha"))) && !(isTrue(data
                .getAttribute("mostrarHora")))) {
            okTagData = false;
        }

        return okTagData;
    }
}
