package hvn.cm.iu.form;

import hvn.cm.iu.IUException;
import hvn.cm.modelo.dto.EditableDto;
import hvn.cm.modelo.dto.IBaseDto;
import hvn.cm.modelo.dto.IPersistenteDto;

/**
 * BaseForm para formularios de tipo Detalle.
 * 
 * @param <IdentificadorDto> 
 *            El tipo del identificador del DTO usado en el formulario.
 */
public abstract class DetalleBaseForm<IdentificadorDto> extends BaseForm{
	
	public static String PARAM_ID_FORM = "PARAM_ID_FORM";
	
	protected boolean editable = true;
	protected IPersistenteDto datos;
	
	/**
	 * Crea una instancia del DTO para el formulario.
	 * 
	 * @return   El DTO recien creado o null si no se pudo crear.
	 */
	@SuppressWarnings("unchecked")
	protected abstract IPersistenteDto prepararDto();

	/**
	 * Recupera un DTO basado en su identificador.
	 * 
	 * @param identificadorDto   El identificador del DTO.
	 * @return  El DTO con el identificador proporcionado.
	 */
	protected abstract IPersistenteDto getDatosFromId(IdentificadorDto identificadorDto);

	public boolean isEditable() {
	    return editable;
	}
	
	public void setEditable(boolean editable) {
	    this.editable = editable;
	}
	
	public boolean isNuevo() {
		// New when there is no DTO, its id is null, or its persistence state is "Nu".
		boolean nuevo = ( datos == null );

		if(!nuevo && datos instanceof IPersistenteDto){
			IPersistenteDto dto = (IPersistenteDto)datos;
			nuevo = ((dto.getId()==null)
						|| ((dto.getId()!=null)&&(dto.getEstadoPersistencia().equals("Nu"))));
		}
		return nuevo;
	}
	
	@SuppressWarnings("unchecked")
	public IPersistenteDto getDatos() {
		return datos;
	}

	@SuppressWarnings("unchecked")
	public void setDatos(IPersistenteDto<IdentificadorDto> objeto) {
		this.datos = objeto;
		try {
			// DTOs in state "Np" leave the form id untouched; any other DTO has its id copied back
			// through setDatosId.
			if((objeto!=null)&&!objeto.getEstadoPersistencia().equals("Np")){
				IdentificadorDto idDato;
				EditableDto<IdentificadorDto> dto = (EditableDto<IdentificadorDto>) objeto;
				idDato = dto.getId();
				setDatosId(idDato);
			}
		} catch (IUException e) {
			logError("Error al establecer los datos del formulario.");
			logError(e.getMessage());
			logError("Se establecen a null.");
			// Retrying with null cannot fail again, because a null object skips the id step.
			setDatos(null);
		}
	}
	
	@SuppressWarnings("unchecked")
	public IdentificadorDto getDatosId() {
		IdentificadorDto datosId = null;
		IBaseDto dto = datos; 
		// A null datos gives null without logging, as while the form is being built.
		if(dto!=null && !(dto instanceof IPersistenteDto)){
			logError("El DTO no es persistente. No puede invocarse el metodo getDatosId().");
			datosId = null;
		}else{
		
			if((dto==null)||dto.getEstadoPersistencia().equals("Np")){
				datosId = null;
			}else{
				IPersistenteDto<IdentificadorDto> dtoP = datos;
				datosId = dtoP.getId();
			}
		}
		return datosId;
	}
	
	@SuppressWarnings("unchecked")
	public void setDatosId(IdentificadorDto datosId) throws IUException {
		IPersistenteDto<IdentificadorDto>dtoP = datos;
		
		IBaseDto dto = datos; 
		// Throws when datos is null or not persistent.
		if(!(dto instanceof IPersistenteDto)){
			throw new IUException("El DTO no es persistente. No puede invocarse el metodo setDatosId().");
		}
		
			if(dtoP==null){
				datos = prepararDto();
				dtoP=datos;
			}	
			// An empty-string id is stored as null, the same as a missing id.
			if((datosId==null)||((datosId instanceof String)&&((String)datosId).equals(""))){
				dtoP.setId(null);
			}else{
				dtoP.setId(datosId);
			}
	}
	
	@Override
	protected void iniciarForm() {
		// Called from the BaseFormulario constructor. Loads the DTO by id only when an id is known
		// and no DTO is set; any failure is swallowed and leaves the form without data.
		try {
			super.iniciarForm();
			if(getDatosId()!=null && getDatos() == null){
				setDatos(getDatosFromId(getDatosId()));
			}
		} catch (Exception e) {
			// Imposible recuperar los datos
			e.printStackTrace();
		}
	}
}
