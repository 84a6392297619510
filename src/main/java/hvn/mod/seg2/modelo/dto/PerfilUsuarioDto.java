/*
 * Holds a user's session: the user, an attempt count, the start, limit and last access times, and
 * the user's roles. As a credential, it gives the user's login as the id and the key as
 * authentication data. Both are null when there is no user. Setting a different user drops the
 * roles held so far.
 */
package hvn.mod.seg2.modelo.dto;

import hvn.cm.modelo.dto.BaseDto;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import hvnx.aut.ICredencial;

import java.util.Date;
import java.util.Set;

public class PerfilUsuarioDto extends BaseDto implements ICredencial {
	private static final long serialVersionUID = 1L;
	protected static final long SESION_MINUTOS=20L;
	/**
	 * 1200000 ms is 20 minutes, the same as SESION_MINUTOS. The two values must change together.
	 */
	protected static final long SESION_MILISEGUNDOS=1200000L;
	protected static final long SESION_INTENTOS=5L;

	private UsuarioDto usuario = null;
	protected int intentos = 0;
	protected Date fechaInicio = new Date();
	/**
	 * Field initializers run in order, so fechaInicio is already set here. The limit is the start
	 * plus 20 minutes, so a 10:00 start gives 10:20.
	 */
	protected Date fechaLimite = new Date(getFechaInicio().getTime() + SESION_MILISEGUNDOS);
	/**
	 * A separate Date with the same time, so changing one does not change the other.
	 */
	protected Date fechaAcceso = new Date(getFechaInicio().getTime());
	protected Set<RolDto> roles;

	public PerfilUsuarioDto() {
		super();
	}

	public PerfilUsuarioDto(UsuarioDto usuario) {
		// this() runs the field initializers first, so the times come from when the object is
		// built.
		this();
		setUsuario(usuario);
	}

	@Override
	public String toString() {
		StringBuffer valor = new StringBuffer("[");
		valor.append("#" + "usuario" + "::" + usuario);
		valor.append("#" + "intentos" + "::" + intentos + "#");
		valor.append("#" + "fechaInicio" + "::" + fechaInicio + "#");
		valor.append("#" + "fechaLimite" + "::" + fechaLimite + "#");
		valor.append("#" + "fechaAcceso" + "::" + fechaAcceso + "#");
		valor.append("]");
		return valor.toString();
	}

	public Date getFechaAcceso() {
		return fechaAcceso;
	}

	public void setFechaAcceso(Date fechaAcceso) {
		this.fechaAcceso = fechaAcceso;
	}

	public Date getFechaInicio() {
		return fechaInicio;
	}

	/**
	 * A new start does not move fechaLimite or fechaAcceso.
	 */
	public void setFechaInicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public Date getFechaLimite() {
		return fechaLimite;
	}

	public void setFechaLimite(Date fechaLimite) {
		this.fechaLimite = fechaLimite;
	}

	public int getIntentos() {
		return intentos;
	}

	public void setIntentos(int intentos) {
		this.intentos = intentos;
	}

	public UsuarioDto getUsuario() {
		return usuario;
	}

	public void setUsuario(UsuarioDto usuario) {
		// Roles are cleared only when a previous user exists and is not equal to the new one,
		// including a change to null. The first assignment, or setting an equal user, keeps the
		// roles.
		boolean cambio = this.usuario != null && !this.usuario.equals(usuario);
		this.usuario = usuario;
		if (cambio) {
			roles = null;
		}
	}

	public Set<RolDto> getRoles() {
		return roles;
	}

	public void setRoles(Set<RolDto> roles) {
		this.roles = roles;
	}

	public Object getDatosAutenticacion() {
		String clave = getUsuario() == null ? null : getUsuario().getClave();
		return clave;
	}

	public String getIdUsuario() {
		String clave = getUsuario() == null ? null : getUsuario().getLogin();
		return clave;
	}

	public boolean isValido() {
		boolean valido = true;
		valido = getUsuario() != null;
		// A session is valid only with a user whose login is not null.
		valido =  valido && getIdUsuario() != null;
		return valido;
	}
}
