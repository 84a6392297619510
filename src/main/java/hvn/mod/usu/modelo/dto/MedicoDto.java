/*
 * Extends PersonaDto with a cnp string and a one-character tipo. getTipoDescripcion maps tipo to a
 * display text through five paired code and text constants, and toString adds only a MEDICO tag to
 * the superclass text.
 */
package hvn.mod.usu.modelo.dto;

import java.io.Serializable;

public class MedicoDto extends PersonaDto implements Serializable{

	/**
	 * This class implements Serializable, so changing this value makes streams written with the
	 * old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	public static final Character TIPO_PRIMARIA       = 'P';
	public static final Character TIPO_ESPECIALISTA  = 'E';
	public static final Character TIPO_INTERNO       = 'I';
	public static final Character TIPO_EXTERNO       = 'X';
	public static final Character TIPO_INSPECCION    = 'N';
	
	public static final String TIPO_PRIMARIA_DESC       = "Primaria";
	public static final String TIPO_ESPECIALISTA_DESC  = "Especialista";
	public static final String TIPO_INTERNO_DESC       = "Interno al SAS";
	public static final String TIPO_EXTERNO_DESC       = "Externo al SAS";
	public static final String TIPO_INSPECCION_DESC    = "Inspecci\u00f3n";

	
	protected String cnp;

	protected Character tipo;    // Tipo de medico, ver las constantes definidas en esta clase

	@Override
	public String toString() {
		// The MEDICO tag is appended after the superclass text. cnp and tipo are not printed, so
		// instances that differ only in them print the same string.
		StringBuffer valor = new StringBuffer(super.toString() + "[MEDICO");
	
		valor.append("]");
		return valor.toString();
	}

	public MedicoDto() {
		super();
	}

	public String getCnp() {
		return cnp;
	}

	public void setCnp(String cnp) {
		this.cnp = cnp;
	}

	public Character getTipo() {
		return tipo;
	}
	
	/**
	 * Tests tipo against each code with Character.equals. For example, 'E' gives "Especialista",
	 * while null or an unlisted code such as 'Z' leaves the result null.
	 */
	public String getTipoDescripcion() {
		String descripcion = null;
		if (getTipo() != null){
			if (TIPO_INTERNO.equals(getTipo())){
				descripcion = MedicoDto.TIPO_INTERNO_DESC;
			} else if (TIPO_PRIMARIA.equals(getTipo())){
				descripcion = MedicoDto.TIPO_PRIMARIA_DESC;
			} else if (TIPO_ESPECIALISTA.equals(getTipo())){
				descripcion = MedicoDto.TIPO_ESPECIALISTA_DESC;
			} else if (TIPO_EXTERNO.equals(getTipo())){
				descripcion = MedicoDto.TIPO_EXTERNO_DESC;
			} else if (TIPO_INSPECCION.equals(getTipo())){
				descripcion = MedicoDto.TIPO_INSPECCION_DESC;
			}
		}
		return descripcion;
	}
	

	public void setTipo(Character tipo) {
		// Accepts any Character, including null. A value outside the five codes is stored, and
		// getTipoDescripcion then returns null for it.
		this.tipo = tipo;
	}
	
}
