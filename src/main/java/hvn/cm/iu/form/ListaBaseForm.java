package hvn.cm.iu.form;

import java.util.List;

/**
 * BaseForm para formularios de tipo lista
 */
public abstract class ListaBaseForm extends ColeccionBaseForm<List> {


}
