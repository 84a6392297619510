package hvn.cm.iu.control;

import java.util.List;

@SuppressWarnings("unchecked")
public class ControlLista extends ControlListaBase<List> {

	/**
     * @param actual
     */
    public ControlLista(ControlListaBase actual) {
    	// Copies the binding, sort field and scroller from actual only where this control has none,
    	// and the parameter name whenever actual has one. The data, sort direction and comparator
    	// are not carried over.
    	super();
    	if(actual!=null){
    		if(getListaBinding() == null && actual.getListaBinding()!=null ){
    			setListaBinding(actual.getListaBinding());
    		}
    		if(getCampoOrdenacion() == null && actual.getCampoOrdenacion()!=null ){
    			setCampoOrdenacion(actual.getCampoOrdenacion());
    		}
    		if(getPaginacion() == null && actual.getPaginacion()!=null ){
    			setPaginacion(actual.getPaginacion());
    		}
    		if(actual.getNombreCampoOrdenacion()!=null ){
    			setNombreCampoOrdenacion(actual.getNombreCampoOrdenacion());
    		}
    	}
    }
}
