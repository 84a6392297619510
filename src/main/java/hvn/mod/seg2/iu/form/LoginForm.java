/*
 * Handles the login form by authenticating the entered user and password and keeping the result in
 * the UI context. acnAutenticarUsuario first builds the LDAP connection configuration for these
 * credentials and caches it, then validates a session profile with ValidadorUsuario, optionally
 * checking access to idAplicacion. On success it stores the profile as the context credentials and
 * returns "AutenticacionValida". On a caught failure it clears the credentials, adds an error
 * message to the form and returns null. The valido flag records the latest outcome, and
 * cerrarSesion also clears it.
 */
package hvn.mod.seg2.iu.form;

import hvn.cm.dao.bd.impl.GestionConexionLDAP;
import hvn.cm.iu.IUException;
import hvn.cm.iu.form.BaseForm;
import hvn.cm.modelo.BaseException;
import hvn.cm.modelo.ServicioException;
import hvn.cm.utiles.conf.dto.ConfigConexionDto;
import hvn.mod.seg2.modelo.ValidadorUsuario;
import hvn.mod.seg2.modelo.dto.PerfilUsuarioDto;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import hvnx.aut.AutenticacionException;
import hvnx.aut.AutorizacionException;
import hvnx.contexto.base.IContextoAplWeb;
import hvnx.contexto.base.IContextoDao;
import hvnx.contexto.base.IContextoIu;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class LoginForm extends BaseForm {

	private String usuario;
	private String clave;
	private Long idAplicacion;
	/**
	 * Starts true, but acnAutenticarUsuario sets it false before any check and true only after
	 * every check passes.
	 */
	private boolean valido = true;

	/**
	 * Constructor de la clase.
	 */
	public LoginForm() {
		super();
		// Empty strings mean an unbound form gives "" rather than null to the configuration and
		// UsuarioDto built below.
		clave ="";
		usuario="";
		
	}

	public String getClave() {
		return clave;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String acnAutenticarUsuario() throws IUException {
		String resultado = "AutenticacionInvalida";

		String errorAutorizacion = "Error en el proceso de autorizaci\u00f3n. El usuario no tiene las credenciales necesarias.";
		String errorAutenticacion = "Error en el proceso de autenticaci\u00f3n. El usuario o la contrase\u00f1a proporcionada no son correctos.";
		String mensajeError = null;

		// Cleared first so the flag stays false unless the whole try block completes.
		valido = false;

		IContextoIu contexto = null;
		try {
			contexto = this.getContexto();

			// INICIALIZAR LA CONFIGURACION PARA ESTE USUARIO
			GestionConexionLDAP gestion = new GestionConexionLDAP();
			ConfigConexionDto config = gestion.getConfiguracion();
			// LA CONTRASENA SIEMPRE
			config.setClave(new String(this.getClave()));
			// When the configuration has a database value, it is appended to the login: user "u1"
			// with value "X" becomes "u1X".
			if (config.getBasedatos() != null) {
				// SI HAY BASE DE DATOS SE ANADE AL USUARIO
				config.setUsuario(this.getUsuario() + config.getBasedatos());
			} else {
				// EL USUARIO DEL LOGIN DIRECTAMENTE
				config.setUsuario(this.getUsuario());

			}
			// Must run before validation, because services such as
			// ObjetoLDAPServicio.getConexionLDAP read the connection from the cache under this key
			// and fail when it is absent.
			contexto.setToCache(IContextoDao.CONFIG_DA_CONEXION,
					gestion);

			ValidadorUsuario svr = new ValidadorUsuario();

			// An existing profile for this session is reused, so its attempt counter and time
			// limit carry over between logins.
			PerfilUsuarioDto perfil = (PerfilUsuarioDto) contexto.getCredenciales(contexto.getIdSesion());

			if (perfil == null) {
				perfil = new PerfilUsuarioDto(new UsuarioDto(this.getUsuario(),this.getClave(),false));
			} else {
				perfil.setUsuario(new UsuarioDto(this.getUsuario(),this.getClave(),false));
				// Roles are nulled so validarPerfil reloads them for the user just entered instead
				// of keeping the previous user's roles.
				perfil.setRoles(null);
			}

			// Increments attempts, enforces the time limit and the attempt cap, validates the user
			// and loads roles, throwing AutenticacionException on failure.
			svr.validarPerfil(perfil);

			if (this.getIdAplicacion() != null) {
				svr.comprobarAccesoAplicacion(perfil, this.getIdAplicacion());
			}

			// Credentials are stored only after both the profile and the optional application
			// check pass.
			contexto.setCredenciales(perfil);
			valido = true;

		} catch (AutenticacionException e2) {
			valido = false;
			mensajeError = errorAutenticacion;
			try {
				contexto.setCredenciales(null);
			} catch (BaseException e) {
				e.printStackTrace();
			}

		} catch (AutorizacionException e1) {
			valido = false;
			mensajeError = errorAutorizacion;

			try {
				contexto.setCredenciales(null);
			} catch (BaseException e) {
				e.printStackTrace();
			}

		} catch (ServicioException e1) {
			valido = false;
			mensajeError = errorAutorizacion;
			try {
				contexto.setCredenciales(null);
			} catch (BaseException e) {
				e.printStackTrace();
			}

		} catch (BaseException e3) {
			valido = false;
			mensajeError = errorAutenticacion;
			try {
				contexto.setCredenciales(null);
			} catch (BaseException e) {
				e.printStackTrace();
			}
		}

		if (valido) {
			resultado = "AutenticacionValida";
		} else {
			// Failure returns null, not the "AutenticacionInvalida" set at the start.
			resultado = null;
			try {
				// The message is attached to the form's id when there is one, otherwise the id
				// passed is null.
				String idForm = this.getFormulario() != null
						&& this.getFormulario().getId() != null ? this
						.getFormulario().getId() : null;
				nuevoMensaje(idForm, 3, mensajeError,
						mensajeError);
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		return resultado;
	}

	public String acnCerrarSesion() {
		cerrarSesion();
		String resultado = "CerrarSesion";
		return resultado;
	}

	/**
	 * Credentials are cleared before the session is invalidated, and every exception is printed
	 * and swallowed, so acnCerrarSesion always returns "CerrarSesion".
	 */
	public void cerrarSesion() {
		try {
			IContextoIu contexto = this.getContexto();
			contexto.setCredenciales(null);

			IContextoAplWeb cs = (IContextoAplWeb) this.getContexto();
			HttpServletRequest req = cs.getRequest();
			HttpSession sesion = req.getSession();
			sesion.invalidate();

			this.setValido(false);
			this.logAviso("Autenticacion SESION CERRADA");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isValido() {
		return valido;
	}

	public void setValido(boolean valido) {
		this.valido = valido;
	}

	public Long getIdAplicacion() {
		return idAplicacion;
	}

	public void setIdAplicacion(Long idAplicacion) {
		this.idAplicacion = idAplicacion;
	}

}
