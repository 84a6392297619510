/*
 * Base for editable DTOs that expose an identifier of generic type and track a persistence state
 * code from IPersistenteDto. The no-argument constructor marks the object as new. The predicates
 * compare the state code against the constants and return false when it is null.
 */
package hvn.cm.modelo.dto;

public abstract class EditableDto<IdentificadorDto> extends BaseDto implements IPersistenteDto
{
	private static final long serialVersionUID	= 1L;
	
	public EditableDto() {
		
		super();		
		setEstadoPersistencia(IPersistenteDto.REGISTRO_NUEVO);
	}
	// --------------------------------------------------
	public EditableDto(String ep) {
		// The state is taken as passed instead of defaulting to REGISTRO_NUEVO.
		setEstadoPersistencia(ep);
	}

	// --------------------------------------------------
	public abstract IdentificadorDto getId();

	// --------------------------------------------------
	public String getEstadoAuditoria()
	{
		// The audit state is the toString text, so any change to toString changes what is audited.
		String estadoDto = this.toString();
		return estadoDto;
	}
	
	// -------------------------------------------------
	/**
	 * Devuelve la representacion en cadena de caracteres de este Objeto
     *
     * @return Representacion en cadena de caracteres del objeto
     */
	public String toString()
	{
		StringBuffer valor = new StringBuffer("[");
		valor.append("#id::").append(getId()).append("#");
		// Embeds the superclass string form between # markers after the id.
		valor.append("#serializacion::").append(super.toString()).append("#"); // incluir en auditp
		valor.append("]");
       
		return(valor.toString());
	}
	
	// -------------------------------------------
	public boolean isEliminado() {
		String estadoP = this.getEstadoPersistencia();
		if(estadoP!=null && estadoP.equals(REGISTRO_ELIMINADO))
			return true;
		else
			return false;
	}
	// -------------------------------------------
	public boolean isNuevo() {
		String estadoP = this.getEstadoPersistencia();
		if(estadoP!=null && estadoP.equals(REGISTRO_NUEVO))
			return true;
		else
			return false;
	}	
	// -------------------------------------------
	public boolean isPdteGrabar() {
		String estadoP = this.getEstadoPersistencia();
		// A new, modified or deleted record counts as pending. REGISTRO_NO_MODIFICADO or any
		// unknown code does not.
		if(estadoP!=null && (estadoP.equals(REGISTRO_NUEVO) || estadoP.equals(REGISTRO_ELIMINADO) || estadoP.equals(REGISTRO_MODIFICADO)))
			return true;
		else
			return false;
	}
}
