/*
 * Declares the servgen operations implemented by ServgenDaoImpl: filtered and by-code lookups,
 * insert, update, delete, and bulk load of missing entries.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.ServgenDto;

import java.util.List;

public interface ServgenDao {
	public List<ServgenDto> buscarPorTodo(ServgenDto dto) throws DAOException;
	public List<ServgenDto> buscarPorCod(ServgenDto dto) throws DAOException;
	public void insertar(ServgenDto dto) throws DAOException;
	public void modificar(ServgenDto dto) throws DAOException;
	public void borrar(ServgenDto dto) throws DAOException;
	public void actualizaFromDescarga() throws DAOException;
}
