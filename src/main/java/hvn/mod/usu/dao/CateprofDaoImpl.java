/*
 * Builds SQL text by string concatenation against the cateprof table and hands it to BaseDao.
 * Lookups go through consultarDtosFromSQL, which receives the CateprofDto class and whose result
 * is cast to a typed list. Writes go through procesarSQL. Every value is passed through
 * prepararCampo before being spliced in, and every selected column is followed by alias(). The
 * codigo column picks the row in lookups and updates. actualizaFromDescarga adds only codes the
 * table does not hold yet, so repeating it right after a load inserts nothing new.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.CateprofDto;

import java.util.List;

public class CateprofDaoImpl extends BaseDao implements CateprofDao {

    /**
     * Table name shared by every statement, including the MINUS subquery in actualizaFromDescarga.
     */
    private final String TABLA = "cateprof";

    public CateprofDaoImpl() {
    }

    public CateprofDaoImpl(String nombreConector, boolean dePool) {
        super(nombreConector, dePool);
    }

    /**
     * The codigo filter is always added and the descripcion filter only when it is non-null and
     * non-empty. A dto with codigo "A" and descripcion "" therefore matches on codigo alone, just
     * as buscarPorCod does.
     */
    public List<CateprofDto> buscarPorTodo(CateprofDto dto) throws DAOException {
        StringBuffer query = new StringBuffer();
        query.append(" SELECT ");
        query.append(" codigo " + alias("codigo"));
        query.append(" , descripcion " + alias("descripcion"));
        query.append(" FROM " + TABLA);

        query.append(" where ");
        query.append(" codigo = " + prepararCampo(dto.getCodigo()));
        
        if (dto.getDescripcion() != null 
            && dto.getDescripcion().length() > 0){
            query.append(" AND descripcion = " + prepararCampo(dto.getDescripcion()));
        }
        // The raw Class argument lets the generic result be cast to the typed list; the cast is
        // unchecked.
        List<CateprofDto> ldto = (List<CateprofDto>) consultarDtosFromSQL(query.toString(), (Class)CateprofDto.class);
        return ldto;
    }

    public List<CateprofDto> buscarPorCod(CateprofDto dto) throws DAOException {
        StringBuffer query = new StringBuffer();
        query.append(" SELECT ");
        query.append(" codigo " + alias("codigo"));
        query.append(" , descripcion " + alias("descripcion"));
        query.append(" FROM " + TABLA);
        query.append(" where codigo = " + prepararCampo(dto.getCodigo()));
        List<CateprofDto> ldto = (List<CateprofDto>) consultarDtosFromSQL(query.toString(), (Class)CateprofDto.class);
        return ldto;
    }
    
    /**
     * Only descripcion is rewritten. codigo selects the row, so a codigo with no row updates
     * nothing, and a code cannot be changed through this method.
     */
    public void modificar(CateprofDto dto) throws DAOException {
        StringBuffer query = new StringBuffer();

        query.append("UPDATE " + TABLA + " SET ");
        query.append(" descripcion = ");
        query.append(prepararCampo(dto.getDescripcion()));
        query.append(" WHERE ");
        query.append("     codigo = " + prepararCampo(dto.getCodigo()));
        procesarSQL(query.toString());
    }

    public void borrar(CateprofDto dto) throws DAOException {
        throw new DAOException("METODO NO IMPLEMENTADO");
    }

    /**
     * Values are appended in the same order as the column list, codigo then descripcion;
     * reordering one side without the other would swap the two fields.
     */
    public void insertar(CateprofDto dto) throws DAOException {
        StringBuffer query = new StringBuffer();
        query.append("INSERT into " + TABLA + " (");
        query.append(" codigo");
        query.append(",descripcion ");
        query.append(") VALUES (");
        query.append(prepararCampo(dto.getCodigo()));
        query.append(",");
        query.append(prepararCampo(dto.getDescripcion()));
        query.append(")");
        procesarSQL(query.toString());
    }

    // Inserta las categorias de ger_descarga que aun no estan en la tabla
    public void actualizaFromDescarga() throws DAOException {
        StringBuffer query = new StringBuffer();
        query.append("INSERT INTO " + TABLA + " (");
        query.append(" codigo");
        query.append(",descripcion ");
        // Rows are grouped by code, so a code listed in ger_descarga with two descriptions yields
        // one row carrying the highest description.
        query.append(")(SELECT DISTINCT ");
        query.append(" codcateprof, MAX(descateprof) ");
        query.append(" FROM ger_descarga WHERE ");
        query.append(" codcateprof ");
        // The IN subquery keeps only codes found in ger_descarga but not in the table. With
        // ger_descarga codes A and B and the table holding A, only B is inserted. A null
        // codcateprof never satisfies IN, so such rows are skipped.
        query.append(" IN (SELECT ");
        query.append(" codcateprof ");
        query.append(" FROM ger_descarga MINUS ");
        query.append(" SELECT ");
        query.append(" codigo ");
        query.append(" FROM " + TABLA);
        query.append(" ) GROUP BY codcateprof) ");
        procesarSQL(query.toString());
    }

}
