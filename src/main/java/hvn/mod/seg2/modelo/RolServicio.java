package hvn.mod.seg2.modelo;

import hvn.cm.dao.DAOException;
import hvn.cm.modelo.BaseServicio;
import hvn.cm.modelo.ServicioException;
import hvn.cm.modelo.dto.EditableIdLongDto;
import hvn.mod.seg2.dao.RecursoDao;
import hvn.mod.seg2.dao.RecursoDaoImpl;
import hvn.mod.seg2.dao.RolDao;
import hvn.mod.seg2.dao.RolDaoImpl;
import hvn.mod.seg2.dao.UsuarioAplDaoImpl;
import hvn.mod.seg2.modelo.comp.RolesUsuarioComparador;
import hvn.mod.seg2.modelo.dto.ClaveDto;
import hvn.mod.seg2.modelo.dto.PermisoDto;
import hvn.mod.seg2.modelo.dto.RecursoDto;
import hvn.mod.seg2.modelo.dto.RecursoPermisoClaveDto;
import hvn.mod.seg2.modelo.dto.RolDto;
import hvn.mod.seg2.modelo.dto.TipoRecursoDto;
import hvn.mod.seg2.modelo.dto.UsuarioAplDto;
import hvn.mod.seg2.modelo.dto.UsuarioRolDto;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Each call builds its own DAO and sets the maximoPermitido flag on it, so the flag never carries
 * over between calls. Every short overload passes false for it.
 */
public class RolServicio extends BaseServicio {

	public List<RecursoDto> getRecursosByRolesTipoRecurso(List<RolDto> lRoles,
			List<TipoRecursoDto> filtro, boolean consultaRecursoPermisoClaves) throws ServicioException {
		return this.getRecursosByRolesTipoRecurso(lRoles, filtro, consultaRecursoPermisoClaves, false);
	}

	/**
	 * Returns null, not an empty list, when the roles yield no permissions, so callers must check
	 * for null. The permissions are fetched with no filter and exacto true.
	 */
	public List<RecursoDto> getRecursosByRolesTipoRecurso(List<RolDto> lRoles,
			List<TipoRecursoDto> filtro, boolean consultaRecursoPermisoClaves, boolean maximoPermitido) throws ServicioException {
		final List<RecursoDto> lRecursos;
		final List<PermisoDto> lPermisos = getPermisosByFiltro(lRoles, null,
				true, maximoPermitido);
		if ((lPermisos != null) && (lPermisos.size() > 0)) {
			lRecursos = this.getRecursosByFiltro(lPermisos, filtro, consultaRecursoPermisoClaves, maximoPermitido);
		} else {
			lRecursos = null;
		}
		return lRecursos;
	}

	public List<RecursoDto> getRecursosByRolesTipoRecursoClave(
			List<RolDto> lRoles, List<TipoRecursoDto> filtro, String clave, boolean consultaRecursoPermisoClaves)
			throws ServicioException {
		return this.getRecursosByRolesTipoRecursoClave(lRoles, filtro, clave, consultaRecursoPermisoClaves, false);
	}

	/**
	 * Same as getRecursosByRolesTipoRecurso, but the resource query also gets clave. It returns
	 * null when there are no permissions.
	 */
	public List<RecursoDto> getRecursosByRolesTipoRecursoClave(
			List<RolDto> lRoles, List<TipoRecursoDto> filtro, String clave, boolean consultaRecursoPermisoClaves, boolean maximoPermitido)
			throws ServicioException {
		final List<RecursoDto> lRecursos;
		final List<PermisoDto> lPermisos = getPermisosByFiltro(lRoles, null,
				true, maximoPermitido);
		if ((lPermisos != null) && (lPermisos.size() > 0)) {
			lRecursos = this.getRecursosByFiltroClave(lPermisos, filtro, clave, consultaRecursoPermisoClaves, maximoPermitido);
		} else {
			lRecursos = null;
		}
		return lRecursos;
	}

	public List<RecursoDto> getRecursosByRolesFiltro(List<RolDto> lRoles,
			RecursoDto filtro, boolean exacto) throws ServicioException {
		return this.getRecursosByRolesFiltro(lRoles, filtro, exacto, false);
	}

	/**
	 * Returns null when the roles give no permissions. Otherwise the filter and exacto go to the
	 * resource query.
	 */
	public List<RecursoDto> getRecursosByRolesFiltro(List<RolDto> lRoles,
			RecursoDto filtro, boolean exacto, boolean maximoPermitido) throws ServicioException {
		final List<RecursoDto> lRecursos;
		final List<PermisoDto> lPermisos = getPermisosByFiltro(lRoles, null,
				true, maximoPermitido);
		if ((lPermisos != null) && (lPermisos.size() > 0)) {
			lRecursos = getRecursosByFiltro(lPermisos, filtro, exacto, maximoPermitido);
		} else {
			lRecursos = null;
		}
		return lRecursos;
	}

	public List<RecursoDto> getRecursosByFiltro(List<PermisoDto> lPermisos,
			RecursoDto filtro, boolean exacto) throws ServicioException {
		return this.getRecursosByFiltro(lPermisos, filtro, exacto, false);
	}

	/**
	 * filtro must not be null, because its clavesAsociadas is read after the query. Claves are
	 * loaded onto the resources only when that field is set.
	 */
	public List<RecursoDto> getRecursosByFiltro(List<PermisoDto> lPermisos,
			RecursoDto filtro, boolean exacto, boolean maximoPermitido) throws ServicioException {
		final List<RecursoDto> lRecursos;
		try {
			final RecursoDaoImpl recursoDao = new RecursoDaoImpl();
			recursoDao.setMaximoPermitido(maximoPermitido);
			lRecursos = recursoDao.getRecursosByFiltro(lPermisos, filtro,
					exacto);
			if (filtro.getClavesAsociadas() != null) {
				final RecursoServicio recursoServicio = new RecursoServicio();
				recursoServicio.getClaves(lRecursos, maximoPermitido);
			}
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
		return lRecursos;
	}

	public List<RecursoDto> getRecursosByFiltro(List<PermisoDto> lPermisos,
			List<TipoRecursoDto> filtro, boolean consultaRecursoPermisoClaves)
			throws ServicioException {
		return this.getRecursosByFiltro(lPermisos, filtro, consultaRecursoPermisoClaves, false);
	}

	public List<RecursoDto> getRecursosByFiltro(List<PermisoDto> lPermisos,
			List<TipoRecursoDto> filtro, boolean consultaRecursoPermisoClaves, boolean maximoPermitido)
			throws ServicioException {
		final List<RecursoDto> lRecursos;
		try {
			final RecursoDaoImpl recursoDao = new RecursoDaoImpl();
			recursoDao.setMaximoPermitido(maximoPermitido);
			lRecursos = recursoDao.getRecursosByFiltro(lPermisos, filtro, consultaRecursoPermisoClaves);
			// Claves are fetched in a second step, only when asked for, and with the same
			// maximoPermitido flag.
			if (consultaRecursoPermisoClaves) {
				final RecursoServicio recursoServicio = new RecursoServicio();
				recursoServicio.getClaves(lRecursos, maximoPermitido);
			}
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
		return lRecursos;
	}

	public List<RecursoDto> getRecursosByFiltroClave(List<PermisoDto> lPermisos,
			List<TipoRecursoDto> filtro, String clave, boolean consultaRecursoPermisoClaves)
			throws ServicioException {
		return this.getRecursosByFiltroClave(lPermisos, filtro, clave, consultaRecursoPermisoClaves, false);
	}

	public List<RecursoDto> getRecursosByFiltroClave(List<PermisoDto> lPermisos,
			List<TipoRecursoDto> filtro, String clave, boolean consultaRecursoPermisoClaves,  boolean maximoPermitido)
			throws ServicioException {
		final List<RecursoDto> lRecursos;
		try {
			final RecursoDaoImpl recursoDao = new RecursoDaoImpl();
			recursoDao.setMaximoPermitido(maximoPermitido);
			lRecursos = recursoDao.getRecursosByFiltro(lPermisos, filtro, clave, consultaRecursoPermisoClaves);
			if (consultaRecursoPermisoClaves) {
				final RecursoServicio recursoServicio = new RecursoServicio();
				recursoServicio.getClaves(lRecursos, maximoPermitido);
			}
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
		return lRecursos;
	}

	public List<ClaveDto> getClavesByRolFiltro(Set<RolDto> lRoles,
			RecursoDto filtro, boolean exacto) throws ServicioException {
		return this.getClavesByRolFiltro(lRoles, filtro, exacto, false);
	}

	/**
	 * The permissions here are fetched without maximoPermitido, which applies only to the claves
	 * query. The permission list goes on even when it is null or empty.
	 */
	public List<ClaveDto> getClavesByRolFiltro(Set<RolDto> lRoles,
			RecursoDto filtro, boolean exacto, boolean maximoPermitido) throws ServicioException {
		final List<ClaveDto> lClaves;
		final List<PermisoDto> lPermisos = getPermisosByFiltro(lRoles, null,
				true);
		lClaves = getClavesByFiltro(lPermisos, filtro, exacto, maximoPermitido);
		return lClaves;
	}

	public List<ClaveDto> getClavesByRolFiltro(List<RolDto> lRoles,
			RecursoDto filtro, boolean exacto) throws ServicioException {
		return this.getClavesByRolFiltro(lRoles, filtro, exacto, false);
	}

	/**
	 * Returns null when the roles give no permissions.
	 */
	public List<ClaveDto> getClavesByRolFiltro(List<RolDto> lRoles,
			RecursoDto filtro, boolean exacto, boolean maximoPermitido) throws ServicioException {
		final List<ClaveDto> lClaves;
		final List<PermisoDto> lPermisos = getPermisosByFiltro(lRoles, null,
				true, maximoPermitido);
		if ((lPermisos != null) && (lPermisos.size() > 0)) {
			lClaves = getClavesByFiltro(lPermisos, filtro, exacto, maximoPermitido);
		} else {
			lClaves = null;
		}
		return lClaves;
	}

	public List<ClaveDto> getClavesByFiltro(List<PermisoDto> lPermisos,
			RecursoDto filtro, boolean exacto) throws ServicioException {
		return this.getClavesByFiltro(lPermisos, filtro, exacto, false);
	}

	public List<ClaveDto> getClavesByFiltro(List<PermisoDto> lPermisos,
			RecursoDto filtro, boolean exacto, boolean maximoPermitido) throws ServicioException {
		final List<ClaveDto> lClaves;
		try {
			final RecursoDaoImpl recursoDao = new RecursoDaoImpl();
			recursoDao.setMaximoPermitido(maximoPermitido);
			lClaves = recursoDao.getClavesByFiltro(lPermisos, filtro, exacto);
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
		return lClaves;
	}

	public List<PermisoDto> getPermisosByFiltro(Set<RolDto> lRoles,
			PermisoDto filtro, boolean exacto) throws ServicioException {
		return this.getPermisosByFiltro(lRoles, filtro, exacto, false);
	}

	public List<PermisoDto> getPermisosByFiltro(Set<RolDto> lRoles,
			PermisoDto filtro, boolean exacto, boolean maximoPermitido) throws ServicioException {
		final List<PermisoDto> lPermisos;
		try {
			final RolDaoImpl rolDao = new RolDaoImpl();
			rolDao.setMaximoPermitido(maximoPermitido);
			lPermisos = rolDao.getPermisosByFiltro(lRoles, filtro, exacto);
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
		return lPermisos;
	}
	
	public List<PermisoDto> getPermisosByFiltro(List<RolDto> lRoles,
			PermisoDto filtro, boolean exacto) throws ServicioException {
		return this.getPermisosByFiltro(lRoles, filtro, exacto, false);
	}
	
	public List<PermisoDto> getPermisosByFiltro(List<RolDto> lRoles,
			PermisoDto filtro, boolean exacto, boolean maximoPermitido) throws ServicioException {
		final List<PermisoDto> lPermisos;
		try {
			final RolDaoImpl rolDao = new RolDaoImpl();
			rolDao.setMaximoPermitido(maximoPermitido);
			lPermisos = rolDao.getPermisosByFiltro(lRoles, filtro, exacto);
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
		return lPermisos;
	}


	/**
	 * Runs in three steps: the role, then its hierarchy row, then one row per user. posicion
	 * counts the steps that finished and i counts the user rows inserted, so a failure undoes only
	 * what was written.
	 */
	public void insertarRol(RolDto rol) throws ServicioException {
		int posicion = 0; // Para hacer rollback
		int i = 0; // Para hacer rollback
		try {
			final RolDao rolDao = new RolDaoImpl();
			// 1. Insertarmos el rol.
			rolDao.insertarRol(rol);
			posicion++;
			// 2. Insertamos el registro en la tabla de jerarquía (un rol raíz no lo tiene).
			if (rol.getIdPadre() != null)
				rolDao.insertarRolPadre(rol);
			posicion++;
			// 3. Insertamos las relaciones con el usuario
			List<UsuarioRolDto> usuarios = rol.getUsuariosRoles();
			for (i = 0; i < usuarios.size(); i++) {
				// Each user row takes the role's id as it stands after insertarRol.
				usuarios.get(i).setIdRol(rol.getId());
				rolDao.insertarUsuarioRol(usuarios.get(i));
			}
		} catch (DAOException e) {
			// The rollback runs before the exception is rethrown, so the caller sees the first
			// error. A DAOException inside the rollback replaces it.
			rollBackInsertarRol(rol, posicion, i);
			throw new ServicioException(e);
		}
	}

	/***
	 * Como este caso tiene operaciones en cadena hay que deshacer todo lo hecho
	 * hasta ahora.
	 * 
	 * @param rol
	 *            objeto de negocio con el rol a insertar.
	 * @param posicion
	 *            indica en qué fase de la operación del insertar se quedó el
	 *            proceso.
	 */
	public void rollBackInsertarRol(RolDto rol, int posicion, int posUsu)
			throws ServicioException {

		try {
			// posicion 1 means only the role was written. posicion 2 also undoes the hierarchy row
			// and the first posUsu user rows. Index posUsu is the one that failed and is not
			// touched.
			if (posicion > 0) {
				// Si se llegó a esta parte hay que eliminar el rol.
				RolDao rolDao = new RolDaoImpl();
				rolDao.eliminarRol(rol);
				if (posicion > 1) {
					// También se inserto un pariente del rol y hay que
					// eliminarlo.
					if (rol.getIdPadre() != null)
						rolDao.eliminarRolPadre(rol);
					List<UsuarioRolDto> usuarios = rol.getUsuariosRoles();
					for (int i = 0; i < posUsu; i++) {
						rolDao.eliminarUsuarioRol(usuarios.get(i));
					}
				}
			}
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
	}

	/**
	 * posicion counts the finished steps: 1 after the hierarchy row, 2 after the permissions, 3
	 * after the role. i counts the user rows deleted, which the rollback restores.
	 */
	public void eliminarRol(RolDto rol) throws ServicioException {
		int posicion = 0; // Para hacer rollback
		int i = 0; // Para hacer rollback
		List<RecursoPermisoClaveDto> lRPC = null;

		try {
			// 1. Eliminamos las relaciones del rol padre (un rol raíz no las tiene).
			RolDao rolDao = new RolDaoImpl();
			if (rol.getIdPadre() != null)
				rolDao.eliminarRolPadre(rol);
			posicion++;
			// 2. Eliminamos las relaciones del rol usuario.
			List<UsuarioRolDto> usuarios = rol.getUsuariosRoles();
			for (i = 0; i < usuarios.size(); i++) {
				rolDao.eliminarUsuarioRol(usuarios.get(i));
			}
			// 3. Eliminamos los permisos del rol.
			RecursoDao recursoDao = new RecursoDaoImpl();
			RecursoPermisoClaveDto filtro = new RecursoPermisoClaveDto();
			List<RolDto> lroles = new ArrayList<RolDto>();
			lroles.add(rol);
			filtro.setRoles(lroles);
			// The permission rows are read before they are deleted, so the rollback can insert
			// them again. lRPC stays null if the failure happens before this line.
			lRPC = recursoDao.getRecursoPermisoClaveByFiltro(filtro);
			rolDao.eliminarRolesPermiso(rol);
			posicion++;
			// 4. Eliminamos los el rol.
			rolDao.eliminarRol(rol);
			posicion++;
		} catch (DAOException e) {
			rollBackEliminarRol(rol, posicion, i, lRPC);
			throw new ServicioException(e);
		}
	}

	public void rollBackEliminarRol(RolDto rol, int posicion, int posUsu,
			List<RecursoPermisoClaveDto> lRPC) throws ServicioException {
		try {
			RolDao rolDao = new RolDaoImpl();

			if (posicion > 0) {
				// Como ya se realizó la primera operación entonces hay que
				// insertar el rol padre otra vez.
				if (rol.getIdPadre() != null)
					rolDao.insertarRolPadre(rol);
				List<UsuarioRolDto> usuarios = rol.getUsuariosRoles();

				// Only users 0..posUsu-1 were deleted, so only those are inserted again.
				for (int i = 0; i < posUsu; i++) {
					rolDao.insertarUsuarioRol(usuarios.get(i));
				}

				if (posicion > 1) {
					// Como ya se eliminaron los permisos del rol hay que
					// insertarlos de nuevo.
					for (int i = 0; i < lRPC.size(); i++) {
						rolDao.insertarRolesPermiso(lRPC.get(i));
					}
				}
				if (posicion > 2) {
					rolDao.insertarRol(rol);
				}
			}
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
	}

	/**
	 * Actualiza los datos del rol que se encuentren diferentes.
	 * 
	 * @param rolAntiguo
	 *            El rol original sin cambios.
	 * @param rolNuevo
	 *            El rol con los cambios.
	 * @throws ServicioException
	 */
	public void actualizarRol(RolDto rolAntiguo, RolDto rolNuevo)
			throws ServicioException {
		// En caso de un error se hará un rollback hasta esta acción
		int posicion = 0;
		// Index 0 holds the user rows to delete and index 1 the rows to insert, the same layout
		// getUsuariosRolesCambios returns.
		ArrayList<ArrayList<UsuarioRolDto>> insertadosEliminados = new ArrayList<ArrayList<UsuarioRolDto>>();
		insertadosEliminados.add(new ArrayList<UsuarioRolDto>());
		insertadosEliminados.add(new ArrayList<UsuarioRolDto>());

		try {
			RolDao rolDao = new RolDaoImpl();
			// filtro is null when no field changed, and then the role row and hierarchy are left
			// alone.
			RolDto filtro = getRolCambios(rolAntiguo, rolNuevo);
			if (filtro != null) {
				// 1.1 se actualiza los datos del rol.
				rolDao.actualizarRol(filtro);
				posicion++;
				// The hierarchy is rewritten when the parent changes. A parent changed to null
				// removes the old hierarchy row and inserts none, as a root role has none.
				if (filtro.getIdPadre() != null || (rolAntiguo.getIdPadre() != null
						&& rolNuevo.getIdPadre() == null)) {
					// Si cambio el rol padre cambio la jerarquía.
					rolDao.eliminarRolPadre(rolAntiguo);
					posicion++;
					if (rolNuevo.getIdPadre() != null)
						rolDao.insertarRolPadre(rolNuevo);
					posicion++;
				}
			}

			// 1.2 Actualizamos la información de los usuarios que tiene
			// asignado el rol
			insertadosEliminados = getUsuariosRolesCambios(
					rolAntiguo.getUsuariosRoles(), rolNuevo.getUsuariosRoles());
			// Recuerde que se utiliza el id del objeto original en caso que se
			// haya cambiado en rolNuevo.
			actualizarUsuariosRoles(insertadosEliminados.get(1),
					insertadosEliminados.get(0), rolAntiguo.getId());
			posicion++;
		} catch (DAOException e) {
			// The lists go in reversed on purpose. The rows that were deleted are inserted again,
			// and the rows that were inserted are deleted.
			rollBackActualizarRol(rolAntiguo, rolNuevo, posicion,
					insertadosEliminados.get(0), insertadosEliminados.get(1));
			throw new ServicioException(e);
		}
	}

	/**
	 * Deshace a odas los cambios realizados. Ver esta operación para ver el
	 * detalle de lo realizado.
	 * 
	 * @param rolAntiguo
	 * @param rolNuevo
	 * @throws ServicioException
	 */
	public void rollBackActualizarRol(RolDto rolAntiguo, RolDto rolNuevo,
			int posicion, ArrayList<UsuarioRolDto> usuariosRolesInserta,
			ArrayList<UsuarioRolDto> usuariosRolesElimina)
			throws ServicioException {
		try {
			// Puede ser que sea el mismo objeto Java. Pero lo importante es que
			// realice operaciones que se utilizaron previamente y realizar una
			// operación inversa.
			RolDao rolDao = new RolDaoImpl();
			// posicion 1 is the role update, 2 the old parent deleted and 3 the new parent
			// inserted. Each level is undone in reverse.
			if (posicion > 0) {
				// Significa que se pudo actualizar el rol.
				rolDao.actualizarRol(rolAntiguo);

				if (posicion > 1) {
					rolDao.insertarRolPadre(rolAntiguo);
					if (posicion > 2) {
						if (rolNuevo.getIdPadre() != null)
							rolDao.eliminarRolPadre(rolNuevo);
					}
				}
			}
			// The lists arrive already swapped by the caller, so this call reverses the user
			// changes, also when they failed partway. They are empty when that step never began.
			actualizarUsuariosRoles(usuariosRolesInserta,
					usuariosRolesElimina, rolNuevo.getId());
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
	}

	/**
	 * Every deletion runs before any insertion. Each row to insert first gets id as its role id,
	 * which changes the objects passed in.
	 */
	protected void actualizarUsuariosRoles(
			ArrayList<UsuarioRolDto> usuariosRolesInserta,
			ArrayList<UsuarioRolDto> usuariosRolesElimina, Long id)
			throws DAOException {
		RolDao rolDao = new RolDaoImpl();

		// En cualquier caso primero elimino y después inserto.
		for (int i = 0; i < usuariosRolesElimina.size(); i++) {
			rolDao.eliminarUsuarioRol(usuariosRolesElimina.get(i));
		}

		// Inserto
		for (int i = 0; i < usuariosRolesInserta.size(); i++) {
			usuariosRolesInserta.get(i).setIdRol(id);
			rolDao.insertarUsuarioRol(usuariosRolesInserta.get(i));
		}
	}

	/***
	 * Obtiene una lista de usuarios rolers que se utilizan para las acciones de
	 * actualiza los datos del rol.
	 * 
	 * <BR>
	 * utilizado para realiza operaciones de eliminar e insertar en los
	 * siguientes elementos de la lista.
	 * 
	 * <BR>
	 * 1) Una lista de elementos eliminar 2) Una lista de elementos a insertar
	 * 
	 * @param usuariosAntiguos
	 * @param usuariosNuevos
	 * @return una lista de elementos a eliminar e insertar.
	 */
	private ArrayList<ArrayList<UsuarioRolDto>> getUsuariosRolesCambios(
			List<UsuarioRolDto> usuariosAntiguos,
			List<UsuarioRolDto> usuariosNuevos) {
		// Worked example: old users 1,2,3 and new users 2,4 give deletes [1,3] and inserts [4].
		// Users present in both lists are left untouched.
		ArrayList<UsuarioRolDto> usuariosEliminados = new ArrayList<UsuarioRolDto>();
		ArrayList<UsuarioRolDto> usuariosInsertados = new ArrayList<UsuarioRolDto>();
		int i, j;

		if (usuariosAntiguos != null && usuariosNuevos != null) {
			// An empty new list deletes every old row, including rows with no user id.
			if (usuariosNuevos.size() == 0) {
				// Se eliminan todos los que estaban antes.
				for (i = 0; i < usuariosAntiguos.size(); i++) {
					usuariosEliminados.add(usuariosAntiguos.get(i));
				}
			} else {
				// Se deja pasar los usuarios que se van a insertar
				for (i = 0; i < usuariosNuevos.size(); i++) {
					// The inserts start as a copy of the new list, and each old match removes one
					// entry. So new 2,2 against old 2 still inserts one 2.
					usuariosInsertados.add(usuariosNuevos.get(i));
				}

				for (i = 0; i < usuariosAntiguos.size(); i++) {
					boolean encontrado = false;
					// Old rows with a null user id are never deleted, and new rows with a null
					// user id are always inserted.
					if (usuariosAntiguos.get(i).getIdUsuario() != null) {
						for (j = 0; j < usuariosInsertados.size()
								&& !encontrado; j++) {
							if (usuariosInsertados.get(j).getIdUsuario() != null) {
								if (usuariosAntiguos.get(i).getIdUsuario()
										.equals(usuariosInsertados.get(j)
												.getIdUsuario())) {
									encontrado = true;
									usuariosInsertados.remove(j);
								}
							}
						}
						if (!encontrado) {
							usuariosEliminados.add(usuariosAntiguos.get(i));
						}
					}
				}
			}

			// Index 0 is deletes and index 1 is inserts. The method returns null when either input
			// list is null.
			ArrayList<ArrayList<UsuarioRolDto>> usuarios = new ArrayList<ArrayList<UsuarioRolDto>>();
			usuarios.add(usuariosEliminados);
			usuarios.add(usuariosInsertados);
			return usuarios;
		}
		return null;
	}

	/**
	 * Obtiene los cambios existentes de rol a insertar en la base de datos.
	 * 
	 * @param rolAntiguo
	 * @param rolNuevo
	 * @return
	 */
	private RolDto getRolCambios(RolDto rolAntiguo, RolDto rolNuevo) {
		// The result carries the old id plus only the fields whose values differ. Null against a
		// value counts as a change, and null against null does not.
		RolDto filtro = new RolDto();
		boolean cambiado = false;

		if (rolAntiguo != null && rolNuevo != null) {
			// Filtro que determinará el id del objeto.
			filtro.setId(rolAntiguo.getId());

			// compareTo is case-sensitive, so "Admin" and "admin" count as a change.
			if ((rolAntiguo.getNombre() != null && rolNuevo.getNombre() != null
					&& rolAntiguo.getNombre().compareTo(rolNuevo.getNombre()) != 0)
					|| (rolAntiguo.getNombre() == null && rolNuevo.getNombre() != null)
					|| (rolAntiguo.getNombre() != null && rolNuevo.getNombre() == null)) {
				filtro.setNombre(rolNuevo.getNombre());
				cambiado = true;
			}

			if ((rolAntiguo.getDescripcion() != null
					&& rolNuevo.getDescripcion() != null && rolAntiguo
					.getDescripcion().compareTo(rolNuevo.getDescripcion()) != 0)
					|| (rolAntiguo.getDescripcion() == null && rolNuevo
							.getDescripcion() != null)
					|| (rolAntiguo.getDescripcion() != null && rolNuevo
							.getDescripcion() == null)) {
				filtro.setDescripcion(rolNuevo.getDescripcion());
				cambiado = true;
			}

			if ((rolAntiguo.getIdPadre() != null
					&& rolNuevo.getIdPadre() != null && rolAntiguo.getIdPadre()
					.compareTo(rolNuevo.getIdPadre()) != 0)
					|| (rolAntiguo.getIdPadre() == null && rolNuevo
							.getIdPadre() != null)
					|| (rolAntiguo.getIdPadre() != null && rolNuevo
							.getIdPadre() == null)) {
				filtro.setIdPadre(rolNuevo.getIdPadre());
				cambiado = true;
			}

			if ((rolAntiguo.getIdRecurso() != null
					&& rolNuevo.getIdRecurso() != null && rolAntiguo
					.getIdRecurso().compareTo(rolNuevo.getIdRecurso()) != 0)
					|| (rolAntiguo.getIdRecurso() == null && rolNuevo
							.getIdRecurso() != null)
					|| (rolAntiguo.getIdRecurso() != null && rolNuevo
							.getIdRecurso() == null)) {
				filtro.setIdRecurso(rolNuevo.getIdRecurso());
				cambiado = true;
			}

			if (!cambiado) {
				// Returns null when nothing differs or when either role is null.
				filtro = null; // Ya no hay nada que actualizar.
			}
		} else {
			return null;
		}
		return filtro;
	}

	public List<RolDto> getRolesByFiltro(RolDto filtro, boolean exacto)
			throws ServicioException {
		return this.getRolesByFiltro(filtro, exacto, false);
	}

	public List<RolDto> getRolesByFiltro(RolDto filtro, boolean exacto,boolean maximoPermitido)
			throws ServicioException {
		final List<RolDto> lRoles;
		try {
			final RolDaoImpl rolDao = new RolDaoImpl();
			rolDao.setMaximoPermitido(maximoPermitido);
			lRoles = rolDao.getRolesByFiltro(filtro, exacto);
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
		return lRoles;
	}

	/***
	 * Obtiene los roles de la lista de permisos.
	 * 
	 * @param filtro
	 * @return una lista de roles que se puede obtener de la lista de permisos.
	 * @throws ServicioException
	 */
	public List<RolDto> getRolesByFiltro(PermisoDto filtro)
			throws ServicioException {
		return this.getRolesByFiltro(filtro, false);
	}

	/***
	 * Obtiene los roles de la lista de permisos.
	 * 
	 * @param filtro
	 * @return una lista de roles que se puede obtener de la lista de permisos.
	 * @throws ServicioException
	 */
	public List<RolDto> getRolesByFiltro(PermisoDto filtro,boolean maximoPermitido)
			throws ServicioException {
		final List<RolDto> lRoles;
		try {
			final RolDaoImpl rolDao = new RolDaoImpl();
			rolDao.setMaximoPermitido(maximoPermitido);
			lRoles = rolDao.getRolesByFiltro(filtro);
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
		return lRoles;
	}


	/**
	 * Obtiene todos los usuarios-rol que coinciden con el parametro filtro.
	 * 
	 * @param filtro
	 * @return todos los usuariosRolers que coinciden con el parametro filtro
	 */
	public List<UsuarioRolDto> getUsuariosRolesByFiltro(UsuarioRolDto filtro)
			throws ServicioException {
		return this.getUsuariosRolesByFiltro(filtro, false);
	}

	/**
	 * Obtiene todos los usuarios-rol que coinciden con el parametro filtro.
	 * 
	 * @param filtro
	 * @return todos los usuariosRolers que coinciden con el parametro filtro
	 */
	public List<UsuarioRolDto> getUsuariosRolesByFiltro(UsuarioRolDto filtro,boolean maximoPermitido)
			throws ServicioException {
		List<UsuarioRolDto> lUsuariosRoles = null;
		try {
			RolDaoImpl rolDao = new RolDaoImpl();
			rolDao.setMaximoPermitido(maximoPermitido);
			lUsuariosRoles = rolDao.getUsuariosRolByFiltro(filtro);
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
		return lUsuariosRoles;
	}

	/**
	 * Obtiene todos los usuarios-rol que coinciden con el parametro filtro.
	 * 
	 * @param filtro
	 * @return todos los usuariosRolers que coinciden con el parametro filtro
	 */
	public List<UsuarioRolDto> getUsuariosRolesByFiltro(RolDto filtro)
			throws ServicioException {
		return this.getUsuariosRolesByFiltro(filtro, false);
	}

	/**
	 * Obtiene todos los usuarios-rol que coinciden con el parametro filtro.
	 * 
	 * @param filtro
	 * @return todos los usuariosRolers que coinciden con el parametro filtro
	 */
	public List<UsuarioRolDto> getUsuariosRolesByFiltro(RolDto filtro,boolean maximoPermitido)
			throws ServicioException {
		List<UsuarioRolDto> lUsuariosRoles = null;
		RolDaoImpl rolDao = new RolDaoImpl();
		UsuarioAplDto usuarioApl = new UsuarioAplDto();
		UsuarioRolDto usuarioRol = new UsuarioRolDto();
		// filtro must not be null. The query matches on its id and role.
		usuarioRol.setIdRol(filtro.getId());
		usuarioRol.setRol(filtro);
		try {
			UsuarioAplDaoImpl usuarioAplDao = new UsuarioAplDaoImpl();
			rolDao.setMaximoPermitido(maximoPermitido);
			lUsuariosRoles = rolDao.getUsuariosRolByFiltro(usuarioRol);
			// Each result costs one extra user lookup. Every row is also pointed back at filtro
			// for its role id and role.
			for (int i = 0; i < lUsuariosRoles.size(); i++) {
				usuarioRol = lUsuariosRoles.get(i);
				UsuarioDto usuario = usuarioAplDao
						.getUsuarioById(usuarioRol.getIdUsuario());
				usuarioApl = new UsuarioAplDto(usuario);
				usuarioRol.setUsuario(usuarioApl);
				usuarioRol.setIdRol(filtro.getId());
				usuarioRol.setRol(filtro);
			}
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
		return lUsuariosRoles;
	}

	public Set<RolDto> getRolesByUsuario(UsuarioDto filtro)
			throws ServicioException {
		return this.getRolesByUsuario(filtro, false);
	}

	public Set<RolDto> getRolesByUsuario(UsuarioDto filtro,boolean maximoPermitido)
			throws ServicioException {
		final Set<RolDto> roles;
		try {
			final RolDaoImpl rolDao = new RolDaoImpl();
			rolDao.setMaximoPermitido(maximoPermitido);
			roles = rolDao.getRolesUsuario(filtro);
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
		return roles;
	}

	public List<RolDto> getTodosRolesByUsuario(UsuarioDto filtro)
			throws ServicioException {
		return this.getTodosRolesByUsuario(filtro, false);
	}

	/**
	 * Walks the hierarchy breadth-first, starting from the user's direct roles. A role is added
	 * the first time its id appears, so cycles end. For example, A inheriting B and C, with B
	 * inheriting A, gives [A, B, C].
	 */
	public List<RolDto> getTodosRolesByUsuario(UsuarioDto filtro,boolean maximoPermitido)
			throws ServicioException {
		List<RolDto> totales = new ArrayList<RolDto>();
		List<RolDto> estudiar = new ArrayList<RolDto>();
		RolDaoImpl rolDao = new RolDaoImpl();
		try {
			rolDao.setMaximoPermitido(maximoPermitido);
			
			Set<RolDto> rolesDirectos = rolDao.getRolesUsuario(filtro);
			// A null set of direct roles raises ServicioException instead of returning an empty
			// list.
			if (rolesDirectos != null) {
				Iterator<RolDto> it = rolesDirectos.iterator();
				if (it != null) {
					while (it.hasNext()) {
						estudiar.add(it.next());
					}

					// Recorre la jerarquía añadiendo cada rol heredado una sola vez.
					while (estudiar.size() > 0) {
						RolDto rol = estudiar.remove(0);
						// Roles with a null id are dropped, and their inherited roles are never
						// fetched.
						if (rol.getId() != null
								&& buscarElementoLista(totales, rol.getId()) < 0) {
							totales.add(rol);
							List<RolDto> heredados = rolDao
									.getRolesEnJerarquia(rol.getId());
							if (heredados != null && heredados.size() > 0) {
								estudiar.addAll(heredados);
							}
						}
					}
					return totales;
				}
				throw new ServicioException(
						"No se pudo recuperar la lista de roles del usuario");
			} else {
				throw new ServicioException(
						"No se pudo recuperar la lista de roles del usuario");
			}
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
	}

	/**
	 * Returns the index of the first element whose id equals id, or -1 when nothing matches or
	 * either argument is null. Every element must be an EditableIdLongDto, or the cast fails.
	 */
	int buscarElementoLista(List lista, Long id) {
		int enc = -1;
		if (id != null && lista != null) {
			for (int i = 0; i < lista.size() && enc < 0; i++) {
				EditableIdLongDto elemento = (EditableIdLongDto) lista.get(i);
				if (elemento.getId() != null
						&& elemento.getId().compareTo(id) == 0) {
					enc = i;
				}
			}
		}
		return enc;
	}

	/**
	 * Which roles count as duplicates, and their order, comes from RolesUsuarioComparador and not
	 * from equals.
	 */
	public static Set<RolDto> nuevoConjuntoRoles() {
		return new TreeSet<RolDto>(new RolesUsuarioComparador());
	}
}
