/*
 * Contract for claspers persistence: code lookups returning lists of ClaspersDto, single-row
 * insert, update and delete, and a bulk copy of codes from ger_descarga that the table lacks.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.ClaspersDto;

import java.util.List;

public interface ClaspersDao {

  public List<ClaspersDto> buscarPorTodo(ClaspersDto dto) throws DAOException;

  public List<ClaspersDto> buscarPorCod(ClaspersDto dto) throws DAOException;

  public void insertar(ClaspersDto dto) throws DAOException;

  public void modificar(ClaspersDto dto) throws DAOException;

  public void borrar(ClaspersDto dto) throws DAOException;

  public void actualizaFromDescarga() throws DAOException;

}
