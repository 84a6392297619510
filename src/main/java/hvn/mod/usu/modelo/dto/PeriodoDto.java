package hvn.mod.usu.modelo.dto;

import hvn.cm.modelo.dto.BaseDto;
import hvn.cm.utiles.UtilFechas;

import java.util.Date;

/**
 * POJO que define la entidad del ejercicio de una categoría por un miembro de la
 * comunidad universitara durante un periodo de tiempo.<br/>
 * En definitiva es un periodo laboral.
 */
public class PeriodoDto extends BaseDto{

    /** Identificador. */
	private static final long serialVersionUID = -4689732169420990076L;
	// CONSTANTES
	/** Tipo de periodo usado: gerhonte. */
	public static final Integer TIPO_GERHONTE = 1;
	/** Tipo de periodo usado: externo. */
	public static final Integer TIPO_EXTERNO = 2;
	/** Estado General de Periodo: validado. */
	public static final Integer ESTADO_VALIDADO = 1;
	/** Estado General de Periodo: no validado. */
	public static final Integer ESTADO_INVALIDO = 0;
	/** Estado General de Periodo: borrado. */
	public static final Integer ESTADO_BORRADO = -1;

	// ATRIBUTOS
	/** Código numérico del periodo asignado al miembro de la comunidad universitaria. */
	private Integer codigo;
	/** [GEREMPR] Código numérico de empresa a la que pertenece el miembro de
	 * 	la comunidad universitaria.
	 */
	private Integer codigoEmpresa;
	/** [GERCENG] Código del centro de gasto del cargo que desempeña el miembro de
	 * la comunidad universitaria.
	 */
	private Integer codcengastoori; 	// codigoCentroGasto (id de GERCENG)
	/** Fecha en la que el miembro de la comunidad universitaria empieza a ocupar el cargo. */
	private Date fechaInicio;				
	/** Fecha en la que el miembro de la comunidad universitaria deja el cargo. */
	private Date fechaFin;
	/** [GERCATE] Código de la categoría al que pertenece la camarilla de ocupaciones
	 * desempeñada por el miembro de la comunidad universitaria.
	 */
	private Integer codcatepues;
	/** [GERCATE] Nivel de la categoría a la que pertenece la camarilla de ocupaciones
	 * desempeñada por el miembro de la comunidad universitaria.
	 */
	private Integer nivcatepues;
	/** [GERCATE] Código de la categoría a la que pertenece la ocupación desempeñada
	 * por el miembro de la comunidad universitaria.
	 */
	private Integer codcateocup; 	// codigoOcupacion (id de GERCATE)
	/** [GERCATE] Nivel de la categoría a la que pertenece la ocupación desempeñada por
	 * el miembro de la comunidad universitaria.
	 */
	private Integer nivcateocup; 	// nivelOcupacion (id de GERCATE)
	/** [GERCATE] Tipo de la especialidad de la categoría estructural/funcional donde está
	 * asignado el miembro de la comunidad universitaria.
	 */
	private String tipespcatepues;
	/** [GERCATE] Código de la especialidad de la categoría estructural/funcional donde
	 * está asignado el miembro de la comunidad universitaria.
	 */
	private Integer codespcatepues;
	/** [GERCATE] Tipo de la especialización de la categoría funcional donde están integrados
	 * el miembro de la comunidad universitaria.
	 * @see #codespcateocup
	 * @see #codespcatepues
	 * @see #tipespcatepues
	 */	
	private String tipespcateocup;
	/** [GERCATE] Código de la especialización de la categoría funcional donde está integrado
	 * el miembro de la comunidad universitaria.
	 * @see #tipespcateocup
	 * @see #codespcatepues
	 * @see #tipespcatepues
	 */	
	private Integer codespcateocup;
	/** [GERCENG] Código de la institución a la que pertenece el miembro de la
	 * comunidad universitaria.
	 */
	private Integer institucion; 	// institucion (id de GERCENG)
	/** Código del centro físico o de costes donde un miembro de la comunidad universitaria
	 * realizó su plaza.
	 */
	private String codigoCnp; 		// codigoCentroFisicoPlaza (id de GERSITX)
	/** Código del cargo del miembro de la comunidad universitaria. */
	private String codcrgfh;
	/** Código del servicio particular al que pertenece el miembro de la
	 * comunidad universitaria.
	 */
	private String codservpart;
	/** [GERSPEC] Código del especialidad servicio general a la que pertenece el miembro
	 * de la comunidad universitaria.
	 */
	private String codservgen; 		// codigoEspecialidadServicioGeneral (id de GERSPEC)
	/** [GERUNEC] Código de la unidad estructural equivalente según el nivel de
	 * desagregación de estructura del 'codservpart' para el cálculo de unidades,
	 * del último nivel.
	 */
	private Integer codunidades;
	/** [GERSCONAUX] Código del tipo de personal al que pertenece el miembro de
	 * la comunidad universitaria.
	 */
	private String codtipperson; 	// tipoPersonal
	/** Código de la vinculación entre el miembro de la comunidad universitaria y el Centro. */
	private String vinculacion; 	// codigoVinculacion
	/** [GEREPJO] Código de la modalidad de jornada de trabajo a tiempo parcial (horas
	 * semanales de trabajo).
	 */
	private Float jornada;
	/** [GERRFPOS] Código del régimen del personal al que pertenece el miembro de la
	 * comunidad universitaria.
	 */
	private String codregpers; 		// codigoRegimenPersonal (id de GERRFPOS)
	/** [GERMOTI] Código del motivo al que pertenece el miembro de la comunidad
	 * universitaria.
	 */
	private String codmotplant;		// codigoMotivo (id de GERMOTI)
	/** [GERCLAX] Código de la clase del personal al que pertenece el miembro de la
	 * comunidad universitaria.
	 */
	private String codclaspers;	 	// codigoClasePersonal (id de GERCLAX)
	/** [GERHONTE] Número de días que el miembro de la comunidad universitaria ha
	 * trabajado durante el periodo.
	 */
	private Integer dias;
	/** Descripción detallada del periodo. */
	private String descripcion;
	/** Tipo de periodo. */
	private Integer tipo;
	/** Estado general. */
	private Integer estadoGeneral;
	/** Código de la categoría. */
	private Integer codigoCategoria;
	/** [GERHONTE] Código de la situación del expediente del miembro de la comunidad
	 * universitaria en la institución/organización.
	 */
	private String codsitexp;
	/** Fecha de la última modificación realizada. */
	private Date fechamod;
	
	// CONSTRUCTORES
	/** Crea un objeto de la entidad {@link PeriodoDto}. */
	public PeriodoDto() {
		super();
	    this.codigo = null;
	    this.codigoEmpresa = null;
	    this.codcengastoori = null;
	    this.fechaInicio = null;
	    this.fechaFin = null;
	    this.codcatepues = null;
	    this.nivcatepues = null;
	    this.codcateocup = null;
	    this.nivcateocup = null;
	    this.tipespcatepues = null;
	    this.codespcatepues = null;
	    this.tipespcateocup = null;
	    this.codespcateocup = null;
	    this.institucion = null;
	    this.codigoCnp = null;
	    this.codcrgfh = null;
	    this.codservpart = null;  
	    this.codservgen = null;
	    this.codunidades = null;
	    this.codtipperson = null;
	    this.vinculacion = null;
	    this.jornada = null;
	    this.codregpers = null; 
	    this.codmotplant = null;
	    this.codclaspers = null;
	    this.dias = null;
	    this.descripcion = null;
	    this.tipo = null;
	    this.estadoGeneral = null;
	    this.codigoCategoria = null;
	    this.codsitexp = null;
	    this.fechamod = null;
	}
	
	/**
	 * Crea un nuevo objeto de {@link hvn.mod.usu.modelo.dto.PeriodoDto} a partis
	 * de la información del objeto pasado por parámetro.
	 * 
	 * @param dto objeto {@link hvn.mod.usu.modelo.dto.PeriodoDto}.
	 */
	public PeriodoDto(PeriodoDto dto) {
		super();
	    this.codigo = dto.getCodigo();
	    this.codigoEmpresa = dto.getCodigoEmpresa();
	    this.codcengastoori = dto.getCodcengastoori();
	    this.fechaInicio = dto.getFechaInicio();
	    this.fechaFin = dto.getFechaFin();
	    this.codcatepues = dto.getCodcatepues();
	    this.nivcatepues = dto.getNivcatepues();
	    this.codcateocup = dto.getCodcateocup();
	    this.nivcateocup = dto.getNivcateocup();
	    this.tipespcatepues = dto.getTipespcatepues();
	    this.codespcatepues = dto.getCodespcatepues();
	    this.tipespcateocup = dto.getTipespcateocup();
	    this.codespcateocup = dto.getCodespcateocup();
	    this.institucion = dto.getInstitucion();
	    this.codigoCnp = dto.getCodigoCnp();
	    this.codcrgfh = dto.getCodcrgfh();
		this.codservpart = dto.getCodservpart(); 
	    this.codservgen = dto.getCodservgen();
	    this.codunidades = dto.getCodunidades();
	    this.codtipperson = dto.getCodtipperson();
	    this.vinculacion = dto.getVinculacion();
	    this.jornada = dto.getJornada();
	    this.codregpers = dto.getCodregpers();
	    this.codmotplant = dto.getCodmotplant();
	    this.codclaspers = dto.getCodclaspers();
	    this.dias = dto.getDias();
	    this.descripcion= dto.getDescripcion();
	    this.tipo = dto.getTipo();
	    this.estadoGeneral = dto.getEstadoGeneral();
	    this.codigoCategoria = dto.getCodigoCategoria();
	    this.codsitexp = dto.getCodsitexp();
	    this.fechamod = dto.getFechamod();
	}

	// MÉTODOS

	/**
	 * Devuelve una cadena con los datos de interés de este objeto.
	 * 
	 * @return cadena con los valores de este objeto.
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer valor = new StringBuffer("[PERIODO");
		
		valor.append("|").append(this.getCodigo());
		valor.append("|").append(this.getCodigoEmpresa());
		valor.append("|").append(this.getCodcengastoori());
		valor.append("|").append(this.getCodigoCategoria());
		valor.append("|").append(UtilFechas.fechaConvert(this.getFechaInicio(), "dd/MM/yyyy"));
		valor.append("|").append(UtilFechas.fechaConvert(this.getFechaFin(), "dd/MM/yyyy"));
		valor.append("|").append(this.getCodcatepues());
		valor.append("|").append(this.getNivcatepues());
		valor.append("|").append(this.getCodcateocup());
		valor.append("|").append(this.getNivcateocup());
		valor.append("|").append(this.getTipespcatepues());
		valor.append("|").append(this.getCodespcatepues());
		valor.append("|").append(this.getTipespcateocup());
		valor.append("|").append(this.getCodespcateocup());
		valor.append("|").append(this.getInstitucion());
		valor.append("|").append(this.getCodigoCnp());
		valor.append("|").append(this.getCodcrgfh());
		valor.append("|").append(this.getCodservpart())  ;
		valor.append("|").append(this.getCodservgen());
		valor.append("|").append(this.getCodunidades());
		valor.append("|").append(this.getCodtipperson());
		valor.append("|").append(this.getVinculacion());
		valor.append("|").append(this.getJornada());
		valor.append("|").append(this.getCodregpers());
		valor.append("|").append(this.getCodmotplant());
		valor.append("|").append(this.getCodclaspers());
		valor.append("|").append(this.getDias());
		valor.append("|").append(this.getDescripcion());
		valor.append("|").append(this.getTipo());
		valor.append("|").append(this.getEstadoGeneral());
		valor.append("|").append(this.getCodsitexp());
		valor.append("]");

		return valor.toString();
	}
	
// GETTERS Y SETTERS
	
	/**
	 * @return valor de la propiedad 'codigo'.
	 */
	public Integer getCodigo() {
		return codigo;
	}

	/**
	 * @param codigo establece el valor de la propiedad 'codigo'.
	 */
	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	/**
	 * @return valor de la propiedad 'dias'.
	 */
	public Integer getDias() {
		return dias;
	}

	/**
	 * @param dias establece el valor de la propiedad 'dias'.
	 */
	public void setDias(Integer dias) {
		this.dias = dias;
	}

	/**
	 * @return valor de la propiedad 'tipo'.
	 */
	public Integer getTipo() {
		return tipo;
	}

	/**
	 * @param tipo establece el valor de la propiedad 'tipo'.
	 */
	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}

	/**
	 * @return valor de la propiedad 'estadoGeneral'.
	 */
	public Integer getEstadoGeneral() {
		return estadoGeneral;
	}

	/**
	 * @param estadoGeneral establece el valor de la propiedad 'estadoGeneral'.
	 */
	public void setEstadoGeneral(Integer estadoGeneral) {
		this.estadoGeneral = estadoGeneral;
	}
	
	/**
	 * @return valor de la propiedad 'codigoCategoria'.
	 */
	public Integer getCodigoCategoria() {
		return codigoCategoria;
	}

	/**
	 * @param codigoCategoria establece el valor de la propiedad 'codigoCategoria'.
	 */
	public void setCodigoCategoria(Integer codigoCategoria) {
		this.codigoCategoria = codigoCategoria;
	}

	/**
	 * @return el {@link #codigoEmpresa}
	 */
	public Integer getCodigoEmpresa() {
		return codigoEmpresa;
	}

	/**
	 * @param codigoEmpresa el {@link #codigoEmpresa} a establecer
	 */
	public void setCodigoEmpresa(Integer codigoEmpresa) {
		this.codigoEmpresa = codigoEmpresa;
	}

	/**
	 * @return el {@link #codclaspers}
	 */
	public String getCodclaspers() {
		return codclaspers;
	}

	/**
	 * @param codclaspers el {@link #codclaspers} a establecer
	 */
	public void setCodclaspers(String codclaspers) {
		this.codclaspers = codclaspers;
	}

	/**
	 * @return el {@link #codcrgfh}
	 */
	public String getCodcrgfh() {
		return codcrgfh;
	}

	/**
	 * @param codcrgfh el {@link #codcrgfh} a establecer
	 */
	public void setCodcrgfh(String codcrgfh) {
		this.codcrgfh = codcrgfh;
	}

	/**
	 * @return el {@link #codespcateocup}
	 */
	public Integer getCodespcateocup() {
		return codespcateocup;
	}

	/**
	 * @param codespcateocup el {@link #codespcateocup} a establecer
	 */
	public void setCodespcateocup(Integer codespcateocup) {
		this.codespcateocup = codespcateocup;
	}

	/**
	 * @return el {@link #codespcatepues}
	 */
	public Integer getCodespcatepues() {
		return codespcatepues;
	}

	/**
	 * @param codespcatepues el {@link #codespcatepues} a establecer
	 */
	public void setCodespcatepues(Integer codespcatepues) {
		this.codespcatepues = codespcatepues;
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
	 * @return el {@link #codmotplant}
	 */
	public String getCodmotplant() {
		return codmotplant;
	}

	/**
	 * @param codmotplant el {@link #codmotplant} a establecer
	 */
	public void setCodmotplant(String codmotplant) {
		this.codmotplant = codmotplant;
	}

	/**
	 * @return el {@link #codregpers}
	 */
	public String getCodregpers() {
		return codregpers;
	}

	/**
	 * @param codregpers el {@link #codregpers} a establecer
	 */
	public void setCodregpers(String codregpers) {
		this.codregpers = codregpers;
	}

	/**
	 * @return el {@link #codservgen}
	 */
	public String getCodservgen() {
		return codservgen;
	}

	/**
	 * @param codservgen el {@link #codservgen} a establecer
	 */
	public void setCodservgen(String codservgen) {
		this.codservgen = codservgen;
	}

	/**
	 * @return el {@link #codservpart}
	 */
	public String getCodservpart() {
		return codservpart;
	}

	/**
	 * @param codservpart el {@link #codservpart} a establecer
	 */
	public void setCodservpart(String codservpart) {
		this.codservpart = codservpart;
	}

	/**
	 * @return el {@link #codtipperson}
	 */
	public String getCodtipperson() {
		return codtipperson;
	}

	/**
	 * @param codtipperson el {@link #codtipperson} a establecer
	 */
	public void setCodtipperson(String codtipperson) {
		this.codtipperson = codtipperson;
	}

	/**
	 * @return el {@link #codunidades}
	 */
	public Integer getCodunidades() {
		return codunidades;
	}

	/**
	 * @param codunidades el {@link #codunidades} a establecer
	 */
	public void setCodunidades(Integer codunidades) {
		this.codunidades = codunidades;
	}

	/**
	 * @return el {@link #vinculacion}
	 */
	public String getVinculacion() {
		return vinculacion;
	}

	/**
	 * @param codvinculacion el {@link #vinculacion} a establecer
	 */
	public void setVinculacion(String codvinculacion) {
		this.vinculacion = codvinculacion;
	}

	/**
	 * @return el {@link #jornada}
	 */
	public Float getJornada() {
		return jornada;
	}

	/**
	 * @param jornada el {@link #jornada} a establecer
	 */
	public void setJornada(Float jornada) {
		this.jornada = jornada;
	}

	/**
	 * @return el {@link #nivcateocup}
	 */
	public Integer getNivcateocup() {
		return nivcateocup;
	}

	/**
	 * @param nivcateocup el {@link #nivcateocup} a establecer
	 */
	public void setNivcateocup(Integer nivcateocup) {
		this.nivcateocup = nivcateocup;
	}

	/**
	 * @return el {@link #nivcatepues}
	 */
	public Integer getNivcatepues() {
		return nivcatepues;
	}

	/**
	 * @param nivcatepues el {@link #nivcatepues} a establecer
	 */
	public void setNivcatepues(Integer nivcatepues) {
		this.nivcatepues = nivcatepues;
	}

	/**
	 * @return el {@link #tipespcateocup}
	 */
	public String getTipespcateocup() {
		return tipespcateocup;
	}

	/**
	 * @param tipespcateocup el {@link #tipespcateocup} a establecer
	 */
	public void setTipespcateocup(String tipespcateocup) {
		this.tipespcateocup = tipespcateocup;
	}

	/**
	 * @return el {@link #tipespcatepues}
	 */
	public String getTipespcatepues() {
		return tipespcatepues;
	}

	/**
	 * @param tipespcatepues el {@link #tipespcatepues} a establecer
	 */
	public void setTipespcatepues(String tipespcatepues) {
		this.tipespcatepues = tipespcatepues;
	}

	/**
	 * @return el {@link #codcateocup}
	 */
	public Integer getCodcateocup() {
		return codcateocup;
	}

	/**
	 * @param codcateocup el {@link #codcateocup} a establecer
	 */
	public void setCodcateocup(Integer codcateocup) {
		this.codcateocup = codcateocup;
	}

	/**
	 * @return el {@link #fechaInicio}
	 */
	public Date getFechaInicio() {
		return fechaInicio;
	}

	/**
	 * @param fechaInicio el {@link #fechaInicio} a establecer
	 */
	public void setFechaInicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	/**
	 * @return el {@link #fechaFin}
	 */
	public Date getFechaFin() {
		return fechaFin;
	}

	/**
	 * @param fechaFin el {@link #fechaFin} a establecer
	 */
	public void setFechaFin(Date fechaFin) {
		this.fechaFin = fechaFin;
	}

	/**
	 * @return el {@link #codigoCnp}
	 */
	public String getCodigoCnp() {
		return codigoCnp;
	}

	/**
	 * @param codigoCnp el {@link #codigoCnp} a establecer
	 */
	public void setCodigoCnp(String codigoCnp) {
		this.codigoCnp = codigoCnp;
	}

	/**
	 * @return el {@link #codcatepues}
	 */
	public Integer getCodcatepues() {
		return codcatepues;
	}

	/**
	 * @param codcatepues el {@link #codcatepues} a establecer
	 */
	public void setCodcatepues(Integer codcatepues) {
		this.codcatepues = codcatepues;
	}

	/**
	 * @return el {@link #codsitexp}
	 */
	public String getCodsitexp() {
		return codsitexp;
	}

	/**
	 * @param codsitexp el {@link #codsitexp} a establecer
	 */
	public void setCodsitexp(String codsitexp) {
		this.codsitexp = codsitexp;
	}

	/**
	 * @return el {@link #codcengastoori}
	 */
	public Integer getCodcengastoori() {
		return codcengastoori;
	}

	/**
	 * @param codcengastoori el {@link #codcengastoori} a establecer
	 */
	public void setCodcengastoori(Integer codcengastoori) {
		this.codcengastoori = codcengastoori;
	}

	/**
	 * @return el {@link #fechamod}
	 */
	public Date getFechamod() {
		return fechamod;
	}

	/**
	 * @param fechamod el {@link #fechamod} a establecer
	 */
	public void setFechamod(Date fechamod) {
		this.fechamod = fechamod;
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
}
