/*
 * Declares the data-access contract for resources and what hangs off them: permissions, permission
 * types, resource types, keys and resource-permission-key links. Each entity gets insert, update
 * or delete operations that take its DTO, plus filter-style queries that return lists of DTOs.
 * Every operation reports failure as DAOException.
 */
package hvn.mod.seg2.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.seg2.modelo.dto.ClaveDto;
import hvn.mod.seg2.modelo.dto.PermisoDto;
import hvn.mod.seg2.modelo.dto.RecursoDto;
import hvn.mod.seg2.modelo.dto.RecursoPermisoClaveDto;
import hvn.mod.seg2.modelo.dto.TipoPermisoDto;
import hvn.mod.seg2.modelo.dto.TipoRecursoDto;

import java.util.List;

public interface RecursoDao {

  List<RecursoDto> getRecursosRol(Long idRol) throws DAOException;

  /**
   * The overloads of getRecursosByFiltro differ in how the filter is given: a permission list plus
   * a resource DTO, the resource DTO alone, a permission list plus resource types, or that last
   * form with a free-text filtro string.
   */
  List<RecursoDto> getRecursosByFiltro(List<PermisoDto> permisos, RecursoDto recurso, boolean soloActivos)
      throws DAOException;

  /**
   * Takes the same filter inputs as the matching resource query but returns key DTOs.
   */
  List<ClaveDto> getClavesByFiltro(List<PermisoDto> permisos, RecursoDto recurso, boolean soloActivos)
      throws DAOException;

  List<RecursoDto> getRecursosByFiltro(RecursoDto recurso, boolean soloActivos) throws DAOException;

  void insertarRecurso(RecursoDto recurso) throws DAOException;

  void actualizarRecurso(RecursoDto recurso) throws DAOException;

  void eliminarRecurso(RecursoDto recurso) throws DAOException;

  void insertarRecursoPermisoClave(RecursoPermisoClaveDto recursoPermisoClave) throws DAOException;

  List<RecursoPermisoClaveDto> getRecursoPermisoClaveByFiltro(RecursoPermisoClaveDto recursoPermisoClave)
      throws DAOException;

  void eliminarRecursoPermisoClave(RecursoPermisoClaveDto recursoPermisoClave) throws DAOException;

  void insertarPermiso(PermisoDto permiso) throws DAOException;

  void eliminarPermiso(PermisoDto permiso) throws DAOException;

  void actualizarPermiso(PermisoDto permiso) throws DAOException;

  void insertarTipoPermiso(TipoPermisoDto tipoPermiso) throws DAOException;

  void eliminarTipoPermiso(TipoPermisoDto tipoPermiso) throws DAOException;

  void actualizarTipoPermiso(TipoPermisoDto tipoPermiso) throws DAOException;

  void insertarTipoRecurso(TipoRecursoDto tipoRecurso) throws DAOException;

  void eliminarTipoRecurso(TipoRecursoDto tipoRecurso) throws DAOException;

  void actualizarTipoRecurso(TipoRecursoDto tipoRecurso) throws DAOException;

  /**
   * Returns nothing, so whatever it finds has to be written into the passed resources.
   */
  void getTiposRecursos(List<RecursoDto> recursos) throws DAOException;

  List<RecursoDto> getRecursosByFiltro(List<PermisoDto> permisos, List<TipoRecursoDto> tiposRecurso,
      boolean soloActivos) throws DAOException;

  List<RecursoDto> getRecursosByFiltro(List<PermisoDto> permisos, List<TipoRecursoDto> tiposRecurso,
      String filtro, boolean soloActivos) throws DAOException;

}
