package hvn.mod.usu.modelo.dto;

import hvn.cm.modelo.dto.BaseDto;

/**
 * POJO que define la entidad servicio de una institución perteneciente a la
 * comunidad universitaria.
 *
 */
public class ServpartDto extends BaseDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;

	/** Código del servicio. */
	private String codigo;
	/** Descripción del servicio. */
	private String descripcion;
	/** Código de la institución a la que pertenece el servicio. */
	private Integer institucion; // institucion
	/** Código de la especialidad general del servicio. */
	private String servgen;
	/** Código de la provincia donde se encuentra ubicado el centro con el
	 * servicio (unidad estructural). */
	private Integer provincia;
	/** Código del centro donde desempeña su trabajo el personal perteneciente
	 * a la comunidad universitaria. */
	private Integer centro;
	/** Código de la entidad geográfica administrativa donde se encuentra el
	 * centro de trabajo del personal que ocupa el servicio (unidad estructural). */
	private Integer entidad;
	
	/**
	 * Constructor por defecto.
	 */
	public ServpartDto() {
		super();
	}

	/**
	 * Crea un objeto de la entidad {@link ServpartDto}.
	 * 
	 * @param codigo código del servicio {@link #codigo}.
	 * @param descripcion descripción del servicio {@link #descripcion}.
	 * @param institucion código de la institución {@link #institucion}.
	 * @param servgen código de la especialidad de servicio general {@link #servgen}.
	 * @param provincia código de la provincia {@link #provincia}.
	 * @param centro código del centro {@link #centro}.
	 * @param entidad código de la entidad {@link #entidad}.
	 */
	public ServpartDto(String codigo, String descripcion, Integer institucion, String servgen,
		Integer provincia, Integer centro, Integer entidad) {
		super();
		this.codigo = codigo;
		this.descripcion = descripcion;
		this.institucion = institucion;
		this.servgen = servgen;
		this.provincia = provincia;
		this.centro = centro;
		this.entidad = entidad;
	}
	
// SETTERS & GETTERS
	/**
	 * @return el {@link #servgen}
	 */
	public String getServgen() {
		return servgen;
	}

	/**
	 * @param servgen el {@link #servgen} a establecer
	 */
	public void setServgen(String servgen) {
		this.servgen = servgen;
	}

	/**
	 * @return el {@link #descripcion}
	 */
	public String getDescripcion() {
		return descripcion;
	}
	/**
	 * @param descripcion el {@link #descripcion} a establecer
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	
	/**
	 * @return el {@link #codigo}
	 */
	public String getCodigo() {
		return codigo;
	}
	/**
	 * @param codigo el {@link #codigo} a establecer
	 */
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	
	/**
	 * @return el {@link #entidad}
	 */
	public Integer getEntidad() {
		return entidad;
	}

	/**
	 * @param entidad el {@link #entidad} a establecer
	 */
	public void setEntidad(Integer entidad) {
		this.entidad = entidad;
	}

	/**
	 * @return el {@link #institucion}
	 */
	public Integer getInstitucion() {
		return institucion;
	}

	/**
	 * @param institucion el {@link #institucion} a establecer
	 */
	public void setInstitucion(Integer institucion) {
		this.institucion = institucion;
	}

	/**
	 * @return el {@link #centro}
	 */
	public Integer getCentro() {
		return centro;
	}

	/**
	 * @param centro el {@link #centro} a establecer
	 */
	public void setCentro(Integer centro) {
		this.centro = centro;
	}

	/**
	 * @return el {@link #provincia}
	 */
	public Integer getProvincia() {
		return provincia;
	}

	/**
	 * @param provincia el {@link #provincia} a establecer
	 */
	public void setProvincia(Integer provincia) {
		this.provincia = provincia;
	}

}
