/*
 * Carries the personal data shared by staff and doctor records: a given name and two surnames,
 * identity and social security numbers, address, birth date, three phone numbers, email and sex.
 * Identifier handling is inherited from EditableIdLongDto. The class adds only fields and plain
 * accessors, with no validation. Every field is an object type, so each one is null until it is
 * set, and callers must handle null for any of them.
 */
package hvn.mod.usu.modelo.dto;

import hvn.cm.modelo.dto.EditableIdLongDto;

import java.util.Date;

/**
 * POJO que define los datos comunes de una persona (personal y m&eacute;dicos). El identificador
 * es su c&oacute;digo.
 */
public class PersonaDto extends EditableIdLongDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;

	/** Nombre. */
	protected String nombre;
	/** Primer apellido. */
	protected String primerApellido;
	/** Segundo apellido. */
	protected String segundoApellido;
	/** NIF. */
	protected String nif;
	/** Domicilio. */
	protected String domicilio;
	/** Poblaci&oacute;n. */
	protected String poblacion;
	/** Provincia. */
	protected String provincia;
	/** C&oacute;digo postal. */
	protected Integer cp;
	/** Fecha de nacimiento. */
	protected Date fechaNacimiento;
	/** N&uacute;mero de la seguridad social. */
	protected String nss;
	/** Tel&eacute;fono 1. */
	protected Integer tlf1;
	/** Tel&eacute;fono 2. */
	protected Integer tlf2;
	/** Tel&eacute;fono del trabajo. */
	protected Integer tlftrb;
	/** Correo electr&oacute;nico. */
	protected String email;
	/** Sexo. */
	protected String sexo;

	/** Crea un objeto de la entidad {@link PersonaDto}. */
	public PersonaDto() {
		// Runs the EditableIdLongDto constructor, which sets up the inherited identifier and
		// persistence state before any field here is assigned.
		super();
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getPrimerApellido() {
		return primerApellido;
	}

	public void setPrimerApellido(String primerApellido) {
		this.primerApellido = primerApellido;
	}

	public String getSegundoApellido() {
		return segundoApellido;
	}

	public void setSegundoApellido(String segundoApellido) {
		this.segundoApellido = segundoApellido;
	}

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getDomicilio() {
		return domicilio;
	}

	public void setDomicilio(String domicilio) {
		this.domicilio = domicilio;
	}

	public String getPoblacion() {
		return poblacion;
	}

	public void setPoblacion(String poblacion) {
		this.poblacion = poblacion;
	}

	public String getProvincia() {
		return provincia;
	}

	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}

	/**
	 * The postal code is held as an Integer, so leading zeros are not kept; for example, 04001 is
	 * held as 4001.
	 */
	public Integer getCp() {
		return cp;
	}

	public void setCp(Integer cp) {
		this.cp = cp;
	}

	/**
	 * Date is mutable, and this returns the same instance that was stored, so changing it changes
	 * this object too.
	 */
	public Date getFechaNacimiento() {
		return fechaNacimiento;
	}

	public void setFechaNacimiento(Date fechaNacimiento) {
		this.fechaNacimiento = fechaNacimiento;
	}

	public String getNss() {
		return nss;
	}

	public void setNss(String nss) {
		this.nss = nss;
	}

	/**
	 * Phone numbers are Integer values, so each one holds at most 2147483647: a number fits only
	 * as ten or fewer digits, with no leading zero and no sign or prefix.
	 */
	public Integer getTlf1() {
		return tlf1;
	}

	public void setTlf1(Integer tlf1) {
		this.tlf1 = tlf1;
	}

	public Integer getTlf2() {
		return tlf2;
	}

	public void setTlf2(Integer tlf2) {
		this.tlf2 = tlf2;
	}

	public Integer getTlftrb() {
		return tlftrb;
	}

	public void setTlftrb(Integer tlftrb) {
		this.tlftrb = tlftrb;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}
}
