/*
 * Subclasses InputBaseTEI without adding behaviour; its constructor only calls the parent
 * constructor.
 */
package hvn.mod.comp.selector.iu.taglib;

import hvn.mod.comp.iu.taglib.InputBaseTEI;

public class InputSelItemTEI extends InputBaseTEI
{

    public InputSelItemTEI()
    {
    	super();
    }

}
