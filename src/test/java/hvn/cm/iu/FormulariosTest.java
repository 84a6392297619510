/*
 * Drives the sample master-detail form through editing, adding and deleting rows. After each step
 * it checks the persistence-state code on the row objects: "Nm" as loaded, "Md" after an accepted
 * edit, "Nu" for a new row and "El" after deletion. The same list object is read throughout, so
 * changes made by the form show up in it.
 */
package hvn.cm.iu;

import ejemplo.web.DetalleForm;
import hvn.cm.modelo.dto.EditableIdLongDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;
import prueba.Entorno;

/**
 * W7: el formulario maestro-detalle del ejemplo (sobre MDetallePOForm) anade, modifica y quita filas
 * de su lista y marca su estado de persistencia.
 */
public class FormulariosTest extends TestCase {

	public void testMaestroDetalle() throws Exception {
		Entorno.contexto("w7");
		DetalleForm form = new DetalleForm();
		EditableIdLongDto guardada = new EditableIdLongDto();
		guardada.setId(1L);
		guardada.setEstadoPersistencia("Nm");
		form.setDatosInicialesMD(new ArrayList<EditableIdLongDto>(Arrays.asList(guardada)));
		// The list is fetched once, and the later size and position checks depend on the form
		// changing this same list.
		List filas = (List) form.getListaItem().getListaDatos();

		// The edit is started on row 0 and that row is made active before aceptarRegistro, which
		// turns "Nm" into "Md".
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

		// Deleting row 0 marks the original object "El" rather than the test checking that it left
		// the list.
		form.eliminarRegistro(0);
		assertEquals("El", guardada.getEstadoPersistencia());
	}
}
