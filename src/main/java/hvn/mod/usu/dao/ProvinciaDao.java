/*
 * Declares the province operations that ProvinciaDaoImpl carries out: lookup by code or by
 * description, insert returning the new code, update, delete, and bulk load.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.ProvinciaDto;

import java.util.List;

public interface ProvinciaDao {
	public List<ProvinciaDto> buscarPorTodo(ProvinciaDto dto) throws DAOException;
	public List<ProvinciaDto> buscarPorDesProv(ProvinciaDto dto) throws DAOException;
	public int insertar(ProvinciaDto dto) throws DAOException;
	public void modificar(ProvinciaDto dto) throws DAOException;
	public void borrar(ProvinciaDto dto) throws DAOException;
	public void actualizaFromDescarga() throws DAOException;
}
