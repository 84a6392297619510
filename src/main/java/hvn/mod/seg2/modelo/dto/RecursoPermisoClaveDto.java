/*
 * Links a resource, a permission and a password entry, both by id and by object, and lists the
 * roles that hold the link. The ids and the objects are separate fields, and nothing here keeps
 * them in sync. The copy constructor builds new part objects but keeps the same roles.
 */
package hvn.mod.seg2.modelo.dto;

import hvn.cm.modelo.dto.EditableIdLongDto;

import java.util.ArrayList;
import java.util.List;

public class RecursoPermisoClaveDto extends EditableIdLongDto {
	private static final long serialVersionUID = 1L;
	private Long idPermiso=null;
	private Long idRecurso=null;
	private Long idClave=null;
	private RecursoDto recurso=null;
	private PermisoDto permiso=null;
	private ClaveDto clave=null;
	private List<RolDto> roles=null;

	public RecursoPermisoClaveDto()
	{
		super();
		idPermiso = null;
        idRecurso = null;
        idClave = null;
        this.recurso=null;
        this.permiso=null;
        this.clave=null;
        this.roles=null;
	}

	/**
	 * Resource, permission and entry are rebuilt through their own copy constructors. Roles go
	 * into a new list that holds the same RolDto objects.
	 */
	public RecursoPermisoClaveDto(RecursoPermisoClaveDto copia){
	super();
		setId(copia.getId());
		idPermiso = copia.getIdPermiso();
        idRecurso = copia.getIdRecurso();
        idClave = copia.getIdClave();
        // Parts that are null in the source stay null from the field initializers.
        if(copia.getRecurso()!=null)
        	this.recurso=new RecursoDto(copia.getRecurso());
        if(copia.getPermiso()!=null)
        	this.permiso=new PermisoDto(copia.getPermiso());
        if(copia.getClave()!=null)
        	this.clave=new ClaveDto(copia.getClave());

        // A null roles list stays null, and an empty list gives a new empty list.
        List<RolDto> lRolesCopia=copia.getRoles();
        if(lRolesCopia!=null){
        	roles=new ArrayList<RolDto>();
        	for(int i=0;i<lRolesCopia.size();i++){
        		roles.add(lRolesCopia.get(i));
        	}
        }
    }
	
	
	
	public ClaveDto getClave()
	{
		return clave;
	}

	public void setClave(ClaveDto clave)
	{
		this.clave = clave;
	}

	public PermisoDto getPermiso()
	{
		return permiso;
	}

	public void setPermiso(PermisoDto permiso)
	{
		this.permiso = permiso;
	}

	public RecursoDto getRecurso()
	{
		return recurso;
	}

	public void setRecurso(RecursoDto recurso)
	{
		this.recurso = recurso;
	}

	public List<RolDto> getRoles()
	{
		return roles;
	}

	public void setRoles(List<RolDto> roles)
	{
		this.roles = roles;
	}

	public Long getIdClave()
	{
		return idClave;
	}

	public void setIdClave(Long idClave)
	{
		this.idClave = idClave;
	}

	public Long getIdPermiso()
	{
		return idPermiso;
	}

	public void setIdPermiso(Long idPermiso)
	{
		this.idPermiso = idPermiso;
	}

	public Long getIdRecurso()
	{
		return idRecurso;
	}

	public void setIdRecurso(Long idRecurso)
	{
		this.idRecurso = idRecurso;
	}

	
}
