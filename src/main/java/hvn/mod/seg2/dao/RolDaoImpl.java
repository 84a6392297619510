package hvn.mod.seg2.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.dao.ParametroIncorrectoDAOException;
import hvn.cm.dao.ParametroIncorrectoNuloDAOException;
import hvn.mod.seg2.modelo.RolServicio;
import hvn.mod.seg2.modelo.dto.PermisoDto;
import hvn.mod.seg2.modelo.dto.RecursoPermisoClaveDto;
import hvn.mod.seg2.modelo.dto.RolDto;
import hvn.mod.seg2.modelo.dto.UsuarioRolDto;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Data access for roles, the role hierarchy in usu_rolrol (id is the child role, id_padre its
 * parent), role-permission links in usu_rolpermisos and user-role links in usu_usurol keyed by
 * nif. Every value is put into the SQL text through prepararCampo, except the ids in two of the
 * DELETE statements.
 */
public class RolDaoImpl extends BaseDao implements RolDao {

	/**
	 * The role columns use the r alias, so every caller's FROM must name usu_rol as r. Each column
	 * is aliased with its RolDto property name.
	 */
	public StringBuffer getSQLCamposRol(StringBuffer sql) {
		sql.append("  r.id " + alias("id"));
		sql.append(" ,r.nombre " + alias("nombre"));
		sql.append(" ,r.descripcion " + alias("descripcion"));
		sql.append(" ,r.id_recurso " + alias("idRecurso"));
		return sql;

	}

	/**
	 * The permission columns use the p alias and need usu_permisos as p in the caller's FROM.
	 */
	public StringBuffer getSQLCamposPermiso(StringBuffer sql) {
		sql.append("  p.id " + alias("id"));
		sql.append(" ,p.nombre " + alias("nombre"));
		sql.append(" ,p.descripcion " + alias("descripcion"));
		sql.append(" ,p.tipo " + alias("tipo"));
		return sql;

	}

	/**
	 * Recupera los roles registrados en la BD para el usuario dado.
	 * @param usuario el usuario
	 * @return el conjunto de roles asignados al nif del usuario, o null si no tiene ninguno
	 */
	@Override
	public Set<RolDto> getRolesUsuario(UsuarioDto usuario) throws DAOException {

		if (usuario == null || usuario.getLogin() == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}

		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		getSQLCamposRol(sql);
		sql.append(" FROM usu_rol r, usu_usurol ur ");
		sql.append(" WHERE r.id = ur.id_rol ");
		sql.append(" AND ur.nif = " + prepararCampo(usuario.getNif()));

		List<RolDto> lRoles = (List<RolDto>) consultarDtosFromSQL(sql
				.toString(), RolDto.class);
		
		// Every role triggers one extra query to fill in its parent id.
		for (int i = 0; i < lRoles.size(); i++) {
			lRoles.get(i).setIdPadre(getIdRolPadre(lRoles.get(i)));
		}
		
		// No roles gives null, not an empty set, and callers must check for it.
		boolean hayRegistro = lRoles != null && !lRoles.isEmpty();

		Set<RolDto> roles = null;
		if (hayRegistro) {
			roles = RolServicio.nuevoConjuntoRoles();
			roles.addAll(lRoles);
		}
		return roles;
	}

	/**
	 * Obtiene los roles hijos directos de un rol
	 * @param rol Id del rol padre a partir del cual se pide la jerarquía
	 * @return Devuelve una lista con los objetos RolDto cuyo rol padre es el indicado
	 */
	@Override
	public List<RolDto> getRolesEnJerarquia(Long rol) throws DAOException {

		if (rol == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}

		StringBuffer sql = new StringBuffer();

		sql.append("SELECT ");
		getSQLCamposRol(sql);
		sql.append(" FROM usu_rolrol rr, usu_rol r");
		// rr.id is the child role, so this selects the direct children of the given parent.
		sql.append(" WHERE rr.id = r.id AND rr.id_padre = " + prepararCampo(rol));

		List<RolDto> lRoles = consultarDtosFromSQL(
				sql.toString(), RolDto.class);
		for (int i=0;i<lRoles.size();i++) {
			lRoles.get(i).setIdPadre(getIdRolPadre(lRoles.get(i)));
		}
		return lRoles;
	}

	public RolDto getById(Long id) throws DAOException {

		if (id == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}

		StringBuffer sql = new StringBuffer();

		sql.append("SELECT ");
		getSQLCamposRol(sql);
		sql.append(" FROM usu_rol r");
		sql.append(" WHERE r.id = " + prepararCampo(id));

		RolDto rol = (RolDto) consultarDtoFromSQL(
				sql.toString(), RolDto.class);

		if (rol != null) {
			rol.setIdPadre(getIdRolPadre(rol));
		}
		return rol;
	}

	public List<RolDto> getRolesConPermiso(Long permiso) throws DAOException {
		if (permiso == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}

		StringBuffer sql = new StringBuffer();

		sql.append("SELECT ");
		getSQLCamposRol(sql);
		sql.append(" FROM usu_rolpermisos rp, usu_rol r ");
		sql.append(" WHERE r.id = rp.id_rol AND rp.id_permiso = " + prepararCampo(permiso));

		List<RolDto> lRoles = (List<RolDto>) consultarDtosFromSQL(
				sql.toString(), RolDto.class);
		
		for (int i = 0; i < lRoles.size(); i++) {
			lRoles.get(i).setIdPadre(getIdRolPadre(lRoles.get(i)));
		}

		return lRoles;
	}

	/** Obtiene la lista de permisos de los roles indicados
	 * @param roles Colección de roles para los que se desean obtener permisos
	 * @param filtro Filtro de permisos a obtener. Se permiten por atributo @id o por alguno de los atributos
	 * @param exacto True si se desean obtener la cadena de entrada debe coincidir exactamente o debe ser subcadena
	 * del conjunto de permisos a obtener
	 * @return Lista de permisos que cumplen el filtro de entrada
	 * @throws DAOException
	 * 
	 * @see #getPermisosByFiltro(List, PermisoDto, boolean)
	 */
	@Override
	public List<PermisoDto> getPermisosByFiltro(Set<RolDto> roles,
			PermisoDto filtro, boolean exacto) throws DAOException {

		if (roles==null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		if (roles.isEmpty()) {
			return new ArrayList<PermisoDto>();
		}
		StringBuffer sql = getConsultaPermisoByFiltro(filtro, exacto);
		sql.append(" AND rp.id_rol IN (");
		
		RolDto rol;
		for(Iterator it=roles.iterator();it.hasNext();) {
			rol = (RolDto)it.next();
			if (rol.getId()==null) {
				throw new ParametroIncorrectoNuloDAOException();
			}
			sql.append(prepararCampo(rol.getId()) + ",");
		}
		// Each id was appended followed by a comma, so the last comma is overwritten by the
		// closing parenthesis. For two roles the list reads IN (a,b).
		sql.replace(sql.length()-1, sql.length(), ")");
		sql.append(" AND p.id = rp.id_permiso");
		//Los permisos deben ir en la tabla "usu_permisos"
		String tablaSelec=getTablaSeleccionada();
		this.setTablaSeleccionada("usu_permisos");
		List<PermisoDto> lPermisos = (List<PermisoDto>) consultarDtosFromSQL(
				sql.toString(), PermisoDto.class);
		this.setTablaSeleccionada(tablaSelec);
		
		return lPermisos;
	}

	/**
	 * Asigna una lista de roles a un permiso
	 * @param rpc Clave con el permiso y los roles a asignarle
	 * @throws DAOException
	 */
	@Override
	public void insertarRolesPermiso(RecursoPermisoClaveDto rpc)
			throws DAOException {

		StringBuffer sql = new StringBuffer();

		if (rpc == null || rpc.getIdPermiso() == null
				|| rpc.getRoles() == null) {
			throw new ParametroIncorrectoNuloDAOException();
		} else if (rpc.getRoles().size() <= 0) {
			throw new ParametroIncorrectoDAOException(
					"El tamaño de la lista de recursopermisoclaves ha de ser mayor o igual que 0");
		}
		List<RolDto> roles = rpc.getRoles();

		sql.append(" INSERT INTO usu_rolpermisos (id_permiso, id_rol) ");
		sql.append(" VALUES (" + prepararCampo(rpc.getIdPermiso()) + ",");

		for (int i = 0; i < roles.size(); i++) {
			// Each role gets its own INSERT built on a copy of the shared prefix, so one statement
			// runs per role. Roles with a null id are skipped without error, unlike the delete by
			// key, which throws.
			StringBuffer sql2 = new StringBuffer(sql);
			
			if (roles.get(i).getId() != null) {
				sql2.append(prepararCampo(roles.get(i).getId()));
				sql2.append(")");
				int filas = procesarSQL(sql2.toString());
				logInfo("Procesadas " + filas + "fila en rolpermisos");
			}
			
		}
	}

	/**
	 * Borra las entradas en la tabla rolpermisos para el permiso y roles indicados
	 * @param rpc Clave permiso-rol
	 * @throws DAOException
	 */
	@Override
	public void eliminarRolesPermiso(RecursoPermisoClaveDto rpc)
			throws DAOException {

		StringBuffer sql = new StringBuffer();

		if (rpc == null || rpc.getIdPermiso() == null
				|| rpc.getRoles() == null) {
			throw new ParametroIncorrectoNuloDAOException();
		} else if (rpc.getRoles().size() <= 0) {
			throw new ParametroIncorrectoDAOException(
					"El tamaño de la lista de recursopermisoclaves ha de ser mayor o igual que 0");
		}

		sql.append(" DELETE FROM usu_rolpermisos ");
		sql.append(" WHERE id_permiso = " + rpc.getIdPermiso());
		List<RolDto> roles = rpc.getRoles();
		sql.append(" AND id_rol IN (");
		// Any role without an id aborts the whole delete before it is run.
		for (int i = 0; i < roles.size(); i++) {
			if (roles.get(i).getId() == null) {
				throw new ParametroIncorrectoNuloDAOException();
			}
			sql.append(prepararCampo(roles.get(i).getId()) + ",");
		}
		sql.replace(sql.length() - 1, sql.length(), ")");
		int filas = procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en recursopermisoclaves");
	}

	@Override
	public void eliminarRolesPermiso(RolDto rol) throws DAOException {

		StringBuffer sql = new StringBuffer();

		if (rol == null || rol.getId() == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}

		sql.append(" DELETE FROM usu_rolpermisos ");
		// Removes every permission link of the role.
		sql.append(" WHERE id_rol = " + rol.getId());

		int filas = procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en rolespermiso");
	}

	@Override
	public void actualizarRol(RolDto rol) throws DAOException {
		if (rol != null && rol.getId() != null) {
			StringBuffer sql = new StringBuffer();

			sql.append(" UPDATE usu_rol SET ");
			
			StringBuffer sql2 = new StringBuffer();
			if (rol.getNombre()!= null) {
				sql2.append("nombre= " + prepararCampo(rol.getNombre()) + ",");
			}
			if (rol.getDescripcion()!= null) {
				sql2.append("descripcion= " + prepararCampo(rol.getDescripcion()) + ",");
			}
			if (rol.getIdRecurso()!= null) {
				sql2.append("id_recurso= " + prepararCampo(rol.getIdRecurso()) + ",");
			}
			// Only non-null fields become SET assignments. When all three are null, no statement
			// is run and the call does nothing.
			if (sql2.length()>0) {
				// This drops the comma after the last assignment.
				sql2.replace(sql2.length()-1,sql2.length(), "");
				
				sql.append(sql2);
				sql.append(" WHERE id = " + prepararCampo(rol.getId()));

				int filas = procesarSQL(sql.toString());
				logInfo("Procesadas " + filas + "fila en roles");
			}
			
		} else {
			throw new ParametroIncorrectoNuloDAOException();
		}
	}

	@Override
	public void eliminarRol(RolDto rol) throws DAOException {
		if (rol != null && rol.getId() != null) {

			StringBuffer sql = new StringBuffer();

			sql.append(" DELETE FROM usu_rol ");
			sql.append(" WHERE id = " + prepararCampo(rol.getId()));

			int filas = procesarSQL(sql.toString());
			logInfo("Procesadas " + filas + "fila en roles");
		} else {
			throw new ParametroIncorrectoNuloDAOException();
		}
	}

	/**
	 * Aniade un rol
	 * En esta inserción se sobreentiende que el rol no tiene rol padre.
	 * @param rol a insertar
	 * @throws DAOException
	 */
	@Override
	public void insertarRol(RolDto rol) throws DAOException {

		if (rol == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		StringBuffer sql = new StringBuffer();

		// Recupera su id y lo asigna al objeto en memoria
		rol.setId(getId("usu_rol", "id", false));

		sql.append(" INSERT INTO usu_rol (id, nombre, descripcion, id_recurso) ");
		sql.append(" VALUES (");
		sql.append(prepararCampo(rol.getId()) + ",");
		sql.append(prepararCampo(rol.getNombre()) + ",");
		sql.append(prepararCampo(rol.getDescripcion()) + ",");
		sql.append(prepararCampo(rol.getIdRecurso()));
		sql.append(")");

		int filas = procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en roles");

	}

	/**
	 * Aniade el idPadre al rol indicado
	 * @param rol debe tener el id del rol y el id del rol padre a insertar en la jerarquia de roles
	 * @throws DAOException
	 */
	@Override
	public void insertarRolPadre(RolDto rol) throws DAOException {

		// Both the role id and the parent id are required. The row links the role as a child of
		// idPadre.
		if ((rol == null) || (rol.getId() == null) || (rol.getIdPadre() == null)) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		StringBuffer sql = new StringBuffer();
	
		sql.append(" INSERT INTO usu_rolrol (id, id_padre) ");
		sql.append(" VALUES (");
		sql.append(prepararCampo(rol.getId()) + ",");
		sql.append(prepararCampo(rol.getIdPadre()));
		sql.append(")");

		int filas = procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en roles");
	}

	@Override
	public void eliminarRolPadre(RolDto rol) throws DAOException {
		// Removes only the link to this specific parent, so both ids are required.
		if (rol != null && rol.getId() != null && rol.getIdPadre() != null) {

			StringBuffer sql = new StringBuffer();

			sql.append(" DELETE FROM usu_rolrol ");
			sql.append(" WHERE id = " + prepararCampo(rol.getId()));
			sql.append(" AND id_padre = " + prepararCampo(rol.getIdPadre()));

			int filas = procesarSQL(sql.toString());
			logInfo("Procesadas " + filas + "fila en roles");
		} else {
			throw new ParametroIncorrectoNuloDAOException();
		}
	}

	@Override
	public void actualizarUsuarioRol(UsuarioRolDto usuRol) throws DAOException {

		// idUsuario is stored in and matched against the nif column of usu_usurol.
		if (usuRol == null || usuRol.getIdRol() == null || usuRol.getIdUsuario()==null) {
			throw new ParametroIncorrectoNuloDAOException();
		}

		StringBuffer sql = new StringBuffer();

		sql.append(" UPDATE usu_usurol SET ");
		
		if (usuRol.getGrupo()!=null) {
			sql.append("grupo= " + prepararCampo(usuRol.getGrupo()) + ",");
		}

		if (usuRol.getFechaInicio()!=null) {
			sql.append("fecha_inicio= " + prepararCampo(usuRol.getFechaInicio()) + ",");
		}
		
		if (usuRol.getFechaFin()!=null) {
			sql.append("fecha_fin= " + prepararCampo(usuRol.getFechaFin()) + ",");
		}
		
		// With no field set, no statement is run.
		if (sql.charAt(sql.length()-1) != ',') {
			return;
		}
		// When at least one field is set, this drops the comma after the last assignment.
		sql.replace(sql.length()-1, sql.length(), "");
		sql.append(" WHERE id_rol = " + prepararCampo(usuRol.getIdRol()));
		sql.append(" AND nif = " + prepararCampo(usuRol.getIdUsuario()));
		
		int filas = procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en usuroles");
	}
	
	@Override
	public void eliminarUsuarioRol(UsuarioRolDto usuRol) throws DAOException {

		if (usuRol == null || usuRol.getIdRol() == null || usuRol.getIdUsuario()==null) {
			throw new ParametroIncorrectoNuloDAOException();
		}

		StringBuffer sql = new StringBuffer();

		sql.append(" DELETE FROM usu_usurol ");
		sql.append(" WHERE id_rol = " + prepararCampo(usuRol.getIdRol()));
		sql.append(" AND nif = " + prepararCampo(usuRol.getIdUsuario()));
		int filas = procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en usuroles");
	}

	@Override
	public void insertarUsuarioRol(UsuarioRolDto usuRol) throws DAOException {

		if (usuRol == null || usuRol.getIdRol() == null || usuRol.getIdUsuario()==null) {
			throw new ParametroIncorrectoNuloDAOException();
		}

		StringBuffer sql = new StringBuffer();

		sql.append(" INSERT INTO usu_usurol (nif, id_rol, grupo, fecha_inicio, fecha_fin) ");
		sql.append(" VALUES (");
		sql.append(prepararCampo(usuRol.getIdUsuario()) + ",");
		sql.append(prepararCampo(usuRol.getIdRol()) + ",");
		// A null grupo defaults to false, and that default is also written back into the given
		// object.
		if (usuRol.getGrupo() == null) {
			usuRol.setGrupo(false);
		}
		sql.append(prepararCampo(usuRol.getGrupo()) + ",");
		sql.append(prepararCampo(usuRol.getFechaInicio()) + ",");
		sql.append(prepararCampo(usuRol.getFechaFin()));
		sql.append(")");

		int filas = procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en usuroles");
	}

	public List<RolDto> getRolesByFiltro(RolDto filtro, boolean exacto) throws DAOException {

		StringBuffer sql = new StringBuffer();

		// usu_rolrol is outer-joined so that roles without a parent are found too; DISTINCT
		// collapses a role with several parents.
		sql.append("SELECT DISTINCT ");
		getSQLCamposRol(sql);
		sql.append(" FROM usu_rol r LEFT JOIN usu_rolrol rr ON r.id = rr.id ");

		// The 1=1 lets every optional filter start with AND.
		sql.append(" WHERE 1=1 ");
		if (filtro != null) {
			// An id filter takes precedence, and the remaining attributes are then ignored.
			if (filtro.getId() != null) {
				sql.append(" AND r.id = " + prepararCampo(filtro.getId()));

			} else {
				if (filtro.getNombre() != null) {
					if (exacto) {
						sql
								.append(" AND r.nombre = "
										+ prepararCampo(filtro.getNombre()) + " ");
					} else {
						sql
								.append(" AND r.nombre LIKE "
										+ "'%" + prepararCampo(filtro.getNombre(), false) + "%'" + " ");
					}
				}

				if (filtro.getDescripcion() != null) {
					if (exacto) {
						sql
								.append(" AND r.descripcion = "
										+ prepararCampo(filtro.getDescripcion()) + " ");
					} else {
						sql
								.append(" AND r.descripcion LIKE "
										+ "'%" + prepararCampo(filtro.getDescripcion(), false) + "%'" + " ");
					}
				}
				if (filtro.getIdRecurso() != null) {
					sql.append(" AND r.id_recurso = "
							+ prepararCampo(filtro.getIdRecurso()));
				}
				// Only this filter joins the hierarchy table. It restricts the result to direct
				// children of the given parent.
				if (filtro.getIdPadre() != null) {
					sql.append(" AND r.id=rr.id AND rr.id_padre = "
							+ prepararCampo(filtro.getIdPadre()));
				}
			}
		}

		List<RolDto> lRoles = (List<RolDto>) consultarDtosFromSQL(
				sql.toString(), RolDto.class);
		for (int i=0;i<lRoles.size();i++) {
			lRoles.get(i).setIdPadre(getIdRolPadre(lRoles.get(i)));
		}

		return lRoles;
	}
	
	// Recupera el id del rol padre del rol indicado, o null si no tiene
	public Long getIdRolPadre(RolDto filtro) throws DAOException {
		StringBuffer sql = new StringBuffer();
		Long idPadre=null;

		if (filtro == null || filtro.getId() == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		
		sql.append("SELECT id_padre " + alias("idPadre"));
		sql.append(" FROM usu_rolrol rr ");
		sql.append(" WHERE rr.id = " + prepararCampo(filtro.getId()));
		RolDto rol = (RolDto) consultarDtoFromSQL(
				sql.toString(), RolDto.class);
		if (rol!=null) {
			idPadre = rol.getIdPadre();
		}
		return idPadre;
	}
	

	@SuppressWarnings("unchecked")
	public List<RolDto> getRolesByFiltro(PermisoDto filtro) throws DAOException {
	
		StringBuffer sql = new StringBuffer();
		List<RolDto> lRoles = null;

		sql.append("SELECT DISTINCT ");
		getSQLCamposRol(sql);
		sql.append(" FROM usu_rol r, usu_rolpermisos rp ");
		sql.append(" WHERE 1=1 ");
		// Without a permission id no query runs and the result is null rather than an empty list.
		if (filtro!=null && filtro.getId() != null) {
			sql.append(" AND rp.id_permiso = "
					+ prepararCampo(filtro.getId()));
			sql.append(" AND r.id = rp.id_rol");
			lRoles = (List<RolDto>) consultarDtosFromSQL(
					sql.toString(), RolDto.class);
			for (int i=0;i<lRoles.size();i++) {
				lRoles.get(i).setIdPadre(getIdRolPadre(lRoles.get(i)));
			}
		}
		return lRoles;
	}

	/** Obtiene una lista de permisos según el filtro indicado
	 * @param filtro Filtro de permisos a obtener. Se permiten por atributo @id o por alguno de los atributos
	 * @param exacto True si se desean obtener la cadena de entrada debe coincidir exactamente o debe ser subcadena
	 * del conjunto de permisos a obtener
	 * @return Lista de permisos que cumplen el filtro de entrada
	 * @throws DAOException
	 */
	public List<PermisoDto> getPermisosByFiltro(PermisoDto filtro, boolean exacto) throws DAOException {

		List<PermisoDto> lPermisos = consultarDtosFromSQL(getConsultaPermisoByFiltro(filtro,exacto).toString(),
				PermisoDto.class);
		return (List<PermisoDto>) lPermisos;
	}
	
	/**
	 * The text ends inside the WHERE clause so callers can append more AND conditions.
	 * usu_rolpermisos is outer-joined, so permissions without a role are found too; the callers
	 * that filter by role append "p.id = rp.id_permiso" themselves. DISTINCT collapses a
	 * permission held by several roles.
	 */
	protected StringBuffer getConsultaPermisoByFiltro(PermisoDto filtro, boolean exacto) {
			StringBuffer sql = new StringBuffer();
			
			sql.append("SELECT DISTINCT ");
			getSQLCamposPermiso(sql);
			//Los permisos se guardan en la tabla "usu_permisos"
			sql.append(" FROM usu_permisos p LEFT JOIN usu_rolpermisos rp ON p.id = rp.id_permiso");
			
			sql.append(" WHERE 1=1");
			if (filtro != null) {
				//cuando id está informado no se tiene en cuenta el resto de atributos
				if (filtro.getId()!=null) {
					sql.append(" AND p.id = "
							+ prepararCampo(filtro.getId()));
				} else {
					if (filtro.getTipo() != null) {
						sql.append(" AND p.tipo = "
								+ prepararCampo(filtro.getTipo()));
					}
					if (filtro.getNombre() != null) {
						if (exacto) {
							sql.append(" AND p.nombre = "
									+ prepararCampo(filtro.getNombre())
									+ " ");
						} else {
							// A non-exact search wraps the value in % so it matches as a
							// substring.
							sql.append(" AND p.nombre LIKE "
									+ "'%" + prepararCampo(filtro.getNombre(), false) + "%'"
									+ " ");
						}
					}
					if (filtro.getDescripcion() != null) {
						if (exacto) {
							sql.append(" AND p.descripcion = "
									+ prepararCampo(filtro.getDescripcion()) + " ");
						} else {
							sql.append(" AND p.descripcion LIKE "
									+ "'%" + prepararCampo(filtro.getDescripcion(), false) + "%'" + " ");
						}
					}			
				} 				
			}
			return sql;
	}
	
	/** Obtiene la lista de usuarios-roles según el filtro indicado
	 * @param filtro Filtro de UsuarioRolDto a obtener. 
	 * @return Lista de usuarios-rol que cumplen el filtro de entrada
	 * @throws DAOException
	 */
	public List<UsuarioRolDto> getUsuariosRolByFiltro(UsuarioRolDto filtro) throws DAOException {

		StringBuffer sql = new StringBuffer();
		List<UsuarioRolDto> lUsuariosRoles = null;

		sql.append("SELECT DISTINCT ");
		
		// Column aliases match the UsuarioRolDto property names, and nif is read into idUsuario.
		sql.append(" ur.nif " + alias("idUsuario"));
		sql.append(" ,ur.id_rol " + alias("idRol"));
		sql.append(" ,ur.grupo " + alias("grupo"));
		sql.append(" ,ur.fecha_inicio " + alias("fechaInicio"));
		sql.append(" ,ur.fecha_fin " + alias("fechaFin"));
		
		sql.append(" FROM usu_usurol ur ");
		sql.append(" WHERE 1=1 ");
		if (filtro!=null) {
			if (filtro.getIdRol() != null) {
				sql.append(" AND ur.id_rol = "
						+ prepararCampo(filtro.getIdRol()));
			}
			if (filtro.getIdUsuario() != null) {
				sql.append(" AND ur.nif = "
						+ prepararCampo(filtro.getIdUsuario()));
			}
			if (filtro.getGrupo()!= null) {
				sql.append(" AND ur.grupo = "
						+ prepararCampo(filtro.getGrupo()));
			}
			if (filtro.getFechaInicio()!= null) {
				sql.append(" AND ur.fecha_inicio = "
						+ prepararCampo(filtro.getFechaInicio()));
			}
			if (filtro.getFechaFin()!= null) {
				sql.append(" AND ur.fecha_fin = "
						+ prepararCampo(filtro.getFechaFin()));
			}
		}

		//Los usuarios-rol se consultan sobre la tabla "usu_usurol"
		String tablaSelec=getTablaSeleccionada();
		// Results are read with usu_usurol as the selected table, and the previous table is
		// restored afterwards.
		this.setTablaSeleccionada("usu_usurol");
		
		lUsuariosRoles = (List<UsuarioRolDto>) consultarDtosFromSQL(
				sql.toString(), UsuarioRolDto.class);
		
		this.setTablaSeleccionada(tablaSelec);
		
		return lUsuariosRoles;
	}

	/** Obtiene la lista de permisos de los roles indicados
	 * @param roles Lista de roles para los que se desean obtener permisos. Si está vacía no se filtra por rol
	 * @param filtro Filtro de permisos a obtener. Se permiten por atributo @id o por alguno de los atributos
	 * @param exacto True si se desean obtener la cadena de entrada debe coincidir exactamente o debe ser subcadena
	 * del conjunto de permisos a obtener
	 * @return Lista de permisos que cumplen el filtro de entrada
	 * @throws DAOException
	 */
	@Override
	public List<PermisoDto> getPermisosByFiltro(List<RolDto> roles,
			PermisoDto filtro, boolean exacto) throws DAOException {

		// A null list is rejected, but an empty list is accepted and then means no filter by role.
		if (roles==null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		StringBuffer sql = getConsultaPermisoByFiltro(filtro, exacto);
		// The role condition is added only for a non-empty list, so with no roles, permissions of
		// any role match.
		if (roles != null && roles.size() > 0) {
			sql.append(" AND rp.id_rol IN (");

			for (int i = 0; i < roles.size(); i++) {
				RolDto rol = (RolDto) roles.get(i);
				if (rol.getId() == null) {
					throw new ParametroIncorrectoNuloDAOException();
				}
				sql.append(prepararCampo(rol.getId()) + ",");
			}
			sql.replace(sql.length() - 1, sql.length(), ")");

		}
		sql.append(" AND p.id = rp.id_permiso");
		
		//Los permisos deben ir en la tabla "usu_permisos"
		String tablaSelec=getTablaSeleccionada();
		this.setTablaSeleccionada("usu_permisos");
		// The same table switch as in the Set version applies here. The previous table is restored
		// after the query.
		List<PermisoDto> lPermisos = (List<PermisoDto>) consultarDtosFromSQL(
				sql.toString(), PermisoDto.class);
		
		this.setTablaSeleccionada(tablaSelec);
		return lPermisos;
	}

	@Override
	protected void iniciarDao() {
		// usu_rol is the default table. Methods that read other tables switch it temporarily and
		// restore it.
		this.setTablaSeleccionada("usu_rol");
	}

}
