/*
 * Declares the regpers operations implemented by RegpersDaoImpl: filtered and by-code lookups,
 * insert, update, delete, and bulk load of missing codes.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.RegpersDto;

import java.util.List;

public interface RegpersDao {
	public List<RegpersDto> buscarPorTodo(RegpersDto dto) throws DAOException;
	public List<RegpersDto> buscarPorCod(RegpersDto dto) throws DAOException;
	public void insertar(RegpersDto dto) throws DAOException;
	public void modificar(RegpersDto dto) throws DAOException;
	public void borrar(RegpersDto dto) throws DAOException;
	public void actualizaFromDescarga() throws DAOException;
}
