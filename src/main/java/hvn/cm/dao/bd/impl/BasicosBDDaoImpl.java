/*
 * Reads single values from a named table by building a SELECT statement and passing it to
 * getValueFromSQL of the base DAO. Each method first rejects a null or empty table name, and where
 * needed a null or empty column name, with ParametroIncorrectoNuloDAOException. It then wraps any
 * failure of the query, or of the cast of its result, in a DAOException. The selected expression
 * is aliased as valor_campo through alias.
 */
package hvn.cm.dao.bd.impl;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.dao.ParametroIncorrectoNuloDAOException;
import hvn.cm.dao.bd.BasicosBDDao;

/**
 * La Clase BasicosBDDaoImpl<BR/>
 * Clase base en la que se encuentran los basicos contra la base de datos.
 * <BR/>
 */
public class BasicosBDDaoImpl extends BaseDao implements BasicosBDDao {

    public long getNumLineas(String tabla) throws DAOException {
        // -1 is never returned: the count is either assigned or an exception is thrown.
        long nReg = -1;
        if (tabla == null || tabla.length() <= 0) {
            throw new ParametroIncorrectoNuloDAOException(
                    "Ha de pasarse un nombre de tabla");
        }
        // For tabla pacientes the text is SELECT COUNT(*), then what alias returns, then FROM
        // pacientes; names are appended exactly as given.
        String sql = (new StringBuilder("SELECT COUNT(*) ")
                .append(alias("valor_campo")).append(" FROM ")
                .append(tabla)).toString();
        try {
            // The result is cast to Number rather than to one class, so any numeric type the query
            // returns is accepted.
            Number valor = (Number) getValueFromSQL(sql);
            nReg = valor.longValue();
        } catch (Exception ex) {
            // A failed query is reported to the caller.
            throw new DAOException("No se pudo contar las filas de " + tabla, ex);
        }
        return nReg;
    }

    public long getLong(String tabla, String columna) throws DAOException {
        long nReg = -1;
        if (tabla == null || tabla.length() <= 0) {
            throw new ParametroIncorrectoNuloDAOException(
                    "Ha de pasarse un nombre de tabla");
        }
        if (columna == null || columna.length() <= 0) {
            throw new ParametroIncorrectoNuloDAOException(
                    "Ha de pasarse un nombre de columna");
        }
        // There is no WHERE clause, so the value comes from whichever row getValueFromSQL takes
        // from the result.
        String sql = (new StringBuilder("SELECT ").append(columna)
                .append(alias("valor_campo")).append(" FROM ").append(tabla))
                .toString();
        try {
            // Unlike getNumLineas, the value must be an Integer; a Long result fails the cast. A
            // null value makes longValue throw. Both cases end as a DAOException.
            Integer valor = (Integer) getValueFromSQL(sql);
            nReg = valor.longValue();
        } catch (Exception ex) {
            // A failed query or a non-Integer value is reported to the caller.
            throw new DAOException("No se pudo obtener el valor de " + columna, ex);
        }
        return nReg;
    }

    public String getString(String tabla, String columna) throws DAOException {
        String valor = null;
        if (tabla == null || tabla.length() <= 0) {
            throw new ParametroIncorrectoNuloDAOException(
                    "Ha de pasarse un nombre de tabla");
        }
        if (columna == null || columna.length() <= 0) {
            throw new ParametroIncorrectoNuloDAOException(
                    "Ha de pasarse un nombre de columna");
        }
        String sql = (new StringBuilder("SELECT ").append(columna)
                .append(alias("valor_campo")).append(" FROM ").append(tabla))
                .toString();
        try {
            // A null result passes the cast and is returned as null.
            valor = (String) getValueFromSQL(sql);
        } catch (Exception ex) {
            // A failed query or a non-String value is reported to the caller.
            throw new DAOException("No se pudo obtener el valor de " + columna, ex);
        }
        return valor;
    }

}
