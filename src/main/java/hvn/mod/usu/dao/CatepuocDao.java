package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.CatepuocDto;

import java.util.List;

public interface CatepuocDao {

  public List<CatepuocDto> buscarPorTodo(CatepuocDto dto) throws DAOException;

  /* buscarPorCod busca al catepuoc por "codigo" y "nivel".
   * @param CatepuocDto con el codigo y el nivel
   * @return lista de CatepuocDto con todos los atributos.
   */
  public List<CatepuocDto> buscarPorCod(CatepuocDto dto) throws DAOException;

  public void insertar(CatepuocDto dto) throws DAOException;

  public void modificar(CatepuocDto dto) throws DAOException;

  public void borrar(CatepuocDto dto) throws DAOException;

  /**
   * Adds the code and level pairs of job categories in ger_descarga that the table lacks.
   */
  public void actualizaFromDescarga() throws DAOException;
  /**
   * Same, but reads the occupation category columns into this same table.
   */
  public void actualizaFromDescargaOcupacion() throws DAOException;

}
