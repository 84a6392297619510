/*
 * Read-only lookup contract for the applications in usu_aplicacion, which can be queried by name
 * filter, by role id or by numeric category.
 */
package hvn.mod.seg2.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.seg2.modelo.dto.AplicacionDto;

import java.util.List;

public interface AplicacionDao {
	
	public static final String TABLA_APLICACIONES="usu_aplicacion";
	
	public List<AplicacionDto> getAplicacionesByFiltro(AplicacionDto filtro) throws DAOException;
	public List<AplicacionDto> getAplicacionesByRol(Long idRol) throws DAOException;
	public List<AplicacionDto> getAplicacionesByCategoria(int categoria)throws DAOException ;
	
}
