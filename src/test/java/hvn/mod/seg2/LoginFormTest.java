/*
 * Logs users in and out through LoginForm against the directory fixture "s1". The outcome is read
 * from the shared context: its credentials hold a PerfilUsuarioDto with the user and roles, and
 * its message list records a failed attempt. A second login in the same context replaces the first
 * profile, and closing the session clears it.
 */
package hvn.mod.seg2;

import hvn.cm.modelo.Mensaje;
import hvn.mod.seg2.iu.form.LoginForm;
import hvn.mod.seg2.modelo.dto.PerfilUsuarioDto;
import hvn.mod.seg2.modelo.dto.RolDto;
import hvnx.contexto.base.IContextoAplRestringido;

import java.util.Iterator;

import junit.framework.TestCase;
import prueba.Entorno;

/**
 * S1: entrada y salida de un usuario del directorio, con su personal y sus roles.
 */
public class LoginFormTest extends TestCase {

	/**
	 * This is the context prepared by setUp. LoginForm writes credentials and messages into it, so
	 * the test reads it instead of the form.
	 */
	private IContextoAplRestringido ctx;

	protected void setUp() throws Exception {
		ctx = Entorno.seguridad("s1");
	}

	/**
	 * The helper builds a new form for each attempt and checks that a non-null navigation result
	 * happens exactly when the form reports itself valid.
	 */
	private String entrar(String usuario, String clave) throws Exception {
		LoginForm form = new LoginForm();
		form.setUsuario(usuario);
		form.setClave(clave);
		String resultado = form.acnAutenticarUsuario();
		assertEquals(resultado != null, form.isValido());
		return resultado;
	}

	public void testEntraDosVecesYSale() throws Exception {
		assertEquals("AutenticacionValida", entrar("agarcia", "clave-ana"));
		PerfilUsuarioDto perfil = (PerfilUsuarioDto) ctx.getCredenciales();
		assertEquals("12345678Z", perfil.getUsuario().getNif());
		StringBuffer roles = new StringBuffer();
		for (Iterator<RolDto> it = perfil.getRoles().iterator(); it.hasNext();) {
			roles.append(it.next().getId()).append(' ');
		}
		// The roles are expected in ascending id order, each followed by a space, which is why the
		// expected string ends with a blank.
		assertEquals("1 3 4 ", roles.toString());
		// Segunda entrada en el mismo contexto, con otro usuario.
		assertEquals("AutenticacionValida", entrar("lperez", "clave-luis"));
		assertEquals("87654321X", ((PerfilUsuarioDto) ctx.getCredenciales()).getUsuario().getNif());

		// A new, empty form can close the session, because the session state lives in the context
		// and not in the form that logged in.
		assertEquals("CerrarSesion", new LoginForm().acnCerrarSesion());
		assertNull(ctx.getCredenciales());
	}

	public void testClaveErronea() throws Exception {
		assertNull(entrar("agarcia", "otra"));
		assertNull(ctx.getCredenciales());
		// El fallo es de autenticacion (usuario o clave), no de autorizacion.
		Mensaje mensaje = (Mensaje) ctx.getMensajes().get(ctx.getMensajes().size() - 1);
		assertTrue(mensaje.getResumen(), mensaje.getResumen().indexOf("contrase\u00f1a") > 0);
		assertEquals("AutenticacionValida", entrar("agarcia", "clave-ana"));
	}
}
