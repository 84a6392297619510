package hvn.cm.iu.form;

import hvn.cm.iu.IUException;
import hvn.cm.modelo.BaseException;
import hvn.mod.contexto.ctxweb.ContextoWeb;

import hvnx.contexto.base.FactoriaContexto;
import hvnx.contexto.base.IContextoIu;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.UIParameter;
import javax.faces.component.UIViewRoot;
import javax.faces.component.html.HtmlForm;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * Clase base para todos los formularios JSF.
 * Provee definicion generica de metodos como getParametroReq y setBean.
 *
 * Cualquier bean que quiera ser utilizado como Formulario debe extender esta clase
 */
public abstract class FacesFormulario extends BaseFormulario{

	/**
	 * Permite obtener la referencia al formulario asociado a esta pagina.
	 */
	protected HtmlForm formulario;

	@Override
	protected IContextoIu getContexto() throws IUException {
		/*
		Si no hay contexto o es de tipo ContextoWeb se obtiene uno nuevo de la factoria.
		*/  		
		if(ctx==null || ctx instanceof ContextoWeb){
			// A ContextoWeb is never reused: each call replaces it with a fresh one from the
			// factory, while other contexts stay cached. On failure ctx is null and null is
			// returned.
			try {
				ctx = (IContextoIu)FactoriaContexto.getContexto();
			}
			catch(Exception e) {
				ctx = null;
				e.printStackTrace();
			}
		}
		return ctx;
	}
	

		/**
	 * Buscas un parametro especificado como UIParameter dentro del componente indicado. Util para recuperar
	 * valores de UIParameters definidos en los commandlink
	 * @param comp UIComponent componente
	 * @param nombre String nombre del parametro a buscar
	 * @return Object valor
	 * @throws IUException
	 */
public Object buscarParametro(UIComponent comp,String nombre) throws IUException
{
		// Only direct children are searched; the first UIParameter with a matching name and a
		// non-null value wins, and null is returned when none matches.
		boolean paramFound = false;
		Object paramValue = null;
		List children = comp.getChildren();
		for (int i = 0; i < children.size() && !paramFound; i++) {
			if (children.get(i) instanceof UIParameter) {
				UIParameter currentParam = (UIParameter) children.get(i);
				if (currentParam.getName().equals(nombre) && currentParam.getValue()!=null) {
					paramValue = currentParam.getValue();
					paramFound = true;
				}
			}
		}
		return paramValue;
}

/**
 * Obtiene un objeto especificado
 * @param nombre String @nombre identificador del objeto que se requiere recuperar
 * @return Object @valor valor del objeto
 * @throws IUException
 */
public Object buscarObjecto(String nombre) throws IUException {
	Object objeto= null;
	try {
	  // The base context must be a FacesContext; the name is a findComponent search expression
	  // from the view root, and with no view the result is null.
	  FacesContext contextoFaces = (FacesContext)getContexto().getContextoBase();
	  UIViewRoot view = contextoFaces.getViewRoot();
	  if (view!=null){
		   objeto = view.findComponent(nombre);
	  }
	  return objeto;
	}
	catch(Exception e) {
	  throw new IUException(e);
	}
	
  }

	/**
	 * No realiza ninguna inicializacion.
	 */
	@Override
	protected void iniciarForm() {
	}

	/**
	 * Recupera un componente de un formulario de otro formulario
	 * @param String nombreBean nombre del bean que representa al otro formulario
	 * @param String nombre id del componente
	 */
	public Object buscarObjecto(String nombreBean,String nombre) throws IUException {
		// The named bean must be a FacesFormulario with its form bound, otherwise this throws
		// ClassCastException or NullPointerException.
		FacesFormulario frmFI= (FacesFormulario)getBean(nombreBean);
		HtmlForm frm= frmFI.getFormulario();
		Object objeto =  frm.findComponent(nombre);
		return objeto;
	}

  /**
   * Retorna el formulario asociado a esta base
   * @return HtmlForm formularion
   */
	public HtmlForm getFormulario(){
    return formulario;
	}

	public String getFormularioId() throws IUException {

		String id =null;
		try {
			// Null when no form is bound to this bean.
			if(getFormulario()!=null){
				id=getFormulario().getClientId((FacesContext)getContexto().getContextoBase());
			}
			return id;
		}
		catch(Exception e) {
		    throw new IUException(e);
		}

	}

	/**
	 * Establece el formulario asociado a esta clase form.
	 * @param formulario el formulario
	 */
	public void setFormulario(HtmlForm formulario)
	{
		this.formulario = formulario;

	}

	public Object getValorCampo(String nombre) throws IUException {
		Object valor=null;
		HtmlForm f=getFormulario();
		if(f==null){
			logError("Error al obtener el valor del campo '"+nombre+"' existe formulario asociado a esta ventana.");
		}
		// A missing form or component fails inside the try and is logged, giving null; a component
		// without a value binding just yields null.
		try{
			UIComponent c=f.findComponent(nombre);
			ValueBinding vb=c.getValueBinding("value");
			if(vb!=null){
				valor = vb.getValue((FacesContext)getContexto().getContextoBase());
			}
		}catch(Throwable e){
			valor = null;
			logError("Acceso incorrecto al campo '"+nombre+"'");
		}
		return valor;
	}

	public void mostrarErrores(BaseException e){
		HtmlForm f=null;
		String formId = null;
		try {
			f=getFormulario();
			// Without a bound form the messages go out with a null component id.
			if(f!=null){
				formId = f.getClientId((FacesContext)getContexto().getContextoBase());
			}
			// 3: severidad de error
			if(e.getCausas()!=null){
				// One message per cause, with its message as both detail and summary; the top
				// exception's message is used only when it has no causes.
				Iterator it = e.getCausas().iterator();
				while(it.hasNext()){
					BaseException error = (BaseException)it.next();
					nuevoMensaje(formId, 3, error.getMessage(), error.getMessage());
				}
			}else{
				nuevoMensaje(formId, 3, e.getMessage(), e.getMessage());
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Obtiene un parametro (del objeto request) especificado en la peticion
	 * @param parametro identificador del parametro
	 * @return Object @valor valor del objeto
	 * @throws IUException
	 */
	public String getParametroReq(String parametro) throws IUException {
		Object value= null;
		try {
		  FacesContext contextoFaces = (FacesContext)getContexto().getContextoBase();
		  // Missing parameters give null.
		  value = contextoFaces.getExternalContext().getRequestParameterMap().get(parametro);
		}
		catch(Exception e) {
		  throw new IUException(e);
		}
		return (value==null)?null:(String)value;
	}
	
	/**
	 * Establece un valor al scope 'SESSION' (con el nombre proporcionado)
	 * 
	 * @param nombre Nombre de la variable
	 * @param valor Valor de la variable
	 */
	@Deprecated
	public void setSesionBean(String nombre, Object valor) throws IUException {
		try {
		  FacesContext contextoFaces = (FacesContext)getContexto().getContextoBase();
		  Map<String, Object> sesion = contextoFaces.getExternalContext().getSessionMap();
		  // Overwrites any session value already stored under the same name.
		  sesion.put(nombre, valor);
		}
		catch(Exception e) {
			throw new IUException(e);
		}
	}
	
	/**
	 * Obtiene el ID de un elemento con un ID lógico.
	 * Por ejemplo obtendría 'form:idCampo' a partir de 'idCampo'.
	 * 
	 * @param idCampo		Parte lógica del ID 
	 * @return 				ID re-escrito 
	 * @throws IUException 
	 */
	public String getCampoId(String idCampo) throws IUException {
		// Relies on a bound form to supply the prefix.
		String nombreC = getFormularioId()+":"+idCampo;
		return nombreC;
	}

}
