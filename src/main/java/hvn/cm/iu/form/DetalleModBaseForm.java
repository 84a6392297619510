package hvn.cm.iu.form;

import hvn.cm.modelo.dto.IBaseDto;
import hvn.cm.modelo.dto.IPersistenteDto;

/**
 * BaseForm para formularios de tipo Detalle (modificacion).
 * 
 * @param <IdentificadorDto> 
 *            El tipo del identificador del DTO usado en el formulario.
 */
public abstract class DetalleModBaseForm<IdentificadorDto> extends DetalleBaseForm<IdentificadorDto>{
	
	protected IBaseDto datosMod;
	
	/**
	 * Crea una instancia del DTO para el formulario.
	 * 
	 * @return   El DTO recien creado modificado o null si no se pudo crear.
	 */
	protected abstract IBaseDto prepararModDto(IPersistenteDto persistenteDto);
	
	@Override
	protected void iniciarForm() {
		super.iniciarForm();
		// getDatos() may be null here, so prepararModDto must accept null; this also runs from the
		// base constructor.
		datosMod = prepararModDto(getDatos());
	}
	
	@Override
	public boolean isEditable() {
	    // Always editable; setEditable does not change this result.
	    return true;
	}
}
