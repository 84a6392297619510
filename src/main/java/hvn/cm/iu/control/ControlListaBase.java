package hvn.cm.iu.control;

import hvn.cm.iu.form.BaseForm;
import hvn.cm.modelo.BaseException;
import hvn.cm.modelo.comp.ItemComparador;
import hvn.cm.modelo.dto.BaseDto;
import hvn.cm.utiles.Util;
import hvn.cm.utiles.UtilColeccion;
import hvn.mod.contexto.base.BaseContexto;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.component.html.HtmlDataTable;
import javax.faces.component.html.HtmlForm;

import org.apache.commons.logging.Log;
import org.apache.myfaces.custom.datascroller.HtmlDataScroller;

/**
 * Wraps a List or Set for a JSF table together with its sort state. getListaDatos sorts lazily,
 * once after each change of data, field or direction.
 */
@SuppressWarnings("unchecked")
public abstract class ControlListaBase<Coleccion> implements Serializable {
	
	
	/**
	 * Componente JSF que representa la tabla de datos.
	 */
	protected HtmlDataTable listaBinding;

	/**
	 * Coleccion de datos gestionada por el control. Coleccion de datos cara a la aplicaciÃ³n y colecciÃ³n visible en la interface de usuario.
	 * Estta colecciÃ³n de datos siempre es una coleccion de DTOs.
	 * 
	 */
	protected Coleccion listaDatos;
	
	
	/**
	 * When null, iniciarPaginacion only logs a warning.
	 */
	protected HtmlDataScroller paginacion;
	
	/**
	 * Nombre del campo de ordenacion
	 */
	protected String campoOrdenacion;
	
	/**
	 * Indica si la ordenacion es creciente o fecreciente
	 */
	protected boolean ascendente;
	
	/**
	 * Senial para indicar que una lista de datos ya ha sido ordenada.
	 * Indica si una lista ha sido ordenada o no es muy importante para el rendimiento. Una lista se ordena cuando se accede a ella por primera vez y luego se marca para que no se ordene mÃ¡s.
	 */
	protected boolean ordenado = false;
	
	/**
	 * Identificador del control sobre el que almacenar la peticion de opeardcion
	 */
	protected String idControl = "listaDatos";
	
	/**
	 * Nombre del parametro de la peticion de opeardcion
	 */
	protected String nombreCampoOrdenacion = "campo";
	
	/**
	 * Comparador de items de la lista
	 */
	protected ItemComparador comparadorItem;
	
	/**
	 * Formulario asocaido al control.
	 */
	protected HtmlForm formulario;
	
	public ControlListaBase() {
		super();
	}
	/**
	 * Objeto JSF de representacion de la tabla de datos.
	 * 
	 * @return listaBinding
	 */
	public HtmlDataTable getListaBinding() {
		return listaBinding;
	}
	/**
	 * Objeto JSF de representacion de la tabla de datos.
	 * 
	 * @param listaDatosBinding Valor a asignar a listaBinding. 
	 */
	public void setListaBinding(HtmlDataTable listaDatosBinding) {
		this.listaBinding = listaDatosBinding;
	}
	
	/**
	 * Needs listaBinding to be set. It returns the row the table is currently positioned on, which
	 * is the clicked row inside a row action.
	 */
	public Object getFilaSeleccionada() {
		return listaBinding.getRowData();
	}
	
	public int getIndiceFilaSeleccionada(){
		return listaBinding.getRowIndex();
	}
	/**
	 * Indica si la lista de datos ya esta ordenada o no.
	 */
	public boolean isOrdenado() {
		return ordenado;
	}
	/**
	 * @param ordenado Valor a asignar a ordenado. 
	 */
	public void setOrdenado(boolean ordenado) {
		this.ordenado = ordenado;
	}
	/**
	 * @return campoOrdenacion
	 */
	public String getCampoOrdenacion() {
		return campoOrdenacion;
	}
	/**
	 * @param campoOrdenacion Valor a asignar a campoOrdenacion. 
	 */
	public void setCampoOrdenacion(String campoOrdenacion) {
		// A different field clears ordenado so the next getListaDatos sorts again.
		if(Util.isDiferente(this.campoOrdenacion, campoOrdenacion))
			this.ordenado = false;
		this.campoOrdenacion = campoOrdenacion;
	}
	/**
	 * @return ascentente
	 */
	public boolean isAscendente() {
		return ascendente;
	}
	/**
	 * @param ascentente Valor a asignar a ascentente. 
	 */
	public void setAscendente(boolean ascentente) {
		// A change of direction forces a new sort on the next read.
		if(Util.isDiferente(this.ascendente, ascentente))
			this.ordenado = false;
		this.ascendente = ascentente;
	}
	/**
	 * Lista de datos que muestra el control. La invocacion del metodo implica un reordenacion de la lista de datos si e salgun momento le
	 * ha sido asignado un dato nuevo o se han cambiado los criterios de ordenacion.
	 * 
	 * @return listaDatos
	 */
	public Coleccion getListaDatos() {
		if(!isOrdenado()){
			if(listaDatos instanceof Set){
				BaseContexto.getStcLog().info("Sin ordenar " + UtilColeccion.IteratorToString(((Set)listaDatos).iterator()));
			}
			ordenarListaDatos(getCampoOrdenacion(),isAscendente());
			// The flag is set even when ordenarListaDatos swallowed an exception, so a failed sort
			// is not retried until the data or criteria change.
			setOrdenado(true);
		}
		
	
		return listaDatos;
	}
	/**
	 * @param lista Valor a asignar a listaDatos. 
	 */
	public void setListaDatos(Coleccion lista) {
		// Compares references only. Refilling the same collection keeps ordenado true, so call
		// setOrdenado(false) to force a new sort.
		if(this.listaDatos != lista){ // cambiamos de lista
			this.setOrdenado(false);
		}
		this.listaDatos = lista;
	}
	/**
	 * Devuelve la misma lista que getListaDatos pero sin ordenar ni modificar su orden.
	 * 
	 * @return La misma lista que getListaDatos pero sin ordenar ni modificar su orden.
	 */
	public Coleccion getListaSinOrdenar() {
		// Reads the field directly and never triggers a sort.
		return this.listaDatos;
	}
	/**
	 * Control de gestion de paginacion
	 */
	public HtmlDataScroller getPaginacion() {
		return paginacion;
	}
	/**
	 * Asigna el control para gestion de paginación.
	 * 
	 * @param paginacion Valor a asignar a paginacion. 
	 */
	public void setPaginacion(HtmlDataScroller paginacion) {
		this.paginacion = paginacion;
	}
	
	public void iniciarOrdenacion(BaseForm frm)throws BaseException {
		
		log.warn("ControlLista. Iniciando odenacion");
		String campo = null;
		
		log.warn("ControlLista. Iniciando odenacion" + frm.getCampoId(this.idControl));
		
		UIComponent c = (UIComponent) frm.buscarObjecto(frm.getCampoId(this.idControl));
		
		if (c != null)
			campo = (String) frm.buscarParametro(c, nombreCampoOrdenacion);
		
		log.warn("ControlLista. Iniciando odenacion");
	}
	
	public void iniciarPaginacion(){
		if (getPaginacion() != null) {
			// devolvemos la paginaciÃ³n a su inicio
			UIData uiData = getPaginacion().getUIData();
			// Sends the scroller back to the first row, so the table starts on page one.
			uiData.setFirst(0);
		}else
			log.warn("Intentando iniciarPAginacion sin inicializacion");
			
	}
	
	protected void ordenarListaDatos(String campo, boolean ascendente) {
		try {

			if (getListaSinOrdenar() != null) {
				

				// If the comparator is null, Collections.sort falls back to natural ordering and
				// the elements must be Comparable.
				Comparator<BaseDto> comp = getComparadorItem(campo, ascendente);
				

				if (listaDatos instanceof List) {
					// Sorted in place, so anyone holding this list sees the new order.
					Collections.sort((List) listaDatos, comp);
				}
				if (listaDatos instanceof Set) {
					Set sDatos = (Set) listaDatos;
					
					// Sets with zero or one element are left untouched.
					if (sDatos != null && sDatos.size() > 1)

						
						listaDatos = (Coleccion) UtilColeccion.ordenarConjunto(sDatos, getComparadorItem(campo, ascendente));
					
				}
				// listaDatos is already the same reference, so this call does not clear ordenado.
				setListaDatos(listaDatos);
			}
		} catch (Exception e) {

			// Errors are only printed, and the caller still marks the data as sorted.
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Devuelve el comparador de item para la ordenaciÃ³n.
	 * 
	 * @param campo
	 * @param ascendente
	 * @return
	 */
	public ItemComparador getComparadorItem(String campo, boolean ascendente) {
		// The base version ignores campo and ascendente. Field and direction apply only if the
		// comparator or an override handles them.
		return comparadorItem;
	}
	/**
	 * @param comparadorItem Valor a asignar a comparadorItem. 
	 */
	public void setComparadorItem(ItemComparador comparadorItem) {
		this.comparadorItem = comparadorItem;
	}
	
	public String getIdControl() {
		return idControl;
	}
	public void setIdControl(String idControl) {
		this.idControl = idControl;
	}
	/**
	 * @return nombreCampoOrdenacion
	 */
	public String getNombreCampoOrdenacion() {
		return nombreCampoOrdenacion;
	}
	/**
	 * @param nombreCampoOrdenacion Valor a asignar a nombreCampoOrdenacion. 
	 */
	public void setNombreCampoOrdenacion(String nombreCampoOrdenacion) {
		this.nombreCampoOrdenacion = nombreCampoOrdenacion;
	}
	/**
	 * @return formulario
	 */
	public HtmlForm getFormulario() {
		return formulario;
	}
	/**
	 * @param formulario Valor a asignar a formulario. 
	 */
	public void setFormulario(HtmlForm formulario) {
		this.formulario = formulario;
	}
	
	protected static Log log = BaseContexto.getStcLog();
}
