package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.UnidadesDto;

import java.util.List;

/**
 * Interfaz de acceso a datos. Unidades
 * 
 */
public interface UnidadesDao {

	/**
	 * Búsqueda por todos los campos
	 * 
	 * @param dto
	 *            : criteriios de búsqueda.
	 */
	public List<UnidadesDto> buscarPorTodo(UnidadesDto dto) throws DAOException;
	
	/**
	 * Búsqueda por código
	 * 
	 * @param dto: criterios de búsqueda
	 * @return
	 */
	public List<UnidadesDto> buscarPorCod(UnidadesDto dto) throws DAOException;

	/**
	 * Inserción de una unidad
	 * 
	 * @param dto: unidad
	 * @throws DAOException
	 */
	public void insertar(UnidadesDto dto) throws DAOException;
	
	/**
	 * Modificación de una unidad
	 * 
	 * @param dto: unidad
	 * @throws DAOException
	 */
	public void modificar(UnidadesDto dto) throws DAOException;
	
	/**
	 * Borrado de una unidad
	 * 
	 * @param dto: unidad
	 * @throws DAOException
	 */
	public void borrar(UnidadesDto dto) throws DAOException;
	
	/**
	 * Actualización desde tabla de descarga
	 * @throws DAOException
	 */
	public void actualizaFromDescarga()throws DAOException;
}
