package hvn.mod.usu.modelo.dto;

import hvn.cm.modelo.BaseException;
import hvn.cm.modelo.dto.EditableDto;
import hvn.mod.encrip.EncriptDES;

/**
 * Define la entidad usuario: login, clave y nif.<br/>
 * Se almacena el login y la clave encriptada.
 * 
 * @see EncriptDES
 */
public class UsuarioDto extends EditableDto<String> {

	/** Identificador serializable */
	private static final long serialVersionUID = 1L;

	/** Login de usuario en el sistema.
	 * @see EncriptDES
	 */
	protected String login;
	/** Clave del usuario del sistema de login.
	 * @see EncriptDES
	 */
	protected String clave;
	
	/** Nif del usuario (empleado). */
	protected String nif;

	/**
	 * Constructor vacío.
	 */
	public UsuarioDto() {
		super();
	}

	/**
	 * Crea un objeto de la entidad {@link UsuarioDto} con valores iniciales pasados
	 * por parámetro.
	 * 
	 * @param login nombre asignado al usuario {@link #login}.
	 * @param clave clave del usuario {@link #clave}.
	 * @see #clave
	 * @see #login 
	 */
	public UsuarioDto(String login, String clave) {
		super();
		this.setEstadoPersistencia("Np");
		this.setLogin(login);
		this.setClave(clave);
		
	}
	
	/**
	 * Constructor pasando como parámetro otro objeto de la entidad {@link UsuarioDto}.
	 * 
	 * @param usu objeto de la entidad {@link UsuarioDto}.
	 */
	public UsuarioDto(UsuarioDto usu) {
		this.setEstadoPersistencia("Np");
		this.setLogin(usu.getLogin());
		this.setClave(usu.getClave());
		this.setNif(usu.getNif());
	}

	/**
	 * Crea un objeto de la entidad {@link UsuarioDto} con valores iniciales pasados
	 * por parámetro.
	 * 
	 * @param login nombre asignado al usuario {@link #login}.
	 * @param clave clave del usuario {@link #clave}.
	 * @param encriptada si la clave está encriptada o no (true|false)
	 * @see #clave
	 * @see #login 
	 */
	public UsuarioDto(String login, String clave, boolean encriptada) {
		super();
		this.setEstadoPersistencia("Np");
		this.setLogin(login);
		if (encriptada) {
			this.setClave(clave);
		} else {
			EncriptDES encriptador = new EncriptDES();
			try {
				this.setClave(clave == null ? null : encriptador.encriptar(clave));
			} catch(BaseException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Devuelve el objeto como cadena de texto con los campos más importantes.
	 * @return tupla del objeto
	 * @see hvn.cm.modelo.dto.EditableDto#toString()
	 */
	public String toString() {
		StringBuffer valor = new StringBuffer("[");
		valor.append("#id::").append(this.getId()).append("#").toString();
		valor.append("#usuario::").append(this.login).append("#").toString();
		valor.append("#clave::").append(this.clave).append("#").toString();
		valor.append("]");

		return valor.toString();
	}
	
	/**
	 * Comprueba si el objeto pasado por referencia tiene la misma información
	 * que este objeto, para decidir si son el mismo objeto o no.
	 * @see hvn.cm.modelo.dto.EditableDto#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		boolean resultado = false;
		if (obj instanceof UsuarioDto) {
			UsuarioDto udto = (UsuarioDto) obj;
			resultado = ((udto.getLogin() == null ? this.getLogin() == null : udto.getLogin().equals(this.getLogin())) &&
				(udto.getClave() == null ? this.getClave() == null : udto.getClave().equals(this.getClave())));
		}
		
		return resultado;
	}
	
	
// SETTERS & GETTERS
	/**
	 * @return clave (encriptada) del usuario
	 */
	public String getClave() {
		return clave;
	}
	/**
	 * @param clave clave encriptada a establecer
	 */
	public void setClave(String clave) {
		this.clave = clave;
	}
	
	/**
	 * Establece directamente una clave cifrada de usuario.
	 * 
	 * @param clave a almecenar.
	 */
	public void setClaveEncriptada(String clave) {
		this.clave = clave;
	}
	
	/**
	 * @return nombre de usuario
	 */
	public String getLogin() {
		return login;
	}
	/**
	 * @param login nombre de usuario a establecer
	 */
	public void setLogin(String login) {
		this.login = login;
	}

	/**
	 * @return el {@link #nif}
	 */
	public String getNif() {
		return nif;
	}

	/**
	 * @param nif el {@link #nif} a establecer
	 */
	public void setNif(String nif) {
		this.nif = nif;
	}

	/**
	 * @see #nif
	 * @see hvn.cm.modelo.dto.EditableDto#getId()
	 */
	public String getId() {
		return this.getNif();
	}
	/** 
	 * @param id {@link #nif}
	 * @see #nif
	 * @see hvn.cm.modelo.dto.EditableDto#setId(java.lang.String)
	 */
	public void setId(String id) {
		this.setNif(id);
	}
	/** 
	 * @see #setId(String)
	 * @see #setNif(String)
	 */
	public void setId(Object id) {
		this.setNif((String)id);
	}

}
