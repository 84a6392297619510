/*
 * Keeps a list control next to the detail DTO and rebuilds it through the subclass hook
 * prepararListaItem each time the base class calls actualizarDatos, such as after loading data or
 * changing the id; the current control is passed in so the hook can reuse or replace it.
 */
package hvn.cm.iu.form.ext;

import hvn.cm.iu.control.ControlListaBase;

@SuppressWarnings("unchecked")
public abstract class DetallePOForm<Coleccion,TipoID> extends DetalleBaseForm<TipoID>
{
	private static final long serialVersionUID = 1L;	
	ControlListaBase<Coleccion> listaItem;
	public ControlListaBase<Coleccion> getListaItem() {
		return listaItem;
	}
	public void setListaItem(ControlListaBase<Coleccion> listaItem) {
		this.listaItem = listaItem;
	}


	public abstract ControlListaBase prepararListaItem(ControlListaBase<Coleccion> ili);

	
	@Override
	protected void actualizarDatos() {
		super.actualizarDatos();
		this.setListaItem(prepararListaItem(getListaItem()));
		
	}
	
	
}
