/*
 * Permission data-access type that declares no operations of its own.
 */
package hvn.mod.seg2.dao;

public interface PermisoDao {
}
