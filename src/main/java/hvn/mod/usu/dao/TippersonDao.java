package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.TippersonDto;

import java.util.List;

/**
 * Interfaz de acceso a datos. Tipo de persona
 * 
 */
public interface TippersonDao {

	/**
	 * Busqueda de tipperson por todos los campos
	 * 
	 * @param dto
	 *            : criterios de busqueda.
	 */
	public List<TippersonDto> buscarPorTodo(TippersonDto dto) throws DAOException;

	/**
	 * Búsqueda por código
	 * @param dto
	 *            : criterios de búsqueda.
	 * @return
	 * @throws DAOException
	 */
	public List<TippersonDto> buscarPorCod(TippersonDto dto) throws DAOException;

	/**
	 * Inserción de tipo de persona
	 * @param dto
	 *            : criterios de modificación
	 * @throws DAOException
	 */
	public void insertar(TippersonDto dto) throws DAOException;

	/**
	 * Modificación de tipo de persona
	 * @param dto
	 *            : criterios de modificación
	 * @throws DAOException
	 */
	public void modificar(TippersonDto dto) throws DAOException;

	/**
	 * Borrado de tipo de persona
	 * @param dto
	 *            : criterios de borrado.
	 * @throws DAOException
	 */
	public void borrar(TippersonDto dto) throws DAOException;
	
	/**
	 * Actualización desde tabla de descarga
	 * @throws DAOException
	 */
	public void actualizaFromDescarga()throws DAOException;
}
