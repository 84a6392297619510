/*
 * Stores catepuoc rows, keyed by the pair codigo and nivel, by building SQL strings and passing
 * them to BaseDao. Queries run through consultarDtosFromSQL with CatepuocDto as the row class, and
 * writes run through procesarSQL. Each value goes through prepararCampo before being concatenated.
 * The table is fed from two sets of ger_descarga columns, one by actualizaFromDescarga and one by
 * actualizaFromDescargaOcupacion. Both skip pairs already present, so whichever call runs first
 * decides the description a shared pair receives.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.CatepuocDto;

import java.util.List;

public class CatepuocDaoImpl extends BaseDao implements CatepuocDao {

    /**
     * Table name used in every statement and as the right-hand side of both MINUS subqueries.
     */
    private final String TABLA = "catepuoc";
    public CatepuocDaoImpl() {
    }

    public CatepuocDaoImpl(String nombreConector, boolean dePool) {
        super(nombreConector, dePool);
    }

    /**
     * codigo and nivel are always part of the filter; descripcion is added only when it is
     * non-null and non-empty.
     */
    public List<CatepuocDto> buscarPorTodo(CatepuocDto dto) throws DAOException {
        StringBuffer query = new StringBuffer();
        query.append(" SELECT ");
        query.append(" codigo " + alias("codigo"));
        query.append(" , nivel " + alias("nivel"));
        query.append(" , descripcion " + alias("descripcion"));
        query.append(" FROM " + TABLA);
        query.append(" where ");
        query.append(" codigo = " + prepararCampo(dto.getCodigo()));
        query.append(" AND nivel = " + prepararCampo(dto.getNivel()));
        
        if (dto.getDescripcion() != null 
            && dto.getDescripcion().length() > 0){
            query.append(" and descripcion = " + prepararCampo(dto.getDescripcion()));
        }
        List<CatepuocDto> ldto = (List<CatepuocDto>) consultarDtosFromSQL(query.toString(), (Class)CatepuocDto.class);
        return ldto;
    }


    /**
     * Matches on the full key, so a code stored at several levels is returned only for the level
     * asked for.
     */
    public List<CatepuocDto> buscarPorCod(CatepuocDto dto) throws DAOException {
        StringBuffer query = new StringBuffer();
        query.append(" SELECT ");
        query.append(" codigo " + alias("codigo"));
        query.append(" , nivel " + alias("nivel"));
        query.append(" , descripcion " + alias("descripcion"));
        query.append(" FROM " + TABLA);
        query.append(" where codigo = " + prepararCampo(dto.getCodigo()));
        query.append(" and nivel = " + prepararCampo(dto.getNivel()));
        List<CatepuocDto> ldto = (List<CatepuocDto>) consultarDtosFromSQL(query.toString(), (Class)CatepuocDto.class);
        return ldto;
    }


    /**
     * Only descripcion changes. The row is found by both codigo and nivel, so the same code at
     * another level is left untouched.
     */
    public void modificar(CatepuocDto dto) throws DAOException {
        StringBuffer query = new StringBuffer();

        query.append("UPDATE " + TABLA + " SET ");
        query.append(" descripcion = ");
        query.append(prepararCampo(dto.getDescripcion()));

        query.append(" where codigo = " + prepararCampo(dto.getCodigo()));
        query.append(" and nivel = " + prepararCampo(dto.getNivel()));
        procesarSQL(query.toString());
    }

    public void borrar(CatepuocDto dto) throws DAOException {
        throw new DAOException("METODO NO IMPLEMENTADO");
    }

    /**
     * The three values follow the column list order codigo, nivel, descripcion, and the two must
     * stay aligned.
     */
    public void insertar(CatepuocDto dto) throws DAOException {
        StringBuffer query = new StringBuffer();
        query.append("INSERT into " + TABLA + " (");
        query.append(" codigo");
        query.append(",nivel");
        query.append(",descripcion ");
        query.append(") VALUES (");
        query.append(prepararCampo(dto.getCodigo()));
        query.append(",");
        query.append(prepararCampo(dto.getNivel()));
        query.append(",");
        query.append(prepararCampo(dto.getDescripcion()));
        query.append(")");
        procesarSQL(query.toString());
    }

    // Inserta las categorias de puesto de ger_descarga que aun no estan en la tabla
    public void actualizaFromDescarga() throws DAOException {
        StringBuffer query = new StringBuffer();
        query.append("INSERT INTO " + TABLA + " (");
        query.append(" codigo");
        query.append(", nivel");
        query.append(",descripcion ");
        // Rows are grouped by code and level, so one pair with two descriptions in ger_descarga
        // yields one row carrying the highest description.
        query.append(")(SELECT DISTINCT ");
        // Select columns are positional: code, level and description fill codigo, nivel and
        // descripcion in that order.
        query.append(" codcatepues, nivcatepues, MAX(descatepues) ");
        query.append(" FROM ger_descarga WHERE ");
        // The row-value IN compares code and level together. With ger_descarga holding (10,1) and
        // (10,2) and the table holding (10,1), only (10,2) is inserted. A pair with a null part
        // never matches IN and is skipped.
        query.append(" (codcatepues,nivcatepues) ");
        query.append(" IN (SELECT ");
        query.append(" codcatepues,nivcatepues ");
        query.append(" FROM ger_descarga MINUS ");
        query.append(" SELECT ");
        query.append(" codigo,nivel ");
        query.append(" FROM " + TABLA);
        query.append(" ) GROUP BY codcatepues, nivcatepues) ");
        procesarSQL(query.toString());
    }

    // Inserta las categorias de ocupacion de ger_descarga que aun no estan en la tabla
    public void actualizaFromDescargaOcupacion() throws DAOException {
        StringBuffer query = new StringBuffer();
        query.append("INSERT INTO " + TABLA + " (");
        query.append(" codigo");
        query.append(", nivel");
        query.append(",descripcion ");
        // Uses the same grouping as actualizaFromDescarga, over the ocupacion columns. A pair that
        // method added earlier is already in the table, so the MINUS drops it and it keeps its
        // earlier description.
        query.append(")(SELECT DISTINCT ");
        query.append(" codcateocup, nivcateocup, MAX(descateocup) ");
        query.append(" FROM ger_descarga WHERE ");
        query.append(" (codcateocup, nivcateocup) ");
        query.append(" IN (SELECT ");
        query.append(" codcateocup, nivcateocup ");
        query.append(" FROM ger_descarga MINUS ");
        query.append(" SELECT ");
        query.append(" codigo,nivel ");
        query.append(" FROM " + TABLA);
        query.append(" ) GROUP BY codcateocup, nivcateocup) ");
        procesarSQL(query.toString());
    }
}
