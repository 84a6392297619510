/*
 * Base tag validator that accepts every input tag; subclasses override isValid and use isTrue to
 * read boolean attributes.
 */
package hvn.mod.comp.iu.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;

/**
 * Extra Info base para componentes de entrad de datos
 * 
 * 
 */
public class InputBaseTEI extends TagExtraInfo {

    @Override
    public boolean isValid(TagData data) {

        return true;
    }

    protected boolean isTrue(Object o) {
        // Absent or request-time attributes count as true, as does "true" in any case; any other
        // literal gives false.
        boolean okTrue = true;
        if (o != null && o != TagData.REQUEST_TIME_VALUE
                && !(o.toString().equalsIgnoreCase("true"))) {
            okTrue = false;
        }
        return okTrue;

    }

}
