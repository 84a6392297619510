/*
 * List form that owns a list control and a filter DTO, both produced by subclass hooks. On
 * start-up it builds the list control only if none is set yet, starts its sorting against this
 * form, and installs a fresh filter from prepararFiltroDto. Clearing the filter also replaces it
 * with a new one.
 */
package hvn.cm.iu.form.ext;

import hvn.cm.iu.control.ControlListaBase;
import hvn.cm.iu.form.ListaBaseForm;
import hvn.cm.modelo.BaseException;
import hvn.cm.modelo.dto.BaseDto;

import javax.faces.component.html.HtmlForm;
import javax.faces.event.ActionEvent;

/**
 * FormularioBase para el formulario Lista 
 *
 */
public abstract class ListaPOFiltroForm<Coleccion> extends ListaBaseForm
{

	private static final long serialVersionUID = 1L;	
	
	ControlListaBase<Coleccion> listaItem;
	public BaseDto filtro;
	
	
	public ListaPOFiltroForm()
	{

	}
	
	@Override
	protected  void iniciarForm()
	{
		logInfo("->ListaPOFiltroForm.iniciarForm Iniciando formulario Lista");
		try
		{
			super.iniciarForm();
			ControlListaBase li=this.getListaItem();
			if(li==null)
			{
				li=this.prepararListaItem(null);
				setListaItem(li);
			}

			// Runs on every start-up, whether the control was just built or reused from an earlier
			// request.
			li.iniciarOrdenacion(this);
			// The filter is reset on each start-up, so earlier filter values do not carry over.
			setFiltro(this.prepararFiltroDto());				
			logInfo("<-ListaPOFiltroForm.iniciarForm Iniciando formulario Lista");
		}
		catch(BaseException e)
		{
			mostrarErrores(e);
		}
	}

	public BaseDto getFiltro() {
		return filtro;
	}

	public void setFiltro(BaseDto filtro) {
		this.filtro = filtro;
	}

	public abstract BaseDto prepararFiltroDto();
	
	public void accLimpiarFiltro(ActionEvent evento)
	{
		this.setFiltro(prepararFiltroDto());
	}
	
	@SuppressWarnings("unchecked")
	public ControlListaBase getListaItem() {
		return listaItem;
	}

	@SuppressWarnings("unchecked")
	public void setListaItem(ControlListaBase listaItem) {
		this.listaItem = listaItem;
	}
	
	
	@Override
	public void setFormulario(HtmlForm formulario)
	{
		super.setFormulario(formulario);
		// Only a control that already exists gets the form here; one built later in iniciarForm is
		// not passed the form by this method.
		if(getListaItem()!=null)
		{
			getListaItem().setFormulario(formulario);
		}
	}
	public  abstract ControlListaBase prepararListaItem(ControlListaBase plili);

}
