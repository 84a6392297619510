/*
 * Contract for cateprof persistence: two lookups that return lists of CateprofDto, single-row
 * insert, update and delete, and a bulk copy from ger_descarga of codes the table lacks.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.CateprofDto;

import java.util.List;

public interface CateprofDao {

  public List<CateprofDto> buscarPorTodo(CateprofDto dto) throws DAOException;
  public List<CateprofDto> buscarPorCod(CateprofDto dto) throws DAOException;
  public void insertar(CateprofDto dto) throws DAOException;
  public void modificar(CateprofDto dto) throws DAOException;
  public void borrar(CateprofDto dto) throws DAOException;
  public void actualizaFromDescarga() throws DAOException;

}
