/*
 * Subclasses InputBaseTEI without adding behaviour; its constructor has an empty body.
 */
package hvn.mod.comp.selector.iu.taglib;

import hvn.mod.comp.iu.taglib.InputBaseTEI;

public class InputSelPerTEI extends InputBaseTEI
{

    public InputSelPerTEI()
    {
    }

}
