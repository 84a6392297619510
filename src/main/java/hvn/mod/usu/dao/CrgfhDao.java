/*
 * Contract for crgfh persistence, with rows keyed by code together with a cengasto value: list
 * lookups, single-row insert, update and delete, and a bulk load from ger_descarga.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.CrgfhDto;

import java.util.List;

public interface CrgfhDao {

  public List<CrgfhDto> buscarPorTodo(CrgfhDto dto) throws DAOException;

  public List<CrgfhDto> buscarPorCod(CrgfhDto dto) throws DAOException;

  public void insertar(CrgfhDto dto) throws DAOException;

  public void modificar(CrgfhDto dto) throws DAOException;

  public void borrar(CrgfhDto dto) throws DAOException;

  public void actualizaFromDescarga() throws DAOException;

}
