/*
 * Master-detail editing over the list held by the list control: one DTO at a time is edited in
 * datos, and posRegActivo gives its row, or -1 for a row not yet in the list. Row actions read the
 * row index from the control's table binding; editing copies that row into datos, accepting writes
 * datos back (appending when new) and sets its persistence state, and deleting marks the row "El"
 * in place instead of removing it. Each of these reads through getListaItem(), so the list control
 * must be set first.
 */
package hvn.cm.iu.form.ext;

import hvn.cm.iu.IUException;
import hvn.cm.modelo.dto.IBaseDto;
import hvn.cm.modelo.dto.IPersistenteDto;
import hvn.cm.utiles.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.event.ActionEvent;

@SuppressWarnings("unchecked")
public abstract class MDetallePOForm<IdentificadorDto> extends DetallePOForm<List,IdentificadorDto> {
	protected int posRegActivo = -1;

	public MDetallePOForm() {
		super();
	}
	
	public String acnGuardarCambios()  throws IUException
	{
		logInfo(">> MaestroDetalleBaseForm.acnGuardarCambios");
			logInfo("<< MaestroDetalleBaseForm.acnGuardarCambios");
			return guardarCambios();
	}
	
	/**
	 * Elimina el registro de la coleccion (Lista)
	 * @param ev
	 */
	public void accEliminarRegistro(ActionEvent ev) {
		logInfo(">> MaestroDetalleBaseForm.accEliminarRegistro");
		// getRowIndex is -1 when no table row is current; eliminarRegistro ignores that value.
		HtmlDataTable comp= this.getListaItem().getListaBinding();
		
		int pos = comp.getRowIndex();

		this.eliminarRegistro(pos);
		logInfo("<< MaestroDetalleBaseForm.accEliminarRegistro");
	}


	/**
	 * Cancela todo
	 * @param ev
	 */
	public void accCancelarDatos(ActionEvent ev) {
		logInfo(">> MaestroDetalleBaseForm.accCancelarDatos");
		logInfo("<< MaestroDetalleBaseForm.accCancelarDatos");
	}
	
	public void accAceptarRegistro(ActionEvent evento)
	{
		logInfo(">> MaestroDetalleBaseForm.accNuevoRegistro");
		aceptarRegistro();
		logInfo("<< MaestroDetalleBaseForm.accNuevoRegistro");
	}

	public void accNuevoRegistro(ActionEvent evento) throws IUException
	{
		logInfo(">> MaestroDetalleBaseForm.accNuevoRegistro");
		limpiarCampos();
		posRegActivo = -1;
		logInfo("<< MaestroDetalleBaseForm.accNuevoRegistro");
	}
	
	public void accEditarRegistro(ActionEvent evento) 
	{
		logInfo(">> MaestroDetalleBaseForm.accEditarRegistro");
		HtmlDataTable comp= this.getListaItem().getListaBinding();
		int pos = comp.getRowIndex();
		this.editarRegistro(pos);
		this.setPosRegActivo(pos);
		
		logInfo("<< MaestroDetalleBaseForm.accEditarRegistro");
	}
	
	@Override
	public IPersistenteDto getDatos() {
		return this.datos;
	}

	/**
	 * Replaces the base setter, so no id comparison or actualizarDatos call runs and switching
	 * rows does not rebuild the list control.
	 */
	@Override
	public void setDatos(IPersistenteDto datos) {
		this.datos = datos;
	}
	
	public int getPosRegActivo() {
		return posRegActivo;
	}

	public void setPosRegActivo(int posRegistro) {
		this.posRegActivo = posRegistro;
	}
	
	public void setDatosDetalle(IPersistenteDto datos) {
		this.setDatos(datos);
	}
	
	public void setDatosInicialesMD(Collection lista)
	{
		List ldatos=null;
		// Empty input, or a collection that is neither a List nor a Set, gives a blank new DTO and
		// an empty list; posRegActivo keeps its previous value in this branch.
		if(Util.isVacio(lista)||(!(lista instanceof List)&&!(lista instanceof Set)))
		{
			limpiarCampos();
			this.getListaItem().setListaDatos(new ArrayList());
		}else
		{
			// Copying into an ArrayList gives a Set an index order; the last element becomes the
			// edited row, so three items give pos 2.
			ldatos=new ArrayList(lista);
			int pos=ldatos.size()-1;
			this.getListaItem().setListaDatos(ldatos);
			this.setDatos((IPersistenteDto)ldatos.get(pos));
			this.setPosRegActivo(pos);
		}
	}
	
	@Override
	public boolean validarDto(IBaseDto dto) throws IUException {
		return true;
	}
	
	public void aceptarRegistro() 
	{
		IPersistenteDto d;
		try {
			d = getDatos();
			boolean valido = validarDto(d);
			if (valido) {
				// sobre la lista de datos
				List<IPersistenteDto> ldatos = (List<IPersistenteDto>) this.getListaItem().getListaDatos();
				// A null list is replaced by a new one, which is stored back into the control at
				// the end.
				if (ldatos == null) {
					ldatos = new ArrayList();
				}
				// A new record is marked "Nu" and appended, then posRegActivo points at it, so a
				// second accept replaces it instead of adding it again; with 4 rows it becomes 4.
				if (this.getPosRegActivo() == -1) {

					d.setEstadoPersistencia("Nu");
					ldatos.add(d);
					this.setPosRegActivo(ldatos.size() - 1);
				} else {

					// The stored row's state decides the new one: "Nm" becomes "Md", and any other
					// state, such as "Nu", is kept.
					IPersistenteDto dtoLista = ldatos.get(this.getPosRegActivo());
					// Si estaba en la lista de la BD:
					if (dtoLista.getEstadoPersistencia().equals("Nm"))
						d.setEstadoPersistencia("Md");
					else
						// si no lo estaba en la BD, se mantiene:
						d.setEstadoPersistencia(dtoLista.getEstadoPersistencia());

					ldatos.set(this.getPosRegActivo(), d);
				}
				this.getListaItem().setListaDatos(ldatos);
			}
		} catch (IUException e) {
			// A validation failure is only printed, and the list stays unchanged.
			e.printStackTrace();
		}
	}

	public void editarRegistro(int indice) {
		logInfo(">>MaestroDetalleBaseForm.editarRegistro");
		// An index outside the list makes List.get throw.
		List<IPersistenteDto> ldatos = (List<IPersistenteDto>) this.getListaItem().getListaDatos();
		this.setDatos(ldatos.get(indice));
		logInfo("<< MaestroDetalleBaseForm.editarRegistro");
	}

	public void eliminarRegistro(int indice) {
		logInfo(">> MaestroDetalleBaseForm.eliminarRegistro");
		List<IPersistenteDto> ldatos =(List<IPersistenteDto>) this.getListaItem().getListaDatos();

		if(ldatos!=null)
		{
			int tamLista = ldatos.size();
			// Out-of-range indices leave every row untouched; a deleted row stays in the list, so
			// later indices do not shift.
			if (indice < tamLista && indice > -1) {
				IPersistenteDto d = ldatos.get(indice);
				d.setEstadoPersistencia("El");
				ldatos.set(indice, d);

			}
			this.getListaItem().setListaDatos(ldatos);
			// Deleting the row being edited swaps datos for a DTO from prepararDto and returns to
			// new-record mode.
			if (indice == this.getPosRegActivo() && indice != -1) {
				this.setDatos(this.prepararDto());
				this.setPosRegActivo(-1);
			}

			logInfo("<< MaestroDetalleBaseForm.eliminarRegistro");
		}
	}
	
	public void limpiarCampos() {
			IPersistenteDto d = this.prepararDto();
			// The caller sets posRegActivo to -1 separately, as accNuevoRegistro does.
			d.setEstadoPersistencia("Nu");
			this.setDatos(d);
	}


	/**
	 * Proceso a ejecutar cuando se quiere guardar definitivamente el componente
	 * en la base de datos.
	 * 
	 * @return resultado del cambio
	 * @throws IUException
	 */
	public abstract String guardarCambios() throws IUException;
}
