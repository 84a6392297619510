package hvn.cm.iu.form;

import hvn.cm.iu.IUException;
import hvn.cm.iu.form.ext.DetalleBaseForm;
import hvn.cm.modelo.dto.IBaseDto;
import hvn.cm.modelo.dto.IPersistenteDto;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.event.ActionEvent;

public abstract class MaestroDetalleBaseForm<IdentificadorDto> extends DetalleBaseForm<IdentificadorDto> {
	public static final int NUEVO_REGISTRO = -1;

	protected int posRegActivo = -1;
	protected HtmlDataTable listaBinding;
	protected List listaDatos;

	public void setListaDatos(List datos) {
		listaDatos=datos;
	}

	public List getListaDatos() {
		return listaDatos;
	}

	public MaestroDetalleBaseForm() {
		super();
	}

	public HtmlDataTable getListaBinding() {
		return listaBinding;
	}

	public void setListaBinding(HtmlDataTable listaDatosBinding) {
		this.listaBinding = listaDatosBinding;
	}
	


	/**
	 * Devuelve el objeto DTO de la fila seleccionada (Row)
	 * 
	 * @return
	 */
	public Object getFilaSeleccionada() {
		return listaBinding.getRowData();
	}

	/**
	 * Devuelve el índice de la fila seleccionada (Row)
	 * 
	 * @return
	 */
	public int getIndiceFilaSeleccionada() {
		return listaBinding.getRowIndex();
	}

	/**
	 * Proceso a ejecutar cuando se quiere guardar definitivamente el componente
	 * en la base de datos.
	 * 
	 * @return resultado del cambio
	 * @throws IUException
	 */
	public abstract String guardarCambios() throws IUException;
	
	public String acnGuardarCambios()  throws IUException
	{
		logInfo(">> MaestroDetalleBaseForm.acnGuardarCambios");
			logInfo("<< MaestroDetalleBaseForm.acnGuardarCambios");
			return guardarCambios();
	}

	/**
	 * Elimina el registro de la coleccion (Lista)
	 * 
	 * @param ev
	 */
	public void accEliminarRegistro(ActionEvent ev) {
		logInfo(">> MaestroDetalleBaseForm.accEliminarRegistro");
		HtmlDataTable comp = this.getListaBinding();
		int pos = comp.getRowIndex();
		this.eliminarRegistro(pos);
		logInfo("<< MaestroDetalleBaseForm.accEliminarRegistro");
	}

	/**
	 * Cancela todo
	 * 
	 * @param ev
	 */
	public void accCancelarDatos(ActionEvent ev) {
		logInfo(">> MaestroDetalleBaseForm.accCancelarDatos");
		logInfo("<< MaestroDetalleBaseForm.accCancelarDatos");
	}

	/**
	 * almacena en memoria los datos de la fila (Row) seleccionada y refresca la
	 * vista de los datos asociados al formulario
	 * 
	 * @param evento
	 */
	public void accAceptarRegistro(ActionEvent evento) {
		logInfo(">> MaestroDetalleBaseForm.accNuevoRegistro");
		aceptarRegistro();
		
		logInfo("<< MaestroDetalleBaseForm.accNuevoRegistro");
	}

	/**
	 * Establece en la vista el modo NuevoRegistro
	 * 
	 * @param evento
	 * @throws IUException
	 */
	public void accNuevoRegistro(ActionEvent evento) throws IUException {
		logInfo(">> MaestroDetalleBaseForm.accNuevoRegistro");
		limpiarCampos();
		posRegActivo = MaestroDetalleBaseForm.NUEVO_REGISTRO;
		logInfo("<< MaestroDetalleBaseForm.accNuevoRegistro");
	}

	/**
	 * Muestra en la vista los datos de la fila seleccionada (Row Selected)
	 * 
	 * @param evento
	 */
	public void accEditarRegistro(ActionEvent evento) {
		logInfo(">> MaestroDetalleBaseForm.accEditarRegistro");
		HtmlDataTable comp = this.getListaBinding();
		int pos = comp.getRowIndex();
		this.editarRegistro(pos);
		setPosRegActivo(pos);

		logInfo("<< MaestroDetalleBaseForm.accEditarRegistro");
	}

	@Override
	public IPersistenteDto getDatos() {
		return datos;
	}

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

	/**
	 * Permite establecer que un diagnostico es o no editable.
	 * 
	 * @return boolean resultado
	 */
	public boolean isEditableDiagnostico() {
		return true;
	}

	@Override
	public boolean isNuevo() {
		if (this.posRegActivo == NUEVO_REGISTRO) {
			return true;
		}
		return false;
	}

	public void setDatosInicialesMD(List<IPersistenteDto> lista) {
		if (lista == null || lista.isEmpty()) {
			limpiarCampos();
			this.setListaDatos(new ArrayList());
			this.setPosRegActivo(NUEVO_REGISTRO);
		} else {
			int pos = lista.size() - 1;
			this.setListaDatos(lista);
			this.setDatos(lista.get(pos));
			this.setPosRegActivo(pos);

		}
	}
	
	public boolean validarDto(IBaseDto dto) {
		return true;
	}

	public void aceptarRegistro() {
		IPersistenteDto d = getDatos();
		boolean valido = validarDto(d);
		if (valido) {
			// sobre la lista de datos
			List<IPersistenteDto> ldatos = getListaDatos();
			if (ldatos == null) {
				ldatos = new ArrayList();
			}
			if (this.getPosRegActivo() == MaestroDetalleBaseForm.NUEVO_REGISTRO) {
				d.setEstadoPersistencia("Nu");
				ldatos.add(d);
				this.setPosRegActivo(ldatos.size() - 1);
			} else {

				IPersistenteDto dtoLista = ldatos.get(this.getPosRegActivo());
				// Si estaba en la lista de la BD:
				if (dtoLista.getEstadoPersistencia().equals("Nm"))
					d.setEstadoPersistencia("Md");
				else
					// si no lo estaba en la BD, se mantiene:
					d.setEstadoPersistencia(dtoLista.getEstadoPersistencia());

				ldatos.set(this.getPosRegActivo(), d);
			}
			this.setListaDatos(ldatos);
		}
	}

	public void editarRegistro(int indice) {
		logInfo(">>MaestroDetalleBaseForm.editarRegistro");
		List<IPersistenteDto> ldatos = this.getListaDatos();
		this.setDatos(ldatos.get(indice));
		logInfo("<< MaestroDetalleBaseForm.editarRegistro");
	}

	public void eliminarRegistro(int indice) {
		logInfo(">> MaestroDetalleBaseForm.eliminarRegistro");
		List<IPersistenteDto> ldatos = this.getListaDatos();

		if(ldatos!=null)
		{
			int tamLista = ldatos.size();
			if (indice < tamLista && indice > -1) {
				IPersistenteDto d = ldatos.get(indice);
				d.setEstadoPersistencia("El");
				ldatos.set(indice, d);
			}
			this.setListaDatos(ldatos);
			if (indice == this.getPosRegActivo() && indice != -1) {
				this.setDatos(this.prepararDto());
				this.setPosRegActivo(NUEVO_REGISTRO);
			}

			logInfo("<< MaestroDetalleBaseForm.eliminarRegistro");
		}
	}

	/**
	 * Inicializa el dto para un nuevo registro
	 */
	public void limpiarCampos() {
			IPersistenteDto d = this.prepararDto();
			d.setEstadoPersistencia("Nu");
			this.setDatos(d);
	}
}
