package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.CengastoDto;

import java.util.List;

public interface CengastoDao {

  public List<CengastoDto> buscarPorTodo(CengastoDto dto) throws DAOException;

  /* buscarPorCod busca a cengasto por "codigo".
   * @param CengastoDto con el codigo.
   * @return lista de CengastoDto con todos los atributos.
   */
  public List<CengastoDto> buscarPorCod(CengastoDto dto) throws DAOException;

  public void insertar(CengastoDto dto) throws DAOException;

  public void modificar(CengastoDto dto) throws DAOException;

  public void borrar(CengastoDto dto) throws DAOException;

  /**
   * Adds the expense centres in ger_descarga under codcengasto whose codes the table lacks.
   */
  public void actualizaFromDescarga() throws DAOException;

  /**
   * Same for the origin centre columns; both feed the single cengasto table.
   */
  public void actualizaFromDescargaCentroOrigen ()throws DAOException;
  

}
