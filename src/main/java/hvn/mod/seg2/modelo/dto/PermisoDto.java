package hvn.mod.seg2.modelo.dto;

import hvn.cm.modelo.dto.EditableIdLongDto;

/**
 * Clase  PermisoDto: Clase que representa un permiso de un usuario sobre un recurso.
 * 
 */
public class PermisoDto extends EditableIdLongDto {
	private static final long serialVersionUID = 1L;
	
	protected String nombre;
	protected String descripcion;
	protected Long tipo;
	
	public String getDescripcion()
	{
		return descripcion;
	}

	public void setDescripcion(String descripcion)
	{
		this.descripcion = descripcion;
	}

	
	public String getNombre()
	{
		return nombre;
	}

	public void setNombre(String nombre)
	{
		this.nombre = nombre;
	}

	public Long getTipo()
	{
		return tipo;
	}

	public void setTipo(Long tipo)
	{
		this.tipo = tipo;
	}


	public PermisoDto(){
		super();
		setId(null);
		nombre=null;
		descripcion=null;
		tipo=null;
	}
	
	/**
	 * permiso must be non-null. All four values are copied from it.
	 */
	public PermisoDto(PermisoDto permiso){
		super();
		setId(permiso.getId());
		nombre=permiso.getNombre();
		descripcion=permiso.getDescripcion();
		tipo=permiso.getTipo();
	}
	
	/**
	 * Genera un nuevo Objeto Permiso con los cambios respecto al argumento que
	 * se pasa como parámetro y que se puede usar para una modificación de
	 * datos.El objeto resultante tendrá los cambios de
	 * todos los atributos menos el Id que se usa para identificar el registro
	 * en la tabla que se va a actualizar
	 * 
	 * @param permisoNuevo
	 *            El objeto con los datos actualizados.
	 * @return Un Objeto con los cambios respecto a permisoNuevo.
	 */
	public PermisoDto getPermisoCambios(PermisoDto permisoNuevo) {
		PermisoDto filtro = new PermisoDto();
		boolean cambiado = false;

		// The id always comes from this object, never from permisoNuevo, because it identifies the
		// record to update. permisoNuevo must be non-null.
		filtro.setId(getId());

		// A field counts as changed when exactly one side is null or both differ. For example,
		// nombre 'A' against 'B' copies 'B', while 'A' against 'A' leaves the field null in the
		// filter.
		if ((nombre != null
				&& permisoNuevo.getNombre() != null && nombre.compareTo(permisoNuevo.getNombre()) != 0)
				|| (getNombre() == null && permisoNuevo.getNombre() != null)
				|| (getNombre() != null && permisoNuevo.getNombre() == null)) {
			filtro.setNombre(permisoNuevo.getNombre());
			cambiado = true;
		}

		if ((descripcion != null
				&& permisoNuevo.getDescripcion() != null && descripcion.compareTo(permisoNuevo.getDescripcion()) != 0)
				|| (getDescripcion() == null && permisoNuevo.getDescripcion() != null)
				|| (getDescripcion() != null && permisoNuevo.getDescripcion() == null)) {
			filtro.setDescripcion(permisoNuevo.getDescripcion());
			cambiado = true;
		}

		if ((tipo != null
				&& permisoNuevo.getTipo() != null && tipo.compareTo(permisoNuevo.getTipo()) != 0)
				|| (getTipo() == null && permisoNuevo.getTipo() != null)
				|| (getTipo() != null && permisoNuevo.getTipo() == null)) {
			filtro.setTipo(permisoNuevo.getTipo());
			cambiado = true;
		}
		// When nothing changed the result is null, not a filter holding only the id. A field
		// cleared to null in permisoNuevo also shows as null here; only a non-null result tells
		// that something changed.
		if(!cambiado)
			filtro=null;
		return filtro;
	}
	
}
