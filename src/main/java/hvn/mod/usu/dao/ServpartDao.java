/*
 * Declares the servpart operations: a filtered lookup, a lookup by code, insert, update, delete
 * and actualizaFromDescarga. Lookups return ServpartDto lists, and failures surface as
 * DAOException.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.ServpartDto;

import java.util.List;

public interface ServpartDao {
	public List<ServpartDto> buscarPorTodo(ServpartDto dto) throws DAOException;
	public List<ServpartDto> buscarPorCod(ServpartDto dto) throws DAOException;
	public void insertar(ServpartDto dto) throws DAOException;
	public void modificar(ServpartDto dto) throws DAOException;
	public void borrar(ServpartDto dto) throws DAOException;
	public void actualizaFromDescarga() throws DAOException;
}
