/*
 * Binds the empty permission interface to BaseDao, adding no members.
 */
package hvn.mod.seg2.dao;

import hvn.cm.dao.BaseDao;

public class PermisoDaoImpl extends BaseDao implements PermisoDao {
}
