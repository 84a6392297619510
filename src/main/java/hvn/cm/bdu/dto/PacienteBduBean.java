/*
 * Holds one patient record: identity, document numbers, address parts, birth and registration
 * data, and the assigned doctor. Byte and String constants give the coded values for sexo,
 * situacionActual, causaBaja, relacionSS and regimenSS. Many String fields have two readers: the
 * *SinCodifi getter returns the value as stored, while the plain getter either returns it too or
 * passes it through UtilCodifi.getCodWin. getDomicilio, getDomicilioSinCodifi and getEdad are not
 * plain reads: each recomputes its field from other fields and writes it back, so a value stored
 * by a setter can be replaced on the next read. toString builds a pipe-separated line from the
 * plain getters and formats its two dates with one per-bean SimpleDateFormat.
 */
package hvn.cm.bdu.dto;

import hvn.cm.utiles.UtilCodifi;
import hvn.cm.utiles.UtilFechas;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Representa un paciente de la BDU.
 */
public class PacienteBduBean implements Serializable
{
	/**
	 * Fixed stream id used by Java serialization, so the id does not change when members are
	 * edited.
	 */
	private static final long serialVersionUID = -2758456883606653900L;
	
	/**
	 * Codes for sexo, 0 to 3, as listed on that field; they are Byte objects so they can be passed
	 * straight to setSexo and compared with getSexo.
	 */
	public static final Byte SEXO_MASCULINO = 0;
	public static final Byte SEXO_FEMENINO = 1;
	public static final Byte SEXO_INDETERMINADO = 2;
	public static final Byte SEXO_DESCONOCIDO = 3;
	
	/**
	 * Codes for situacionActual: 0 vigente, 1 pasivo.
	 */
	public static final Byte SA_VIGENETE = 0;
	public static final Byte SA_PASIVO = 1;
	
	/**
	 * Codes for causaBaja as listed on that field; they run from 1 to 10 with no constant for 4.
	 */
	public static final Byte CB_FALLECIMIENTO = 1;
	public static final Byte CB_DOMICILIO_FUERA_COMUNIDAD = 2;
	public static final Byte CB_DUPLICADOS = 3;
	public static final Byte CB_TGSS = 5;
	public static final Byte CB_SITUACION_TARJETA = 6;
	public static final Byte CB_DATOS_INCOMPLETOS = 7;
	public static final Byte CB_ALTA_EN_OTRA_COMUNIDAD = 8;
	public static final Byte CB_INCORPORACION_RECHAZADA = 9;
	public static final Byte CB_PRORROGA_MAYOR_65 = 10;
	
    /**
     * Text values for relacionSS; the field stores this text rather than a numeric code.
     */
    public static final String RELACION_SS_TITULAR = "TITULAR";
    public static final String RELACION_SS_BENEFICIARIO = "BENEFICIARIO";
    
    /**
     * Text values for regimenSS, with accents and mixed case exactly as written; getRegimenSS
     * returns the stored text through UtilCodifi.getCodWin, while getRegimenSSSinCodifi returns it
     * as stored.
     */
    public static final String REGIMEN_SS_SIN_ASISTENCIA = "SIN ASISTENCIA";
    public static final String REGIMEN_SS_GENERAL = "RÉGIMEN GENERAL";
    public static final String REGIMEN_SS_AGRARIO_CPROPIA= "REG. GRAL. AGRARIO CUENTA PROPIA";
    public static final String REGIMEN_SS_AGRARIO_CAJENA = "REG. GRAL. AGRARIO CUENTA AJENA";
    public static final String REGIMEN_SS_HOGAR = "EMPLEADA DEL HOGAR";
    public static final String REGIMEN_SS_AUTONOMO = "AUTÓNOMO";
    public static final String REGIMEN_SS_MAR_CPROPIA = "REG. ESPECIAL MAR CUENTA PROPIA";
    public static final String REGIMEN_SS_MAR_CAJENA = "REG. ESPECIAL MAR CUENTA AJENA";
    public static final String REGIMEN_SS_TAR_INDIVIDUAL = "TARJETA INDIVIDUAL";
    public static final String REGIMEN_SS_TAR_INDIVIDUAL_EXT = "Extensión de Cobertura (TARJETA INDIVIDUAL)";

	
    /**
     * One formatter per bean, used only by toString to print the two dates as day/month/year, e.g.
     * 5 March 1980 becomes "05/03/1980". The field is not transient, so it is serialized together
     * with the bean.
     */
    private SimpleDateFormat sdFormat = new SimpleDateFormat("dd/MM/yyyy");
    
    /**
     * Identificador
     */
	private String id_transaccion;
	
	/**
	 * Nuhss de la tarjeta sanitaria del paciente
	 */
    private String nuhsa;
    /**
     * Nombre
     */
    private String nombre;
    /**
     * Primer apellido
     */
	private String apellido1;
    /**
     * Segundo apellido
     */
	private String apellido2;
    
	/**
	 * Tipo de documento de identidad
	 */
	private String tipoDocumento;
	/**
	 * Dni
	 */
    private String dni;
	/**
	 * Pasaporte
	 */
    private String pasaporte;
    /**
     * Número seguridad social
     */
    private String nss;
    
    /*** DOMICILIO ****/
    private String via;
    /**
     * Calle
     */
    private String nombreVia;
    /**
     * Calle + numero + Bloque+Escalera+piso+puerta
     */
    private String domicilio;
    /**
     * Número calle
     */
    private Integer numeroVia;
    /**
     * Puerta
     */
    private String puerta;
    /**
     * Piso
     */
    private String piso;
    /**
     * Escalera
     */
    private String escalera;
    /**
     * Bloque
     */
    private String bloque;
    /**
     * Código postal
     */
    private Integer codigoPostal;
    /**
     * Código localidad
     */
    private String codigoLocalidad;
    /**
     * Localidad
     */
    private String localidad;
    /**
     * Código Población.
     * */
    private Integer codigoPoblacion;
    /**
     * Nombre Población
     * Nombre real de la población asociada al código.
     * */
    private String poblacion;
    /**
     * Código provincia
     */
    private Integer codigoProvincia;
    /**
     * Nombre provincia
     */
    private String provincia;
    /**
     * Código comunidad
     */
    private Integer codigoComunidad;
    /**
     * Nombre comunidad
     */
    private String comunidad;
    /**
     * Código país
     */
    private Integer codigoPais;
    /**
     * Nombre país
     */
    private String pais;
    
    /**
     * Código país de nacimiento
     */
    private Integer codPaisNaci;
    
    /**
     * Código comunidad autónoma de nacimiento
     */
    private Integer codComunidadNaci;
    
    /**
     * Código comunidad autónoma de procedencia
     */
    private Integer codComunidadProc;
    
    /**
     * Telefono del domicilio
     */
    private String telefono;
    /** 
     * Telefono2 del domicilo
     */
    private String telefono2;
    /**
     * Teléfono móvil
     */
    private String movil;
    
    /**
     * Sexo.<br>
     * 0: masculino<br>
     * 1: femenino<br>
     * 2: indeterminado<br>
     * 3: desconocido<br>
     */
    private Byte sexo;
    
    /**
     * Fecha de nacimiento
     */
	private Date fechaNacimiento;
    /**
     * Edad
     */
	private Integer edad;
    
    /**
     * Clave médica
     */
    private Integer claveMedica;
    /**
     * Read back through UtilCodifi.getCodWin by getEspecificidadCm and printed by toString after
     * claveMedica.
     */
    private String especificidadCm;
    /**
     * Calle, paseo, avenida, travesía,...
     */
    private String tipoVia;
    
    /**
     * Only stored by setCapId and printed by toString; nothing else in this class reads it.
     */
    private Integer capId;
    
    /**
     * Situación actual del paciente.<br>
     * 
     * 0: vigente<br>
     * 1: pasivo<br>
     */
    private Byte situacionActual;
    
    /**
     * 
     * Causa baja.<br><br>
     * 
     * 1: fallecimiento<br>
     * 2: domicilio fuera de comunidad<br>
     * 3: duplicados<br>
     * 5: TGSS<br>
     * 6: situacion tarjeta<br>
     * 7: datos incompletos<br>
     * 8: alta en otra comunidad<br>
     * 9: incorporacion rechazada<br>
     * 10: prorroga mayor de 65<br>
     */
    private Byte causaBaja;
    
    /**
     * Fecha de última actualización
     */
    private Date fechaUltimaAct;
    /**
     * Relación seguridad social. Valores:<br>
     * - TITULAR<br>
     * - BENEFICIARIO<br>
     */
    private String relacionSS;
    
    /**
     * Régimen seguridad social. Valores:<br>
     * - SIN ASISTENCIA<br>
     *  - RÉGIMEN GENERAL<br>
     *  - REG. GRAL. AGRARIO CUENTA PROPIA<br>
     *  - REG. GRAL. AGRARIO CUENTA AJENA<br>
     *  - EMPLEADA DEL HOGAR<br>
     *  - AUTÓNOMO<br>
     *  - REG. ESPECIAL MAR CUENTA PROPIA<br>
     *  - REG. ESPECIAL MAR CUENTA AJENA<br>
     *  - TARJETA INDIVIDUAL<br>
     *  - Extensión de Cobertura (TARJETA INDIVIDUAL)
     */
    private String regimenSS;
    
    /**
     * Indica si el paciente es ocasional
     */
    private String ocasional;
    
    /**
     * Código centro
     */
    private Integer codCentro;
    /**
     * Nombre médico
     */
    private String nomMedico;
    /**
     * Apellido1 médico
     */
    private String ap1Medico;
    /**
     * Apellido2 médico
     */
    private String ap2Medico;
    
    /**
     * Fields appear in a fixed order between "[BDU" and "]", separated by "|", and a null field
     * prints as the text "null". Values come from the plain getters, so nuhsa, via, telefono and
     * the other fields with a converting getter appear in converted form. id_transaccion,
     * tipoDocumento, domicilio, edad, ocasional, codCentro and the three doctor fields are not
     * included.
     */
    @Override
	public String toString() 
	{
    	StringBuffer valor = new StringBuffer("[BDU");
    	valor.append("|"+getNuhsa());
    	valor.append("|"+getNombre());
    	valor.append("|"+getApellido1());
    	valor.append("|"+getApellido2());
    	valor.append("|"+getDni());
    	valor.append("|"+getPasaporte());
    	valor.append("|"+getNss());
    	valor.append("|"+getTipoVia());
    	valor.append("|"+getVia());
    	valor.append("|"+getNombreVia());
    	valor.append("|"+getNumeroVia());
    	valor.append("|"+getPuerta());
    	valor.append("|"+getPiso());
    	valor.append("|"+getEscalera());
    	valor.append("|"+getBloque());
    	valor.append("|"+getCodigoPostal());
    	valor.append("|"+getCodigoLocalidad());
    	valor.append("|"+getLocalidad());
    	valor.append("|"+getCodigoPoblacion());
    	valor.append("|"+getPoblacion());
    	valor.append("|"+getCodigoProvincia());
    	valor.append("|"+getProvincia());
    	valor.append("|"+getCodigoComunidad());
    	valor.append("|"+getComunidad());
    	valor.append("|"+getCodigoPais());
    	valor.append("|"+getPais());
    	valor.append("|"+getCodPaisNaci());
    	valor.append("|"+getCodComunidadNaci());
    	valor.append("|"+getCodComunidadProc());
    	valor.append("|"+getTelefono());
    	valor.append("|"+getTelefono2());
    	valor.append("|"+getMovil());
    	valor.append("|"+getSexo());
    	// The birth date is checked for null because SimpleDateFormat.format cannot take null; the
    	// fallback prints the same "null" text that the other fields produce.
    	if (getFechaNacimiento() != null)
      	    valor.append("|"+sdFormat.format(getFechaNacimiento()));
      	else
      		valor.append("|null");
    	valor.append("|"+getSituacionActual());
    	valor.append("|"+getClaveMedica());
    	valor.append("|"+getEspecificidadCm());
    	valor.append("|"+getCausaBaja());
    	valor.append("|"+getCapId());
    	// fechaUltimaAct gets the same null handling and the same dd/MM/yyyy format as the birth
    	// date.
    	if (getFechaUltimaAct() != null)
	        valor.append("|"+sdFormat.format(getFechaUltimaAct()));
	    else
	        valor.append("|null");
    	valor.append("|"+getRelacionSS());
    	valor.append("|"+getRegimenSS());
  
    	valor.append("]");
		return valor.toString();
	}
    
    
	/**
	 * Every *SinCodifi getter returns its field exactly as it was set; the matching plain getter
	 * is where any conversion happens.
	 */
	public String getNuhsaSinCodifi() 
	{
		return nuhsa;
	}
	
	/**
	 * The stored nuhsa passes through UtilCodifi.getCodWin on every read. setNuhsa stores its
	 * argument unchanged, so the conversion is never saved back into the field.
	 */
	public String getNuhsa() 
	{
		return UtilCodifi.getCodWin(nuhsa);
	}
	
	public void setNuhsa(String nuhsa) 
	{
		this.nuhsa = nuhsa;
	}
	
	public String getNombreSinCodifi() 
	{
		return nombre;
	}
	
	/**
	 * Unlike getNuhsa, this returns the field unconverted, so it gives the same result as
	 * getNombreSinCodifi. The same holds for apellido1, apellido2, dni, nss, poblacion, provincia,
	 * comunidad, pais, tipoVia, nombreVia, puerta, piso, escalera and bloque.
	 */
	public String getNombre() 
	{
		return nombre;
	}
	
	public void setNombre(String nombre) 
	{
		this.nombre = nombre;
	}
	
	public String getApellido1SinCodifi() 
	{
		return apellido1;
	}
	
	public String getApellido1() 
	{
		return apellido1;
	}
	
	public void setApellido1(String apellido1) 
	{
		this.apellido1 = apellido1;
	}
	
	public String getApellido2SinCodifi() 
	{
		return apellido2;
	}
	
	public String getApellido2() 
	{
		return apellido2;
	}
	
	public void setApellido2(String apellido2) 
	{
		this.apellido2 = apellido2;
	}
	
	public String getDniSinCodifi() 
	{
		return dni;
	}
	
	public String getDni() 
	{
		return dni;
	}
	
	public void setDni(String dni) 
	{
		this.dni = dni;
	}
	
	public String getNssSinCodifi() 
	{
		return nss;
	}
	
	public String getNss() 
	{
		return nss;
	}
	
	public void setNss(String nss) 
	{
		this.nss = nss;
	}
	
	public Integer getCodigoPostal() 
	{
		return codigoPostal;
	}
	
	public void setCodigoPostal(Integer codigoPostal) 
	{
		this.codigoPostal = codigoPostal;
	}
	
	public Integer getCodigoPoblacion() 
	{
		return codigoPoblacion;
	}
	
	public void setCodigoPoblacion(Integer codigoPoblacion) 
	{
		this.codigoPoblacion = codigoPoblacion;
	}
	
	public String getPoblacionSinCodifi() 
	{
		return poblacion;
	}
	
	public String getPoblacion() 
	{
		return poblacion;
	}
	
	public void setPoblacion(String poblacion) 
	{
		this.poblacion = poblacion;
	}
	
	public Integer getCodigoProvincia() 
	{
		return codigoProvincia;
	}
	
	public void setCodigoProvincia(Integer codigoProvincia) 
	{
		this.codigoProvincia = codigoProvincia;
	}
	
	public String getProvinciaSinCodifi() 
	{
		return provincia;
	}
	
	public String getProvincia() 
	{
		return provincia;
	}
	
	public void setProvincia(String provincia) 
	{
		this.provincia = provincia;
	}
	
	public Integer getCodigoComunidad() 
	{
		return codigoComunidad;
	}
	
	public void setCodigoComunidad(Integer codigoComunidad) 
	{
		this.codigoComunidad = codigoComunidad;
	}
	
	public String getComunidadSinCodifi() 
	{
		return comunidad;
	}
	
	public String getComunidad() 
	{
		return comunidad;
	}
	
	public void setComunidad(String comunidad) 
	{
		this.comunidad = comunidad;
	}
	
	public Integer getCodigoPais() 
	{
		return codigoPais;
	}
	
	public void setCodigoPais(Integer codigoPais) 
	{
		this.codigoPais = codigoPais;
	}
	
	public String getPaisSinCodifi() 
	{
		return pais;
	}
	
	public String getPais() 
	{
		return pais;
	}
	
	public void setPais(String pais) 
	{
		this.pais = pais;
	}
	
	public String getTelefonoSinCodifi() 
	{
		return telefono;
	}
	
	/**
	 * Converted on read, like getNuhsa. telefono2, movil, especificidadCm, codigoLocalidad,
	 * localidad, via, pasaporte, relacionSS, regimenSS, tipoDocumento, id_transaccion and
	 * ocasional follow the same pattern.
	 */
	public String getTelefono() 
	{
		return UtilCodifi.getCodWin(telefono);
	}
	
	public void setTelefono(String telefono) 
	{
		this.telefono = telefono;
	}
	
	public String getTelefono2SinCodifi() 
	{
		return telefono2;
	}
	
	public String getTelefono2() 
	{
		return UtilCodifi.getCodWin(telefono2);
	}
	
	public void setTelefono2(String telefono2) 
	{
		this.telefono2 = telefono2;
	}
	
	/**
	 * Returns the stored Byte, which may be null; nothing here keeps it within the 0 to 3 codes.
	 */
	public Byte getSexo() 
	{
		return sexo;
	}
	
	public void setSexo(Byte sexo) 
	{
		this.sexo = sexo;
	}
	
	public Date getFechaNacimiento() 
	{
		return fechaNacimiento;
	}
	
	public void setFechaNacimiento(Date fechaNacimiento) 
	{
		this.fechaNacimiento = fechaNacimiento;
	}
	
	public String getMovilSinCodifi() 
	{
		return movil;
	}
	
	public String getMovil() 
	{
		return UtilCodifi.getCodWin(movil);
	}
	
	public void setMovil(String movil) 
	{
		this.movil = movil;
	}
	
	public Integer getClaveMedica() 
	{
		return claveMedica;
	}
	
	public void setClaveMedica(Integer claveMedica) 
	{
		this.claveMedica = claveMedica;
	}
	
	public String getTipoViaSinCodifi() 
	{
		return tipoVia;
	}
	
	public String getTipoVia() 
	{
		return tipoVia;
	}
	
	public void setTipoVia(String tipoVia) 
	{
		this.tipoVia = tipoVia;
	}
	
	public String getNombreViaSinCodifi() 
	{
		return nombreVia;
	}
	
	public String getNombreVia() 
	{
		return nombreVia;
	}
	
	public void setNombreVia(String nombreVia) 
	{
		this.nombreVia = nombreVia;
	}
	
	public Integer getNumeroVia() 
	{
		return numeroVia;
	}
	
	public void setNumeroVia(Integer numeroVia) 
	{
		this.numeroVia = numeroVia;
	}
	
	public String getPuertaSinCodifi() 
	{
		return puerta;
	}
	
	public String getPuerta() 
	{
		return puerta;
	}
	
	public void setPuerta(String puerta) 
	{
		this.puerta = puerta;
	}
	
	public String getPisoSinCodifi() 
	{
		return piso;
	}
	
	public String getPiso() 
	{
		return piso;
	}
	
	public void setPiso(String piso) 
	{
		this.piso = piso;
	}
	
	public String getEscaleraSinCodifi() 
	{
		return escalera;
	}
	
	public String getEscalera() 
	{
		return escalera;
	}
	
	public void setEscalera(String escalera) 
	{
		this.escalera = escalera;
	}
	
	public String getBloqueSinCodifi() 
	{
		return bloque;
	}
	
	public String getBloque() 
	{
		return bloque;
	}
	
	public void setBloque(String bloque) 
	{
		this.bloque = bloque;
	}
	
	public String getEspecificidadCmSinCodifi() 
	{
		return especificidadCm;
	}
	
	public String getEspecificidadCm() 
	{
		return UtilCodifi.getCodWin(especificidadCm);
	}
	
	public void setEspecificidadCm(String especificidadCm) 
	{
		this.especificidadCm = especificidadCm;
	}
	
	public Integer getCapId() 
	{
		return capId;
	}
	
	public void setCapId(Integer capId) 
	{
		this.capId = capId;
	}
	
	public Byte getSituacionActual() 
	{
		return situacionActual;
	}
	
	/**
	 * Accepts any Byte, not only SA_VIGENETE or SA_PASIVO.
	 */
	public void setSituacionActual(Byte situacionActual) 
	{
		this.situacionActual = situacionActual;
	}
	
	public Byte getCausaBaja() 
	{
		return causaBaja;
	}
	
	/**
	 * Accepts any Byte, including values with no CB_ constant such as 4.
	 */
	public void setCausaBaja(Byte causaBaja) 
	{
		this.causaBaja = causaBaja;
	}
	
	public String getCodigoLocalidadSinCodifi() 
	{
		return codigoLocalidad;
	}
	
	public String getCodigoLocalidad() 
	{
		return UtilCodifi.getCodWin(codigoLocalidad);
	}
	
	public void setCodigoLocalidad(String codigoLocalidad) 
	{
		this.codigoLocalidad = codigoLocalidad;
	}
	
	public String getLocalidadSinCodifi() 
	{
		return localidad;
	}
	
	public String getLocalidad() 
	{
		return UtilCodifi.getCodWin(localidad);
	}
	
	public void setLocalidad(String localidad) 
	{
		this.localidad = localidad;
	}

	public String getViaSinCodifi() 
	{
		return via;
	}
	
	/**
	 * getVia feeds both domicilio builders, so the street part inside domicilio is already
	 * converted. getDomicilio then passes the whole string, via included, through getCodWin once
	 * more.
	 */
	public String getVia() 
	{
		return UtilCodifi.getCodWin(via);
	}
	
	public void setVia(String via) 
	{
		this.via = via;
	}

	public Integer getCodPaisNaci() 
	{
		return codPaisNaci;
	}

	public void setCodPaisNaci(Integer codPaisNaci) 
	{
		this.codPaisNaci = codPaisNaci;
	}

	public Integer getCodComunidadNaci() 
	{
		return codComunidadNaci;
	}

	public void setCodComunidadNaci(Integer codComunidadNaci) 
	{
		this.codComunidadNaci = codComunidadNaci;
	}

	public Integer getCodComunidadProc() 
	{
		return codComunidadProc;
	}

	public void setCodComunidadProc(Integer codComunidadProc) 
	{
		this.codComunidadProc = codComunidadProc;
	}

	public String getPasaporteSinCodifi() 
	{
		return pasaporte;
	}
	
	public String getPasaporte() 
	{
		return UtilCodifi.getCodWin(pasaporte);
	}
	
	public void setPasaporte(String pasaporte) 
	{
		this.pasaporte = pasaporte;
	}

	public Date getFechaUltimaAct() 
	{
		return fechaUltimaAct;
	}

	public void setFechaUltimaAct(Date fechaUltimaAct) 
	{
		this.fechaUltimaAct = fechaUltimaAct;
	}

	public String getRelacionSSSinCodifi() 
	{
		return relacionSS;
	}
	
	public String getRelacionSS() 
	{
		return UtilCodifi.getCodWin(relacionSS);
	}

	public void setRelacionSS(String relacionSS) 
	{
		this.relacionSS = relacionSS;
	}

	public String getRegimenSSSinCodifi() 
	{
		return regimenSS;
	}
	
	public String getRegimenSS() 
	{
		return UtilCodifi.getCodWin(regimenSS);
	}

	public void setRegimenSS(String regimenSS) 
	{
		this.regimenSS = regimenSS;
	}

	/**
	 * When fechaNacimiento is set, the age is recomputed by UtilFechas.getEdad on every call and
	 * stored, which overwrites any value given to setEdad. Only when fechaNacimiento is null does
	 * the value from setEdad come back unchanged.
	 */
	public Integer getEdad() 
	{
		try {
			if (this.fechaNacimiento != null)
			{
				this.edad = UtilFechas.getEdad(this.fechaNacimiento);
			}
		} catch (Exception e) {
			// Any failure in the age calculation clears edad instead of keeping an older value, so
			// the caller sees null.
			this.edad = null;
		}
		return edad;
	}


	/**
	 * The value set here survives only while fechaNacimiento is null; otherwise the next getEdad
	 * replaces it.
	 */
	public void setEdad(Integer edad) 
	{
		this.edad = edad;
	}


	/**
	 * Rebuilds domicilio and stores it in the field before returning it, so a value given to
	 * setDomicilio is replaced whenever any address part is present. The pieces come from the
	 * getters, so getVia here already returns converted text.
	 */
	public String getDomicilioSinCodifi() 
	{
		// The base "via nombreVia" is used only when both parts are non-null. Every later step
		// appends to a fresh local string, which is then stored in domicilio.
		String dom = (getVia() !=null && getNombreVia() != null) ? getVia() + " " + getNombreVia() : "";
		// The number is added even when the base is empty, so a null via with numeroVia 5 yields "
		// Nº 5" with a leading space.
		if (getNumeroVia() != null)
			dom += " Nº " + getNumeroVia();
		// Empty strings are skipped in the same way as null, so a blank bloque adds no stray
		// space.
		if (getBloque() != null && getBloque().length() > 0)
			dom += " " + getBloque();
		if (getEscalera() != null && getEscalera().length() > 0)
			dom += " Escalera " + getEscalera();
		// Piso and puerta are appended with no label, e.g. piso "2" and puerta "A" give "... 2 A".
		if (getPiso() != null && getPiso().length() > 0)
			dom += " " + getPiso();
		if (getPuerta() != null && getPuerta().length() > 0)
			dom += " " + getPuerta();
		// Example: if getVia returns "C/", nombreVia is "Mayor", numeroVia 5, escalera "B", piso
		// "2" and puerta "A", dom is "C/ Mayor Nº 5 Escalera B 2 A". If via is set but nombreVia
		// is null and every other part is null or empty, dom stays "" and the earlier domicilio is
		// returned.
		if (dom.length() > 0)
			this.domicilio = dom;
		return domicilio;
	}
	
	/**
	 * Rebuilds the address in the same way as getDomicilioSinCodifi and also writes it into
	 * domicilio, but the returned value goes through UtilCodifi.getCodWin. The stored field keeps
	 * the concatenation as it was before that final call.
	 */
	public String getDomicilio() 
	{
		String dom = (getVia() !=null && getNombreVia() != null) ? getVia() + " " + getNombreVia() : "";
		if (getNumeroVia() != null)
			dom += " Nº " + getNumeroVia();
		if (getBloque() != null && getBloque().length() > 0)
			dom += " " + getBloque();
		if (getEscalera() != null && getEscalera().length() > 0)
			dom += " Escalera " + getEscalera();
		if (getPiso() != null && getPiso().length() > 0)
			dom += " " + getPiso();
		if (getPuerta() != null && getPuerta().length() > 0)
			dom += " " + getPuerta();
		if (dom.length() > 0)
			this.domicilio = dom;
		return UtilCodifi.getCodWin(domicilio);
	}

	/**
	 * The value set here is kept only while every address part is null or empty; otherwise the
	 * next call to either domicilio getter overwrites it.
	 */
	public void setDomicilio(String domicilio) 
	{
		this.domicilio = domicilio;
	}

	public String getTipoDocumentoSinCodifi() 
	{
		return tipoDocumento;
	}
	
	public String getTipoDocumento() 
	{
		return UtilCodifi.getCodWin(tipoDocumento);
	}

	public void setTipoDocumento(String tipoDocumento) 
	{
		this.tipoDocumento = tipoDocumento;
	}

	public String getId_transaccionSinCodifi() 
	{
		return id_transaccion;
	}
	
	/**
	 * id_transaccion is left out of toString, so two beans that differ only in this id print the
	 * same line.
	 */
	public String getId_transaccion() 
	{
		return UtilCodifi.getCodWin(id_transaccion);
	}
	

	public void setId_transaccion(String id_transaccion) 
	{
		this.id_transaccion = id_transaccion;
	}

	public String getOcasionalSinCodifi() 
	{
		return ocasional;
	}
	
	/**
	 * ocasional is held as free text rather than a Boolean, and this class defines no constants or
	 * checks for its values.
	 */
	public String getOcasional() 
	{
		return UtilCodifi.getCodWin(ocasional);
	}

	public void setOcasional(String ocasional) 
	{
		this.ocasional = ocasional;
	}

	/**
	 * codCentro and the three doctor name fields have no SinCodifi variant and no conversion, and
	 * toString prints none of them.
	 */
	public Integer getCodCentro() 
	{
		return codCentro;
	}

	public void setCodCentro(Integer codCentro) 
	{
		this.codCentro = codCentro;
	}

	public String getNomMedico() 
	{
		return nomMedico;
	}

	public void setNomMedico(String nomMedico) 
	{
		this.nomMedico = nomMedico;
	}

	public String getAp1Medico() 
	{
		return ap1Medico;
	}

	public void setAp1Medico(String ap1Medico) 
	{
		this.ap1Medico = ap1Medico;
	}

	public String getAp2Medico() 
	{
		return ap2Medico;
	}

	public void setAp2Medico(String ap2Medico) 
	{
		this.ap2Medico = ap2Medico;
	}

}
