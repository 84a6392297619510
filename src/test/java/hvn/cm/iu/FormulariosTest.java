package hvn.cm.iu;

import hvn.cm.iu.control.ControlLista;
import hvn.cm.iu.control.ControlListaBase;
import hvn.cm.iu.form.ext.MDetallePOForm;
import hvn.cm.modelo.dto.EditableIdLongDto;
import hvn.cm.modelo.dto.IPersistenteDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;
import prueba.Entorno;

/**
 * W7: un formulario maestro-detalle (MDetallePOForm) anade, modifica y quita filas de su lista y
 * marca su estado de persistencia.
 */
public class FormulariosTest extends TestCase {

	/** Formulario de la aplicacion: solo lo que la clase base deja abstracto. */
	static class Detalle extends MDetallePOForm<Long> {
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
			return "guardado";
		}
	}

	public void testMaestroDetalle() throws Exception {
		Entorno.contexto("w7");
		Detalle form = new Detalle();
		form.setListaItem(form.prepararListaItem(null));
		EditableIdLongDto guardada = new EditableIdLongDto();
		guardada.setId(1L);
		guardada.setEstadoPersistencia("Nm");
		form.setDatosInicialesMD(new ArrayList<EditableIdLongDto>(Arrays.asList(guardada)));
		List filas = (List) form.getListaItem().getListaDatos();

		form.editarRegistro(0);
		form.setPosRegActivo(0);
		form.aceptarRegistro();
		assertEquals("Md", guardada.getEstadoPersistencia());

		form.accNuevoRegistro(null);
		((EditableIdLongDto) form.getDatos()).setId(2L);
		form.aceptarRegistro();
		assertEquals(2, filas.size());
		assertEquals(Long.valueOf(1), ((EditableIdLongDto) filas.get(0)).getId());
		assertEquals("Nu", ((EditableIdLongDto) filas.get(1)).getEstadoPersistencia());

		form.eliminarRegistro(0);
		assertEquals("El", guardada.getEstadoPersistencia());
		assertEquals("guardado", form.acnGuardarCambios());
	}
}
