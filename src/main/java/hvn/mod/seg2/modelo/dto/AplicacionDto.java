/*
 * Holds an application: a resource with a url and notes. Adds integer group codes, category tags
 * and a separator string as constants. The id is also reachable under a second name.
 */
package hvn.mod.seg2.modelo.dto;

/**
 * Clase  AplicacionDto: Clase que representa una aplicación.
 * 
 */
public class AplicacionDto extends RecursoDto
{
    
	/**
	 * The integer codes and the string tags are independent constants, and nothing in this class
	 * links a code to a tag.
	 */
	public static final int APLICACIONES_TODAS=1;
    public static final String SEPARADOR_CATEGORIAS="::";
    public static final int APLICACIONES_STIC=2;
    public static final String CATEGORIA_STIC="STIC";
    public static final int APLICACIONES_ENLACES=3;
    public static final String CATEGORIA_ENLACES="ENL";
    public static final int APLICACIONES_EXTERNAS=4;
    public static final String CATEGORIA_EXTERNAS="EXT";
    public static final int APLICACIONES_DIRAYA=5;
    public static final String CATEGORIA_DIRAYA="DIRAYA";
    public static final int BASE_APLICACIONES_EXT=255;
	private static final long serialVersionUID = 1L;
	protected String url;
	protected String observaciones;

	
	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getObservaciones()
	{
		return observaciones;
	}

	public void setObservaciones(String observaciones)
	{
		this.observaciones = observaciones;
	}

	/**
	 * Alias for the inherited id, so the same value can be read under the name id_recurso.
	 */
	public Long getId_recurso(){
		return getId();
	}
	
	/**
	 * Writes the inherited id, so getId returns this value too.
	 */
	public void setId_recurso(Long id_recurso){
		setId(id_recurso);
	}
}
