package ejemplo.web;

import hvn.cm.iu.control.ControlLista;
import hvn.cm.iu.control.ControlListaBase;
import hvn.cm.iu.form.ext.MDetallePOForm;
import hvn.cm.modelo.BaseException;
import hvn.cm.modelo.dto.EditableIdLongDto;
import hvn.cm.modelo.dto.IPersistenteDto;
import hvn.mod.jsf.Lanzador;

import java.util.ArrayList;

import javax.faces.context.FacesContext;

/**
 * Formulario maestro-detalle de ejemplo (detalle.jsp): filas de identificadores en memoria sobre
 * MDetallePOForm, y una ventana emergente abierta con Lanzador.
 */
public class DetalleForm extends MDetallePOForm<Long> {

	private static final long serialVersionUID = 1L;

	public DetalleForm() {
		setListaItem(prepararListaItem(null));
		setDatosInicialesMD(new ArrayList<EditableIdLongDto>());
	}

	protected IPersistenteDto prepararDto() {
		return new EditableIdLongDto();
	}

	protected IPersistenteDto getDatosFromId(Long id) {
		return null;
	}

	public ControlListaBase prepararListaItem(ControlListaBase ili) {
		return new ControlLista(ili);
	}

	public String guardarCambios() {
		return null;
	}

	/** Abre la pagina de conversores en una ventana nueva. */
	public String acnAbrirVentana() throws BaseException {
		String raiz = FacesContext.getCurrentInstance().getExternalContext().getRequestContextPath();
		Lanzador.abrirVentana(raiz + "/faces/conversores.jsp", "conversores", null);
		return null;
	}
}
