package hvn.mod.contexto.ctxapl;

import hvn.mod.seg2.modelo.dto.PerfilUsuarioDto;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import hvnx.aut.ICredencial;

/**
 * Implementación de prueba. Permitiendo especificar un usuario sin pasar por un
 * proceso de autenticación.
 */
public class ContextoAplicacionTest extends ContextoAplicacion {

	@Override
	public ICredencial getCredenciales() {
		// Builds a new fixed test profile on every call and ignores any value given to
		// setCredenciales.
		PerfilUsuarioDto perfil = new PerfilUsuarioDto(new UsuarioDto(
				"usuarioPrueba", "clavePrueba"));
		return perfil;
	}

}
