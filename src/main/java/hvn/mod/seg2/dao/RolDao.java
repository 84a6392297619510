/*
 * Declares data access for roles: lookup by id, by filter or by permission, a parent-role
 * hierarchy, role-permission links keyed by RecursoPermisoClaveDto, user-role links, and the
 * permissions held by sets or lists of roles. All operations signal failure through DAOException.
 */
package hvn.mod.seg2.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.seg2.modelo.dto.PermisoDto;
import hvn.mod.seg2.modelo.dto.RecursoPermisoClaveDto;
import hvn.mod.seg2.modelo.dto.RolDto;
import hvn.mod.seg2.modelo.dto.UsuarioRolDto;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import java.util.List;
import java.util.Set;

public interface RolDao {
  List<RolDto> getRolesConPermiso(Long idPermiso)
    throws DAOException;

  /**
   * Returns a Set, so a role that is reached more than once collapses to one entry under its
   * equals.
   */
  Set<RolDto> getRolesUsuario(UsuarioDto usuario) throws DAOException;

  RolDto getById(Long id) throws DAOException;

  List<PermisoDto> getPermisosByFiltro(PermisoDto permiso,
    boolean soloActivos) throws DAOException;

  List<RolDto> getRolesByFiltro(RolDto rol, boolean soloActivos)
    throws DAOException;

  List<RolDto> getRolesEnJerarquia(Long id)
    throws DAOException;

  void insertarRolesPermiso(RecursoPermisoClaveDto recursoPermisoClave)
    throws DAOException;

  void eliminarRolesPermiso(RecursoPermisoClaveDto recursoPermisoClave)
    throws DAOException;

  /**
   * This second form takes the role itself instead of a resource-permission-key link.
   */
  void eliminarRolesPermiso(RolDto rol)
    throws DAOException;

  List<RolDto> getRolesByFiltro(PermisoDto permiso)
    throws DAOException;


  void insertarRol(RolDto rol) throws DAOException;

  void eliminarRol(RolDto rol) throws DAOException;

  void actualizarRol(RolDto rol) throws DAOException;

  void insertarRolPadre(RolDto rolPadre) throws DAOException;

  void eliminarRolPadre(RolDto rolPadre) throws DAOException;

  void insertarUsuarioRol(UsuarioRolDto usuarioRol)
    throws DAOException;

  void eliminarUsuarioRol(UsuarioRolDto usuarioRol)
    throws DAOException;

  void actualizarUsuarioRol(UsuarioRolDto usuarioRol)
    throws DAOException;

  List<UsuarioRolDto> getUsuariosRolByFiltro(UsuarioRolDto ur)
    throws DAOException;

  /**
   * The Set and List forms are separate overloads because they erase to different parameter types;
   * callers pick one by the collection they hold.
   */
  List<PermisoDto> getPermisosByFiltro(Set<RolDto> roles,
                                       PermisoDto permiso, boolean soloActivos) throws DAOException;

  List<PermisoDto> getPermisosByFiltro(List<RolDto> roles,
                                       PermisoDto permiso, boolean soloActivos) throws DAOException;

}
