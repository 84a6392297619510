/*
 * Stores password entries in usu_clave using hand-built SQL. The password is encrypted through the
 * context's encriptador on insert, on update and in exact filters, and each read decrypts it again
 * in terminaGetClaves. Queries that go through resources join usu_clave, usu_recursopermisoclaves
 * and usu_recursos, reuse the filter fragment from RecursoDaoImpl, and switch the selected table
 * around consultarDtosFromSQL. Expiry is computed in SQL as ultimo_cambio plus periodicidad
 * compared with SYSDATE. Partial password filters are applied in memory after decryption by
 * filtrarPorContrasena.
 */
package hvn.mod.seg2.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.dao.ParametroIncorrectoNuloDAOException;
import hvn.cm.modelo.BaseException;
import hvn.mod.seg2.modelo.dto.ClaveDto;
import hvn.mod.seg2.modelo.dto.RecursoDto;

import java.util.ArrayList;
import java.util.List;

public class ClaveDaoImpl extends BaseDao implements ClaveDao {
	
	
	/**
	 * Sets usu_clave as the default table for the inherited helpers. Queries that join the
	 * permission table swap it temporarily.
	 */
	@Override
	protected void iniciarDao() {
		this.setTablaSeleccionada("usu_clave");
	}

	/**
	 * Writes only the non-null fields. Each SET fragment ends in a comma, and the last one is
	 * trimmed before the WHERE clause is added. The password is encrypted before it is stored.
	 */
	@Override
	public void actualizarClave(ClaveDto clave) throws DAOException {
		StringBuffer sql = new StringBuffer();
		try {
			// The id is required because it forms the WHERE clause. The check sits inside the try,
			// so the catch wraps this exception in a DAOException.
			if (clave == null || clave.getId() == null) {
				throw new ParametroIncorrectoNuloDAOException();
			}
			sql.append(" UPDATE usu_clave SET ");
			if (clave.getUsuario() != null) {
				sql.append(new StringBuilder("usuario= ").append(prepararCampo(clave.getUsuario())).append(",").toString());
			}
			if(clave.getContrasena()!=null){
				sql.append(new StringBuilder("contrasena= ").append(prepararCampo(getContexto().getEncriptador().encriptar(clave.getContrasena()))).append(",").toString());
			}
			if (clave.getUltimoCambio() != null) {
				sql.append(new StringBuilder("ultimo_cambio= ").append(prepararCampo(clave.getUltimoCambio())).append(",").toString());
			}
			if (clave.getPeriodicidad() != null) {
				sql.append(new StringBuilder("periodicidad= ").append(prepararCampo(clave.getPeriodicidad())).append(",").toString());
			}
			if (clave.getAutomatico() != null) {
				sql.append(new StringBuilder("automatico= ").append(prepararCampo(clave.getAutomatico())).append(",").toString());
			}
			if (clave.getObservaciones() != null) {
				sql.append(new StringBuilder("observaciones= ").append(prepararCampo(clave.getObservaciones())).append(",").toString());
			}
			sql.replace(sql.length() - 1, sql.length(), "");// elimina la coma
															// que sobre
			sql.append(new StringBuilder(" WHERE id = ").append(clave.getId()).toString());
			// The int returned by procesarSQL is only logged. Zero affected rows, as with an
			// unknown id, is not treated as an error.
			int filas = procesarSQL(sql.toString());
			logInfo(new StringBuilder("Procesadas ").append(filas).append("fila en claves").toString());
		} catch (Exception e) {
			throw new DAOException(e);
		}

	}

	/**
	 * This method has no try/catch, so the parameter exception and any DAOException from
	 * procesarSQL reach the caller as thrown.
	 */
	@Override
	public void eliminarClave(ClaveDto clave) throws DAOException {
		if (clave == null || clave.getId() == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		StringBuffer sql = new StringBuffer();
		sql.append(" DELETE FROM usu_clave ");
		sql.append(new StringBuilder(" WHERE id = ").append(prepararCampo(clave.getId())).toString());
		int filas = procesarSQL(sql.toString());
		logInfo(new StringBuilder("Procesadas ").append(filas).append("fila en claves").toString());

	}

	@Override
	public void insertarClave(ClaveDto clave) throws DAOException {
		if (clave == null) {
			throw new ParametroIncorrectoNuloDAOException();
		}
		try {
			StringBuffer sql = new StringBuffer();
			// The new id comes from getId on usu_clave.id and is stored back into the caller's DTO
			// before the insert.
			clave.setId(getId("usu_clave", "id", false));
			sql.append(" INSERT INTO usu_clave (id, usuario, contrasena, ultimo_cambio, periodicidad, ");
			sql.append("automatico,observaciones) ");
			sql.append(" VALUES (");
			sql.append(new StringBuilder(String.valueOf(prepararCampo(clave.getId()))).append(",").toString());
			sql.append(new StringBuilder(String.valueOf(prepararCampo(clave.getUsuario()))).append(",").toString());
			// The password is encrypted before it is inserted, just as in actualizarClave.
			sql.append(new StringBuilder(String.valueOf(prepararCampo(getContexto().getEncriptador().encriptar(clave.getContrasena())))).append(",").toString());
			sql.append(new StringBuilder(String.valueOf(prepararCampo(clave.getUltimoCambio()))).append(",").toString());		
			sql.append(new StringBuilder(String.valueOf(prepararCampo(clave.getPeriodicidad()))).append(",").toString());
			sql.append(new StringBuilder(String.valueOf(prepararCampo(clave.getAutomatico()))).append(",").toString());
			// Observaciones is the last value, so no comma follows it. Null fields are still
			// inserted, in the same order as the column list.
			sql.append(prepararCampo(clave.getObservaciones()));
			sql.append(")");
			int filas = procesarSQL(sql.toString());		
			logInfo(new StringBuilder("Procesadas ").append(filas).append("fila en claves").toString());
		} catch (Exception e) {
			throw new DAOException(e);
		}
	}

	/**
	 * The 1=1 condition lets every fragment start with AND, and a null filter returns all entries.
	 * terminaGetClaves must run before filtrarPorContrasena because the partial match compares
	 * decrypted passwords.
	 */
	public List<ClaveDto> getClavesByFiltro(ClaveDto filtro, boolean exacto) throws DAOException {
		StringBuffer sql = new StringBuffer();
		try {
			sql.append("SELECT DISTINCT ");
			sql.append(getCampos());
			sql.append(" FROM usu_clave c ");
			sql.append(" WHERE  1=1");
			sql.append(getStringFiltro(filtro, exacto));
			List<ClaveDto> lClaves = consultarDtosFromSQL(sql.toString(), ClaveDto.class);
			terminaGetClaves(lClaves);
			return filtrarPorContrasena(lClaves, filtro, exacto);
		} catch (Exception e) {
			throw new DAOException(e);
		}
	}

	/**
	 * Genera un StringBuffer con el string sql del filtro
	 */
	private StringBuffer getStringFiltro(ClaveDto filtro, boolean exacto) throws BaseException {
		// An id takes precedence, and all other fields are ignored when it is set. For the text
		// fields, exacto chooses between = and LIKE '%value%'; dates, periodicidad and automatico
		// always use =.
		StringBuffer sql = new StringBuffer();
		if (filtro != null) {
			if (filtro.getId() != null) {
				sql.append(new StringBuilder(" AND c.id = ").append(prepararCampo(filtro.getId())).toString());
			} else {
				if (filtro.getUsuario() != null) {
					if (exacto) {
						sql.append(new StringBuilder(" AND c.usuario = '").append(prepararCampo(filtro.getUsuario(), false)).append("' ")
								.toString());
					} else {
						// For example, usuario ana with exacto false adds AND c.usuario LIKE
						// '%ana%'.
						sql.append(new StringBuilder(" AND c.usuario LIKE '%").append(prepararCampo(filtro.getUsuario(), false)).append("%' ")
								.toString());
					}
				}
				if (filtro.getContrasena() != null) {
					// The column holds the encrypted password, so the filter is encrypted too.
					String contrasena = getContexto().getEncriptador().encriptar(filtro.getContrasena());
					if (exacto) {
						sql.append(new StringBuilder(" AND c.contrasena = '").append(prepararCampo(contrasena, false)).append("' ")
								.toString());
					} else {
						// Partial matches are checked on the decrypted password (see filtrarPorContrasena).
					}
				}
				if (filtro.getUltimoCambio() != null) {
					sql.append(new StringBuilder(" AND c.ultimo_cambio = ").append(prepararCampo(filtro.getUltimoCambio())).toString());
				}
				if (filtro.getPeriodicidad() != null) {
					sql.append(new StringBuilder(" AND c.periodicidad = ").append(prepararCampo(filtro.getPeriodicidad())).toString());
				}
				if (filtro.getAutomatico() != null) {
					sql.append(new StringBuilder(" AND c.automatico = ").append(prepararCampo(filtro.getAutomatico())).toString());
				}
				if (filtro.getObservaciones() != null) {
					if (exacto) {
						sql.append(new StringBuilder(" AND c.observaciones = '").append(prepararCampo(filtro.getObservaciones(), false)).append("' ")
								.toString());
					} else {
						sql.append(new StringBuilder(" AND c.observaciones LIKE '%").append(prepararCampo(filtro.getObservaciones(), false)).append("%' ")
								.toString());
					}
				}

			}
		}

		return sql;
	}

	/**
	 * Filtra por contraseña parcial sobre las claves ya desencriptadas
	 */
	private List<ClaveDto> filtrarPorContrasena(List<ClaveDto> lClaves, ClaveDto filtro, boolean exacto) {
		// Follows the same branches as getStringFiltro and acts only when the SQL skipped the
		// password, meaning a non-exact search, no id and a password given. For example, the
		// filter abc keeps a decrypted xabcx and drops abx. Entries with a null password are
		// dropped.
		if (exacto || filtro == null || filtro.getId() != null || filtro.getContrasena() == null) {
			return lClaves;
		}
		List<ClaveDto> resultado = new ArrayList<ClaveDto>();
		for (ClaveDto clave : lClaves) {
			if (clave.getContrasena() != null && clave.getContrasena().contains(filtro.getContrasena())) {
				resultado.add(clave);
			}
		}
		return resultado;
	}

	/**
	 * Returns the entries linked to resources of the filter's tipo whose ultimo_cambio plus
	 * periodicidad is on or before SYSDATE, ordered by numDiasProxCambio. The filter must not be
	 * null: getTipo on null throws, and the catch wraps that exception in a DAOException.
	 */
	@Override
	public List<ClaveDto> getClavesCaducadas(RecursoDto filtro) throws DAOException {
		StringBuffer sql = new StringBuffer();
		try {
			sql.append("SELECT ");
			sql.append(getCampos());
			// For example, with ultimo_cambio on day D and a periodicidad of 30, fechaProxCambio
			// is D+31 and numDiasProxCambio is SYSDATE minus (D+30) in days. That value is
			// fractional, and it is positive once the password is overdue.
			sql.append(new StringBuilder(" ,(periodicidad + 1 + ultimo_cambio) ").append(alias("fechaProxCambio")).toString());
			sql.append(new StringBuilder(" , SYSDATE - (periodicidad + ultimo_cambio) ").append(alias("numDiasProxCambio")).toString());
			sql.append(" FROM usu_clave c, usu_recursopermisoclaves rpc, usu_recursos r ");
			sql.append(" WHERE  (SYSDATE >= (periodicidad + ultimo_cambio))");
			sql.append(" AND c.id=rpc.id_clave AND r.id = rpc.id_recurso");
			sql.append(new StringBuilder(" AND r.tipo=").append(prepararCampo(filtro.getTipo())).toString());
			sql.append(new StringBuilder(" ORDER BY ").append(campoWhere("numDiasProxCambio")).toString());
			// The table is switched to the permission table only while consultarDtosFromSQL runs
			// and is then restored, so later calls on this instance use usu_clave again.
			String tablaSelec = getTablaSeleccionada();
			setTablaSeleccionada("usu_recursopermisoclaves");
			List<ClaveDto> lClaves = consultarDtosFromSQL(sql.toString(), ClaveDto.class);
			setTablaSeleccionada(tablaSelec);
			terminaGetClaves(lClaves);
			return lClaves;
		} catch (Exception e) {
			throw new DAOException(e);
		}
	}

	/**
	 * Genera los campos para getClaves
	 */
	protected String getCampos() {
		// Starts without a leading comma, so callers put it right after SELECT and add any
		// computed columns with a leading comma.
		StringBuffer sql = new StringBuffer();
		sql.append(new StringBuilder("c.id ").append(alias("id")).toString());
		sql.append(new StringBuilder(",c.usuario ").append(alias("usuario")).toString());
		sql.append(new StringBuilder(",c.contrasena ").append(alias("contrasena")).toString());
		sql.append(new StringBuilder(",c.ultimo_cambio ").append(alias("ultimoCambio")).toString());
		sql.append(new StringBuilder(",c.periodicidad ").append(alias("periodicidad")).toString());
		sql.append(new StringBuilder(",c.automatico ").append(alias("automatico")).toString());
		sql.append(new StringBuilder(",c.observaciones ").append(alias("observaciones")).toString());
		return sql.toString();
	}

	/**
	 * The resource criteria come from a new RecursoDaoImpl's getStringFiltro and are appended
	 * right after the join condition. No password-entry fields are filtered here.
	 */
	@Override
	public List<ClaveDto> getClavesByFiltro(RecursoDto filtro, boolean exacto) throws DAOException {
		StringBuffer sql = new StringBuffer();
		RecursoDaoImpl recursoDao = new RecursoDaoImpl();
		try {
			sql.append("SELECT ");
			sql.append(getCampos());
			// Uses the same due-date arithmetic as getClavesCaducadas, but it does not restrict
			// the results to expired entries.
			sql.append(new StringBuilder(" ,(1 +(periodicidad+ ultimo_cambio)) ").append(alias("fechaProxCambio")).toString());
			sql.append(new StringBuilder(" ,(SYSDATE - (periodicidad + ultimo_cambio)) ").append(alias("numDiasProxCambio")).toString());
			sql.append(" FROM usu_clave c, usu_recursopermisoclaves rpc, usu_recursos r ");
			sql.append(" WHERE  ");
			sql.append(" c.id=rpc.id_clave AND r.id = rpc.id_recurso");
			sql.append(recursoDao.getStringFiltro(filtro, exacto));
			sql.append(new StringBuilder(" ORDER BY ").append(campoWhere("numDiasProxCambio")).toString());
			String tablaSelec = getTablaSeleccionada();
			setTablaSeleccionada("usu_recursopermisoclaves");
			List<ClaveDto> lClaves = consultarDtosFromSQL(sql.toString(), ClaveDto.class);
			setTablaSeleccionada(tablaSelec);
			terminaGetClaves(lClaves);
			return lClaves;
		} catch (Exception e) {
			throw new DAOException(e);
		}
	}

	/**
	 * Appends the resource criteria first, then the password-entry criteria, and finally applies
	 * the in-memory partial password match. Unlike the resource-only variant, it adds no computed
	 * day columns and no ORDER BY.
	 */
	@Override
	public List<ClaveDto> getClavesByFiltro(RecursoDto fRecurso, ClaveDto fClave, boolean exacto) throws DAOException {
		StringBuffer sql = new StringBuffer();
		RecursoDaoImpl recursoDao = new RecursoDaoImpl();
		try {
			sql.append("SELECT ");
				sql.append(getCampos());
			sql.append(" FROM usu_clave c, usu_recursopermisoclaves rpc, usu_recursos r ");
			sql.append(" WHERE  ");
			sql.append(" c.id=rpc.id_clave AND r.id = rpc.id_recurso");
				sql.append(recursoDao.getStringFiltro(fRecurso, exacto));
				sql.append(getStringFiltro(fClave, exacto));
			String tablaSelec = getTablaSeleccionada();
			setTablaSeleccionada("usu_recursopermisoclaves");
			List<ClaveDto> lClaves = consultarDtosFromSQL(sql.toString(), ClaveDto.class);
			setTablaSeleccionada(tablaSelec);
			terminaGetClaves(lClaves);
			return filtrarPorContrasena(lClaves, fClave, exacto);
		} catch (Exception e) {
			throw new DAOException(e);
		}
	}
	
	
	/**
	 * Keeps the entries whose due date, ultimo_cambio plus periodicidad, falls between now and
	 * numDias days ahead, inclusive. For example, numDias 7 returns the passwords expiring in the
	 * coming week, while already expired ones are left to getClavesCaducadas. A numDias of 0
	 * shrinks the window to SYSDATE itself, and a negative value matches nothing.
	 */
	@Override
	public List<ClaveDto> getClavesCaducan(RecursoDto filtro, int numDias) throws DAOException {
		StringBuffer sql = new StringBuffer();
		try {
			sql.append("SELECT ");
			sql.append(getCampos());
			sql.append(new StringBuilder(" ,(1 +(periodicidad+ ultimo_cambio)) ").append(alias("fechaProxCambio")).toString());
			sql.append(new StringBuilder(" , SYSDATE - (periodicidad + ultimo_cambio) ").append(alias("numDiasProxCambio")).toString());
			sql.append(" FROM usu_clave c, usu_recursopermisoclaves rpc, usu_recursos r ");
			sql.append(" WHERE  (periodicidad + ultimo_cambio) BETWEEN SYSDATE");
			// The day count is added to SYSDATE, so its unit is days.
			sql.append(new StringBuilder(" AND (").append(prepararCampo(Integer.valueOf(numDias))).append(" + SYSDATE)").toString());
			sql.append(" AND c.id=rpc.id_clave AND r.id = rpc.id_recurso");
			sql.append(new StringBuilder(" AND r.tipo=").append(prepararCampo(filtro.getTipo())).toString());
			sql.append(new StringBuilder(" ORDER BY ").append(campoWhere("numDiasProxCambio")).toString());
			String tablaSelec = getTablaSeleccionada();
			setTablaSeleccionada("usu_recursopermisoclaves");
			List<ClaveDto> lClaves = consultarDtosFromSQL(sql.toString(), ClaveDto.class);
			setTablaSeleccionada(tablaSelec);
			terminaGetClaves(lClaves);
			return lClaves;
		} catch (Exception e) {
			throw new DAOException(e);
		}
	}

	/**
	 * Decrypts each password in place and truncates numDiasProxCambio toward zero to whole days:
	 * 2.75 becomes 2 and -0.4 becomes 0. A failure on any entry stops the loop with a
	 * DAOException, and the entries handled before it stay decrypted.
	 */
	protected void terminaGetClaves(List<ClaveDto> lClaves) throws DAOException {
		try {
			for (int i = 0; i < lClaves.size(); i++) {
				ClaveDto clave = lClaves.get(i);
				clave.setContrasena(getContexto().getEncriptador().desencriptar(clave.getContrasena()));
				if (clave.getNumDiasProxCambio() != null) {
					clave.setNumDiasProxCambio(new Float(clave.getNumDiasProxCambio().longValue()));
				}
			}
		} catch (Exception e) {
			throw new DAOException(e);
		}
	}
	
	
	
}
