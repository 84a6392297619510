/*
 * Holds one flat record of several dozen nullable fields, with no checks: each setter stores its
 * argument as given and each getter returns the field itself. An instance is filled in one of two
 * ways: through the setters after the no-argument constructor, or by the copy constructor, which
 * reads every field of another instance through its getters. toString turns most of the fields
 * into one pipe-separated line tagged DESCARGA, and passes the dates through UtilFechas with a
 * day/month/year pattern. No method depends on the result of another beyond the getters, so fields
 * can be set in any order.
 */
package hvn.mod.usu.modelo.dto;

import hvn.cm.modelo.dto.BaseDto;
import hvn.cm.utiles.UtilFechas;

import java.util.Date;

/**
 * Only the fields declared in this class take part in the copy constructor, the null-initialising
 * constructor and toString.
 */
public class DescargaDto extends BaseDto {

	private static final long serialVersionUID = 6022080524743983082L;

	
	
	/*
	 * Constantes para sexo
	 */
	public static final Character SEXO_MASCULINO         = '0';
	/**
	 * Together with SEXO_MASCULINO above, these codes are Character values '0' and '1', while the
	 * sexo field is a String. Character.equals returns false for any String, so matching sexo
	 * against them needs a conversion such as SEXO_FEMENINO.toString(). Nothing in this class maps
	 * between the codes and the texts below.
	 */
	public static final Character SEXO_FEMENINO          = '1';
	public static final String SEXO_MASCULINO_DESC  = "Hombre";
	public static final String SEXO_FEMENINO_DESC   = "Mujer";
	
	private String codsitexp;

	private Integer codcengasto;

	private String descengasto;

	private Integer codcengastoori;

	private String descengastoori;
	
	private String dni;

	private String apellido1;
	
	private String apellido2;
	
	private String nombre;

	
	private Date fecini;

	
	private Date fecfin;

	
	private Integer codcateprof;

	
	private String descateprof;

	
	private Integer codcatepues;

	
	private Integer nivcatepues;

	
	private String descatepues;

	
	private Integer codcateocup;

	
	private Integer nivcateocup;

	
	private String descateocup;

	
	/**
	 * This field and the five after it, through desespcateocup, are copied by the copy constructor
	 * but are left out of toString. Instances that differ only in them print the same string.
	 */
	private String tipespcatepues;

	
	private Integer codespcatepues;

	
	private String desespcatepues;

	
	private String tipespcateocup;

	
	private Integer codespcateocup;

	
	private String desespcateocup;

	
	private Integer codinstitu;

	
	private String desinstitu;

	
	private String cnp;

	
	private String codcrgfh;

	
	private String descrgfh;

	
	private String codservpart;

	
	private String desservpart;

	
	private String codservgen;

	
	private String desservgen;

	
	private Integer codunidades;

	
	private String desunidades;

	
	private String codtipperson;

	
	private String destipperson;

	
	private String codvinculacion;

	
	private String desvinculacion;

	
	private String nss;

	
	private String domicilio;

	
	private String poblacion;

	
	private Integer codprovincia;

	
	private String desprovincia;

	
	private Integer cp;

	
	/**
	 * As with telefono2 and telefonotrab, an Integer keeps no leading zeros and holds at most
	 * 2147483647, which is ten digits.
	 */
	private Integer telefono1;

	
	private Integer telefono2;

	
	private Integer telefonotrab;

	
	private String sexo;

	
	private Date fecnac;

	
	private String email;

	
	/**
	 * Printed through string concatenation, so Float.toString applies: 0.5f shows as 0.5 and 1f as
	 * 1.0.
	 */
	private Float jornada;

	
	private String codregpers;

	
	private String desregpers;

	
	private String codmotplant;

	
	private String desmotplant;

	
	private String codclaspers;

	
	private String desclaspers;

	
	private String filaBorrada;

	
	private String tipoAtencion;

	/**
	 * Copied by the copy constructor but never printed by toString. Nothing here links it to
	 * fecfin, so it changes only when its own setter is called.
	 */
	private Date fecfinInicial;

	
	private Date fecdescarga;

	
	/**
	 * Has three states: null, true and false. toString shows them as null, true or false. Unboxing
	 * it to boolean while it is unset throws NullPointerException.
	 */
	private Boolean procesado;

	
	/**
	 * This field and the two after it are only copied and set; toString leaves all three out.
	 */
	private Integer provcengasto;

	
	private Integer entidadcengasto;

	
	private Integer centrocengasto;

	/**
	 * Constructor para copiar el objeto pasado como parámetro.
	 */
	public DescargaDto(DescargaDto copia) {

		// A null copia throws NullPointerException at this first getter. Each field is copied by
		// reference. The superclass no-argument constructor runs implicitly, so any state held by
		// BaseDto is not taken from copia.
		this.codsitexp = copia.getCodsitexp();

		this.codcengasto = copia.getCodcengasto();

		this.descengasto = copia.getDescengasto();

		this.codcengastoori = copia.getCodcengastoori();

		this.descengastoori = copia.getDescengastoori();

		this.dni = copia.getDni();

		this.apellido1 = copia.getApellido1();
			
		this.apellido2 = copia.getApellido2();

		this.nombre = copia.getNombre();
	
		this.fecini = copia.getFecini();

		this.fecfin = copia.getFecfin();

		this.codcateprof = copia.getCodcateprof();

		this.descateprof = copia.getDescateprof();

		this.codcatepues = copia.getCodcatepues();

		this.nivcatepues = copia.getNivcatepues();

		this.descatepues = copia.getDescatepues();

		this.codcateocup = copia.getCodcateocup();

		this.nivcateocup = copia.getNivcateocup();

		this.descateocup = copia.getDescateocup();

		this.tipespcatepues = copia.getTipespcatepues();

		this.codespcatepues = copia.getCodespcatepues();

		this.desespcatepues = copia.getDesespcatepues();

		this.tipespcateocup = copia.getTipespcateocup();

		this.codespcateocup = copia.getCodespcateocup();

		this.desespcateocup = copia.getDesespcateocup();

		this.codinstitu = copia.getCodinstitu();

		this.desinstitu = copia.getDesinstitu();

		this.cnp = copia.getCnp();

		this.codcrgfh = copia.getCodcrgfh();

		this.descrgfh = copia.getDescrgfh();

		this.codservpart = copia.getCodservpart();

		this.desservpart = copia.getDesservpart();

		this.codservgen = copia.getCodservgen();

		this.desservgen = copia.getDesservgen();

		this.codunidades = copia.getCodunidades();

		this.desunidades = copia.getDesunidades();

		this.codtipperson = copia.getCodtipperson();

		this.destipperson = copia.getDestipperson();

		this.codvinculacion = copia.getCodvinculacion();

		this.desvinculacion = copia.getDesvinculacion();

		this.nss = copia.getNss();

		this.domicilio = copia.getDomicilio();

		this.poblacion = copia.getPoblacion();

		this.codprovincia = copia.getCodprovincia();

		this.desprovincia = copia.getDesprovincia();

		this.cp = copia.getCp();

		this.telefono1 = copia.getTelefono1();

		this.telefono2 = copia.getTelefono2();

		this.telefonotrab = copia.getTelefonotrab();

		this.sexo = copia.getSexo();

		this.fecnac = copia.getFecnac();

		this.email = copia.getEmail();

		// The String, Integer, Float and Boolean values shared this way are immutable. Only the
		// five Date fields (fecini, fecfin, fecnac, fecfinInicial, fecdescarga) are shared mutable
		// objects: calling setTime on the copy's fecini also changes the source's.
		this.jornada = copia.getJornada();

		this.codregpers = copia.getCodregpers();

		this.desregpers = copia.getDesregpers();

		this.codmotplant = copia.getCodmotplant();

		this.desmotplant = copia.getDesmotplant();

		this.codclaspers = copia.getCodclaspers();

		this.desclaspers = copia.getDesclaspers();

		this.filaBorrada = copia.getFilaBorrada();

		this.tipoAtencion = copia.getTipoAtencion();

		this.fecfinInicial = copia.getFecfinInicial();

		this.fecdescarga = copia.getFecdescarga();

		this.procesado = copia.getProcesado();

		this.provcengasto = copia.getProvcengasto();

		this.entidadcengasto = copia.getEntidadcengasto();

		// A field added to the class must also be added here. If it is not, a copy leaves that
		// field null whatever the source holds.
		this.centrocengasto = copia.getCentrocengasto();
	
		
	}
		
	/**
	 * Assigns null to each field declared in the class, the same ones the copy constructor copies.
	 * After this, every getter returns null and toString prints null for each non-date field.
	 */
	public DescargaDto() {
	
		/**
		 * Inicializo todos los atributos a null
		 */
		this.codsitexp = null;

		this.codcengasto = null;

		this.descengasto = null;

		this.codcengastoori = null;

		this.descengastoori = null;

		this.dni = null;

		this.apellido1 = null;
			
		this.apellido2 = null;

		this.nombre = null;
	
		this.fecini = null;

		this.fecfin = null;

		this.codcateprof = null;

		this.descateprof = null;

		this.codcatepues = null;

		this.nivcatepues = null;

		this.descatepues = null;

		this.codcateocup = null;

		this.nivcateocup = null;

		this.descateocup = null;

		this.tipespcatepues = null;

		this.codespcatepues = null;

		this.desespcatepues = null;

		this.tipespcateocup = null;

		this.codespcateocup = null;

		this.desespcateocup = null;

		this.codinstitu = null;

		this.desinstitu = null;

		this.cnp = null;

		this.codcrgfh = null;

		this.descrgfh = null;

		this.codservpart = null;

		this.desservpart = null;

		this.codservgen = null;

		this.desservgen = null;

		this.codunidades = null;

		this.desunidades = null;

		this.codtipperson = null;

		this.destipperson = null;

		this.codvinculacion = null;

		this.desvinculacion = null;

		this.nss = null;

		this.domicilio = null;

		this.poblacion = null;

		this.codprovincia = null;

		this.desprovincia = null;

		this.cp = null;

		this.telefono1 = null;

		this.telefono2 = null;

		this.telefonotrab = null;

		this.sexo = null;

		this.fecnac = null;

		this.email = null;

		this.jornada = null;

		this.codregpers = null;

		this.desregpers = null;

		this.codmotplant = null;

		this.desmotplant = null;

		this.codclaspers = null;

		this.desclaspers = null;

		this.filaBorrada = null;

		this.tipoAtencion = null;

		this.fecfinInicial = null;

		this.fecdescarga = null;

		this.procesado = null;

		this.provcengasto = null;

		this.entidadcengasto = null;

		this.centrocengasto = null;
	}

	@Override
	public String toString() {
		// Builds the text "[DESCARGA", then one "|"-prefixed value for each included field in a
		// fixed order, then "]". For example, codsitexp "A", codcengasto 12 and descengasto null
		// start the output as "[DESCARGA|A|12|null". Values are not escaped, so splitting on "|"
		// lines up with the field order only while no value contains that character.
		StringBuffer valor = new StringBuffer("[DESCARGA");
		valor.append("|" + getCodsitexp());
		valor.append("|" + getCodcengasto());
		valor.append("|" + getDescengasto());
		valor.append("|" + getCodcengastoori());
		valor.append("|" + getDescengastoori());
		valor.append("|" + getDni());
		valor.append("|" + getApellido1());
		valor.append("|" + getApellido2());
		valor.append("|" + getNombre());
		// Four dates are printed (fecini, fecfin, fecnac and fecdescarga). They go through
		// UtilFechas.fechaConvert with the "dd/MM/yyyy" pattern instead of straight concatenation.
		valor.append("|" + UtilFechas.fechaConvert(getFecini(), "dd/MM/yyyy"));
		valor.append("|" + UtilFechas.fechaConvert(getFecfin(), "dd/MM/yyyy"));
		valor.append("|" + getCodcateprof());
		valor.append("|" + getDescateprof());
		valor.append("|" + getCodcatepues());
		valor.append("|" + getNivcatepues());
		valor.append("|" + getDescatepues());
		valor.append("|" + getCodcateocup());
		valor.append("|" + getNivcateocup());
		valor.append("|" + getDescateocup());
		valor.append("|" + getCodinstitu());
		valor.append("|" + getDesinstitu());
		valor.append("|" + getCnp());
		valor.append("|" + getCodcrgfh());
		valor.append("|" + getDescrgfh());
		valor.append("|" + getCodservpart());
		valor.append("|" + getDesservpart());
		valor.append("|" + getCodservgen());
		valor.append("|" + getDesservgen());
		valor.append("|" + getCodunidades());
		valor.append("|" + getDesunidades());
		valor.append("|" + getCodtipperson());
		valor.append("|" + getDestipperson());
		valor.append("|" + getCodvinculacion());
		valor.append("|" + getDesvinculacion());
		valor.append("|" + getNss());
		valor.append("|" + getDomicilio());
		valor.append("|" + getPoblacion());
		valor.append("|" + getCodprovincia());
		valor.append("|" + getDesprovincia());
		valor.append("|" + getCp());
		valor.append("|" + getTelefono1());
		valor.append("|" + getTelefono2());
		valor.append("|" + getTelefonotrab());
		valor.append("|" + getSexo());
		valor.append("|" + UtilFechas.fechaConvert(getFecnac(), "dd/MM/yyyy"));
		valor.append("|" + getEmail());
		valor.append("|" + getJornada());
		valor.append("|" + getCodregpers());
		valor.append("|" + getDesregpers());
		valor.append("|" + getCodmotplant());
		valor.append("|" + getDesmotplant());
		valor.append("|" + getCodclaspers());
		valor.append("|" + getDesclaspers());
		valor.append("|" + getFilaBorrada());
		valor.append("|" + getTipoAtencion());
		valor.append("|" + UtilFechas.fechaConvert(getFecdescarga(), "dd/MM/yyyy"));
		valor.append("|" + getProcesado());
		
		// The method makes 57 appends before this bracket, each adding one "|", so a line split on
		// "|" gives the tag plus 57 values when no value contains a pipe.
		valor.append("]");
		return valor.toString();
	  }
	
	/************************************* GETTERS Y SETTERS *****************************************************************************/
	
	
	public String getApellido1() {
		return apellido1;
	}

	/**
	 * Like every setter below, this stores its argument without validation. Null, empty or
	 * overlong strings are kept exactly as passed.
	 */
	public void setApellido1(String apellido1) {
		this.apellido1 = apellido1;
	}

	public String getApellido2() {
		return apellido2;
	}

	public void setApellido2(String apellido2) {
		this.apellido2 = apellido2;
	}

	public String getCnp() {
		return cnp;
	}

	public void setCnp(String cnp) {
		this.cnp = cnp;
	}
	public Integer getCodcateocup() {
		return codcateocup;
	}

	public void setCodcateocup(Integer codcateocup) {
		this.codcateocup = codcateocup;
	}

	public Integer getCodcateprof() {
		return codcateprof;
	}

	public void setCodcateprof(Integer codcateprof) {
		this.codcateprof = codcateprof;
	}

	public Integer getCodcatepues() {
		return codcatepues;
	}

	public void setCodcatepues(Integer codcatepues) {
		this.codcatepues = codcatepues;
	}

	public Integer getCodcengasto() {
		return codcengasto;
	}

	public void setCodcengasto(Integer codcengasto) {
		this.codcengasto = codcengasto;
	}

	public String getCodclaspers() {
		return codclaspers;
	}

	public void setCodclaspers(String codclaspers) {
		this.codclaspers = codclaspers;
	}

	public String getCodcrgfh() {
		return codcrgfh;
	}

	public void setCodcrgfh(String codcrgfh) {
		this.codcrgfh = codcrgfh;
	}

	public Integer getCodespcateocup() {
		return codespcateocup;
	}

	public void setCodespcateocup(Integer codespcateocup) {
		this.codespcateocup = codespcateocup;
	}

	public Integer getCodespcatepues() {
		return codespcatepues;
	}

	public void setCodespcatepues(Integer codespcatepues) {
		this.codespcatepues = codespcatepues;
	}

	public Integer getCodinstitu() {
		return codinstitu;
	}

	public void setCodinstitu(Integer codinstitu) {
		this.codinstitu = codinstitu;
	}

	public String getCodmotplant() {
		return codmotplant;
	}

	public void setCodmotplant(String codmotplant) {
		this.codmotplant = codmotplant;
	}

	public Integer getCodprovincia() {
		return codprovincia;
	}

	public void setCodprovincia(Integer codprovincia) {
		this.codprovincia = codprovincia;
	}

	public String getCodregpers() {
		return codregpers;
	}

	public void setCodregpers(String codregpers) {
		this.codregpers = codregpers;
	}

	public String getCodservgen() {
		return codservgen;
	}

	public void setCodservgen(String codservgen) {
		this.codservgen = codservgen;
	}

	public String getCodservpart() {
		return codservpart;
	}

	public void setCodservpart(String codservpart) {
		this.codservpart = codservpart;
	}

	public Integer getCodunidades() {
		return codunidades;
	}

	public void setCodunidades(Integer codunidades) {
		this.codunidades = codunidades;
	}

	public String getCodvinculacion() {
		return codvinculacion;
	}

	public void setCodvinculacion(String codvinculacion) {
		this.codvinculacion = codvinculacion;
	}

	public Integer getCp() {
		return cp;
	}

	public void setCp(Integer cp) {
		this.cp = cp;
	}

	public String getDescateocup() {
		return descateocup;
	}

	public void setDescateocup(String descateocup) {
		this.descateocup = descateocup;
	}

	public String getDescateprof() {
		return descateprof;
	}

	public void setDescateprof(String descateprof) {
		this.descateprof = descateprof;
	}

	public String getDescatepues() {
		return descatepues;
	}

	public void setDescatepues(String descatepues) {
		this.descatepues = descatepues;
	}

	public String getDescengasto() {
		return descengasto;
	}

	public void setDescengasto(String descengasto) {
		this.descengasto = descengasto;
	}

	public String getDesclaspers() {
		return desclaspers;
	}

	public void setDesclaspers(String desclaspers) {
		this.desclaspers = desclaspers;
	}

	public String getDescrgfh() {
		return descrgfh;
	}

	public void setDescrgfh(String descrgfh) {
		this.descrgfh = descrgfh;
	}

	public String getDesespcateocup() {
		return desespcateocup;
	}

	public void setDesespcateocup(String desespcateocup) {
		this.desespcateocup = desespcateocup;
	}

	public String getDesespcatepues() {
		return desespcatepues;
	}

	public void setDesespcatepues(String desespcatepues) {
		this.desespcatepues = desespcatepues;
	}

	public String getDesinstitu() {
		return desinstitu;
	}

	public void setDesinstitu(String desinstitu) {
		this.desinstitu = desinstitu;
	}

	public String getDesmotplant() {
		return desmotplant;
	}

	public void setDesmotplant(String desmotplant) {
		this.desmotplant = desmotplant;
	}

	public String getDesprovincia() {
		return desprovincia;
	}

	public void setDesprovincia(String desprovincia) {
		this.desprovincia = desprovincia;
	}

	public String getDesregpers() {
		return desregpers;
	}

	public void setDesregpers(String desregpers) {
		this.desregpers = desregpers;
	}

	public String getDesservgen() {
		return desservgen;
	}

	public void setDesservgen(String desservgen) {
		this.desservgen = desservgen;
	}

	public String getDesservpart() {
		return desservpart;
	}

	public void setDesservpart(String desservpart) {
		this.desservpart = desservpart;
	}

	public String getDestipperson() {
		return destipperson;
	}

	public void setDestipperson(String destipperson) {
		this.destipperson = destipperson;
	}

	public String getDesunidades() {
		return desunidades;
	}

	public void setDesunidades(String desunidades) {
		this.desunidades = desunidades;
	}

	public String getDesvinculacion() {
		return desvinculacion;
	}

	public void setDesvinculacion(String desvinculacion) {
		this.desvinculacion = desvinculacion;
	}

	public String getDni() {
		return dni;
	}

	public void setDni(String dni) {
		this.dni = dni;
	}

	public String getDomicilio() {
		return domicilio;
	}

	public void setDomicilio(String domicilio) {
		this.domicilio = domicilio;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Date getters return the stored instance itself. A caller that changes the returned Date
	 * changes this record and what toString prints.
	 */
	public Date getFecdescarga() {
		return fecdescarga;
	}

	public void setFecdescarga(Date fecdescarga) {
		this.fecdescarga = fecdescarga;
	}

	public Date getFecfin() {
		return fecfin;
	}

	public void setFecfin(Date fecfin) {
		this.fecfin = fecfin;
	}

	public Date getFecini() {
		return fecini;
	}

	/**
	 * Keeps the caller's Date instance. Later changes the caller makes to that object also show up
	 * in this record.
	 */
	public void setFecini(Date fecini) {
		this.fecini = fecini;
	}

	public Date getFecnac() {
		return fecnac;
	}

	public void setFecnac(Date fecnac) {
		this.fecnac = fecnac;
	}

	public Float getJornada() {
		return jornada;
	}

	public void setJornada(Float jornada) {
		this.jornada = jornada;
	}

	public Integer getNivcateocup() {
		return nivcateocup;
	}

	public void setNivcateocup(Integer nivcateocup) {
		this.nivcateocup = nivcateocup;
	}

	public Integer getNivcatepues() {
		return nivcatepues;
	}

	public void setNivcatepues(Integer nivcatepues) {
		this.nivcatepues = nivcatepues;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getNss() {
		return nss;
	}

	public void setNss(String nss) {
		this.nss = nss;
	}

	public String getPoblacion() {
		return poblacion;
	}

	public void setPoblacion(String poblacion) {
		this.poblacion = poblacion;
	}

	/**
	 * May return null. A condition written as if (dto.getProcesado()) throws NullPointerException
	 * on an unset record.
	 */
	public Boolean getProcesado() {
		return procesado;
	}

	public void setProcesado(Boolean procesado) {
		this.procesado = procesado;
	}

	public String getSexo() {
		return sexo;
	}

	/**
	 * Any String is stored. Nothing here limits sexo to the SEXO_ codes.
	 */
	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public Integer getTelefono1() {
		return telefono1;
	}

	public void setTelefono1(Integer telefono1) {
		this.telefono1 = telefono1;
	}

	public Integer getTelefono2() {
		return telefono2;
	}

	public void setTelefono2(Integer telefono2) {
		this.telefono2 = telefono2;
	}

	public Integer getTelefonotrab() {
		return telefonotrab;
	}

	public void setTelefonotrab(Integer telefonotrab) {
		this.telefonotrab = telefonotrab;
	}

	public String getTipespcateocup() {
		return tipespcateocup;
	}

	public void setTipespcateocup(String tipespcateocup) {
		this.tipespcateocup = tipespcateocup;
	}

	public String getTipespcatepues() {
		return tipespcatepues;
	}

	public void setTipespcatepues(String tipespcatepues) {
		this.tipespcatepues = tipespcatepues;
	}

	public String getCodtipperson() {
		return codtipperson;
	}

	public void setCodtipperson(String codtipperson) {
		this.codtipperson = codtipperson;
	}

	public Integer getCentrocengasto() {
		return centrocengasto;
	}

	public void setCentrocengasto(Integer centrocengasto) {
		this.centrocengasto = centrocengasto;
	}

	public Integer getEntidadcengasto() {
		return entidadcengasto;
	}

	public void setEntidadcengasto(Integer entidadcengasto) {
		this.entidadcengasto = entidadcengasto;
	}

	public Integer getProvcengasto() {
		return provcengasto;
	}

	public void setProvcengasto(Integer provcengasto) {
		this.provcengasto = provcengasto;
	}

	public String getCodsitexp() {
		return codsitexp;
	}

	public void setCodsitexp(String codsitexp) {
		this.codsitexp = codsitexp;
	}

	public Integer getCodcengastoori() {
		return codcengastoori;
	}

	public void setCodcengastoori(Integer codcengastoori) {
		this.codcengastoori = codcengastoori;
	}

	public String getDescengastoori() {
		return descengastoori;
	}

	public void setDescengastoori(String descengastoori) {
		this.descengastoori = descengastoori;
	}

	public String getFilaBorrada() {
		return filaBorrada;
	}

	/**
	 * Stored as given. Within this class it is read only by toString and the copy constructor.
	 */
	public void setFilaBorrada(String filaBorrada) {
		this.filaBorrada = filaBorrada;
	}

	public String getTipoAtencion() {
		return tipoAtencion;
	}

	public void setTipoAtencion(String tipoAtencion) {
		this.tipoAtencion = tipoAtencion;
	}

	public Date getFecfinInicial() {
		return fecfinInicial;
	}

	/**
	 * Independent of setFecfin. Setting one never updates the other, so after a later setFecfin
	 * call the two can differ.
	 */
	public void setFecfinInicial(Date fecfinInicial) {
		this.fecfinInicial = fecfinInicial;
	}
}
