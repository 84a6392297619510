/*
 * Holds one patient's record as a serializable BaseDto bean. It carries identity and document
 * data, the social security number and its three parts, birth and home places, status dates, and a
 * contact person's details. Most text fields have two getters: the plain one returns
 * UtilCodifi.getCodWin of the stored value, and the one ending in SinCodifi returns the stored
 * value as is. The patient's own name fields are read raw by both of their getters. Two getters
 * derive a value and write it back: getEdad recomputes edad from fechaNacimiento, and getNss
 * rebuilds nss from nss1, nss2 and nss3. So what they return depends on which of those fields are
 * set at call time.
 */
package hvn.cm.bdu.dto;

import hvn.cm.modelo.dto.BaseDto;
import hvn.cm.utiles.UtilCodifi;
import hvn.cm.utiles.UtilFechas;

import java.util.Date;

public class PacienteDto extends BaseDto{

	private static final long serialVersionUID = 1L;
	private Integer nhc;
	/**
	 * nuhsa and the three name fields start as empty strings, not null. The full-name getters
	 * therefore pass their null check on a new object and return only the separators.
	 */
	private String nuhsa ="";
	private String apellido2 ="";
	private String apellido1 ="";
	private String nombre ="";
	private Integer dni;
	private String tipoDoc;
	/**
	 * Input for getEdad: while this is non-null, getEdad replaces any age given to setEdad.
	 */
	private Date fechaNacimiento;
	/**
	 * Cached result of getEdad. It is overwritten on every getEdad call while fechaNacimiento is
	 * set.
	 */
	private Integer edad;
	private Integer sexo;
	/**
	 * Written by both setSexoDescri and setSexoDescriSinCodifi, and read raw by getSexoDescri.
	 */
	private String sexoDescri;
	private String telefono;
	private String telefono2;
	/**
	 * Overwritten by getNss whenever nss1, nss2 and nss3 are all non-null.
	 */
	private Long nss;
	/**
	 * Together with nss2 and nss3, these are the parts getNss joins into nss. They are only read
	 * there and in their own getters.
	 */
	private Integer nss1;
	private Integer nss2;
	private Integer nss3;
	private String titular;
	private Integer regimenss;
	private Integer condSoc;
	private String pasaporte;
	private Integer alergias;
	private Integer lugarNacimiento;
	private String lugarNacimientoDescri;
	private Integer provinciaNacimiento;
	private Integer poblacionNacimiento;
	private String poblacionNacimientoDescri;
	private Integer comunidadNacimiento;
	private Integer paisNacimiento;
	private String paisNacimientoDescri;
	private String domicilio;
	private String domicilioSinCodifi;
	private Integer codPostal;
	private Integer provincia;
	private String provinciaDescri;
	private Integer poblacion;
	private String poblacionDescri;
	private Integer comunidad;
	private Integer pais;
	private String paisDescri;
	private Date fechaCreacion;
	private Integer sector;
	private String estadoPaciente;
	private String estadoPacienteDescri;
	private Date fechaAcceso;
	private Date ultiMovi;
	private String claveMedica;
	private String distrito;
	private Integer estudios;
	private Integer profesion;
	private Integer condsoce;
	private Integer estadocivil;
	private Integer estadohc;
	private Integer ubicacion;
	private String nombCont;
	private String apellido1Cont;
	private String apellido2Cont;
	private String domicilioCont;
	private Integer provinciaCont;
	private Integer poblacionCont;
	private String telefonoCont;
	private Integer estCivilCont;
	private Integer estudiosCont;
	private Integer profesionCont;
	private String usuarioCont;
	private String pensionista;

	public Integer getNhc() {
		return nhc;
	}

	public void setNhc(Integer nhc) {
		this.nhc = nhc;
	}

	public String getNuhsa() {
		return nuhsa;
	}

	public void setNuhsa(String nuhsa) {
		this.nuhsa = nuhsa;
	}

	/**
	 * Returns the same field as getApellido2. Neither getter passes the surname through getCodWin.
	 */
	public String getApellido2SinCodifi() {
		return apellido2;
	}

	public String getApellido2() {
		return apellido2;
	}

	public void setApellido2(String apellido2) {
		this.apellido2 = apellido2;
	}

	public String getApellido1SinCodifi() {
		return apellido1;
	}

	public String getApellido1() {
		return apellido1;
	}

	public void setApellido1(String apellido1) {
		this.apellido1 = apellido1;
	}

	public String getNombreSinCodifi() {
		return nombre;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public Date getFechaNacimiento() {
		return fechaNacimiento;
	}

	public void setFechaNacimiento(Date fechaNacimiento) {
		this.fechaNacimiento = fechaNacimiento;
	}

	/**
	 * With a birth date, the age comes from UtilFechas.getEdad and is stored in edad before being
	 * returned. With no birth date, the last value from setEdad, or null, is returned unchanged.
	 */
	public Integer getEdad() {
		try {
			if (this.fechaNacimiento != null) {
				this.edad = UtilFechas.getEdad(this.fechaNacimiento);
			}
		} catch (Exception ex) {
			// Any exception from the age calculation is caught here, so the caller gets null
			// instead of an error, and the stored age is cleared too.
			this.edad = null;
		}
		return edad;
	}
	/**
	 * Puts the surnames first: apellido1 "A", apellido2 "B" and nombre "C" give "A B, C". If any
	 * of the three is null, the result is an empty string. Empty strings pass the check, so a new
	 * object gives " , ".
	 */
	public String getNombreCompletoSinCodifi() {
		
		String nombreCompleto = "";
		if ((this.apellido1 != null) && (this.apellido2 != null) && (this.nombre != null)) {
			nombreCompleto = this.apellido1 + " " + this.apellido2 + ", " + this.nombre;
		}
		return nombreCompleto;
	}

	/**
	 * Builds exactly the same string as getNombreCompletoSinCodifi, because the name fields are
	 * not passed through getCodWin here either.
	 */
	public String getNombreCompleto() {
		
		String nombreCompleto = "";
		if ((this.apellido1 != null) && (this.apellido2 != null) && (this.nombre != null)) {
			nombreCompleto = this.apellido1 + " " + this.apellido2 + ", " + this.nombre;
		}
		return nombreCompleto;
	}public String getNombreCompletoOSinCodifi() {
		
		// Puts the given name first: "A", "B" and "C" as above give "C A B". The same null rule
		// applies, and a new object gives two spaces.
		String nombreCompleto = "";
		if ((this.apellido1 != null) && (this.apellido2 != null) && (this.nombre != null)) {
			nombreCompleto = this.nombre + " " + this.apellido1 + " " + this.apellido2;
		}
		return nombreCompleto;
	}public String getNombreCompletoO() {
		
		// Returns the same string as getNombreCompletoOSinCodifi.
		String nombreCompleto = "";
		if ((this.apellido1 != null) && (this.apellido2 != null) && (this.nombre != null)) {
			nombreCompleto = this.nombre + " " + this.apellido1 + " " +  this.apellido2;
		}
		return nombreCompleto;
	}

	/**
	 * A value set here lasts only while fechaNacimiento is null, since getEdad otherwise
	 * recomputes and overwrites it.
	 */
	public void setEdad(Integer edad) {
		this.edad = edad;
	}
	
	/**
	 * From here on, each text field has a SinCodifi getter returning the raw field and a plain
	 * getter returning UtilCodifi.getCodWin of it. Setters store the value exactly as given, so
	 * any conversion happens only on reading.
	 */
	public String getTelefonoSinCodifi() {
		return telefono;
	}
	
	/**
	 * Telephone numbers are stored as text, so they go through getCodWin like the descriptive
	 * fields.
	 */
	public String getTelefono() {
		return UtilCodifi.getCodWin(telefono);
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	/**
	 * Returns domicilio, the same field that getDomicilio converts, and not the separate
	 * domicilioSinCodifi field.
	 */
	public String getDomicilioSinCodifi() {
		return domicilio;
	}
	
	public String getDomicilio() {
		return UtilCodifi.getCodWin(domicilio);
	}

	public void setDomicilio(String domicilio) {
		this.domicilio = domicilio;
	}

	public String getLugarNacimientoDescriSinCodifi() {
		return lugarNacimientoDescri;
	}
	
	public String getLugarNacimientoDescri() {
		return UtilCodifi.getCodWin(lugarNacimientoDescri);
	}

	public void setLugarNacimientoDescri(String lugarNacimientoDescri) {
		this.lugarNacimientoDescri = lugarNacimientoDescri;
	}

	public Integer getProvincia() {
		return provincia;
	}

	public String getPoblacionDescriSinCodifi() {
		return poblacionDescri;
	}
	
	public String getPoblacionDescri() {
		return UtilCodifi.getCodWin(poblacionDescri);
	}

	public void setPoblacionDescri(String poblacionDescri) {
		this.poblacionDescri = poblacionDescri;
	}

	public Integer getSexo() {
		return sexo;
	}

	public Integer getPoblacion() {
		return poblacion;
	}

	public Integer getLugarNacimiento() {
		return lugarNacimiento;
	}

	public String getPaisDescriSinCodifi() {
		return paisDescri;
	}
	
	public String getPaisDescri() {
		return UtilCodifi.getCodWin(paisDescri);
	}

	public String getPaisNacimientoDescriSinCodifi() {
		return paisNacimientoDescri;
	}
	
	public String getPaisNacimientoDescri() {
		return UtilCodifi.getCodWin(paisNacimientoDescri);
	}

	public void setPaisNacimientoDescri(String paisNacimientoDescri) {
		this.paisNacimientoDescri = paisNacimientoDescri;
	}

	public void setSexo(Integer sexo) {
		this.sexo = sexo;
	}

	public void setPoblacion(Integer poblacion) {
		this.poblacion = poblacion;
	}

	public void setLugarNacimiento(Integer lugarNacimiento) {
		this.lugarNacimiento = lugarNacimiento;
	}

	public void setProvincia(Integer provincia) {
		this.provincia = provincia;
	}

	public void setPais(Integer pais) {
		this.pais = pais;
	}

	public Integer getPais() {
		return pais;
	}

	public void setPaisDescri(String paisDescri) {
		this.paisDescri = paisDescri;
	}

	public String getEstadoPacienteSinCodifi() {
		return estadoPaciente;
	}

	/**
	 * The status code is text, so both it and its description below have a raw getter and a
	 * getCodWin getter.
	 */
	public String getEstadoPaciente() {
		return UtilCodifi.getCodWin(estadoPaciente);
	}
	
	public void setEstadoPaciente(String estadoPaciente) {
		this.estadoPaciente = estadoPaciente;
	}

	public Integer getDni() {
		return dni;
	}

	public void setDni(Integer dni) {
		this.dni = dni;
	}

	public String getEstadoPacienteDescriSinCodifi() {
		return estadoPacienteDescri;
	}
	
	public String getEstadoPacienteDescri() {
		return UtilCodifi.getCodWin(estadoPacienteDescri);
	}

	public void setEstadoPacienteDescri(String estadoPacienteDescri) {
		this.estadoPacienteDescri = estadoPacienteDescri;
	}

	/**
	 * When nss1, nss2 and nss3 are all set, the number is rebuilt from them and overwrites nss. A
	 * value from setNss is kept only while one of the parts is null. Example: nss1 28, nss2 1234
	 * and nss3 56 give "28" + "00001234" + "56" = 280000123456. An nss2 with 8 or more digits is
	 * joined without padding. nss3 is left-padded with a zero to 2 digits. nss1 is never padded,
	 * so a leading zero in it does not appear.
	 */
	public Long getNss() {
		String numero2 = "";
		int numCeros, tamanio;
		String ceros = "";
		// If any part is null, the last stored nss, from setNss or from an earlier rebuild, is
		// returned as is.
		if ((this.nss1 != null) && (this.nss2 != null) && (this.nss3 != null)) {
			// nss2 is left-padded with zeros to 8 digits before joining the three parts
			tamanio = this.nss2.toString().length();
			numCeros = 8 - tamanio; 
			for (int i=0;i<numCeros;i++) {
			    ceros = ceros.concat("0");
			}
			numero2 = ceros.concat(this.nss2.toString());
			// The nss3 test only checks for values below 10, so any such value, including a
			// negative one, gets a "0" in front.
			String numero = this.nss1.toString() + numero2 + (this.nss3 < 10 ? "0" : "") + this.nss3.toString();
			
			// new Long throws NumberFormatException if the joined text is not a valid long. This
			// happens when a part is negative and its minus sign lands in the middle, or when the
			// digits exceed the long range. The exception reaches the caller and nss keeps its
			// previous value.
			this.nss = new Long(numero);
		}
		return nss;
	}

	public void setNss(Long nss) {
		this.nss = nss;
	}

	public Integer getCodPostal() {
		return codPostal;
	}

	public void setCodPostal(Integer codPostal) {
		this.codPostal = codPostal;
	}

	public String getPasaporteSinCodifi() {
		return pasaporte;
	}
	
	public String getPasaporte() {
		return UtilCodifi.getCodWin(pasaporte);
	}

	public void setPasaporte(String pasaporte) {
		this.pasaporte = pasaporte;
	}

	public Integer getProvinciaNacimiento() {
		return provinciaNacimiento;
	}

	public void setProvinciaNacimiento(Integer provinciaNacimiento) {
		this.provinciaNacimiento = provinciaNacimiento;
	}

	public Integer getPoblacionNacimiento() {
		return poblacionNacimiento;
	}

	public void setPoblacionNacimiento(Integer poblacionNacimiento) {
		this.poblacionNacimiento = poblacionNacimiento;
	}

	public String getPoblacionNacimientoDescriSinCodifi() {
		return poblacionNacimientoDescri;
	}
	
	public String getPoblacionNacimientoDescri() {
		return UtilCodifi.getCodWin(poblacionNacimientoDescri);
	}

	public void setPoblacionNacimientoDescri(String poblacionNacimientoDescri) {
		this.poblacionNacimientoDescri = poblacionNacimientoDescri;
	}

	public Integer getPaisNacimiento() {
		return paisNacimiento;
	}

	public void setPaisNacimiento(Integer paisNacimiento) {
		this.paisNacimiento = paisNacimiento;
	}

	public Integer getComunidadNacimiento() {
		return comunidadNacimiento;
	}

	public void setComunidadNacimiento(Integer comunidadNacimiento) {
		this.comunidadNacimiento = comunidadNacimiento;
	}

	public String getTitularSinCodifi() {
		return titular;
	}
	
	/**
	 * The holder's name is text and is converted on read, unlike the patient's own name fields.
	 */
	public String getTitular() {
		return UtilCodifi.getCodWin(titular);
	}

	public void setTitular(String titular) {
		this.titular = titular;
	}

	public Integer getRegimenss() {
		return regimenss;
	}

	public void setRegimenss(Integer regimenss) {
		this.regimenss = regimenss;
	}

	public String getTelefono2SinCodifi() {
		return telefono2;
	}
	
	public String getTelefono2() {
		return UtilCodifi.getCodWin(telefono2);
	}

	public void setTelefono2(String telefono2) {
		this.telefono2 = telefono2;
	}

	public Integer getComunidad() {
		return comunidad;
	}

	public void setComunidad(Integer comunidad) {
		this.comunidad = comunidad;
	}

	public Date getFechaAcceso() {
		return fechaAcceso;
	}

	public void setFechaAcceso(Date fechaAcceso) {
		this.fechaAcceso = fechaAcceso;
	}

	public Integer getEstudios() {
		return estudios;
	}

	public void setEstudios(Integer estudios) {
		this.estudios = estudios;
	}

	public Integer getProfesion() {
		return profesion;
	}

	public void setProfesion(Integer profesion) {
		this.profesion = profesion;
	}

	public Integer getCondsoce() {
		return condsoce;
	}

	public void setCondsoce(Integer condsoce) {
		this.condsoce = condsoce;
	}

	public Integer getEstadocivil() {
		return estadocivil;
	}

	public void setEstadocivil(Integer estadocivil) {
		this.estadocivil = estadocivil;
	}

	public Integer getEstadohc() {
		return estadohc;
	}

	public void setEstadohc(Integer estadohc) {
		this.estadohc = estadohc;
	}

	public Integer getUbicacion() {
		return ubicacion;
	}

	public void setUbicacion(Integer ubicacion) {
		this.ubicacion = ubicacion;
	}

	
	/**
	 * Unlike the patient's name, the contact person's first name and surnames are passed through
	 * getCodWin by their plain getters.
	 */
	public String getNombContSinCodifi() {
		return nombCont;
	}public String getNombCont() {
		return UtilCodifi.getCodWin(nombCont);
	}

	public void setNombCont(String nombCont) {
		this.nombCont = nombCont;
	}

	public String getApellido1ContSinCodifi() {
		return apellido1Cont;
	}public String getApellido1Cont() {
		return UtilCodifi.getCodWin(apellido1Cont);
	}

	public void setApellido1Cont(String apellido1Cont) {
		this.apellido1Cont = apellido1Cont;
	}

	public String getApellido2ContSinCodifi() {
		return apellido2Cont;
	}public String getApellido2Cont() {
		return UtilCodifi.getCodWin(apellido2Cont);
	}

	public void setApellido2Cont(String apellido2Cont) {
		this.apellido2Cont = apellido2Cont;
	}

	public String getClaveMedicaSinCodifi() {
		return claveMedica;
	}
	
	/**
	 * The medical key is a string and follows the same raw and getCodWin getter pair.
	 */
	public String getClaveMedica() {
		return UtilCodifi.getCodWin(claveMedica);
	}

	public void setClaveMedica(String claveMedica) {
		this.claveMedica = claveMedica;
	}

	public Integer getSector() {
		return sector;
	}

	public void setSector(Integer sector) {
		this.sector = sector;
	}

	public Date getUltiMovi() {
		return ultiMovi;
	}

	public void setUltiMovi(Date ultiMovi) {
		this.ultiMovi = ultiMovi;
	}

	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	/**
	 * The parts are never derived from nss, so after only setNss they stay null, and getNss
	 * returns that stored value.
	 */
	public Integer getNss1() {
		return nss1;
	}

	public void setNss1(Integer nss1) {
		this.nss1 = nss1;
	}

	public Integer getNss2() {
		return nss2;
	}

	public void setNss2(Integer nss2) {
		this.nss2 = nss2;
	}

	public Integer getNss3() {
		return nss3;
	}

	public void setNss3(Integer nss3) {
		this.nss3 = nss3;
	}

	public String getDistritoSinCodifi() {
		return distrito;
	}
	
	/**
	 * distrito is text, unlike the numeric provincia and poblacion codes, so it has the getter
	 * pair.
	 */
	public String getDistrito() {
		return UtilCodifi.getCodWin(distrito);
	}

	public void setDistrito(String distrito) {
		this.distrito = distrito;
	}

	public String getDomicilioContSinCodifi() {
		return domicilioCont;
	}
	
	/**
	 * The contact's address and phone are converted on read, while the contact's province and town
	 * below are numeric codes with plain getters.
	 */
	public String getDomicilioCont() {
		return UtilCodifi.getCodWin(domicilioCont);
	}

	public void setDomicilioCont(String domicilioCont) {
		this.domicilioCont = domicilioCont;
	}

	public String getTelefonoContSinCodifi() {
		return telefonoCont;
	}
	
	public String getTelefonoCont() {
		return UtilCodifi.getCodWin(telefonoCont);
	}

	public void setTelefonoCont(String telefonoCont) {
		this.telefonoCont = telefonoCont;
	}

	public String getUsuarioContSinCodifi() {
		return usuarioCont;
	}
	
	public String getUsuarioCont() {
		return UtilCodifi.getCodWin(usuarioCont);
	}

	public void setUsuarioCont(String usuarioCont) {
		this.usuarioCont = usuarioCont;
	}

	public String getPensionistaSinCodifi() {
		return pensionista;
	}
	/**
	 * The pensioner flag is held as a string, so its plain getter also goes through getCodWin.
	 */
	public String getPensionista() {
		return UtilCodifi.getCodWin(pensionista);
	}

	public void setPensionista(String pensionista) {
		this.pensionista = pensionista;
	}

	public Integer getCondSoc() {
		return condSoc;
	}

	public void setCondSoc(Integer condSoc) {
		this.condSoc = condSoc;
	}

	public Integer getAlergias() {
		return alergias;
	}

	public void setAlergias(Integer alergias) {
		this.alergias = alergias;
	}

	public String getProvinciaDescriSinCodifi() {
		return provinciaDescri;
	}
	/**
	 * Only the province description is converted; the province code itself is an Integer returned
	 * by getProvincia.
	 */
	public String getProvinciaDescri() {
		return UtilCodifi.getCodWin(provinciaDescri);
	}

	public void setProvinciaDescri(String provinciaDescri) {
		this.provinciaDescri = provinciaDescri;
	}

	/**
	 * Contact location and personal codes from here to setProfesionCont are plain Integers with no
	 * conversion.
	 */
	public Integer getProvinciaCont() {
		return provinciaCont;
	}

	public void setProvinciaCont(Integer provinciaCont) {
		this.provinciaCont = provinciaCont;
	}

	public Integer getPoblacionCont() {
		return poblacionCont;
	}

	public void setPoblacionCont(Integer poblacionCont) {
		this.poblacionCont = poblacionCont;
	}

	
	public Integer getEstCivilCont() {
		return estCivilCont;
	}

	public void setEstCivilCont(Integer estCivilCont) {
		this.estCivilCont = estCivilCont;
	}

	public Integer getEstudiosCont() {
		return estudiosCont;
	}

	public void setEstudiosCont(Integer estudiosCont) {
		this.estudiosCont = estudiosCont;
	}

	public Integer getProfesionCont() {
		return profesionCont;
	}

	public void setProfesionCont(Integer profesionCont) {
		this.profesionCont = profesionCont;
	}

	/**
	 * Writes domicilioSinCodifi, which getDomicilioSinCodifi does not read because that getter
	 * returns domicilio.
	 */
	public void setDomicilioSinCodifi(String domicilioSinCodifi) {
		this.domicilioSinCodifi = domicilioSinCodifi;
	}
	
	/**
	 * Returns sexoDescri without getCodWin, and this field has no SinCodifi getter.
	 */
	public String getSexoDescri() {
		return sexoDescri;
	}

	/**
	 * Stores into the same field as setSexoDescri, so whichever of the two is called last sets the
	 * value.
	 */
	public void setSexoDescriSinCodifi(String sexoDescriSinCodifi) {
		
		this.sexoDescri = sexoDescriSinCodifi;
	}

	public void setSexoDescri(String sexoDescri) {
		this.sexoDescri = sexoDescri;
	}

	/**
	 * The document type is returned raw, while the passport number goes through getCodWin.
	 */
	public String getTipoDoc() {
		return tipoDoc;
	}

	public void setTipoDoc(String tipoDoc) {
		this.tipoDoc = tipoDoc;
	}
	


}
