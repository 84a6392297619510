package hvn.cm.iu.control;

import java.util.Set;

@SuppressWarnings("unchecked")
public class ControlConjunto extends ControlListaBase<Set> {

	/**
     * @param actual
     */
    public ControlConjunto(ControlListaBase actual) {
    	// Copies the binding, sort field, scroller and parameter name from actual only where this
    	// control has none. The data, sort direction and comparator are not carried over.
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
    		if(getNombreCampoOrdenacion() == null && actual.getNombreCampoOrdenacion()!=null ){
    			setNombreCampoOrdenacion(actual.getNombreCampoOrdenacion());
    		}
    	}
    }

}
