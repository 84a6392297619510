package hvn.mod.seg2.modelo.dto;

import hvn.mod.usu.modelo.dto.PersonalDto;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import java.util.List;

/**
 *  Usuario de la aplicación.
 *  Incluye información del usuario de la aplicación, de los datos de personal y de su lista de permisos. 
 */
public class UsuarioAplDto extends UsuarioDto{
/**
 * Fixed so serialized instances keep the same version while the field set stays compatible.
 */
private static final long serialVersionUID = 1L;
/** Lista de las aplicaciones a las que tiene acceso el usuario */
protected List aplicaciones;
/** 
 * Lista de permisos que tiene otorgados el usuario.
 */
protected List permisos;
/**
 * Información de personal del usuario (opcional, puede ser null)
 */
protected PersonalDto personal;
/** Límite de matrículas que identifica un usuario como personal privado */
public final static long LIMITE_PERSONAL_PRIVADO=199;
/** Lista de roles de usuario. */
protected List<UsuarioRolDto> listaUsuarios;
/**
 * Crea un usuario de aplicación. 
 */
public UsuarioAplDto(){
	super();
}
/**
 * Crea un usuario de aplicación a partir de su identificación.
 * @param usuario Identificación del usuario.
 */
public UsuarioAplDto(String usuario){
	// Only assigns login. The parent's no-argument constructor runs implicitly, and unlike the
	// other constructors here the persistence state is not set to "Np".
	this.login = usuario;
}
/**
 * Crea un usuario de aplicación a partir de su identificación y de su clave de acceso al sistema.
 * Se registra el estado del nuevo objeto creado como no persistente.
 * @param usuario Identificación del usuario.
 * @param clave Clave para el usuario.
 */
public UsuarioAplDto(String usuario,String clave){
	super(usuario,clave);
	// Set after the parent constructor returns, so "Np" replaces any state the parent recorded.
	setEstadoPersistencia("Np");
}
/**
 * Crea el objeto usuario a partir de su login y su autenticación en base de datos.
     * @param login Identificación del usuario,
     * @param autentica Autenticación del usuario.
 * @param encriptada Indica si la autenticacion debe ser o esta ya encriptada.
 */
public UsuarioAplDto(String login,String autentica, boolean encriptada){
	super(login,autentica,encriptada);
	setEstadoPersistencia("Np");
}
/**
 * Crea un usuario de aplicación a partir de un objeto UsuarioDto.
 * Se registra el estado del nuevo objeto creado como no persistente.
 * @param usuario DTO con la información del usuario.
 */
public UsuarioAplDto(UsuarioDto usuario){
	super(usuario);
	setEstadoPersistencia("Np");
}
/**
 * Obtiene las aplicaciones a las que tiene acceso el usuario.
 * @return {@link #aplicaciones}
 */
public List getAplicaciones() {
	return aplicaciones;
}

/**
 * Establece las aplicaciones.
 * @param aplicaciones {@link #aplicaciones}
 */
public void setAplicaciones(List aplicaciones) {
	// Stores the caller's list itself, not a copy, so later changes to that list show through
	// getAplicaciones. The list is raw, so element types are not checked.
	this.aplicaciones = aplicaciones;
}

/**
 * Obtiene los derechos asignados al usuario.
 * @return {@link #permisos}
 */
public List getPermisos() {
	return permisos;
}

/**
 * Establece los permisos.
 * @param permisos {@link #permisos}
 */
public void setPermisos(List permisos) {
	// As with aplicaciones, the given list is kept by reference and its elements are untyped.
	this.permisos = permisos;
}

/**
 * Obtiene la información de personal.
 * @return {@link #personal}
 */
public PersonalDto getPersonal() {
	return personal;
}

/**
 * Establece la información de personal del objeto.
 * @param personal {@link #personal}
 */
public void setPersonal(PersonalDto personal) {
	// Null is accepted; callers of getPersonal must handle a user with no personnel data.
	this.personal = personal;
}
}
