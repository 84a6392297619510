/*
 * Holds a generic resource: type codes, a parent id and parent object, name, description, a type
 * object, linked password entries and a full path. copiaRecurso is a shallow copy: the parent,
 * type object and list are shared with the source, not duplicated.
 */
package hvn.mod.seg2.modelo.dto;

import hvn.cm.modelo.dto.EditableIdLongDto;

import java.util.List;

/**
 * Clase RecursoDto: Clase que representa una recurso en general.
 * 
 */
public class RecursoDto extends EditableIdLongDto {
	private static final long serialVersionUID = 1L;
	/**
	 * Integer resource type codes. The fields in this class hold Long values, so any comparison
	 * against these codes needs a conversion.
	 */
	public static final int TRECURSO_APLICACION=1;
	public static final int TRECURSO_SERVIDOR=2;
	public static final int TRECURSO_DISPHARDWARE=3;

	protected Long tipo = null;
	protected Long tipoRecurso = null;
	protected Long idPadre = null;
	protected String nombre = null;
	protected String descripcion = null;
	/**
	 * Public, so it can be set directly as well as through the two getter and setter pairs.
	 */
	public TipoRecursoDto tRecurso=null;
	
	
	/**
	 * idPadre and recursoPadre are separate fields, and setting one does not update the other.
	 */
	private RecursoDto recursoPadre=null;
	private List<RecursoPermisoClaveDto> clavesAsociadas=null;
	
	protected String pathCompleto=null;
	
	/**
	 * A null copia throws NullPointerException.
	 */
	public RecursoDto(RecursoDto copia){
		copiaRecurso(copia);
	}
	
	/**
	 * Public, so an existing object can be overwritten in place. The list is shared, so adding to
	 * it changes both resources.
	 */
	public void copiaRecurso(RecursoDto copia){
		setId(copia.getId());
		tipo = copia.getTipo();
		tipoRecurso = copia.getTipoRecurso();
		idPadre = copia.getIdPadre();
		nombre = copia.getNombre();
		descripcion = copia.getDescripcion();
		tRecurso = copia.getTRecurso();
		recursoPadre=copia.getRecursoPadre();
		clavesAsociadas=copia.getClavesAsociadas();
		pathCompleto=copia.getPathCompleto();
	}
	
	/**
	 * After this constructor the id and every field are null.
	 */
	public RecursoDto(){
    	setId(null);
    	tipo = null;
		tipoRecurso = null;
		idPadre = null;
		nombre = null;
		descripcion = null;
		tRecurso = null;
		recursoPadre=null;
		clavesAsociadas=null;
		pathCompleto=null;
    }

	/**
	 * @return the recurso
	 */
	public TipoRecursoDto getTRecurso() {
		return tRecurso;
	}

	/**
	 * Same field as getTRecurso under a second spelling. Both read tRecurso.
	 */
	public TipoRecursoDto gettRecurso() {
		return tRecurso;
	}
	
	/**
	 * @param recurso the recurso to set
	 */
	public void setTRecurso(TipoRecursoDto recurso) {
		this.tRecurso = recurso;
	}

	/**
	 * Same field as setTRecurso under a second spelling. Both write tRecurso.
	 */
	public void settRecurso(TipoRecursoDto recurso) {
		this.tRecurso = recurso;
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

	public void setIdPadre(Long idPadre) {
		this.idPadre = idPadre;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public Long getTipo() {
		return tipo;
	}

	public void setTipo(Long tipo) {
		this.tipo = tipo;
	}

	public Long getTipoRecurso() {
		return tipoRecurso;
	}

	public void setTipoRecurso(Long tipoRecurso) {
		this.tipoRecurso = tipoRecurso;
	}

	public RecursoDto getRecursoPadre()
	{
		return recursoPadre;
	}

	public void setRecursoPadre(RecursoDto recursoPadre)
	{
		this.recursoPadre = recursoPadre;
	}

	public List<RecursoPermisoClaveDto> getClavesAsociadas()
	{
		return clavesAsociadas;
	}

	public void setClavesAsociadas(List<RecursoPermisoClaveDto> clavesAsociadas)
	{
		this.clavesAsociadas = clavesAsociadas;
	}

	public String getPathCompleto()
	{
		return pathCompleto;
	}

	public void setPathCompleto(String pathCompleto)
	{
		this.pathCompleto = pathCompleto;
	}
}
