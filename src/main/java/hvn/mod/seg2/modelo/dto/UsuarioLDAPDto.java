/*
 * Holds one directory user's attributes as plain strings, plus the names of the groups it belongs
 * to, so they can be passed between layers. Persistence state comes from BaseDto and starts as
 * NO_PERSISTENTE. Each accessor only reads or writes its own field, with no checks and no
 * conversion, so every field stays null until its setter is called and a getter can return null.
 */
package hvn.mod.seg2.modelo.dto;

import hvn.cm.modelo.dto.BaseDto;

import java.util.List;

/**
 * Clase UsuarioLDAPDto: usuario del directorio (LDAP) con sus atributos y los grupos a los que
 * pertenece (memberOf).
 */
public class UsuarioLDAPDto extends BaseDto {
	private static final long serialVersionUID = 1L;

	protected String nif;
	protected String login;
	protected String codigoOperadorDiraya;
	protected String nombreComun;
	protected String organizacion;
	protected String nombreMostrar;
	protected String distinguishedName;
	protected String nombre;
	protected String mail;
	protected String nombreCompleto;
	protected String apellidos;
	protected String ubicacion;
	protected String userPrincipalName;
	/**
	 * Group names from the directory entry. The list is kept by reference, so changes the caller
	 * makes to it later also show up here.
	 */
	protected List<String> grupos;

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getCodigoOperadorDiraya() {
		return codigoOperadorDiraya;
	}

	public void setCodigoOperadorDiraya(String codigoOperadorDiraya) {
		this.codigoOperadorDiraya = codigoOperadorDiraya;
	}

	public String getNombreComun() {
		return nombreComun;
	}

	public void setNombreComun(String nombreComun) {
		this.nombreComun = nombreComun;
	}

	public String getOrganizacion() {
		return organizacion;
	}

	public void setOrganizacion(String organizacion) {
		this.organizacion = organizacion;
	}

	public String getNombreMostrar() {
		return nombreMostrar;
	}

	public void setNombreMostrar(String nombreMostrar) {
		this.nombreMostrar = nombreMostrar;
	}

	public String getDistinguishedName() {
		return distinguishedName;
	}

	public void setDistinguishedName(String distinguishedName) {
		this.distinguishedName = distinguishedName;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getNombreCompleto() {
		return nombreCompleto;
	}

	public void setNombreCompleto(String nombreCompleto) {
		this.nombreCompleto = nombreCompleto;
	}

	public String getApellidos() {
		return apellidos;
	}

	public void setApellidos(String apellidos) {
		this.apellidos = apellidos;
	}

	public String getUbicacion() {
		return ubicacion;
	}

	public void setUbicacion(String ubicacion) {
		this.ubicacion = ubicacion;
	}

	public String getUserPrincipalName() {
		return userPrincipalName;
	}

	public void setUserPrincipalName(String userPrincipalName) {
		this.userPrincipalName = userPrincipalName;
	}

	/**
	 * Returns the stored list itself, or null if setGrupos was never called. Callers should test
	 * for null before iterating.
	 */
	public List<String> getGrupos() {
		return grupos;
	}

	/**
	 * Stores the given list as is, null included. No copy is made and no entry is checked.
	 */
	public void setGrupos(List<String> grupos) {
		this.grupos = grupos;
	}
}
