/*
 * Maps the claspers table, keyed by codigo, onto ClaspersDto by assembling SQL text and handing it
 * to BaseDao. The two lookups use consultarDtosFromSQL, while insert, update and the bulk load use
 * procesarSQL. Every value is wrapped by prepararCampo before concatenation, and each selected
 * column carries alias(). actualizaFromDescarga adds only codes the table lacks, so repeating it
 * right after a load inserts nothing.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.ClaspersDto;

import java.util.List;

public class ClaspersDaoImpl extends BaseDao implements ClaspersDao {

    /**
     * Table name for every statement, including the MINUS subquery in actualizaFromDescarga.
     */
    private final String TABLA = "claspers";


    public ClaspersDaoImpl() {
    }

    public ClaspersDaoImpl(String nombreConector, boolean dePool) {
        super(nombreConector, dePool);
    }

    /**
     * The codigo filter is unconditional; the descripcion filter applies only when it is non-null
     * and non-empty.
     */
    public List<ClaspersDto> buscarPorTodo(ClaspersDto dto) throws DAOException {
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

        List<ClaspersDto> ldto = (List<ClaspersDto>) consultarDtosFromSQL(query.toString(), (Class)ClaspersDto.class);
        return ldto;
    }

    public List<ClaspersDto> buscarPorCod(ClaspersDto dto) throws DAOException {

        StringBuffer query = new StringBuffer();
        query.append(" SELECT ");
        query.append(" codigo " + alias("codigo"));
        query.append(" , descripcion " + alias("descripcion"));
        query.append(" FROM " + TABLA);
        query.append(" where codigo = " + prepararCampo(dto.getCodigo()));
        List<ClaspersDto> ldto = (List<ClaspersDto>) consultarDtosFromSQL(query.toString(), (Class)ClaspersDto.class);
        return ldto;
    }


    /**
     * Changes only descripcion for the row with the given codigo; a code with no row updates
     * nothing.
     */
    public void modificar(ClaspersDto dto) throws DAOException {

        StringBuffer query = new StringBuffer();

        query.append("UPDATE " + TABLA + " SET ");
        query.append(" descripcion = ");
        query.append(prepararCampo(dto.getDescripcion()));
        query.append(" where codigo = " + prepararCampo(dto.getCodigo()));
        procesarSQL(query.toString());
    }


    public void borrar(ClaspersDto dto) throws DAOException {

        throw new DAOException("METODO NO IMPLEMENTADO");
    }


    /**
     * Value order must match the column list, codigo then descripcion.
     */
    public void insertar(ClaspersDto dto) throws DAOException {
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

    // Inserta las clases de personal de ger_descarga que aun no estan en la tabla
    public void actualizaFromDescarga() throws DAOException {
        StringBuffer query = new StringBuffer();
        query.append("INSERT INTO " + TABLA + " (");
        query.append(" codigo");
        query.append(",descripcion ");
        // Grouping by code yields one row per code, taking the highest description when
        // ger_descarga holds more than one.
        query.append(")(SELECT DISTINCT ");
        query.append(" codclaspers, MAX(desclaspers) ");
        query.append(" FROM ger_descarga WHERE ");
        // Keeps only codes that are in ger_descarga but not in the table. With codclaspers values
        // 1 and 2 and the table holding 1, only 2 is inserted. Rows with a null code fail IN and
        // are skipped.
        query.append(" codclaspers ");
        query.append(" IN (SELECT ");
        query.append(" codclaspers ");
        query.append(" FROM ger_descarga MINUS ");
        query.append(" SELECT ");
        query.append(" codigo ");
        query.append(" FROM " + TABLA);
        query.append(" ) GROUP BY codclaspers) ");
        procesarSQL(query.toString());
    }
}
