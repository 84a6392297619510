package hvn.cm.iu.form;

import java.io.Serializable;

/**
 * Clase base para formularios JSF
 */
public abstract class BaseForm extends FacesFormulario implements Serializable {

}
