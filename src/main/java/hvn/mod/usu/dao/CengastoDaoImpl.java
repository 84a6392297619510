/*
 * Reads and writes cengasto rows keyed by codigo, building each SQL statement as a string and
 * running it through BaseDao. Lookups use consultarDtosFromSQL with CengastoDto as the row class,
 * and writes use procesarSQL. Values pass through prepararCampo before concatenation. Two bulk
 * loaders copy codes the table lacks out of ger_descarga: one reads the codcengasto columns and
 * the other the codcengastoori columns. Each skips codes already present, so a code found in both
 * sets keeps the description from whichever loader runs first.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.CengastoDto;

import java.util.List;

public class CengastoDaoImpl extends BaseDao implements CengastoDao {

    /**
     * Table name shared by all statements, including both MINUS subqueries.
     */
    private final String TABLA = "cengasto";

    public CengastoDaoImpl() {
    }

    public CengastoDaoImpl(String nombreConector, boolean dePool) {
        super(nombreConector, dePool);
    }

    /**
     * codigo is always filtered. descripcion is added only when it is non-null and non-empty, so
     * an empty description behaves like buscarPorCod.
     */
    public List<CengastoDto> buscarPorTodo(CengastoDto dto) throws DAOException {
        StringBuffer query = new StringBuffer();
        query.append(" SELECT ");
        query.append(" codigo " + alias("codigo"));
        query.append(" , descripcion " + alias("descripcion"));
        query.append(" FROM " + TABLA);

        query.append(" where codigo = " + prepararCampo(dto.getCodigo()));

        if (dto.getDescripcion() != null 
            && dto.getDescripcion().length() > 0) {

            query.append(" and descripcion = " + prepararCampo(dto.getDescripcion()));
        }

        List<CengastoDto> ldto = (List<CengastoDto>) consultarDtosFromSQL(query.toString(), (Class)CengastoDto.class);
        return ldto;
    }

    public List<CengastoDto> buscarPorCod(CengastoDto dto) throws DAOException {

        StringBuffer query = new StringBuffer();
        query.append(" SELECT ");
        query.append(" codigo " + alias("codigo"));
        query.append(" , descripcion " + alias("descripcion"));
        query.append(" FROM " + TABLA);
        query.append(" where codigo = " + prepararCampo(dto.getCodigo()));
        List<CengastoDto> ldto = (List<CengastoDto>) consultarDtosFromSQL(query.toString(), (Class)CengastoDto.class);
        return ldto;
    }

    /**
     * Only descripcion is rewritten. codigo picks the row, so a code with no row changes nothing.
     */
    public void modificar(CengastoDto dto) throws DAOException {
        StringBuffer query = new StringBuffer();

        query.append("UPDATE " + TABLA + " SET ");
        query.append(" descripcion = ");
        query.append(prepararCampo(dto.getDescripcion()));
        query.append(" WHERE ");
        query.append("     codigo = " + prepararCampo(dto.getCodigo()));
        procesarSQL(query.toString());
    }


    public void borrar(CengastoDto dto) throws DAOException {
        throw new DAOException("METODO NO IMPLEMENTADO");
    }


    /**
     * Values are appended in column-list order, codigo then descripcion; the two lists must stay
     * aligned.
     */
    public void insertar(CengastoDto dto) throws DAOException {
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


    // Inserta los centros de gasto de ger_descarga que aun no estan en la tabla
    public void actualizaFromDescarga() throws DAOException {
        StringBuffer query = new StringBuffer();
        query.append("INSERT INTO " + TABLA + " (");
        query.append(" codigo");
        query.append(",descripcion ");
        // Rows are grouped by code, so a code with two descriptions in ger_descarga yields one
        // row carrying the highest description.
        query.append(")(SELECT DISTINCT ");
        query.append(" codcengasto, MAX(descengasto) ");
        query.append(" FROM ger_descarga WHERE ");
        // Takes the codes in ger_descarga minus the codes in the table. With codcengasto values
        // 100 and 200 and the table holding 100, only 200 is inserted. A null code fails IN and is
        // never copied.
        query.append(" codcengasto ");
        query.append(" IN (SELECT ");
        query.append(" codcengasto ");
        query.append(" FROM ger_descarga MINUS ");
        query.append(" SELECT ");
        query.append(" codigo ");
        query.append(" FROM " + TABLA);
        query.append(" ) GROUP BY codcengasto) ");
        procesarSQL(query.toString());
    }

    // Inserta los centros de gasto de origen de ger_descarga que aun no estan en la tabla
    public void actualizaFromDescargaCentroOrigen()throws DAOException {
        StringBuffer query = new StringBuffer();        
        query.append("INSERT INTO " + TABLA + " (");
        query.append(" codigo");
        query.append(",descripcion ");
        // Same pattern over codcengastoori. Codes already added by actualizaFromDescarga are
        // removed by the MINUS, so only new origin codes are inserted, each with its highest
        // descengastoori.
        query.append(")(SELECT DISTINCT ");
        query.append(" codcengastoori, MAX(descengastoori) ");
        query.append(" FROM ger_descarga WHERE ");
        query.append(" codcengastoori ");
        query.append(" IN (SELECT ");
        query.append(" codcengastoori ");
        query.append(" FROM ger_descarga MINUS ");
        query.append(" SELECT ");
        query.append(" codigo ");
        query.append(" FROM " + TABLA);
        query.append(" ) GROUP BY codcengastoori) ");
        procesarSQL(query.toString());
    }
}
