/*
 * Contract for a persistable, auditable DTO with a typed identifier. The four codes mark new,
 * modified, unmodified or deleted records.
 */
package hvn.cm.modelo.dto;

import hvnx.audit.IAuditable;

public interface IPersistenteDto<IdentificadorDto> extends IBaseDto, IAuditable  
{
	public static final String	REGISTRO_NO_MODIFICADO	= "Nm";
	public static final String	REGISTRO_MODIFICADO		= "Md";
	public static final String	REGISTRO_NUEVO			= "Nu";
	public static final String	REGISTRO_ELIMINADO		= "El";

	public IdentificadorDto getId();
	public void setId(IdentificadorDto id);
}
