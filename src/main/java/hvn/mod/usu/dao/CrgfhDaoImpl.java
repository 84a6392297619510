/*
 * Persists crgfh rows, whose key is the pair codigo and cengasto, by building SQL strings and
 * running them through BaseDao. Lookups use consultarDtosFromSQL with CrgfhDto, and writes use
 * procesarSQL. Values are passed through prepararCampo before concatenation. The same code can
 * appear under several cengasto values, so every lookup, update and load compares both parts.
 * actualizaFromDescarga adds only pairs the table lacks.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.CrgfhDto;

import java.util.List;

public class CrgfhDaoImpl extends BaseDao implements CrgfhDao {

    /**
     * Table name used by all statements and by the MINUS subquery in actualizaFromDescarga.
     */
    private final String TABLA = "crgfh";
    
  public CrgfhDaoImpl() {
  }
  
  public CrgfhDaoImpl(String nombreConector, boolean dePool) {
    super(nombreConector, dePool);
  }
  
  /**
   * codigo and cengasto are always filtered. descripcion is added between them only when it is
   * non-null and non-empty.
   */
  public List<CrgfhDto> buscarPorTodo(CrgfhDto dto)throws DAOException{
      StringBuffer query = new StringBuffer();
      query.append(" SELECT ");
      query.append(" codigo " + alias("codigo"));
      query.append(" , descripcion " + alias("descripcion"));
      query.append(" , cengasto " + alias("cengasto"));
      query.append(" FROM " + TABLA);
      query.append(" where codigo = " + prepararCampo(dto.getCodigo()));
      
      if (dto.getDescripcion() != null 
          && dto.getDescripcion().length() > 0) {
          query.append(" and descripcion = " + prepararCampo(dto.getDescripcion()));
      }
      
      query.append(" and cengasto = " + prepararCampo(dto.getCengasto()));
      
      List<CrgfhDto> ldto = (List<CrgfhDto>) consultarDtosFromSQL(query.toString(), (Class)CrgfhDto.class);
      return ldto;
      
      
  }
 
  /**
   * Matches on both key parts, so a code listed under two centres returns only the row for the
   * centre given.
   */
  public List<CrgfhDto> buscarPorCod(CrgfhDto dto)throws DAOException{
      StringBuffer query = new StringBuffer();
      query.append(" SELECT ");
      query.append(" codigo " + alias("codigo"));
      query.append(" , descripcion " + alias("descripcion"));
      query.append(" , cengasto " + alias("cengasto"));
      query.append(" FROM " + TABLA);
      query.append(" where codigo = " + prepararCampo(dto.getCodigo()));
      query.append(" and cengasto = " + prepararCampo(dto.getCengasto()));
      
      List<CrgfhDto> ldto = (List<CrgfhDto>) consultarDtosFromSQL(query.toString(), (Class)CrgfhDto.class);
      return ldto;
  }
 
  /**
   * The row is picked by its key, codigo and cengasto.
   */
  public void modificar(CrgfhDto dto)throws DAOException{
      StringBuffer query = new StringBuffer();
      
      query.append("UPDATE " + TABLA +" SET ");
      query.append(" descripcion = ");
      query.append(prepararCampo(dto.getDescripcion()));
      query.append(" where codigo = " + prepararCampo(dto.getCodigo()));
      query.append(" and cengasto = " + prepararCampo(dto.getCengasto()));
      procesarSQL(query.toString());      
  }
 
  public void borrar(CrgfhDto dto)throws DAOException{
    throw new DAOException("METODO NO IMPLEMENTADO");
  }
 
  /**
   * Values follow the column list order codigo, descripcion, cengasto; keeping the two aligned
   * stops the centre from landing in the description column.
   */
  public void insertar(CrgfhDto dto)throws DAOException{
      StringBuffer query = new StringBuffer();
      query.append("INSERT into " + TABLA +" (");
      query.append(" codigo");
      query.append(",descripcion ");
      query.append(",cengasto ");     
      query.append(") VALUES (");
      query.append(prepararCampo(dto.getCodigo()));
      query.append(",");
      query.append(prepararCampo(dto.getDescripcion()));
      query.append(",");
      query.append(prepararCampo(dto.getCengasto()));
      query.append(")");
      procesarSQL(query.toString());      
  }
  // Inserta los pares (crgfh, centro de gasto) de ger_descarga que aun no estan en la tabla
  public void actualizaFromDescarga() throws DAOException {
        StringBuffer query = new StringBuffer();
        query.append("INSERT INTO " + TABLA + " (");
        query.append(" codigo");
        query.append(",descripcion ");
        query.append(",cengasto ");
        // Rows are grouped by code and centre, so one pair with two descriptions in ger_descarga
        // yields one row carrying the highest description.
        query.append(")(SELECT DISTINCT ");
        // Positions matter: the select yields code, description and centre to fill codigo,
        // descripcion and cengasto. The centre therefore comes last even though it is part of the
        // key.
        query.append(" codcrgfh, MAX(descrgfh), codcengasto ");
        query.append(" FROM ger_descarga WHERE ");
        // With ger_descarga holding pairs (A,100) and (A,200) and the table holding (A,100), only
        // (A,200) is inserted. A pair with a null part never matches IN and is skipped.
        query.append(" (codcrgfh, codcengasto) ");
        query.append(" IN (SELECT ");
        query.append(" codcrgfh, codcengasto ");
        query.append(" FROM ger_descarga MINUS ");
        query.append(" SELECT ");
        query.append(" codigo, cengasto ");
        query.append(" FROM " + TABLA);
        query.append(" ) GROUP BY codcrgfh, codcengasto) ");
        procesarSQL(query.toString());
    }
}
