package hvn.cm.iu.form;

import java.util.Set;

/**
 * BaseForm para formularios de tipo conjunto
 */
public abstract class ConjuntoBaseForm extends ColeccionBaseForm<Set> {


}
