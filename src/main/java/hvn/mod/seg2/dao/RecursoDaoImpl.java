/*
 * Builds SQL statements as text and runs them through the inherited BaseDao helpers to read and
 * write resources, permissions, permission types, resource types and the links between resource,
 * permission and key. Each read starts a SELECT from a column list, adds optional AND fragments
 * after a constant WHERE 1=1, and passes the text to consultarDtosFromSQL with the DTO class to
 * fill. Each write goes through procesarSQL, and the affected row count is only logged. Several
 * queries switch the base DAO's selected table just before running and restore the saved value
 * right after. Resource lists returned by the searches are then completed in a second pass:
 * getTiposRecursos attaches each resource's type object, and getRecursoPermisoClaves attaches the
 * links visible to the current user's roles.
 */
package hvn.mod.seg2.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.dao.ParametroIncorrectoDAOException;
import hvn.cm.dao.ParametroIncorrectoNuloDAOException;
import hvn.mod.seg2.modelo.dto.ClaveDto;
import hvn.mod.seg2.modelo.dto.PerfilUsuarioDto;
import hvn.mod.seg2.modelo.dto.PermisoDto;
import hvn.mod.seg2.modelo.dto.RecursoDto;
import hvn.mod.seg2.modelo.dto.RecursoPermisoClaveDto;
import hvn.mod.seg2.modelo.dto.RolDto;
import hvn.mod.seg2.modelo.dto.TipoPermisoDto;
import hvn.mod.seg2.modelo.dto.TipoRecursoDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Takes SQL execution, id generation, field preparation, the context with its encryptor and
 * credentials, and the selected-table state from BaseDao.
 */
public class RecursoDaoImpl extends BaseDao implements RecursoDao {
	/**
	 * Returns the shared column list for usu_recursos aliased as r. Each alias names the
	 * RecursoDto property that the column fills, so a new column needs both an entry here and a
	 * matching property. The first entry has no comma and the others start with one, so the buffer
	 * can follow SELECT DISTINCT directly.
	 */
	protected StringBuffer getListaCamposRecurso() {
		StringBuffer sql = new StringBuffer();
		sql.append(" r.id " + alias("id"));
		sql.append(" ,r.tipo " + alias("tipo"));
		sql.append(" ,r.id_padre " + alias("idPadre"));
		sql.append(" ,r.nombre " + alias("nombre"));
		sql.append(" ,r.descripcion " + alias("descripcion"));
		sql.append(" ,r.tipo_recurso " + alias("tipoRecurso"));
		return sql;
	}

	/**
	 * Finds resources that are linked in usu_recursopermisoclaves to any of the given permissions
	 * and that match the RecursoDto filter. The exacto flag picks equality or LIKE for name and
	 * description. The permission list must be non-null and non-empty, and every entry needs an
	 * id. Found resources get their type objects, and they also get their key links when the
	 * filter's clavesAsociadas is non-null.
	 */
	public List<RecursoDto> getRecursosByFiltro(List<PermisoDto> permisos, RecursoDto filtro, boolean exacto)
			throws DAOException {
		StringBuffer sql = new StringBuffer();

		if (permisos == null) {
			throw new ParametroIncorrectoNuloDAOException();
		} else if (permisos.size() <= 0) {
			throw new ParametroIncorrectoDAOException("El tama\u00F1o de la lista de permisos ha de ser mayor o igual que 0");
		}
		sql.append("SELECT DISTINCT ");
		sql.append(getListaCamposRecurso());
		sql.append(" FROM " + "usu_recursopermisoclaves" + " " + aliasTabla("rpc") + ", " + "usu_recursos" + " "
				+ aliasTabla("r"));

		// The constant 1=1 lets every later fragment begin with AND, whether or not
		// getStringFiltro added anything.
		sql.append(" WHERE  1=1");
		sql.append(getStringFiltro(filtro, exacto));

		sql.append(" AND rpc.id_permiso IN (");
		// Se pegan uno debajo de otro y separados por comas los id's de los
		// permisos.
		for (int i = 0; i < permisos.size(); i++) {
			// A null permission or a missing id stops the whole call before any SQL runs.
			if (permisos.get(i) == null || permisos.get(i).getId() == null) {
				throw new ParametroIncorrectoNuloDAOException();
			}
			// Each id is written with a trailing comma, and the replace below turns the last comma
			// into the closing parenthesis. The size check above guarantees that at least one
			// comma exists, so the opening parenthesis is never the character that gets replaced.
			sql.append(prepararCampo(permisos.get(i).getId()) + ",");
		}

		// Se sustituye la ultima coma por un parentesis
		sql.replace(sql.length() - 1, sql.length(), ")");
		// Joins the link table to the resource table. The FROM list is a plain comma join, so this
		// condition is what pairs each link row with its resource.
		sql.append(" AND r.id = rpc.id_recurso");

		sql.append(" order by r.nombre ");

		// Cambiamos por la tabla de usu_recursopermisoclaves
		String tablaSelec = getTablaSeleccionada();
		// The selected table is set to the link table only for this query, and the saved value is
		// put back on the next line after the query.
		setTablaSeleccionada("usu_recursopermisoclaves");

		List<RecursoDto> lRecursos = consultarDtosFromSQL(sql.toString(), RecursoDto.class);
		setTablaSeleccionada(tablaSelec);

		// getTiposRecursos rejects an empty list, so it is called only when the query returned
		// rows.
		if (lRecursos.size() > 0) {
			this.getTiposRecursos(lRecursos);
		}
		// A non-null clavesAsociadas on the filter, even an empty list, is what requests the key
		// links for each result.
		if (filtro.getClavesAsociadas() != null) {
			this.getRecursoPermisoClaves(lRecursos);
		}
		return lRecursos;
	}

	/**
	 * Filters by permission ids, by resource type ids, or by both. Either list may be null and is
	 * then treated as empty, but at least one list must have entries. Unlike the RecursoDto
	 * variant, this one adds no name or description filter, and key links are loaded only when the
	 * boolean flag is true.
	 */
	public List<RecursoDto> getRecursosByFiltro(List<PermisoDto> permisos, List<TipoRecursoDto> tiposRecursos, boolean consultaRecursoPemisoClaves)
			throws DAOException {
		StringBuffer sql = new StringBuffer();

		// The call is rejected only when both lists are null. A single null list is replaced by an
		// empty one just below, so that the size checks that follow can treat both lists the same
		// way.
		if (permisos == null && tiposRecursos == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		// Una de las dos listas puede faltar: cuenta como vacía.
		permisos = (permisos == null) ? new ArrayList<PermisoDto>() : permisos;
		tiposRecursos = (tiposRecursos == null) ? new ArrayList<TipoRecursoDto>() : tiposRecursos;
		if (permisos.size() <= 0 && tiposRecursos.size() <= 0) {
			throw new ParametroIncorrectoDAOException(
					"El tama\u00F1o de la lista de permisos y la de recursos no pueden estar a la vez vac\u00EDas");
		}

		sql.append("SELECT DISTINCT ");
		sql.append(getListaCamposRecurso());
		sql.append(" FROM " + "usu_recursopermisoclaves" + " " + aliasTabla("rpc") + ", " + "usu_recursos" + " "
				+ aliasTabla("r"));
		sql.append(" WHERE  1=1 ");

		// Each IN clause is added only when its list has entries. With an empty list, the closing
		// replace would overwrite the opening parenthesis instead of a comma.
		if (permisos.size() > 0) {
			sql.append(" AND rpc.id_permiso IN (");

			// Se pegan uno debajo de otro y separados por comas los id's de los
			// permisos.
			for (int i = 0; i < permisos.size(); i++) {
				if (permisos.get(i) == null || permisos.get(i).getId() == null) {
					throw new ParametroIncorrectoNuloDAOException();
				}
				sql.append(prepararCampo(permisos.get(i).getId()) + ",");
			}
			// Se sustituye la ultima coma por un parentesis
			sql.replace(sql.length() - 1, sql.length(), ")");
		}

		// Restricts the resources by their tipo_recurso column, the same id that getTiposRecursos
		// later resolves against usu_trecurso.
		if (tiposRecursos.size() > 0) {
			sql.append(" AND r.tipo_recurso IN (");

			// Se pegan uno debajo de otro y separados por comas los id's de los
			// recursos.
			for (int i = 0; i < tiposRecursos.size(); i++) {
				if (tiposRecursos.get(i) == null || tiposRecursos.get(i).getId() == null) {
					throw new ParametroIncorrectoNuloDAOException();
				}
				sql.append(prepararCampo(tiposRecursos.get(i).getId()) + ",");
			}

			// Se sustituye la ultima coma por un parentesis
			sql.replace(sql.length() - 1, sql.length(), ")");
		}
		sql.append(" AND r.id = rpc.id_recurso");

		sql.append(" order by r.nombre ");

		// Cambiamos por la tabla de usu_recursopermisoclaves
		String tablaSelec = getTablaSeleccionada();
		setTablaSeleccionada("usu_recursopermisoclaves");

		List<RecursoDto> lRecursos = consultarDtosFromSQL(sql.toString(), RecursoDto.class);
		setTablaSeleccionada(tablaSelec);

		if (lRecursos.size() > 0) {
			this.getTiposRecursos(lRecursos);
		}

		if (consultaRecursoPemisoClaves) {
			getRecursoPermisoClaves(lRecursos);
		}
		return lRecursos;
	}

	/**
	 * Search used by the filter window. Besides the permission and type lists, it joins resource
	 * types and keys. When clave is not empty, it keeps a row if any of several text columns
	 * contains clave, ignoring case, or if the stored password contains the encrypted clave. Only
	 * resources whose tipo is 9 are returned. clave must not be null, because equals is called on
	 * it.
	 */
	public List<RecursoDto> getRecursosByFiltro(List<PermisoDto> permisos, List<TipoRecursoDto> tiposRecursos, String clave,
			boolean consultaRecursoPemisoClaves) throws DAOException {
		StringBuffer sql = new StringBuffer();

		if (permisos == null && tiposRecursos == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		// Una de las dos listas puede faltar: cuenta como vacía.
		permisos = (permisos == null) ? new ArrayList<PermisoDto>() : permisos;
		tiposRecursos = (tiposRecursos == null) ? new ArrayList<TipoRecursoDto>() : tiposRecursos;
		if (permisos.size() <= 0 && tiposRecursos.size() <= 0) {
			throw new ParametroIncorrectoDAOException(
					"El tama\u00F1o de la lista de permisos y la de recursos no pueden estar a la vez vac\u00EDas");
		}

		sql.append("SELECT DISTINCT ");
		sql.append(getListaCamposRecurso());
		// Lists four tables in a comma join. The conditions that tie them together are appended
		// after the optional IN clauses.
		sql.append(" FROM " + "usu_recursos" + " " + aliasTabla("r") + ", " + "usu_trecurso" + " " + aliasTabla("tipoR") + ", "
				+ "usu_recursopermisoclaves" + " " + aliasTabla("rpc") + ", " + "usu_clave" + " " + aliasTabla("c"));
		sql.append(" WHERE 1=1 ");

		if (permisos.size() > 0) {
			sql.append(" AND rpc.id_permiso IN (");

			// Se pegan uno debajo de otro y separados por comas los id's de los
			// permisos.
			for (int i = 0; i < permisos.size(); i++) {
				if (permisos.get(i) == null || permisos.get(i).getId() == null) {
					throw new ParametroIncorrectoNuloDAOException();
				}
				sql.append(prepararCampo(permisos.get(i).getId()) + ",");
			}
			// Se sustituye la ultima coma por un parentesis
			sql.replace(sql.length() - 1, sql.length(), ")");
		}

		if (tiposRecursos.size() > 0) {
			sql.append(" AND r.tipo_recurso IN (");

			// Se pegan uno debajo de otro y separados por comas los id's de los
			// recursos.
			for (int i = 0; i < tiposRecursos.size(); i++) {
				if (tiposRecursos.get(i) == null || tiposRecursos.get(i).getId() == null) {
					throw new ParametroIncorrectoNuloDAOException();
				}
				sql.append(prepararCampo(tiposRecursos.get(i).getId()) + ",");
			}

			// Se sustituye la ultima coma por un parentesis
			sql.replace(sql.length() - 1, sql.length(), ")");
		}

		// Para poder hacer el LIKE de la ventana de filtro.
		sql.append(" AND r.tipo_recurso=tipoR.id ");
		sql.append(" AND r.id=rpc.id_recurso ");
		sql.append(" AND c.id=rpc.id_clave ");
		// Applies to every call, whatever lists are passed, so rows with any other tipo are never
		// returned.
		sql.append(" AND r.tipo=9 ");

		// An empty clave skips the text search and leaves only the list and join conditions.
		if (!clave.equals("")) {
			// The text is upper-cased once so it can be compared with UPPER() of each column. The
			// password branch uses the original clave, because the encrypted value is compared
			// with the stored column as it is.
			String claveMayus = clave.toUpperCase();

			sql.append(" AND (");

			// Each alternative wraps the text in % on both sides, so a match anywhere in the
			// column counts. For example, clave ab becomes AB and matches nombre Labor, since
			// UPPER gives LABOR, which contains AB. The tab characters only pad the SQL text.
			sql.append("UPPER(r.id)\t\t\t\tlike '%" + prepararCampo(claveMayus,false) + "%' or ");

			sql.append("UPPER(r.nombre) \t\tlike '%" + prepararCampo(claveMayus,false) + "%' or ");

			sql.append("UPPER(r.descripcion)\tlike '%" + prepararCampo(claveMayus,false) + "%' or ");

			sql.append("UPPER(tipoR.nombre) \tlike '%" + prepararCampo(claveMayus,false) + "%' or ");

			sql.append("UPPER(c.usuario)\t\tlike '%" + prepararCampo(claveMayus,false) + "%' or ");

			sql.append("UPPER(c.observaciones)\tlike '%" + prepararCampo(claveMayus,false) + "%' or ");

			// La contrase\u00F1a se compara ya encriptada.
			try {
				// A failure from the context's encryptor is wrapped in a DAOException, so a
				// half-built OR group is never executed.
				String claveEncriptada = getContexto().getEncriptador().encriptar(clave);
				sql.append("c.contrasena\tlike '%" + prepararCampo(claveEncriptada,false) + "%' ");
			} catch (Exception ex) {
				throw new DAOException(ex);
			}
			// Closes the OR group, so the alternatives stay grouped as one term inside the AND
			// chain.
			sql.append(")");
		}

		sql.append(" order by r.nombre ");

		// Cambiamos por la tabla de usu_recursopermisoclaves
		String tablaSelec = getTablaSeleccionada();
		setTablaSeleccionada("usu_recursopermisoclaves");

		List<RecursoDto> lRecursos = consultarDtosFromSQL(sql.toString(), RecursoDto.class);
		setTablaSeleccionada(tablaSelec);
		if (lRecursos.size() > 0) {
			this.getTiposRecursos(lRecursos);
		}

		if (consultaRecursoPemisoClaves) {
			getRecursoPermisoClaves(lRecursos);
		}
		return lRecursos;
	}

	/**
	 * Fills clavesAsociadas of each resource with the link rows visible to the current user's
	 * roles. It calls getRecursoPermisoClaveByFiltro once per resource, reusing one filter whose
	 * idRecurso is overwritten on each pass. A null role set, a null resource or a resource
	 * without an id stops the call. Every exception inside, including those parameter errors, is
	 * rethrown as a new DAOException with no cause attached.
	 */
	protected void getRecursoPermisoClaves(List<RecursoDto> lRecursos) throws DAOException {
		RecursoDto recurso;
		RecursoPermisoClaveDto filtro = new RecursoPermisoClaveDto();

		if (lRecursos == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		try {
			// The cast expects the context credentials to be a PerfilUsuarioDto. Any other type
			// fails inside the try and surfaces as a DAOException.
			PerfilUsuarioDto cred = (PerfilUsuarioDto) this.getContexto().getCredenciales();

			// Nos quedamos con un vector de los roles
			Set roles = cred.getRoles();
			List<RolDto> lRoles = new ArrayList<RolDto>();
			if (roles == null) {
				throw new ParametroIncorrectoNuloDAOException();
			} else {
				Iterator it = roles.iterator();
				while (it.hasNext()) {
					lRoles.add(((RolDto) it.next()));
				}
				filtro.setRoles(lRoles);

				for (int i = 0; i < lRecursos.size(); i++) {
					recurso = lRecursos.get(i);
					if (recurso == null || recurso.getId() == null) {
						throw new ParametroIncorrectoNuloDAOException();
					}
					// Reusing one filter works because each call builds its SQL string from the
					// filter before the next pass changes idRecurso.
					filtro.setIdRecurso(recurso.getId());
					recurso.setClavesAsociadas(this.getRecursoPermisoClaveByFiltro(filtro));
				}
			}
		} catch (Exception e) {
			throw new DAOException();
		}
	}

	/**
	 * Builds the AND fragments for a RecursoDto filter, which callers append after WHERE 1=1. A
	 * null filter gives an empty buffer. A non-null id alone decides the match, and every other
	 * field is then ignored. Otherwise each non-null field adds one condition. For example, nombre
	 * red with exacto false adds r.nombre LIKE '%red%' when prepararCampo leaves red unchanged.
	 * Text values are quoted here and passed to prepararCampo with false.
	 */
	public StringBuffer getStringFiltro(RecursoDto filtro, boolean exacto) {
		StringBuffer sql = new StringBuffer();
		if (filtro != null) {
			if (filtro.getId() != null) {
				sql.append(" AND r.id = " + prepararCampo(filtro.getId()));
			} else {
				if (filtro.getTipo() != null) {
					sql.append(" AND r.tipo = " + prepararCampo(filtro.getTipo()));
				}
				if (filtro.getIdPadre() != null) {
					sql.append(" AND r.id_padre = " + prepararCampo(filtro.getIdPadre()));
				}
				if (filtro.getNombre() != null) {
					if (exacto) {
						sql.append(" AND r.nombre = '" + prepararCampo(filtro.getNombre(),false) + "' ");
					} else {
						sql.append(" AND r.nombre LIKE '%" + prepararCampo(filtro.getNombre(),false) + "%' ");
					}
				}
				if (filtro.getDescripcion() != null) {
					if (exacto) {
						sql.append(" AND r.descripcion = '" + prepararCampo(filtro.getDescripcion(),false) + "' ");
					} else {
						sql.append(" AND r.descripcion LIKE '%" + prepararCampo(filtro.getDescripcion(),false) + "%' ");
					}
				}
				if (filtro.getTipoRecurso() != null) {
					// tipo_recurso is compared without quotes, unlike nombre and descripcion.
					sql.append(" AND r.tipo_recurso = " + prepararCampo(filtro.getTipoRecurso(),false));
				}
			}
		}
		return sql;
	}

	/**
	 * Returns the usu_clave rows linked to any of the given permissions and to resources matching
	 * the filter, ordered by user name. Each contrasena is replaced by the output of the context
	 * encryptor's desencriptar. Every failure, including the parameter checks inside the try, is
	 * rethrown as a DAOException that carries the original exception as its cause.
	 */
	public List<ClaveDto> getClavesByFiltro(List<PermisoDto> permisos, RecursoDto filtro, boolean exacto) throws DAOException {
		StringBuffer sql = new StringBuffer();
		try {
			if (permisos == null) {
				throw new ParametroIncorrectoNuloDAOException();
			} else if (permisos.size() <= 0) {
				throw new ParametroIncorrectoDAOException("El tama\u00F1o de la lista de permisos ha de ser mayor o igual que 0");
			}
			sql.append("SELECT DISTINCT ");
			sql.append(" c.id " + alias("id"));
			sql.append(" ,c.usuario " + alias("usuario"));
			sql.append(" ,c.contrasena " + alias("contrasena"));
			sql.append(" ,c.ultimo_cambio " + alias("ultimoCambio"));
			sql.append(" ,c.periodicidad " + alias("periodicidad"));
			sql.append(" ,c.automatico " + alias("automatico"));
			sql.append(" ,c.observaciones " + alias("observaciones"));
			sql.append(" FROM " + "usu_clave" + " " + alias("c"));
			sql.append(", usu_recursopermisoclaves" + " " + alias("rpc"));
			sql.append(", usu_recursos" + " " + alias("r"));

			sql.append(" WHERE  1=1");
			sql.append(this.getStringFiltro(filtro, exacto));

			sql.append(" AND rpc.id_permiso IN (");
			// Se pegan uno debajo de otro y separados por comas los id's de los permisos.
			for (int i = 0; i < permisos.size() - 1; i++) {
				if (permisos.get(i) == null || permisos.get(i).getId() == null) {
					throw new ParametroIncorrectoNuloDAOException();
				}
				sql.append(permisos.get(i).getId() + ",");
			}
			if (permisos.get(permisos.size() - 1) == null || permisos.get(permisos.size() - 1).getId() == null) {
				throw new ParametroIncorrectoNuloDAOException();
			}
			sql.append(prepararCampo(permisos.get(permisos.size() - 1).getId()) + ")");

			// Joins keys and resources through the link table. The conditions from getStringFiltro
			// apply to r.
			sql.append(" AND r.id = rpc.id_recurso AND c.id = rpc.id_clave");
			sql.append(" order by c.usuario ");
			// Cambiamos por la tabla de usu_recursopermisoclaves
			String tablaSelec = getTablaSeleccionada();
			setTablaSeleccionada("usu_recursopermisoclaves");
			List<ClaveDto> lClaves = consultarDtosFromSQL(sql.toString(), ClaveDto.class);
			setTablaSeleccionada(tablaSelec);
			// Passwords are decrypted in place on the returned DTOs, so callers receive the
			// decrypted form rather than the stored column value.
			for (int i = 0; i < lClaves.size(); i++) {
				lClaves.get(i).setContrasena(this.getContexto().getEncriptador().desencriptar(lClaves.get(i).getContrasena()));
			}
			return lClaves;
		} catch (Exception e) {
			throw new DAOException(e);
		}
	}

	/**
	 * Searches usu_recursos alone, using only the RecursoDto filter and no permission restriction.
	 * Results are completed as in the permission-based variant. filtro must not be null, because
	 * its clavesAsociadas is read after the query. Unlike the other searches, this one does not
	 * switch the selected table.
	 */
	public List<RecursoDto> getRecursosByFiltro(RecursoDto filtro, boolean exacto) throws DAOException {
		StringBuffer sql = new StringBuffer();

		sql.append("SELECT DISTINCT ");
		sql.append(getListaCamposRecurso());

		sql.append(" FROM " + "usu_recursos" + " " + aliasTabla("r"));

		sql.append(" WHERE  1=1");
		sql.append(getStringFiltro(filtro, exacto));

		sql.append(" order by r.nombre ");

		List<RecursoDto> lRecursos = consultarDtosFromSQL(sql.toString(), RecursoDto.class);

		if (lRecursos.size() > 0) {
			this.getTiposRecursos(lRecursos);
		}
		if (filtro.getClavesAsociadas() != null) {
			this.getRecursoPermisoClaves(lRecursos);
		}
		return lRecursos;
	}

	/**
	 * Resolves each resource's tipoRecurso id to a TipoRecursoDto with a single query on
	 * usu_trecurso and stores the result through setTRecurso. The list must be non-null and
	 * non-empty, and a null element stops the call. Ids are collected from every resource with a
	 * non-null tipoRecurso, repeats included. Each resource is matched by a linear scan that stops
	 * at the first equal id. A resource whose type is not found keeps its previous tRecurso.
	 */
	public void getTiposRecursos(List<RecursoDto> lRecursos) throws DAOException {
		List<TipoRecursoDto> lTiposRecursos;
		RecursoDto recurso;
		boolean encontrado;
		if (lRecursos == null) {
			throw new ParametroIncorrectoNuloDAOException();
		} else if (lRecursos.size() <= 0) {
			throw new ParametroIncorrectoDAOException("El tama\u00F1o de la lista de recursos ha de ser mayor o igual que 0");
		}
		// enc records whether any id reached the IN list. When none did, the replace below
		// overwrites the opening parenthesis, and the SQL built that way is never run.
		boolean enc = false;
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sql.append("  tr.id " + alias("id"));
		sql.append(" ,tr.nombre " + alias("nombre"));
		sql.append(" ,tr.descripcion " + alias("descripcion"));
		sql.append(" FROM ");
		sql.append(" usu_trecurso" + " " + aliasTabla("tr"));
		sql.append(" WHERE id IN (");
		// Se pegan uno debajo de otro y separados por comas los id's de los tipos de recurso.
		for (int i = 0; i < lRecursos.size(); i++) {
			if (lRecursos.get(i) == null) {
				throw new ParametroIncorrectoNuloDAOException();
			}
			Long tipoRec = lRecursos.get(i).getTipoRecurso();
			if (tipoRec != null) {
				sql.append(prepararCampo(tipoRec) + ",");
				enc = true;
			}
		}

		// Se sustituye la ultima coma por un parentesis
		sql.replace(sql.length() - 1, sql.length(), ")");
		sql.append(" order by tr.nombre ");

		if (enc) {
			// Cambiamos por la tabla de usu_trecurso
			String tablaSelec = getTablaSeleccionada();
			setTablaSeleccionada("usu_trecurso");
			lTiposRecursos = consultarDtosFromSQL(sql.toString(), TipoRecursoDto.class);
			setTablaSeleccionada(tablaSelec);
			for (int i = 0; i < lRecursos.size(); i++) {
				recurso = lRecursos.get(i);
				if (recurso.getTipoRecurso() != null) {
					encontrado = false;
					for (int j = 0; j < lTiposRecursos.size() && !encontrado; j++) {
						// compareTo compares the Long values rather than the references. For
						// example, 12L and a separately boxed 12L give 0 and match.
						if (recurso.getTipoRecurso().compareTo(lTiposRecursos.get(j).getId()) == 0) {
							recurso.setTRecurso(lTiposRecursos.get(j));
							encontrado = true;
						}
					}
				}
			}
		}
	}

	/**
	 * Updates only the columns whose DTO fields are non-null, each followed by a comma, and the
	 * last comma is stripped afterwards. A null field leaves the stored value as it is rather than
	 * clearing it. The row is chosen by id, which must be present.
	 */
	public void actualizarRecurso(RecursoDto recurso) throws DAOException {
		// Comprobamos que el objeto a actualizar no sea nulo.
		if (recurso == null || recurso.getId() == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		StringBuffer sql = new StringBuffer();

		sql.append(" UPDATE usu_recursos SET ");
		if (recurso.getTipo() != null) {
			sql.append("tipo= " + prepararCampo(recurso.getTipo()) + ",");
		}
		if (recurso.getIdPadre() != null) {
			sql.append("id_padre= " + prepararCampo(recurso.getIdPadre()) + ",");
		}
		if (recurso.getNombre() != null) {
			sql.append("nombre= " + prepararCampo(recurso.getNombre()) + ",");
		}
		if (recurso.getDescripcion() != null) {
			sql.append("descripcion= " + prepararCampo(recurso.getDescripcion()) + ",");
		}
		if (recurso.getTipoRecurso() != null) {
			sql.append("tipo_recurso= " + prepararCampo(recurso.getTipoRecurso()) + ",");
		}

		sql.replace(sql.length() - 1, sql.length(), "");
		sql.append(" WHERE id = " + recurso.getId());

		int filas = this.procesarSQL(sql.toString());
		// filas is the count returned by procesarSQL and is only logged, so an update that matches
		// no row finishes without an error.
		logInfo("Procesadas " + filas + "fila en claves");
	}

	/**
	 * M\u00E9todo para eliminar un recurso.
	 * 
	 * @param recurso
	 *            el objeto a eliminar.
	 * @throws DAOException
	 */
	public void eliminarRecurso(RecursoDto recurso) throws DAOException {
		// Comprobamos que el objeto a eliminar no sea nulo.
		if (recurso == null || recurso.getId() == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		StringBuffer sql = new StringBuffer();

		sql.append(" DELETE FROM usu_recursos ");
		// Deletes by id only. This statement does not touch rows in usu_recursopermisoclaves that
		// point to the resource.
		sql.append(" WHERE id = " + recurso.getId());

		int filas = this.procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en claves");
	}

	/**
	 * M\u00E9todo para dar de alta un recurso.
	 * 
	 * @param recurso
	 *            el objeto a insertar.
	 * @throws DAOException
	 */
	public void insertarRecurso(RecursoDto recurso) throws DAOException {
		StringBuffer sql = new StringBuffer();

		if (recurso == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		// The new id comes from getId on usu_recursos before the INSERT and is written back into
		// the DTO, so the caller can read it afterwards. Any id already set on the DTO is
		// overwritten.
		Long id = getId("usu_recursos", "id", false);
		recurso.setId(id);
		sql.append(" INSERT INTO usu_recursos (id, tipo, id_padre, nombre, ");
		sql.append(" descripcion, tipo_recurso) ");
		sql.append(" VALUES (");
		// Every column is written, null fields included, in the same order as the column list
		// above. Adding a column means changing both lists.
		sql.append(prepararCampo(recurso.getId()) + ",");
		sql.append(prepararCampo(recurso.getTipo()) + ",");
		sql.append(prepararCampo(recurso.getIdPadre()) + ",");
		sql.append(prepararCampo(recurso.getNombre()) + ",");
		sql.append(prepararCampo(recurso.getDescripcion()) + ",");
		sql.append(prepararCampo(recurso.getTipoRecurso()));
		sql.append(")");

		int filas = this.procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en recursos");
	}

	/**
	 * M\u00E9todo para dar de alta una relaci\u00F3n recurso-permiso-clave.
	 * 
	 * @param rpc
	 *            el objeto a insertar.
	 * @throws DAOException
	 */
	public void insertarRecursoPermisoClave(RecursoPermisoClaveDto rpc) throws DAOException {
		StringBuffer sql = new StringBuffer();

		// All three ids are required, because together they identify one link row, both here and
		// in eliminarRecursoPermisoClave.
		if (rpc == null || rpc.getIdClave() == null || rpc.getIdPermiso() == null || rpc.getIdRecurso() == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		sql.append(" INSERT INTO usu_recursopermisoclaves (id_permiso, id_recurso, id_clave) ");
		sql.append(" VALUES (");
		sql.append(prepararCampo(rpc.getIdPermiso()) + ",");
		sql.append(prepararCampo(rpc.getIdRecurso()) + ",");
		sql.append(prepararCampo(rpc.getIdClave()));
		sql.append(")");

		int filas = this.procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en recursopermisoclaves");
	}

	/**
	 * M\u00E9todo para eliminar una relaci\u00F3n recurso-permiso-clave.
	 * 
	 * @param rpc
	 *            el objeto a eliminar.
	 * @throws DAOException
	 */
	public void eliminarRecursoPermisoClave(RecursoPermisoClaveDto rpc) throws DAOException {
		// Comprobamos que el objeto a eliminar no sea nulo.
		if (rpc == null || rpc.getIdClave() == null || rpc.getIdPermiso() == null || rpc.getIdRecurso() == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		StringBuffer sql = new StringBuffer();

		sql.append(" DELETE FROM usu_recursopermisoclaves ");
		// The three conditions together match one permission, resource and key triple, so only
		// rows with exactly that combination are deleted.
		sql.append(" WHERE id_permiso = " + rpc.getIdPermiso());
		sql.append(" AND id_recurso = " + rpc.getIdRecurso());
		sql.append(" AND id_clave = " + rpc.getIdClave());

		int filas = this.procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en recursopermisoclaves");
	}

	// Permisos:

	public void eliminarPermiso(PermisoDto permiso) throws DAOException {
		if (permiso == null || permiso.getId() == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		StringBuffer sql = new StringBuffer();

		sql.append(" DELETE FROM usu_permisos ");
		// Deletes the permission row by id only. Links in usu_recursopermisoclaves that use this
		// permission are not touched by this statement.
		sql.append(" WHERE id = " + permiso.getId());

		int filas = this.procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en permisos");
	}

	/**
	 * M\u00E9todo para dar de alta un permiso.
	 * 
	 * @param permiso
	 *            el objeto a insertar.
	 * @throws DAOException
	 */
	public void insertarPermiso(PermisoDto permiso) throws DAOException {
		StringBuffer sql = new StringBuffer();

		if (permiso == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		// The id is taken from usu_permisos and written into the DTO before the insert, as in
		// insertarRecurso.
		Long id = getId("usu_permisos", "id", false);
		permiso.setId(id);

		sql.append(" INSERT INTO usu_permisos (id, nombre, descripcion, tipo) ");
		sql.append(" VALUES (");
		sql.append(prepararCampo(permiso.getId()) + ",");
		sql.append(prepararCampo(permiso.getNombre()) + ",");
		sql.append(prepararCampo(permiso.getDescripcion()) + ",");
		sql.append(prepararCampo(permiso.getTipo()));
		sql.append(")");

		int filas = this.procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en permisos");
	}

	public void actualizarPermiso(PermisoDto permiso) throws DAOException {
		StringBuffer sql = new StringBuffer();

		sql.append(" UPDATE usu_permisos SET ");
		if (permiso == null || permiso.getId() == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		// Follows the same partial-update pattern as actualizarRecurso: non-null nombre,
		// descripcion and tipo are written with commas, and the last comma is removed.
		if (permiso.getNombre() != null) {
			sql.append("nombre= " + prepararCampo(permiso.getNombre()) + ",");
		}
		if (permiso.getDescripcion() != null) {
			sql.append("descripcion= " + prepararCampo(permiso.getDescripcion()) + ",");
		}
		if (permiso.getTipo() != null) {
			sql.append("tipo= " + prepararCampo(permiso.getTipo()) + ",");
		}
		sql.replace(sql.length() - 1, sql.length(), "");
		sql.append(" WHERE id = " + permiso.getId());

		int filas = this.procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en permisos");
	}

	// Tipos de permisos:

	public void actualizarTipoPermiso(TipoPermisoDto tpermiso) throws DAOException {
		StringBuffer sql = new StringBuffer();

		sql.append(" UPDATE usu_tpermiso SET ");
		if (tpermiso == null || tpermiso.getId() == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		// Only nombre and descripcion can change in usu_tpermiso, and each is written only when it
		// is non-null.
		if (tpermiso.getNombre() != null) {
			sql.append("nombre= " + prepararCampo(tpermiso.getNombre()) + ",");
		}
		if (tpermiso.getDescripcion() != null) {
			sql.append("descripcion= " + prepararCampo(tpermiso.getDescripcion()) + ",");
		}
		sql.replace(sql.length() - 1, sql.length(), "");
		sql.append(" WHERE id = " + tpermiso.getId());

		int filas = this.procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en permisos");
	}

	public void eliminarTipoPermiso(TipoPermisoDto tpermiso) throws DAOException {
		if (tpermiso == null || tpermiso.getId() == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		StringBuffer sql = new StringBuffer();

		sql.append(" DELETE FROM usu_tpermiso ");
		sql.append(" WHERE id = " + tpermiso.getId());

		int filas = this.procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en tpermisos");
	}

	public void insertarTipoPermiso(TipoPermisoDto tpermiso) throws DAOException {
		StringBuffer sql = new StringBuffer();

		if (tpermiso == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		// The id comes from usu_tpermiso and is written back into the DTO before the INSERT uses
		// it.
		Long id = getId("usu_tpermiso", "id", false);
		tpermiso.setId(id);

		sql.append(" INSERT INTO usu_tpermiso (id, nombre, descripcion) ");
		sql.append(" VALUES (");
		sql.append(prepararCampo(tpermiso.getId()) + ",");
		sql.append(prepararCampo(tpermiso.getNombre()) + ",");
		sql.append(prepararCampo(tpermiso.getDescripcion()));
		sql.append(")");

		int filas = this.procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en permisos");
	}

	// Tipos de recursos:

	public void actualizarTipoRecurso(TipoRecursoDto trecurso) throws DAOException {
		if (trecurso == null || trecurso.getId() == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		StringBuffer sql = new StringBuffer();

		sql.append(" UPDATE usu_trecurso SET ");
		// nombre is the only column this method updates, and it is written without a trailing
		// comma, so no strip step follows.
		if (trecurso.getNombre() != null) {
			sql.append("nombre= " + prepararCampo(trecurso.getNombre()));
		}
		sql.append(" WHERE id = " + trecurso.getId());

		int filas = this.procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en permisos");
	}

	public void eliminarTipoRecurso(TipoRecursoDto trecurso) throws DAOException {
		if (trecurso == null || trecurso.getId() == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}

		StringBuffer sql = new StringBuffer();

		sql.append(" DELETE FROM usu_trecurso ");
		sql.append(" WHERE id = " + trecurso.getId());

		int filas = this.procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en tpermisos");
	}

	public void insertarTipoRecurso(TipoRecursoDto trecurso) throws DAOException {
		StringBuffer sql = new StringBuffer();

		if (trecurso == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}

		// Only id and nombre are inserted, so the descripcion column that getTiposRecursos reads
		// is not written here.
		Long id = getId("usu_trecurso", "id", false);
		trecurso.setId(id);

		sql.append(" INSERT INTO usu_trecurso (id, nombre) ");
		sql.append(" VALUES (");
		sql.append(prepararCampo(trecurso.getId()) + ",");
		sql.append(prepararCampo(trecurso.getNombre()));
		sql.append(")");

		int filas = this.procesarSQL(sql.toString());
		logInfo("Procesadas " + filas + "fila en permisos");
	}

	/**
	 * Reads the link rows matching a RecursoPermisoClaveDto filter. usu_rolpermisos is always in
	 * the FROM list, but it is joined to the links only when the filter carries roles.
	 * getRecursoPermisoClaves always sets roles, so its calls keep only links whose permission
	 * belongs to one of the user's roles. DISTINCT over key, permission and resource collapses the
	 * repeats that appear when several roles share a permission.
	 */
	public List<RecursoPermisoClaveDto> getRecursoPermisoClaveByFiltro(RecursoPermisoClaveDto filtro) throws DAOException {
		StringBuffer sql = new StringBuffer();

		sql.append("SELECT DISTINCT ");
		sql.append("  rpc.id_clave " + alias("idClave"));
		sql.append(" ,rpc.id_permiso " + alias("idPermiso"));
		sql.append(" ,rpc.id_recurso " + alias("idRecurso"));
		sql.append(" FROM " + "usu_recursopermisoclaves" + " " + aliasTabla("rpc"));
		sql.append(", usu_rolpermisos" + " " + aliasTabla("rp"));

		sql.append(" WHERE  1=1");
		sql.append(getStringFiltro(filtro));
		// Cambiamos por la tabla de usu_recursopermisoclaves
		String tablaSelec = getTablaSeleccionada();
		setTablaSeleccionada("usu_recursopermisoclaves");
		List<RecursoPermisoClaveDto> lRecursoPermisoClaves = consultarDtosFromSQL(sql.toString(), RecursoPermisoClaveDto.class);
		setTablaSeleccionada(tablaSelec);
		return lRecursoPermisoClaves;
	}

	/**
	 * Builds the AND fragments for the link filter. Each non-null id adds an equality. A non-null
	 * role list adds an IN over rp.id_rol together with the join from rp to rpc.
	 */
	public StringBuffer getStringFiltro(RecursoPermisoClaveDto filtro) {
		StringBuffer sql = new StringBuffer();
		if (filtro != null) {
			if (filtro.getIdClave() != null) {
				sql.append(" AND rpc.id_clave = " + prepararCampo(filtro.getIdClave()));
			}
			if (filtro.getIdPermiso() != null) {
				sql.append(" AND rpc.id_permiso = " + prepararCampo(filtro.getIdPermiso()));
			}
			if (filtro.getIdRecurso() != null) {
				sql.append(" AND rpc.id_recurso = " + prepararCampo(filtro.getIdRecurso()));
			}
			if (filtro.getRoles() != null) {
				List<RolDto> lRoles = filtro.getRoles();
				sql.append(" AND rp.id_rol IN (");

				// Se pegan uno debajo de otro y separados por comas los id's de los roles.
				for (int i = 0; i < lRoles.size(); i++) {
					sql.append(prepararCampo(lRoles.get(i).getId()) + ",");
				}

				// Se elimina la ultima coma; sin roles la lista no coincide con nada
				if (lRoles.isEmpty()) {
					sql.append("NULL");
				} else {
					sql.replace(sql.length() - 1, sql.length(), "");
				}
				sql.append(" ) ");
				sql.append(" AND rp.id_permiso = rpc.id_permiso");
			}
		}
		return sql;
	}

	/**
	 * Lists the resources named by the usu_rol row with the given id through its id_recurso
	 * column, ordered by name. Only id, nombre, descripcion and tipo are filled, so idPadre and
	 * tipoRecurso stay empty and no type objects are attached.
	 */
	public List<RecursoDto> getRecursosRol(Long idRol) throws DAOException {
		StringBuffer sql = new StringBuffer();

		sql.append("SELECT ");
		sql.append("r.id " + alias("id"));
		sql.append(" ,r.nombre " + alias("nombre"));
		sql.append(" ,r.descripcion " + alias("descripcion"));
		sql.append(" ,r.tipo " + alias("tipo"));
		sql.append(" FROM " + "usu_recursos" + " " + aliasTabla("r"));
		sql.append(", usu_rol" + " " + aliasTabla("rol"));
		sql.append(" WHERE  r.id = rol.id_recurso ");
		sql.append(" AND rol.id = " + prepararCampo(idRol));
		sql.append(" order by r.nombre ");

		List<RecursoDto> lRecursos = consultarDtosFromSQL(sql.toString(), RecursoDto.class);

		return lRecursos;
	}

	/**
	 * Overrides the BaseDao hook to make usu_recursos the selected table, which is the value the
	 * query methods save before switching tables and then restore.
	 */
	@Override
	protected void iniciarDao() {
		this.setTablaSeleccionada("usu_recursos");

	}

}
