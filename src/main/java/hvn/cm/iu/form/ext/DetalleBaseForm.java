package hvn.cm.iu.form.ext;

import hvn.cm.iu.IUException;
import hvn.cm.iu.form.BaseForm;
import hvn.cm.modelo.dto.EditableDto;
import hvn.cm.modelo.dto.IBaseDto;
import hvn.cm.modelo.dto.IPersistenteDto;
import hvn.cm.utiles.Util;

import javax.faces.event.ActionEvent;

/**
 * DetalleBaseForm.java
 * Formulario standar para visualizacion de detalles.
 *
 */
public abstract class DetalleBaseForm<IdentificadorDto> extends BaseForm
{
	public static final String PARAM_ID_FORM = "PARAM_ID_FORM";
	/**
	 * Modo en el que se encuentra el estado actual del formulario.
	 * Puede ser "SL" solo lectura, "LE" lectura escritura o "NR" nuevo registro.
	 */
	protected String modo;
	protected IPersistenteDto datos;
	protected IBaseDto datosMod;
	protected IdentificadorDto datosId;
	
	/*
	 * PROPIEDAD ABSTRACTA datos DTO
	 */
	protected  abstract IPersistenteDto prepararDto();
	
	protected abstract IPersistenteDto getDatosFromId(IdentificadorDto id);

	public abstract boolean validarDto(IBaseDto dto) throws IUException;
	

	@Override
	public String toString()
	{
		StringBuffer valor=new StringBuffer();
		valor.append("[");
		valor.append("#id::"+getDatosId()+"#");
		valor.append("#estado::"+getModo()+"#");
		valor.append("#datos::"+getDatos()+"#");
		valor.append("#datosMod::"+getDatosMod()+"#");
		valor.append("#super::"+super.toString()+"#");
		valor.append("]");
		
		return valor.toString();
	}
	
	protected IBaseDto prepararModDto(@SuppressWarnings("unused") IPersistenteDto  dtoP) {
		return prepararDto();
	}
	
	@Override
	protected  void iniciarForm()
	{

		try {
			logInfo("-> iniciarForm "+this);
			super.iniciarForm();

			//Solo se cargan los datos si hay identificador y aun no se han cargado
			if((this.getDatosId()!=null)&&(this.getDatos()==null))
					this.cargarDatos(this.getDatosId(),false);

			logInfo("<- iniciarForm "+this);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	
	
	public String getModo() {
		return modo;
	}

	public void setModo(String estadoD) {
		this.modo = estadoD;
	}
	public boolean isEditable()
	{
		boolean estadoD=(modo!=null && !modo.equals("SL"));
		return estadoD;
	}
	public void setEditable(boolean editable)
	{
		if(editable!=isEditable())
		{
			if(!editable)
				setModo("SL");
			else
			{
				if(this.getDatos()==null)
					this.cargarDatos(this.getDatosId(),false);
				if(this.getDatos().getEstadoPersistencia().equals("Nu"))
					setModo("NR");
				else
					setModo("LE");
			}
		}
	}

	public boolean isNuevo()
	{
		boolean estadoD=(modo!=null &&modo.equals("NR"));
		return estadoD;
	}


	public IPersistenteDto getDatos() {
		return datos;
	}

	public void setDatos(IPersistenteDto<IdentificadorDto> objeto) {
		this.datos=objeto;
		try {
			if(objeto!=null && !objeto.getEstadoPersistencia().equals("Np"))
			{
				EditableDto<IdentificadorDto> dto = (EditableDto<IdentificadorDto>) objeto;
				// comprobamos el cambio de id

				boolean cambio = Util.isDiferente(this.datosId, dto.getId());

				this.datosId = dto.getId();

				if (cambio) {
					// Actualizamos datos cambiados
					actualizarDatos();
				}
			}
		} catch (Exception e) {
			// si el dto de datos no es EditableDto
			logError("Error al establecer los datos del formulario.");
			logError(e.getMessage());
			logError("Se establecen a null.");
			this.setDatos(null);
		}
	}

	@SuppressWarnings("unchecked")
	public IdentificadorDto getDatosId() {
		IdentificadorDto datosId = this.datosId;
		if(datosId==null)
		{
			//Si no esta ya un identificador
			//y si el DTO no es null y persistente:
			IBaseDto dto=datos;
			if (dto!=null && !(dto instanceof IPersistenteDto)) {
				logAviso("El DTO no es  persistente. No puede invocarse el metodo getDatosId().");
				datosId = null;

			}
			else if (dto!=null && !dto.getEstadoPersistencia().equals("Np")) {
				IPersistenteDto<IdentificadorDto> dtoP= (IPersistenteDto<IdentificadorDto>) datos;
				datosId = dtoP.getId();
			}
			this.datosId=datosId;
		}
		return datosId;
	}

	public IBaseDto getDatosMod() {
		return datosMod;
	}

	public void setDatosMod(IBaseDto datosMod) {
		this.datosMod = datosMod;
	}

	/**
	 * @param datosIdF the datosId to set
	 */
	public void setDatosId(IdentificadorDto datosIdF) throws IUException {
		logInfo("###-> DetalleBaseForm.setDatosId "+datosIdF);
		IBaseDto dto;
		IPersistenteDto<IdentificadorDto> dtoP=datos;
		dto = datos;
		// comprobamos el cambio de id
		boolean cambioId=true;
		cambioId=Util.isDiferente(datosIdF, this.datosId);
		if(cambioId)
		{
			cargarDatos(datosIdF,true);
			actualizarDatos();			
		}
		if(datosIdF==null)
			this.setDatosMod(prepararModDto(null));
		
		logInfo("<- DetalleBaseForm.setDatosId ");
	}

	
	public void cargarDatos(IdentificadorDto datosIdF,boolean soloCargaBD)
	{
		logInfo("-> DetalleBaseForm.cargarDatos ");
		if(Util.isVacio(datosIdF))
		{
			this.datos=prepararDto();
			this.datosId=datosIdF;
			if(!soloCargaBD)
				this.setDatosMod(prepararModDto(this.getDatos()));				
			this.setModo("NR");//Para que marque como "modo nuevo registro"
		}
		else
		{
			this.datos=getDatosFromId(datosIdF);
			this.datos.setEstadoPersistencia("Nm");
			this.datosId=datosIdF;
			if(!soloCargaBD)
				this.setDatosMod(prepararModDto(this.getDatos()));
		}
		this.actualizarDatos();
		logInfo("<- DetalleBaseForm.cargarDatos ");
	}
	
	@SuppressWarnings("unchecked")
	public void cargarDatos(IdentificadorDto datosId)
	{
		this.cargarDatos(datosId, false);
	}
	

	
	protected void actualizarDatos() {
		// punto de extension para las subclases
	}


	/**
	 * Activa el modo edicion
	 * @param e ActionEvent desencadenado
	 */
	public void accActivarEdicion(ActionEvent e)
	{
		this.setEditable(true);
	}

	public void accValidarCurso(ActionEvent evento)
	{
		try {
			this.validarDto(this.getDatosMod());
		} catch (IUException e) {
			mostrarErrores(e);
		}
	}
	
}
