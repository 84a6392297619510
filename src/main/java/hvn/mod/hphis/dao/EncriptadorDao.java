/*
 * Declares how to fetch the stored encryption key and seed.
 */
package hvn.mod.hphis.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.encrip.FiltroEncrip;

public interface EncriptadorDao {
    public FiltroEncrip getEncriptador() throws DAOException;

}
