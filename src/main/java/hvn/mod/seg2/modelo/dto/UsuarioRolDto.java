package hvn.mod.seg2.modelo.dto;

import hvn.cm.modelo.dto.BaseDto;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import java.util.Date;

/**
 * Clase UsuarioRolDto: asignaci&oacute;n de un rol a un usuario (tabla usu_usurol). El usuario se
 * identifica por su NIF.
 */
public class UsuarioRolDto extends BaseDto {
	private static final long serialVersionUID = 1L;

	/** NIF del usuario. */
	protected String idUsuario;
	protected Long idRol;
	/** Indica si la asignaci&oacute;n procede de un grupo. */
	protected Boolean grupo;
	protected Date fechaInicio;
	protected Date fechaFin;
	protected UsuarioDto usuario;
	protected RolDto rol;

	public String getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(String idUsuario) {
		this.idUsuario = idUsuario;
	}

	public Long getIdRol() {
		return idRol;
	}

	public void setIdRol(Long idRol) {
		this.idRol = idRol;
	}

	public Boolean getGrupo() {
		return grupo;
	}

	public void setGrupo(Boolean grupo) {
		this.grupo = grupo;
	}

	public Date getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public Date getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(Date fechaFin) {
		this.fechaFin = fechaFin;
	}

	public UsuarioDto getUsuario() {
		return usuario;
	}

	public void setUsuario(UsuarioDto usuario) {
		this.usuario = usuario;
	}

	public RolDto getRol() {
		return rol;
	}

	public void setRol(RolDto rol) {
		this.rol = rol;
	}
}
