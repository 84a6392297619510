package hvn.cm.dao.hibernate;

/**
 * Tipo base de interface de DAO
 * 
 * No declara ningun metodo. Solo sirve para restringir el uso de DAOs a las infrastructuras que hereden esta interface y no la base.
 *
 * @param <TipoId>
 */
public interface IBaseDao<TipoId> extends IDtoBaseDao<TipoId> {

	

}
