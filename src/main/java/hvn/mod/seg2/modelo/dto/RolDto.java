/*
 * Holds a role: name, description, parent id and parent role, resource id, and its links to users.
 * getUsuarios builds a user list from those links. copiaRol takes values from another role,
 * putting the same link objects into a new list.
 */
package hvn.mod.seg2.modelo.dto;

import hvn.cm.modelo.dto.EditableIdLongDto;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase  RolDto: Clase que representa un rol.
 *
 */
public class RolDto extends EditableIdLongDto {
	private static final long serialVersionUID = 1L;
	protected String nombre;
	protected String descripcion;
	protected Long idPadre;
	protected Long idRecurso;
	
	/**
	 * Links to users. getUsuarios reads one user out of each link.
	 */
	protected List<UsuarioRolDto> usuariosRoles;
	
	protected RolDto rolPadre;
	
	/**
	 * Prints only the id and the plain fields, not the parent role or the links.
	 */
	@Override
	public String toString(){
		StringBuffer valor=new StringBuffer("[");
		
		valor.append("#" + "id" + "::" + getId()+ "#");
		valor.append("#" + "nombre" + "::" + nombre+ "#");
		valor.append("#" + "descripcion" + "::" + descripcion+ "#");
		valor.append("#" + "id_padre" + "::" + idPadre+ "#");
		valor.append("#" + "id_recurso" + "::" + idRecurso + "#");
		
		valor.append("]");
		return valor.toString();
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public Long getIdPadre() {
		return idPadre;
	}

	public void setIdPadre(Long id_padre) {
		this.idPadre = id_padre;
	}

	public Long getIdRecurso() {
		return idRecurso;
	}

	public void setIdRecurso(Long id_recurso) {
		this.idRecurso = id_recurso;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	/**
	 * @return the usuarios
	 */
	public ArrayList<UsuarioDto> getUsuarios()
	{
		// Returns null, not an empty list, when no links are set. Otherwise it returns a new list
		// with one user per link, in order, so 3 links give 3 entries.
		ArrayList<UsuarioDto> usuarios=null;
		if( usuariosRoles!=null){
			usuarios=new ArrayList<UsuarioDto>();
			for(int i=0;i< usuariosRoles.size();i++){
				usuarios.add(usuariosRoles.get(i).getUsuario());
			}
		}
		return (usuarios);
	}

	public List<UsuarioRolDto> getUsuariosRoles() {
		return usuariosRoles;
	}

	public void setUsuariosRoles(List<UsuarioRolDto> usuariosRoles) {
		this.usuariosRoles = usuariosRoles;
	}

	public RolDto getRolPadre()
	{
		return rolPadre;
	}

	public void setRolPadre(RolDto rolPadre)
	{
		this.rolPadre = rolPadre;
	}

	

	/**
	 * Fields are not reset here. With a null copia they keep their null defaults.
	 */
	public RolDto(RolDto copia){
		copiaRol(copia);
	}
	
	public void copiaRol(RolDto copia) {
		// A null source is ignored and this role is left as it was.
		if(copia==null){
			return;
		}
		else{
	        this.setId(copia.getId());
	        this.nombre=copia.getNombre();
	        this.descripcion=copia.getDescripcion();
	        this.idPadre=copia.getIdPadre();
	        this.idRecurso=copia.getIdRecurso();
	        // rolPadre is shared, not copied.
	        this.rolPadre=copia.getRolPadre();
	        
	        List<UsuarioRolDto> lUsuariosRolesCopia=copia.getUsuariosRoles();
	        // When the source has no list, this role's list is left as it was, not cleared.
	        // Reusing copiaRol on a role that already has links keeps those links.
	        if(lUsuariosRolesCopia!=null){
	        	// A new list holding the same link objects, so adding to one list does not change
	        	// the other.
	        	usuariosRoles=new ArrayList<UsuarioRolDto>();
	        	for(int i=0;i<lUsuariosRolesCopia.size();i++){
	        		usuariosRoles.add(lUsuariosRolesCopia.get(i));
	        	}
	        }
		}
	}
	
	
	/**
	 * After this constructor the id and every field are null.
	 */
	public RolDto() {
    	setId(null);
    	nombre=null;
		descripcion=null;
		idPadre=null;
		idRecurso=null;
		rolPadre=null;
		usuariosRoles=null;
    }

}
