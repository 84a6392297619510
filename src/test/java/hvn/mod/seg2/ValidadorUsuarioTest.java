/*
 * Checks each request against the profile created by a real login in setUp on fixture "s2". It
 * covers permission checks by id, including a role hierarchy with a cycle, required roles, session
 * expiry, the attempt limit and a null profile. It also checks access to applications and role
 * ordering by name. Refusals are told apart by exception type: AutenticacionException for an
 * invalid session or profile, AutorizacionException for a missing permission, role or application.
 */
package hvn.mod.seg2;

import hvn.mod.seg2.iu.form.LoginForm;
import hvn.mod.seg2.modelo.ValidadorUsuario;
import hvn.mod.seg2.modelo.comp.RolesUsuarioNombreComparador;
import hvn.mod.seg2.modelo.dto.PerfilUsuarioDto;
import hvn.mod.seg2.modelo.dto.RolDto;
import hvnx.aut.AutenticacionException;
import hvnx.aut.AutorizacionException;
import hvnx.aut.FactoriaValidador;
import hvnx.aut.IValidadorCredencial;

import java.util.Collections;
import java.util.Date;

import junit.framework.TestCase;
import prueba.Entorno;

/**
 * S2 y S3: comprobaciones de cada peticion (credenciales, permisos, roles, tiempo e intentos de
 * la sesion) y acceso a las aplicaciones.
 */
public class ValidadorUsuarioTest extends TestCase {

	private PerfilUsuarioDto perfil;

	protected void setUp() throws Exception {
		Entorno.seguridad("s2");
		LoginForm form = new LoginForm();
		form.setUsuario("agarcia");
		form.setClave("clave-ana");
		form.acnAutenticarUsuario();
		// The profile is taken from the context after the login. Each test then changes this same
		// object, such as its date limit, attempts or roles.
		perfil = (PerfilUsuarioDto) Entorno.actual().getCredenciales();
	}

	public void testPermisos() throws Exception {
		IValidadorCredencial validador = FactoriaValidador.getValidador();
		validador.validarCredenciales(perfil);
		validador.comprobarPermiso(perfil, 100L);
		validador.comprobarPermiso(perfil, 102L);
		try {
			// Permissions 100 and 102 are granted to this user, while 101 must be refused with
			// AutorizacionException.
			validador.comprobarPermiso(perfil, 101L);
			fail();
		} catch (AutorizacionException e) {
		}
		// Una jerarquia con ciclo (Residente cuelga de Facultativo y Facultativo de Residente).
		Entorno.ejecutar(Entorno.conectar("s2"), "INSERT INTO usu_rolrol VALUES (1, 4)");
		// The cached roles are cleared after the cycle is inserted. The check on 100 must still
		// finish and grant access with the looping hierarchy in the database.
		perfil.setRoles(null);
		validador.comprobarPermiso(perfil, 100L);
	}

	public void testRoles() throws Exception {
		ValidadorUsuario validador = new ValidadorUsuario();
		RolDto facultativo = new RolDto(null);
		facultativo.setId(1L);
		validador.comprobarRoles(perfil, Collections.singleton(facultativo));
		RolDto administrativo = new RolDto(null);
		administrativo.setId(2L);
		try {
			validador.comprobarRoles(perfil, Collections.singleton(administrativo));
			fail();
		} catch (AutorizacionException e) {
		}
	}

	public void testSesionCaducadaYDemasiadosIntentos() throws Exception {
		ValidadorUsuario validador = new ValidadorUsuario();
		assertTrue(validador.isValidoPerfil(perfil));
		perfil.setFechaLimite(new Date(System.currentTimeMillis() - 1000));
		// A date limit one second in the past is enough to make the profile invalid, and
		// validarCredenciales then throws AutenticacionException.
		assertFalse(validador.isValidoPerfil(perfil));
		try {
			validador.validarCredenciales(perfil);
			fail();
		} catch (AutenticacionException e) {
		}
		perfil.setFechaLimite(new Date(System.currentTimeMillis() + 60000));
		perfil.setIntentos(5);
		// The date limit is now a minute ahead, so only the attempt count of 5 makes the profile
		// invalid.
		assertFalse(validador.isValidoPerfil(perfil));
		try {
			validador.validarCredenciales(null);
			fail();
		} catch (AutenticacionException e) {
		}
	}

	public void testAccesoAAplicaciones() throws Exception {
		ValidadorUsuario validador = new ValidadorUsuario();
		validador.comprobarAccesoAplicacion(perfil, 10L);
		try {
			validador.comprobarAccesoAplicacion(perfil, 11L);
			fail();
		} catch (AutorizacionException e) {
		}
	}

	public void testOrdenDeRolesPorNombre() {
		RolDto corto = new RolDto(null);
		corto.setNombre("Jefe");
		RolDto largo = new RolDto(null);
		largo.setNombre("Jefe de servicio");
		RolesUsuarioNombreComparador comparador = new RolesUsuarioNombreComparador();
		// "Jefe" is a prefix of "Jefe de servicio" and must sort first, whichever argument order
		// is used.
		assertTrue(comparador.compare(corto, largo) < 0);
		assertTrue(comparador.compare(largo, corto) > 0);
	}
}
