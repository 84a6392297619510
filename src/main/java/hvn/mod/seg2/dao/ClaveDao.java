/*
 * Contract for creating, updating, deleting and querying password entries. Entries can be queried
 * by their own fields, through the resources they are linked to, or by expiry, meaning already
 * expired or expiring within a number of days.
 */
package hvn.mod.seg2.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.seg2.modelo.dto.ClaveDto;
import hvn.mod.seg2.modelo.dto.RecursoDto;

import java.util.List;

public interface ClaveDao {
	public void insertarClave(ClaveDto clave) throws DAOException;
	
	public void actualizarClave(ClaveDto clave) throws DAOException;
	
	public void eliminarClave(ClaveDto clave) throws DAOException;
	
	public List<ClaveDto> getClavesByFiltro(ClaveDto filtro, boolean exacto) throws DAOException;
	
	public List<ClaveDto> getClavesByFiltro(RecursoDto filtro, boolean exacto) throws DAOException;
	
	public List<ClaveDto> getClavesCaducadas(RecursoDto filtro) throws DAOException;
	
	public List<ClaveDto> getClavesCaducan(RecursoDto filtro, int numDias) throws DAOException;
	
	public List<ClaveDto> getClavesByFiltro(RecursoDto fRecurso, ClaveDto fClave, boolean exacto) throws DAOException;
	
	
}
