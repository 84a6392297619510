package hvn.cm.dao.bd;

import hvn.cm.dao.DAOException;

/**
 * La Interface BasicosBDDao<BR/>
 * Clase base en la que se encuentran los basicos contra la base de datos.
 * <BR/>
 */
public interface BasicosBDDao {

    /**
     * In BasicosBDDaoImpl, a null or empty table or column name raises
     * ParametroIncorrectoNuloDAOException.
     */
    public long getNumLineas(String tabla) throws DAOException;

    public long getLong(String tabla, String columna) throws DAOException;

    public String getString(String tabla, String columna) throws DAOException;

}
