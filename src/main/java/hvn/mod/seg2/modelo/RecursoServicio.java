package hvn.mod.seg2.modelo;

import hvn.cm.dao.DAOException;
import hvn.cm.modelo.BaseServicio;
import hvn.cm.modelo.ServicioException;
import hvn.mod.seg2.dao.ClaveDao;
import hvn.mod.seg2.dao.ClaveDaoImpl;
import hvn.mod.seg2.dao.RecursoDao;
import hvn.mod.seg2.dao.RecursoDaoImpl;
import hvn.mod.seg2.dao.RolDao;
import hvn.mod.seg2.dao.RolDaoImpl;
import hvn.mod.seg2.modelo.comp.RecursosIdComparador;
import hvn.mod.seg2.modelo.dto.ClaveDto;
import hvn.mod.seg2.modelo.dto.PermisoDto;
import hvn.mod.seg2.modelo.dto.RecursoDto;
import hvn.mod.seg2.modelo.dto.RecursoPermisoClaveDto;
import hvn.mod.seg2.modelo.dto.RolDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class RecursoServicio extends BaseServicio {
	
	
	public RecursoServicio(){
		super();
	}
	
	/**
	 * Devuelve una lista de recursos según el filtro.
	 * Si el filtro tiene clavesAsociadas, se cargan las claves asociadas de cada recurso devuelto.
	 * @param filtro
	 * @param exacto
	 * @param maximoPermitido
	 * @return List<RecursoDto>
	 * @throws ServicioException
	 */
	public List<RecursoDto> getRecursosByFiltro(RecursoDto filtro, boolean exacto,boolean maximoPermitido) throws ServicioException {
		RecursoDaoImpl recursoDao;
		List<RecursoDto> lRecursos=null;
		try {
			recursoDao = new RecursoDaoImpl();
			recursoDao.setMaximoPermitido(maximoPermitido);
			lRecursos = recursoDao.getRecursosByFiltro(filtro,exacto);
			// A non-null clavesAsociadas on the filter only acts as a flag. The claves are loaded
			// by getClaves(lRecursos), which always passes maximoPermitido false. filtro must be
			// non-null.
			if(filtro.getClavesAsociadas()!=null)
				getClaves(lRecursos);
			return lRecursos;
		} catch (DAOException e) {
			lRecursos = null;
			throw new ServicioException(e);
		}
	}
	/**
	 * maximoPermitido defaults to false in this overload and in the other short overloads.
	 */
	public List<RecursoDto> getRecursosByFiltro(RecursoDto filtro, boolean exacto) throws ServicioException{
		return this.getRecursosByFiltro(filtro, exacto,false);
	}

	/**
	 * Este método devuelve recursos, con sus claves, permisos y roles asociados.
	 * @param filtro
	 * @return	List<RecursoPermisoClaveDto>
	 * @throws ServicioException
	 */
	public List<RecursoPermisoClaveDto> getRecursosPermisoClaveByFiltro(RecursoPermisoClaveDto filtro) throws ServicioException {
		return this.getRecursosPermisoClaveByFiltro(filtro,false); 
	}
	public List<RecursoPermisoClaveDto> getRecursosPermisoClaveByFiltro(RecursoPermisoClaveDto filtro,boolean maximoPermitido) throws ServicioException {
		RecursoDaoImpl recursoDao = new RecursoDaoImpl();		
		ClaveDaoImpl claveDao = new ClaveDaoImpl();
		ClaveDto filtroClave = new ClaveDto();
		RecursoDto filtroRecurso = new RecursoDto();
		PermisoDto filtroPermiso = new PermisoDto();
		RolDaoImpl rolDao = new RolDaoImpl();
		
		List<RecursoPermisoClaveDto> lRecursoPemisoClaves=null;
		try {
			
			lRecursoPemisoClaves = recursoDao.getRecursoPermisoClaveByFiltro(filtro);
			
			// The three filter DTOs are reused on every pass, and only their id is reset. When a
			// lookup returns nothing, that field of rpc keeps the value the DAO gave it.
			for(int i = 0; i< lRecursoPemisoClaves.size(); i++){
				RecursoPermisoClaveDto rpc = lRecursoPemisoClaves.get(i);
				
				filtroClave.setId(rpc.getIdClave());
				claveDao.setMaximoPermitido(maximoPermitido);
				List<ClaveDto> lClaves = claveDao.getClavesByFiltro(filtroClave,true);
				if(lClaves.size()>0)
					rpc.setClave(lClaves.get(0));
						
					
				filtroRecurso.setId(rpc.getIdRecurso());
				recursoDao.setMaximoPermitido(maximoPermitido);
				List<RecursoDto> lRecursos = recursoDao.getRecursosByFiltro(filtroRecurso,true);
				if(lRecursos.size()>0)
					rpc.setRecurso(lRecursos.get(0));
						
						
				filtroPermiso.setId(rpc.getIdPermiso());
				rolDao.setMaximoPermitido(maximoPermitido);
				List<PermisoDto> lPermisos = rolDao.getPermisosByFiltro(filtroPermiso,true);
				if(lPermisos.size()>0)
					rpc.setPermiso(lPermisos.get(0));
				// The roles are looked up with the permiso filter, so they are the roles of the
				// permiso whose id was just set.
				rpc.setRoles(rolDao.getRolesByFiltro(filtroPermiso));
				
			}
			return lRecursoPemisoClaves;
		} catch (DAOException e) {
			lRecursoPemisoClaves = null;
			throw new ServicioException(e);
		}
	}
	
	/**
	 * Carga en cada recurso de la lista sus claves asociadas (recursoPermisoClaveDto).
	 * @param lRecursos
	 * @return null; las claves quedan asignadas en cada recurso
	 * @throws ServicioException 
	 */
	public List<RecursoPermisoClaveDto> getClaves(List<RecursoDto> lRecursos, boolean maximoPermitido) throws ServicioException{
	
		// Always returns null. The results stay in each recurso's clavesAsociadas.
		List<RecursoPermisoClaveDto> lRPC=null;
		for(int i= 0; i<lRecursos.size();i++)
			getClaves(lRecursos.get(i),maximoPermitido);
		return lRPC;
	}
	public List<RecursoPermisoClaveDto> getClaves(List<RecursoDto> lRecursos) throws ServicioException{
		return this.getClaves(lRecursos,false);
	}
	
	/**
	 * @param recurso 
	 * @return lRPC
	 * @throws ServicioException 
	 * con la lista de las claves (recursoPermisoClaveDto) asociadas al recurso
	 */
	public List<RecursoPermisoClaveDto> getClaves(RecursoDto recurso) throws ServicioException{
		return this.getClaves(recurso,false);
		
	}
	public List<RecursoPermisoClaveDto> getClaves(RecursoDto recurso,boolean maximoPermitido) throws ServicioException{
		List<RecursoPermisoClaveDto> lRPC=null;
		RolDaoImpl rolDao = new RolDaoImpl();
		ClaveDaoImpl claveDao = new ClaveDaoImpl();
		ClaveDto filtroClave= new ClaveDto();
		PermisoDto filtro = new PermisoDto();
		try {
			
			// The rpc objects already held by the recurso are filled in place. Returns null when
			// the recurso has no associated claves.
			lRPC = recurso.getClavesAsociadas();
			if(lRPC !=null){
				for(int j =0;j<lRPC.size();j++){ 
					RecursoPermisoClaveDto rpc = lRPC.get(j);
					
					filtroClave.setId(rpc.getIdClave());
					claveDao.setMaximoPermitido(maximoPermitido);
					List<ClaveDto> lClaves = claveDao.getClavesByFiltro(filtroClave,true);
					rpc.setClave(lClaves.get(0));
				
					filtro.setId(rpc.getIdPermiso());
					rolDao.setMaximoPermitido(maximoPermitido);
					rpc.setRoles(rolDao.getRolesByFiltro(filtro));
				}
				return lRPC;
			}
			
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
		return lRPC;
	}
	

	
	/**
	 * Inserta el recurso dado.
	 * @param recurso El recurso con los campos a insertar.
	 * @throws ServicioException Devuelve una excepción si la inserción del recurso no es satisfactoria.
	 */
	public void insertarRecurso(RecursoDto recurso) throws ServicioException {
		RecursoDao recursoDao;
		try {
			recursoDao = new RecursoDaoImpl();
			recursoDao.insertarRecurso(recurso);
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
	}
	
	/**
	 * Elimina el recurso dado.
	 * @param recurso El recurso a eliminar.
	 * @throws ServicioException Devuelve una excepción si la eliminación del recurso no es satisfactoria.
	 */
	public void eliminarRecurso(RecursoDto recurso) throws ServicioException {
		RecursoDao recursoDao;
		try {
			recursoDao = new RecursoDaoImpl();
			recursoDao.eliminarRecurso(recurso);
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
	}
	
	/**
	 * Actualiza los campos del recurso dado.
	 * @param recurso El recurso con los campos a actualizar.
	 * @throws ServicioException Devuelve una excepción si la actualización del recurso no es satisfactoria.
	 */
	public void actualizarRecurso(RecursoDto recurso) throws ServicioException {
		RecursoDao recursoDao;
		try {
			recursoDao = new RecursoDaoImpl();
			recursoDao.actualizarRecurso(recurso);
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
	}
	
	/**
	 * Actualiza solo los campos que difieren entre el recurso antiguo y el nuevo.
	 * @param recursoAntiguo
	 * @param recursoNuevo
	 * @throws ServicioException si no hay cambios o falla la actualización
	 */
	public void actualizarRecurso(RecursoDto recursoAntiguo, RecursoDto recursoNuevo) throws ServicioException{
		// Passing two recursos with no differences is an error here, not a no-op.
		RecursoDto cambios = this.getRecursoCambios(recursoAntiguo, recursoNuevo);
		if(cambios!= null)
			actualizarRecurso(cambios);
		else
			throw new ServicioException("No se han producido cambios que modificar");
	}
	
	
	/**
	 * Inserta la clave dada, así como el permiso, los roles del permiso y la asociación clave-recurso
	 * @param rpc La clave, el permiso, el recurso y los roles a insertar.
	 * @throws ServicioException Devuelve una excepción si la inserción de la clave no es satisfactoria.
	 */
	public void insertarClave(RecursoPermisoClaveDto rpc) throws ServicioException {
		ClaveDao claveDao = null;
		RecursoDao recursoDao = null;
		RolDao rolDao = null;
		// posicion counts the steps that finished, so the rollback undoes only those. For example,
		// a failure in insertarRecursoPermisoClave leaves posicion at 2, and only the clave and
		// the permiso are removed.
		int posicion = 0;
		try {
			// insertar clave
			claveDao = new ClaveDaoImpl();
			claveDao.insertarClave(rpc.getClave());
			posicion++;
			//insertar permiso
			recursoDao = new RecursoDaoImpl();
			recursoDao.insertarPermiso(rpc.getPermiso());
			posicion++;
			// insertar relación clave-recurso
			rpc.setIdClave(rpc.getClave().getId());
			rpc.setIdPermiso(rpc.getPermiso().getId());
			rpc.setIdRecurso(rpc.getRecurso().getId());
			recursoDao.insertarRecursoPermisoClave(rpc);
            posicion++;
			// insertar relación permiso-rol
			rolDao = new RolDaoImpl();
			rolDao.insertarRolesPermiso(rpc);
            posicion++;
            
		} catch (Exception e) {
			rollBackInsertarClave(rpc,posicion);
			throw new ServicioException(e);
		}
	}
	
	/**
	 * Rollback de la inserción de la clave en caso de error.
	 * @param rpc
	 * @param posicion
	 * @throws ServicioException
	 */
	protected void rollBackInsertarClave(RecursoPermisoClaveDto rpc,int posicion) throws ServicioException {
		try {
			// The finished steps are undone in reverse order. 1 = clave inserted, 2 =
			// permiso inserted, 3 = clave-recurso relation inserted, 4 = permiso-rol roles
			// inserted.
			RecursoDao recursoDao = new RecursoDaoImpl();
			if(posicion>3){
				RolDao rolDao = new RolDaoImpl();
				rolDao.eliminarRolesPermiso(rpc);
			}
			if(posicion>2)
				recursoDao.eliminarRecursoPermisoClave(rpc);
			if(posicion>1)
				recursoDao.eliminarPermiso(rpc.getPermiso());
			if(posicion>0){
				ClaveDao claveDao = new ClaveDaoImpl();
				claveDao.eliminarClave(rpc.getClave());
			}
		} catch (Exception e) {
			throw new ServicioException(e);
		}
	}
	
	/**
	 * Elimina la clave dada, así como su permiso, los roles del permiso y la asociación clave-recurso.
	 * @param rpc La clave a eliminar con su permiso y sus roles.
	 * @throws ServicioException Devuelve una excepción si la eliminación de la clave no es satisfactoria.
	 */
	public void eliminarClave(RecursoPermisoClaveDto rpc) throws ServicioException {
		ClaveDao claveDao = null;
		RecursoDao recursoDao = null;
		RolDao rolDao = null;
		// The steps are 1 = relation removed, 2 = roles removed, 3 = permiso removed, 4 = clave
		// removed. rollBackEliminarClave re-inserts them in this same order.
		int posicion = 0;
		try {
			claveDao = new ClaveDaoImpl();
			recursoDao = new RecursoDaoImpl();
			rolDao = new RolDaoImpl();
			// eliminar relación clave-recurso
			recursoDao.eliminarRecursoPermisoClave(rpc);
			posicion++;
			// eliminar relación permiso-rol
			rolDao.eliminarRolesPermiso(rpc);
            posicion++;
            //eliminar permiso
			recursoDao.eliminarPermiso(rpc.getPermiso());
            posicion++;
            // eliminar clave
			claveDao.eliminarClave(rpc.getClave());
            posicion++;
		} catch (Exception e) {
			rollBackEliminarClave(rpc,posicion);
			throw new ServicioException(e);
		}
	}
	
	/**
	 * Rollback de la eliminación de la clave en caso de error.
	 * @param rpc
	 * @param posicion
	 * @throws ServicioException
	 */
	protected void rollBackEliminarClave(RecursoPermisoClaveDto rpc,int posicion) throws ServicioException {
		try {
			ClaveDao claveDao = new ClaveDaoImpl();
			RecursoDao recursoDao = new RecursoDaoImpl();
			RolDao rolDao = new RolDaoImpl();
			// Each deletion that finished is re-inserted, in the order of eliminarClave. Only a
			// DAOException is wrapped here; any other exception escapes as it is.
			if(posicion>0){
				recursoDao.insertarRecursoPermisoClave(rpc);
				if(posicion>1){
					rolDao.insertarRolesPermiso(rpc);
					if(posicion>2){
						recursoDao.insertarPermiso(rpc.getPermiso());
						if(posicion>3){
							claveDao.insertarClave(rpc.getClave());
						}
					}
				}
			}
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
	}
	
	/**
	 * Actualiza los cambios de la clave, del permiso y de los roles; si cambia el recurso,
	 * borramos el viejo rpc(contiene id_recurso, id_clave e id_permiso) y insertamos el nuevo.
	 * @param rpcAnterior
	 * @param rpcNuevo
	 * @throws ServicioException
	 */
	public void modificarClave(RecursoPermisoClaveDto rpcAnterior, RecursoPermisoClaveDto rpcNuevo) throws ServicioException{
		ClaveDao claveDao = null;
		RecursoDao recursoDao = null; 
		// posRpc is 1 after the old relation is deleted and 2 after the new one is inserted. The
		// other counters are 1 once their own update has run.
		int posRpc = 0;
		int posClave = 0;
		int posPermiso = 0;
		int posRoles = 0;
		
		
		try {
          claveDao = new ClaveDaoImpl();
          
          // The result is null when no field differs, and then the clave is not updated and
          // posClave stays 0. rpcAnterior.getClave() must be non-null, because getClaveCambios
          // reads its fields.
          ClaveDto clave = getClaveCambios(rpcAnterior.getClave(), rpcNuevo.getClave());
          if(clave!=null){
              claveDao.actualizarClave(clave);
              posClave++;
          }
           
          recursoDao = new RecursoDaoImpl();
          if(rpcAnterior.getPermiso()!=null) 
          {
                  PermisoDto permiso = rpcAnterior.getPermiso().getPermisoCambios(rpcNuevo.getPermiso());
                  if(permiso!=null){
                    recursoDao.actualizarPermiso(permiso);
                    posPermiso++;
                  }
                  
          }
          // This always runs. posRoles is raised only after it returns, so a failure inside it
          // does not undo any roles.
          actualizaRoles(rpcAnterior,rpcNuevo);
          posRoles++; 
          
          // The relation is replaced only when both idRecurso values are present and differ. A
          // null on either side leaves the relation as it is.
          if((rpcAnterior.getIdRecurso()!=null && rpcNuevo.getIdRecurso()!=null && rpcAnterior.getIdRecurso().compareTo(rpcNuevo.getIdRecurso())!=0))
          {
        	  recursoDao.eliminarRecursoPermisoClave(rpcAnterior);
        	  posRpc++;
        	  recursoDao.insertarRecursoPermisoClave(rpcNuevo);
              posRpc++;
          }
          
    }
    catch (DAOException e) {
    	rollBackModificarClave(rpcAnterior, rpcNuevo,posClave,posPermiso,posRpc,posRoles);
		throw new ServicioException(e);
    }
}
	
	/**
	 * rollback de la modificación de la clave en caso de error.
	 * @param rpcAnterior
	 * @param rpcNuevo
	 * @param posClave
	 * @param posPermiso
	 * @param posRpc
	 * @param posRoles
	 * @throws ServicioException
	 */
	protected void rollBackModificarClave(RecursoPermisoClaveDto rpcAnterior, RecursoPermisoClaveDto rpcNuevo,  int posClave, int posPermiso, int posRpc, int posRoles) throws ServicioException {
		try {
			// The whole old clave and the whole old permiso are written back, not just the fields
			// that changed.
			if(posClave> 0){
		    ClaveDao claveDao = new ClaveDaoImpl();
		    claveDao.actualizarClave(rpcAnterior.getClave());
			}
			RecursoDao recursoDao = new RecursoDaoImpl();
			if(posPermiso> 0)
		    recursoDao.actualizarPermiso(rpcAnterior.getPermiso());
			if(posRoles> 0)
		    actualizaRoles(rpcNuevo, rpcAnterior);
			// 1 means only the old relation was deleted, so it is re-inserted. 2 means the new one
			// was also inserted and is deleted again.
			if(posRpc> 0){
				recursoDao.insertarRecursoPermisoClave(rpcAnterior);
				if(posRpc>1){
					recursoDao.eliminarRecursoPermisoClave(rpcNuevo);
				}
			}
			
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
	}
	
	/**
	 * Solo actúa si rpcAnterior tiene permiso.
	 * Los roles se organizan en dos bloques, los primeros (roles eliminados) se eliminan y a continuación se insertan los roles nuevos (roles añadidos).
	 * El permiso nuevo toma el id del permiso anterior.
	 * @param rpcAnterior
	 * @param rpcNuevo
	 * @throws DAOException
	 */
	protected void actualizaRoles(RecursoPermisoClaveDto rpcAnterior, RecursoPermisoClaveDto rpcNuevo) throws DAOException{
        RolDao rolDao = new RolDaoImpl();
        ArrayList<ArrayList<RolDto>> insertadosEliminados = getRolesCambios(rpcAnterior.getRoles(), rpcNuevo.getRoles());
        RecursoPermisoClaveDto rpc = new RecursoPermisoClaveDto();
        if(rpcAnterior.getPermiso()!= null){
        	// This overwrites the id of the caller's rpcNuevo permiso with the old id.
        	// rpcNuevo.getPermiso() must be non-null whenever rpcAnterior has a permiso.
        	rpcNuevo.getPermiso().setId(rpcAnterior.getPermiso().getId());
	        rpc.setPermiso(rpcNuevo.getPermiso());
	        rpc.setIdPermiso(rpc.getPermiso().getId());
	            // Index 0 holds the removed roles and index 1 the added ones. Removals always run
	            // before inserts, and an empty block skips its DAO call. A null result, when
	            // either role list is null, changes nothing.
	            if(insertadosEliminados!=null && insertadosEliminados.size()>0){
		                  rpc.setRoles(insertadosEliminados.get(0));
		                  if(rpc.getRoles().size()>0)
		                      rolDao.eliminarRolesPermiso(rpc);
		                  if(insertadosEliminados.size()>1){
			                  rpc.setRoles(insertadosEliminados.get(1));
			                  if(rpc.getRoles().size()>0)
			                      rolDao.insertarRolesPermiso(rpc);
		                  }
	            }
        }
    }
	/**
	 * Returns [eliminados, insertados], or null if either list is null. Roles are matched by
	 * getId().equals. Example: old {1,2} and new {2,3} give eliminados [1] and insertados [3].
	 */
	private ArrayList<ArrayList<RolDto>> getRolesCambios(List<RolDto> rolesAntiguos, List<RolDto> rolesNuevos) {
        boolean encontrado;
        ArrayList<RolDto> rolesEliminados =  new ArrayList<RolDto>();
        ArrayList<RolDto> rolesInsertados =  new ArrayList<RolDto>();
        int i;
        if((rolesAntiguos!=null && rolesNuevos!=null)){
        	// An empty new list marks every old role as removed, including roles with a null id.
        	if(rolesNuevos.size()==0){
        		for(i=0; i<rolesAntiguos.size();i++){
        			rolesEliminados.add(rolesAntiguos.get(i));
        		}
        	}
        	else{
        		for(i=0; i<rolesNuevos.size();i++){
        			rolesInsertados.add(rolesNuevos.get(i));
        		}
        		for(i=0; i<rolesAntiguos.size();i++){
        			encontrado = false;
        			// Old roles with a null id are neither matched nor removed, and new roles with
        			// a null id always stay in insertados.
        			if(rolesAntiguos.get(i).getId()!=null){
            			for(int j=0; j<rolesInsertados.size() && !encontrado;j++){
            				if(rolesInsertados.get(j).getId()!=null && rolesAntiguos.get(i).getId().equals(rolesInsertados.get(j).getId())){
            					encontrado = true;
            					// Each old role consumes one matching entry. Old {2} against new
            					// {2,2} leaves insertados [2].
            					rolesInsertados.remove(j);
            				}
            			}
            			if(!encontrado)
            				rolesEliminados.add(rolesAntiguos.get(i));
        			}
        		}
        	} 
	    }
        else
        	return null;
    	ArrayList<ArrayList<RolDto>> roles =  new ArrayList<ArrayList<RolDto>>();
    	roles.add(rolesEliminados);
    	roles.add(rolesInsertados);
    	return roles; 
	}
	
	/**
	 * Método algo rocambolesco para saber comparar dos ClaveDto, el original no puede ser nulo.
	 * @param (ClaveDto) claveAntigua
	 * @param (ClaveDto) claveNueva
	 * @return (claveDto) se le asigna la clave con cambios (solo se cambian los campos que se hayan cambiado) y el id original
	 */
	private ClaveDto getClaveCambios(ClaveDto claveAntigua, ClaveDto claveNueva) {
		// The result carries the old id plus only the fields that differ, and null means nothing
		// changed. Values are compared with compareTo, so 0 counts as equal, and a change between
		// null and a value counts as a change.
		ClaveDto filtro = new ClaveDto();
		boolean cambiado = false;
		if(claveAntigua!=null)
			filtro.setId(claveAntigua.getId());
		if((claveAntigua.getUsuario()!=null && claveNueva.getUsuario()!=null && claveAntigua.getUsuario().compareTo(claveNueva.getUsuario())!=0)
				|| (claveAntigua.getUsuario()==null && claveNueva.getUsuario()!=null)
				|| (claveAntigua.getUsuario()!=null && claveNueva.getUsuario()==null)){
			filtro.setUsuario(claveNueva.getUsuario());
			cambiado = true;
		}
		if((claveAntigua.getContrasena()!=null && claveNueva.getContrasena()!=null && claveAntigua.getContrasena().compareTo(claveNueva.getContrasena())!=0)
				|| (claveAntigua.getContrasena()==null && claveNueva.getContrasena()!=null)
				|| (claveAntigua.getContrasena()!=null && claveNueva.getContrasena()==null)){
			filtro.setContrasena(claveNueva.getContrasena());
			cambiado = true;
		}
		if((claveAntigua.getUltimoCambio()!=null && claveNueva.getUltimoCambio()!=null && claveAntigua.getUltimoCambio().compareTo(claveNueva.getUltimoCambio())!=0)
				|| (claveAntigua.getUltimoCambio()==null && claveNueva.getUltimoCambio()!=null)
				|| (claveAntigua.getUltimoCambio()!=null && claveNueva.getUltimoCambio()==null)){
			filtro.setUltimoCambio(claveNueva.getUltimoCambio());
			cambiado = true;
		}
		if((claveAntigua.getPeriodicidad()!=null && claveNueva.getPeriodicidad()!=null && claveAntigua.getPeriodicidad().compareTo(claveNueva.getPeriodicidad())!=0)){
			filtro.setPeriodicidad(claveNueva.getPeriodicidad());
			cambiado = true;
		}else if((claveAntigua.getPeriodicidad()!=null && claveNueva.getPeriodicidad()==null) || claveAntigua.getPeriodicidad()==null && claveNueva.getPeriodicidad()!=null){
			filtro.setPeriodicidad(claveNueva.getPeriodicidad());
			cambiado=true;
		}
		if((claveAntigua.getAutomatico()!=null && claveNueva.getAutomatico()!=null && claveAntigua.getAutomatico().compareTo(claveNueva.getAutomatico())!=0)
				|| (claveAntigua.getAutomatico()==null && claveNueva.getAutomatico()!=null)
				|| (claveAntigua.getAutomatico()!=null && claveNueva.getAutomatico()==null)){
			filtro.setAutomatico(claveNueva.getAutomatico());
			cambiado = true;
		}
		if((claveAntigua.getObservaciones()!=null && claveNueva.getObservaciones()!=null && claveAntigua.getObservaciones().compareTo(claveNueva.getObservaciones())!=0)
				|| (claveAntigua.getObservaciones()==null && claveNueva.getObservaciones()!=null)
				|| (claveAntigua.getObservaciones()!=null && claveNueva.getObservaciones()==null)){
			filtro.setObservaciones(claveNueva.getObservaciones());
			cambiado = true;
		}	
        if(!cambiado)
            filtro = null;
        return filtro;
	}
	
	/**
	 * Método que compara los valores de dos recursos (antiguo y nuevo) devuelve un recurso DTO con los cambios resultantes del análisis.
	 * @param (RecursoDto) recursoAntiguo
	 * @param (RecursoDto) recursoNuevo
	 * @return recursoDto con los cambios.
	 */
	private RecursoDto getRecursoCambios(RecursoDto recursoAntiguo, RecursoDto recursoNuevo) {
		// Same rule as getClaveCambios: old id plus the differing fields, or null when tipo,
		// tipoRecurso, idPadre, nombre and descripcion all match.
		RecursoDto filtro = new RecursoDto();
		boolean cambiado = false;
		if(recursoAntiguo!=null)
			filtro.setId(recursoAntiguo.getId());
		if((recursoAntiguo.getTipo()!=null && recursoNuevo.getTipo()!=null && recursoAntiguo.getTipo().compareTo(recursoNuevo.getTipo())!=0)
				|| (recursoAntiguo.getTipo()==null && recursoNuevo.getTipo()!=null)
				|| (recursoAntiguo.getTipo()!=null && recursoNuevo.getTipo()==null)){
			filtro.setTipo(recursoNuevo.getTipo());
			cambiado = true;
		}
		if((recursoAntiguo.getTipoRecurso()!=null && recursoNuevo.getTipoRecurso()!=null && recursoAntiguo.getTipoRecurso().compareTo(recursoNuevo.getTipoRecurso())!=0)
				|| (recursoAntiguo.getTipoRecurso()==null && recursoNuevo.getTipoRecurso()!=null)
				|| (recursoAntiguo.getTipoRecurso()!=null && recursoNuevo.getTipoRecurso()==null)){
			filtro.setTipoRecurso(recursoNuevo.getTipoRecurso());
			cambiado = true;
		}
		if((recursoAntiguo.getIdPadre()!=null && recursoNuevo.getIdPadre()!=null && recursoAntiguo.getIdPadre().compareTo(recursoNuevo.getIdPadre())!=0)
				|| (recursoAntiguo.getIdPadre()==null && recursoNuevo.getIdPadre()!=null)
				|| (recursoAntiguo.getIdPadre()!=null && recursoNuevo.getIdPadre()==null)){
			filtro.setIdPadre(recursoNuevo.getIdPadre());
			cambiado = true;
		}
		if((recursoAntiguo.getNombre()!=null && recursoNuevo.getNombre()!=null && recursoAntiguo.getNombre().compareTo(recursoNuevo.getNombre())!=0)
				|| (recursoAntiguo.getNombre()==null && recursoNuevo.getNombre()!=null)
				|| (recursoAntiguo.getNombre()!=null && recursoNuevo.getNombre()==null)){
			filtro.setNombre(recursoNuevo.getNombre());
			cambiado = true;
		}
		if((recursoAntiguo.getDescripcion()!=null && recursoNuevo.getDescripcion()!=null && recursoAntiguo.getDescripcion().compareTo(recursoNuevo.getDescripcion())!=0)
				|| (recursoAntiguo.getDescripcion()==null && recursoNuevo.getDescripcion()!=null)
				|| (recursoAntiguo.getDescripcion()!=null && recursoNuevo.getDescripcion()==null)){
			filtro.setDescripcion(recursoNuevo.getDescripcion());
			cambiado = true;
		}
        if(!cambiado)
            filtro = null;
        return filtro;
	}
	
	/**
	 * Devuelve las claves caducadas, cada una con su recurso, su permiso y sus roles.
	 * @param filtro
	 * @return List<RecursoPermisoClaveDto>
	 * @throws ServicioException
	 */
	public List<RecursoPermisoClaveDto> getClavesCaducadas(RecursoDto filtro) throws ServicioException{
		return getClavesCaducadas(filtro, false);
	}
	public List<RecursoPermisoClaveDto> getClavesCaducadas(RecursoDto filtro, boolean maximoPermitido) throws ServicioException{
		ClaveDaoImpl claveDao = new ClaveDaoImpl();
		List<RecursoPermisoClaveDto> lRPC=null;
		try {
			claveDao.setMaximoPermitido(maximoPermitido);
			List<ClaveDto> lClaves = claveDao.getClavesCaducadas(filtro);
			lRPC  = getRecursoPermisoClave(lClaves);
			return lRPC;
		} catch (DAOException e) {
			lRPC =null;
			throw new ServicioException(e);
		}
		
	}
	public List<RecursoPermisoClaveDto> getRecursoPermisoClave(RecursoDto filtro,boolean exacto) throws ServicioException{
		return getRecursoPermisoClave(filtro, exacto, false);
	}
	
	/**
	 * Devuelve las claves que cumplen el filtro, cada una con su recurso, su permiso y sus roles.
	 * @param filtro
	 * @param exacto
	 * @param maximoPermitido
	 * @return List<RecursoPermisoClaveDto>
	 * @throws ServicioException
	 */
	public List<RecursoPermisoClaveDto> getRecursoPermisoClave(RecursoDto filtro, boolean exacto, boolean maximoPermitido) throws ServicioException{
		ClaveDaoImpl claveDao = new ClaveDaoImpl();
		List<RecursoPermisoClaveDto> lRPC=null;
		try {
			claveDao.setMaximoPermitido(maximoPermitido);
			List<ClaveDto> lClaves = claveDao.getClavesByFiltro(filtro,exacto);
			lRPC  = getRecursoPermisoClave(lClaves);
			return lRPC;
		} catch (DAOException e) {
			lRPC =null;
			throw new ServicioException(e);
		}
		
	}
	
	/**
	 * Devuelve las claves (sin el recursoDto) según las consultas filtro
	 * @param fRecurso
	 * @param fClave
	 * @param exacto
	 * @return List<ClaveDto>
	 * @throws ServicioException 
	 */
	public List<ClaveDto> getClavesByRecursoClaveFiltro(RecursoDto fRecurso, ClaveDto fClave, boolean exacto) throws ServicioException {
		return getClavesByRecursoClaveFiltro(fRecurso, fClave, exacto, false);
	}
	public List<ClaveDto> getClavesByRecursoClaveFiltro(RecursoDto fRecurso, ClaveDto fClave, boolean exacto, boolean maximoPermitido) throws ServicioException {
		ClaveDaoImpl cDao = new ClaveDaoImpl();
		List<ClaveDto> lClaves=null;
		try {
			cDao.setMaximoPermitido(maximoPermitido);
			lClaves = cDao.getClavesByFiltro(fRecurso, fClave,exacto);
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
		return lClaves;
	}
	
	/**
	 * Método que devuelve las claves que caducan en numDias
	 * @param filtro
	 * @param numDias
	 * @return List<RecursoPermisoClaveDto>
	 * @throws ServicioException
	 */
	public List<RecursoPermisoClaveDto> getClavesCaducan(RecursoDto filtro, int numDias) throws ServicioException{
		return getClavesCaducan(filtro, numDias, false);
	}
	public List<RecursoPermisoClaveDto> getClavesCaducan(RecursoDto filtro, int numDias, boolean maximoPermitido) throws ServicioException{
		ClaveDaoImpl claveDao = new ClaveDaoImpl();
		List<RecursoPermisoClaveDto> lRPC=null;
		try {
			claveDao.setMaximoPermitido(maximoPermitido);
			// numDias goes to the DAO unchanged.
			List<ClaveDto> lClaves = claveDao.getClavesCaducan(filtro, numDias);
			lRPC  = getRecursoPermisoClave(lClaves);
			return lRPC;
		} catch (DAOException e) {
			lRPC =null;
			throw new ServicioException(e);
		}
	}
	
	/**
	 * Devuelve la lista de recursoPermisoClaveDto con el recurso asociado para cada clave que esté contenida en lClaves
	 * @param lClaves
	 * @return List<RecursoPermisoClaveDto> 
	 * @throws ServicioException 
	 */
	public List<RecursoPermisoClaveDto> getRecursoPermisoClave(List<ClaveDto> lClaves) throws ServicioException{
		List<RecursoPermisoClaveDto> lRPC = new ArrayList<RecursoPermisoClaveDto>();
		RecursoDao recursoDao = new RecursoDaoImpl();
		RolDao rolDao = new RolDaoImpl();
		RecursoPermisoClaveDto filtroRPC = new RecursoPermisoClaveDto();
		RecursoDto filtroRecurso = new RecursoDto();
		PermisoDto filtroPermiso = new PermisoDto();
		RolServicio rolServicio = new RolServicio();
		try {
			// A null list gives an empty result. Claves without a clave-recurso relation are left
			// out, and only the first relation of each clave is used.
			if(lClaves !=null){
				for(int i = 0; i<lClaves.size();i++){
					RecursoPermisoClaveDto rpc = new RecursoPermisoClaveDto(); 
					ClaveDto clave = lClaves.get(i);
					
					filtroRPC.setIdClave(clave.getId());
					List<RecursoPermisoClaveDto> lRecursoPermisoClaves = recursoDao.getRecursoPermisoClaveByFiltro(filtroRPC);
					if(lRecursoPermisoClaves !=null && lRecursoPermisoClaves.size()>0){	
						rpc  = lRecursoPermisoClaves.get(0);
						rpc.setClave(clave);
				
						filtroRecurso.setId(rpc.getIdRecurso());
						List<RecursoDto> lRecursos = recursoDao.getRecursosByFiltro(filtroRecurso, true);
						if(lRecursos !=null && lRecursos.size()>0)
							rpc.setRecurso(lRecursos.get(0));						
						
						filtroPermiso.setId(rpc.getIdPermiso());
						List<PermisoDto> lPermisos = rolDao.getPermisosByFiltro(filtroPermiso,true);
						if(lPermisos !=null && lPermisos.size()>0)
							rpc.setPermiso(lPermisos.get(0));
						
						// The roles here come through RolServicio, not straight from rolDao as in
						// the other loaders.
						rpc.setRoles(rolServicio.getRolesByFiltro(filtroPermiso));
						lRPC.add(rpc);				
					}
				}
				return lRPC;
			}
		} catch (DAOException e) {
			lRPC =null;
			throw new ServicioException(e);
		}
		return lRPC;
	}
	
	/**
	 * Devuelve un conjunto de recursos ordenados por id crecientes.
	 **/
	
	public static Set<RecursoDto> nuevoConjuntoRecursos() {
		// A TreeSet keeps only one of any recursos the comparator ranks equal.
		return new TreeSet<RecursoDto>(new RecursosIdComparador());
	}
}
