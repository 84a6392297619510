/*
 * Holds a list page's data collection of type Coleccion together with the HtmlDataTable bound to
 * it, and reads the selected row from that table.
 */
package hvn.cm.iu.form;

import javax.faces.component.html.HtmlDataTable;

/**
 * BaseForm para formularios de tipo lista o conjunto
 */
public abstract class ColeccionBaseForm<Coleccion> extends BaseForm {
  protected Coleccion listaDatos;
  protected HtmlDataTable listaBinding;


  public void setListaDatos(Coleccion datos) {
    listaDatos = datos;
  }

  public Coleccion getListaDatos() {
    return listaDatos;
  }

  public HtmlDataTable getListaBinding() {
    return listaBinding;
  }

  public void setListaBinding(HtmlDataTable listaDatosBinding) {
    this.listaBinding = listaDatosBinding;
  }

  /**
   * Needs listaBinding set before the call, and returns the row that the table currently points
   * at.
   */
  public Object getFilaSeleccionada() {
    return listaBinding.getRowData();
  }

  public int getIndiceFilaSeleccionada() {
    return listaBinding.getRowIndex();
  }
}
