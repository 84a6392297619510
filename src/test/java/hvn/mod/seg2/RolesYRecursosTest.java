/*
 * Exercises the security services on fixture "s4". It covers which applications a user's roles
 * open, inserting and updating roles and their user assignments, and listing resources by role and
 * type. It also checks that stored keys are encrypted in the table yet searchable and readable as
 * plain text. Role changes go through actualizarRol(old, new), which compares the two DTOs. One
 * test shows that a failing change of assignments leaves the previous assignments in place.
 */
package hvn.mod.seg2;

import hvn.cm.modelo.ServicioException;
import hvn.mod.seg2.modelo.AplicacionServicio;
import hvn.mod.seg2.modelo.RecursoServicio;
import hvn.mod.seg2.modelo.RolServicio;
import hvn.mod.seg2.modelo.dto.AplicacionDto;
import hvn.mod.seg2.modelo.dto.ClaveDto;
import hvn.mod.seg2.modelo.dto.PerfilUsuarioDto;
import hvn.mod.seg2.modelo.dto.PermisoDto;
import hvn.mod.seg2.modelo.dto.RecursoDto;
import hvn.mod.seg2.modelo.dto.RecursoPermisoClaveDto;
import hvn.mod.seg2.modelo.dto.RolDto;
import hvn.mod.seg2.modelo.dto.TipoRecursoDto;
import hvn.mod.seg2.modelo.dto.UsuarioRolDto;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import junit.framework.TestCase;
import prueba.Entorno;

/**
 * S3 a S6: aplicaciones de un usuario, roles, recursos y claves guardadas.
 */
public class RolesYRecursosTest extends TestCase {

	protected void setUp() throws Exception {
		Entorno.seguridad("s4");
	}

	/**
	 * Only the id matters for the lookups and checks below, so the other fields stay unset.
	 */
	private RolDto rol(Long id) {
		RolDto rol = new RolDto(null);
		rol.setId(id);
		return rol;
	}

	public void testAplicaciones() throws Exception {
		AplicacionServicio servicio = new AplicacionServicio();
		PerfilUsuarioDto perfil = new PerfilUsuarioDto(new UsuarioDto("agarcia", null));
		perfil.setRoles(RolServicio.nuevoConjuntoRoles());
		// The profile is built by hand with roles 1 and 3 rather than by logging in. Through those
		// roles only application 10 is reachable.
		perfil.getRoles().add(rol(1L));
		perfil.getRoles().add(rol(3L));
		List<AplicacionDto> aplicaciones = servicio.getAplicacionesUsuario(perfil);
		assertEquals(1, aplicaciones.size());
		assertEquals(Long.valueOf(10), aplicaciones.get(0).getId());
		assertEquals("Historia", aplicaciones.get(0).getNombre());
		AplicacionDto filtro = new AplicacionDto();
		filtro.setNombre("Admi");
		// "Admi" is a partial name, and application 11 is expected to be the first match.
		assertEquals(Long.valueOf(11), servicio.getAplicacionesByFiltro(filtro).get(0).getId());
		assertEquals(1, servicio.getAplicacionesByCategoria(AplicacionDto.APLICACIONES_ENLACES).size());
		assertEquals(2, servicio.getAplicacionesByCategoria(AplicacionDto.APLICACIONES_STIC).size());
	}

	public void testAltaCambioYBajaDeRoles() throws Exception {
		RolServicio servicio = new RolServicio();
		RolDto raiz = new RolDto(null);
		raiz.setNombre("Supervision");
		raiz.setIdRecurso(10L);
		raiz.setUsuariosRoles(new ArrayList<UsuarioRolDto>());
		servicio.insertarRol(raiz);
		// After insertarRol the generated id is written back into the same DTO. This fixture
		// expects 5, and the child role below uses that id as its parent.
		assertEquals(Long.valueOf(5), raiz.getId());

		RolDto hijo = new RolDto(null);
		hijo.setNombre("Supervision de noche");
		hijo.setIdPadre(raiz.getId());
		UsuarioRolDto asignacion = new UsuarioRolDto();
		asignacion.setIdUsuario("87654321X");
		// The assignment list is wrapped in an ArrayList so it can be changed later, unlike the
		// fixed-size singleton list.
		hijo.setUsuariosRoles(new ArrayList<UsuarioRolDto>(Collections.singletonList(asignacion)));
		servicio.insertarRol(hijo);
		RolDto filtro = new RolDto(null);
		filtro.setIdPadre(raiz.getId());
		List<RolDto> hijos = servicio.getRolesByFiltro(filtro, true);
		assertEquals(1, hijos.size());
		assertEquals("Supervision de noche", hijos.get(0).getNombre());
		assertEquals(1, servicio.getUsuariosRolesByFiltro(hijo, false).size());

		// The copy constructor starts the new state from the current one. The old DTO, hijo, still
		// holds the one assignment, and the empty list in the copy makes actualizarRol remove it,
		// as the count of 0 below shows.
		RolDto cambio = new RolDto(hijo);
		cambio.setDescripcion("Turno de noche");
		cambio.setUsuariosRoles(new ArrayList<UsuarioRolDto>());
		servicio.actualizarRol(hijo, cambio);
		filtro = new RolDto(null);
		filtro.setNombre("noche");
		assertEquals("Turno de noche", servicio.getRolesByFiltro(filtro, false).get(0).getDescripcion());
		assertEquals(0, servicio.getUsuariosRolesByFiltro(hijo, false).size());
		// Sin padre, el rol deja de colgar del anterior.
		RolDto sinPadre = new RolDto(cambio);
		sinPadre.setIdPadre(null);
		// Passing cambio as the old state matters here, because it already holds the description
		// and the empty assignment list applied above.
		servicio.actualizarRol(cambio, sinPadre);
		filtro = new RolDto(null);
		filtro.setIdPadre(raiz.getId());
		assertEquals(0, servicio.getRolesByFiltro(filtro, true).size());

		// Both inserted roles are deleted, and a search on "Supervision" then finds neither.
		servicio.eliminarRol(cambio);
		servicio.eliminarRol(raiz);
		filtro = new RolDto(null);
		filtro.setNombre("Supervision");
		assertEquals(0, servicio.getRolesByFiltro(filtro, false).size());
	}

	public void testCambioDeUsuariosQueFallaSeDeshace() throws Exception {
		RolServicio servicio = new RolServicio();
		RolDto antiguo = rol(1L);
		// The old state is loaded from the database so that actualizarRol can compare the new
		// assignment list against the real current one.
		antiguo.setUsuariosRoles(servicio.getUsuariosRolesByFiltro(antiguo, false));
		RolDto nuevo = new RolDto(antiguo);
		UsuarioRolDto luis = new UsuarioRolDto();
		luis.setIdUsuario("87654321X");
		UsuarioRolDto nifLargo = new UsuarioRolDto();
		nifLargo.setIdUsuario("NIF-DEMASIADO-LARGO");
		nuevo.setUsuariosRoles(new ArrayList<UsuarioRolDto>(Arrays.asList(luis, nifLargo)));
		try {
			// The list swaps 12345678Z for two new users, one with an id the insert rejects. The
			// call must throw ServicioException, and afterwards the only assignment must still be
			// 12345678Z. The whole change is undone, including the removal of the old user.
			servicio.actualizarRol(antiguo, nuevo);
			fail();
		} catch (ServicioException e) {
		}
		List<UsuarioRolDto> usuarios = servicio.getUsuariosRolesByFiltro(antiguo, false);
		assertEquals(1, usuarios.size());
		assertEquals("12345678Z", usuarios.get(0).getIdUsuario());
	}

	public void testRecursosPorRolYTipo() throws Exception {
		RolServicio servicio = new RolServicio();
		TipoRecursoDto servidores = new TipoRecursoDto();
		servidores.setId(2L);
		List<RecursoDto> recursos = servicio.getRecursosByRolesTipoRecurso(Collections.singletonList(rol(3L)),
				Collections.singletonList(servidores), false);
		assertEquals(1, recursos.size());
		assertEquals("Servidor BD", recursos.get(0).getNombre());
		assertEquals("Servidor", recursos.get(0).getTRecurso().getNombre());
		// Role 2 has no resources, and passing null instead of a list of types is accepted and
		// yields an empty result.
		assertEquals(0, servicio.getRecursosByRolesTipoRecurso(Collections.singletonList(rol(2L)), null, false).size());
		assertEquals("Admision", new RecursoServicio().getRecursosByFiltro(new RecursoDto(), true).get(0).getNombre());
	}

	public void testClavesGuardadas() throws Exception {
		RecursoServicio servicio = new RecursoServicio();
		RecursoPermisoClaveDto rpc = new RecursoPermisoClaveDto();
		ClaveDto clave = new ClaveDto();
		clave.setUsuario("oracle");
		clave.setContrasena("Secreta.1");
		// The last change was 25 days ago with a 30-day period. With that setup, getClavesCaducan
		// with a 10-day window below is expected to return this key.
		clave.setUltimoCambio(new Date(System.currentTimeMillis() - 25L * 24 * 3600 * 1000));
		clave.setPeriodicidad(30L);
		clave.setAutomatico('N');
		rpc.setClave(clave);
		PermisoDto permiso = new PermisoDto();
		permiso.setNombre("Clave oracle");
		permiso.setTipo(1L);
		rpc.setPermiso(permiso);
		rpc.setRecurso(new RecursoDto());
		rpc.getRecurso().setId(20L);
		rpc.setRoles(Collections.singletonList(rol(3L)));
		// insertarClave stores the key, the permission and its link to resource 20 and role 3 in
		// one call. The checks below read all of them back together.
		servicio.insertarClave(rpc);

		// The table must not hold the password as typed, while getClavesCaducan on the next lines
		// returns it decrypted.
		assertFalse("Secreta.1".equals(Entorno.valor(Entorno.conectar("s4"), "SELECT contrasena FROM usu_clave")));
		RecursoDto servidor = new RecursoDto();
		servidor.setTipo(2L);
		List<RecursoPermisoClaveDto> caducan = servicio.getClavesCaducan(servidor, 10);
		assertEquals(1, caducan.size());
		assertEquals("Secreta.1", caducan.get(0).getClave().getContrasena());
		assertEquals("Servidor BD", caducan.get(0).getRecurso().getNombre());
		// The key already past its date is the fixture's "sistema" key, not the one inserted
		// above.
		assertEquals("sistema", servicio.getClavesCaducadas(servidor).get(0).getClave().getUsuario());
		assertEquals(-4f, caducan.get(0).getClave().getNumDiasProxCambio().floatValue(), 0);
		// La busqueda por parte de la contrasena compara el texto descifrado.
		ClaveDto parte = new ClaveDto();
		parte.setContrasena("creta");
		assertEquals("oracle", servicio.getClavesByRecursoClaveFiltro(new RecursoDto(), parte, false).get(0).getUsuario());
	}
}
