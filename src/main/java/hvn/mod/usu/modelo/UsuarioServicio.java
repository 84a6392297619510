package hvn.mod.usu.modelo;

import hvn.cm.dao.DAOException;
import hvn.cm.modelo.BaseServicio;
import hvn.cm.modelo.ServicioException;
import hvn.cm.utiles.Util;
import hvn.mod.contexto.base.BaseContexto;
import hvn.mod.seg2.dao.RolDao;
import hvn.mod.seg2.dao.RolDaoImpl;
import hvn.mod.seg2.modelo.comp.RolesUsuarioComparador;
import hvn.mod.seg2.modelo.dto.PerfilUsuarioDto;
import hvn.mod.seg2.modelo.dto.RolDto;
import hvn.mod.seg2.modelo.dto.UsuarioLDAPDto;
import hvn.mod.usu.dao.PersonalDao;
import hvn.mod.usu.dao.PersonalDaoImpl;
import hvn.mod.usu.dao.UsuarioDao;
import hvn.mod.usu.dao.UsuarioDaoImpl;
import hvn.mod.usu.modelo.dto.PersonalDto;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import hvnx.aut.AutenticacionException;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Servicio para la gestión de usuarios.
 */
public class UsuarioServicio extends BaseServicio {

	/**
	 * Devuelve el objeto que representa al Usuario que se logea con login.
	 * @param usuarioLogin
	 *            de Usuario a consultar.
	 * @return UsuarioDto del usuario solicitado; <b>null</b> si no se ha encontrado.
	 * @throws ServicioException
	 *             si se produce un error durante el proceso.
	 */
	public UsuarioDto getUsuarioByLogin(String usuarioLogin) throws ServicioException {
		UsuarioDto usuario = null;
		try {
			UsuarioDao dao = new UsuarioDaoImpl();
			// A user that is not found comes back as null rather than as an exception.
			usuario = dao.getUsuarioByLogin(usuarioLogin);
		} catch (DAOException e) {
			usuario = null;
			throw new ServicioException(e);
		}
		return usuario;
	}

	/**
	 * Verifica si el usuario es un usuario correcto.
	 * 
	 * @param usuDto
	 *            con el que verificará la combinación de usuario y clave.
	 * @return Valor lógico indicando si el usuario es correcto o no.
	 */
	protected boolean isValidoUsuario(UsuarioDto usuDto) {
		boolean valido = false;
		try {
			// A validation failure is logged as a warning and returned as false instead of being
			// thrown.
			validarUsuario(usuDto);
			valido = true;
		} catch (ServicioException e) {
			// Si no es válido lo registramos como aviso.
			logAviso("Autenticación negativa del usuario con login " + usuDto.getLogin());
		}
		return valido;
	}
	/**
	 * Verifica si el usuario es un usuario correcto en la BD.
	 * 
	 * @param usuDto
	 *            con el que verificará la combinación de usuario y clave.
	 * @throws ServicioException si el usuario no es válido.
	 */
	public void validarUsuario(UsuarioDto usuDto) throws ServicioException {
		// All validation is delegated to validarUsuarioDA, so its rules apply unchanged.
		validarUsuarioDA(usuDto);
	}

	/**
	 * Verifica si el usuario es un usuario correcto en la BD DA.
	 * 
	 * @param usuDto
	 *            con el que verificará la combinación de usuario y clave.
	 * @throws ServicioException si el usuario no es válido.
	 */
	public void validarUsuarioDA(UsuarioDto usuDto) throws ServicioException {
		boolean valido = false;
		
		// A null user or a null key fails before any data access is attempted.
		if (usuDto == null)
			throw new ServicioException("Usuario no  valido.");

		String clave = usuDto.getClave();
		if (clave == null)
			throw new ServicioException("La clave no puede ser nula");

		
		// Consultamos en la BD de Diraya con el usuario y la clave proporcionada.
		try {
			UsuarioDao dao = new UsuarioDaoImpl();
			
			// Both the context and its encryptor must exist before the key can be decrypted.
			if (getContexto() == null)
				throw new ServicioException("No se ha podido acceder al contexto");
			
			if (getContexto().getEncriptador() == null)
				throw new ServicioException("No se ha podido acceder al cifrador");

			// La clave llega cifrada; se consulta con la clave descifrada.
			UsuarioDto usu2 = new UsuarioDto(usuDto);
			// The key arrives encrypted. Only the copy holds the decrypted key, so usuDto keeps
			// the encrypted one.
			usu2.setClave(getContexto().getEncriptador().desencriptar(clave));
			// A null result means that login and key do not match, and it is reported as a failed
			// validation.
			UsuarioDto udto = dao.getUsuarioByLoginClave(usu2.getLogin(), usu2.getClave());
			if (udto == null)
				throw new ServicioException("No se ha localizado el usuario de login " + usuDto.getLogin());
			
			// A partir del NIF del usuario obtenemos sus datos de personal.
			String nif = Util.formateaNif(udto.getNif());
			// The caller's usuDto receives the formatted NIF even if the personnel checks below
			// fail.
			usuDto.setNif(nif);
			
			PersonalDao pdao = new PersonalDaoImpl();
			PersonalDto pdto = pdao.getByNif(nif);
			if (pdto == null)
				throw new ServicioException("No se la localizado el personal de login  " + usuDto.getLogin());
			logInfo(pdto.toString());
			
			// Comprobamos la fecha fin administrativa del personal 
			Date ffin = pdto.getFechaFin();
			// A null end date means there is no limit. Otherwise the end date must be strictly
			// later than now, so an end date equal to the current instant is rejected.
			Date fnow = new Date();
			if (ffin == null) { // Sin valor asignado
				valido = true;
				BaseContexto.getStcLog().info("Usuario validado en DA");
			} else if (ffin.after(fnow)) {
				valido = true;
				BaseContexto.getStcLog().info("Usuario validado en DA");
			}
			if (!valido){			
				throw new 	ServicioException("Compruebe las condiciones administrativas del usuario en DA " + usuDto.getLogin());
			}
				
		} catch (Exception e) {
			// Every failure in this block, including the ServicioExceptions thrown above and a
			// wrong password, means the user could not be authenticated.
			System.err.println(e.getMessage());
			throw (AutenticacionException) new AutenticacionException(e.getMessage()).initCause(e);
			
		}
	}

	
	/**
	 * Devuelve un conjunto con los roles asociados al usuario en el perfil indicado.
	 * @param pUsuario de usuario.
	 * @return Conjunto con los roles del usuario.
	 * @throws ServicioException
	 */
	public Set<RolDto> getRolesUsuario(PerfilUsuarioDto pUsuario) throws ServicioException {
		// Conjunto ordenado para evitar roles duplicados
		java.util.Set<RolDto> rolesC = new java.util.TreeSet<RolDto>(new RolesUsuarioComparador());
		// Duplicates are judged by RolesUsuarioComparador, because a TreeSet compares with its
		// comparator rather than with equals.
		try {
			UsuarioDto usuario = pUsuario.getUsuario();
			RolDao ru = new RolDaoImpl();
			java.util.Set<RolDto> rolesP = ru.getRolesUsuario(usuario);
			java.util.Iterator<RolDto> it = null;
			if (rolesP != null)
				it = rolesP.iterator();
			// The loop runs zero times when the DAO returns null or an empty set. Each role's
			// hierarchy is added before the role itself, so the contains test only skips roles
			// whose subtree is already complete.
			for (boolean continuar = (it != null && it.hasNext()); continuar; continuar = it.hasNext()) {
				RolDto rol = it.next();
				// y se añaden al conjunto de roles del usuario.
				if (! rolesC.contains(rol)) {
					// Primero se añaden los roles del árbol, operación recursiva
					rolesC = completarRolesUsuario(rol, rolesC, 0);
					// y después se añade el propio rol.
					rolesC.add(rol);
				}
			}
		} catch (DAOException e) {
			rolesC = null;
			throw new ServicioException(e);
		}
		return rolesC;
	}

	/*
	 * Garantizo que un mismo rol no se compruebe dos veces.
	 * Asi evitamos un bucle infinito recursivo.
	 * La profundidad de la recursión está limitada a 20 niveles.
	 */
	protected java.util.Set<RolDto> completarRolesUsuario(RolDto rol, java.util.Set<RolDto> rolesC, int nivel) throws ServicioException {
		// Levels start at 0 for a role found directly on the user, and the check throws at level
		// 21, so at most 21 nested calls run. A role enters the set before its own subtree, so
		// the contains test ends a cycle in the hierarchy.
		if (nivel > 20) {
			throw new ServicioException("Número de niveles máximo (20) excedidos.");
		}
		try {
			RolDao dao = new RolDaoImpl();			
			// Buscamos los roles asociados al rol en la jerarquía de roles.
			List<RolDto> lRoles = dao.getRolesEnJerarquia(rol.getId());
			java.util.Iterator<RolDto> itRol = lRoles.iterator();

			for (boolean continuar = (lRoles != null && itRol != null && itRol.hasNext()); continuar; continuar = itRol.hasNext()) {
				RolDto rolP = itRol.next();
				// The set's comparator, not equals, decides whether this role is already present.
				if (! rolesC.contains(rolP)) {
					rolesC.add(rolP);
					rolesC = completarRolesUsuario(rolP, rolesC, nivel + 1);
				}			
			}
		}
		catch (DAOException e) {
			throw new ServicioException("Completando Roles usuario [nivel " + nivel + "]", e);
		}
		return rolesC;
	}

	/**
	 * Obtiene una lista de personal que coincidan con parte de la información contenida en filtro.
	 * @param filtro los datos con los que buscar.
	 * @return Listado con el personal obtenido.
	 * @throws ServicioException
	 */
	public List<PersonalDto> getByFiltro(PersonalDto filtro) throws ServicioException {
		List<PersonalDto> listaPersonal = null;
		PersonalDao personalDao = new PersonalDaoImpl();
		try {
			listaPersonal = personalDao.getByFiltro(filtro);
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
		return listaPersonal;
	}

	/**
	 * Obtiene una lista de usuarios que coincidan con parte de la información contenida en filtro.
	 * @param filtro los datos con los que buscar.
	 * @return Listado con los usuarios obtenidos.
	 * @throws ServicioException
	 */
	public List<UsuarioDto> getByFiltro(UsuarioDto filtro) throws ServicioException {
		List<UsuarioDto> listaUsu = null;
		try {			
			UsuarioDao usuDao = new UsuarioDaoImpl();
			// The list is returned exactly as the DAO gives it, with no further filtering.
			listaUsu = usuDao.getUsuarioByFiltro(filtro);
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
		return listaUsu;
	}

	/**
	 * Devuelve un usuario de LDAP dado el código del operador de
	 * diraya.
	 * @param codigo
	 * @return UsuarioLDAPDto con el usuario que coincide con el 
	 * código del operador de diraya.
	 * @throws ServicioException
	 */
	public UsuarioLDAPDto getUsuarioLDAPByCodOperadorDiraya(String codigo) 
	throws ServicioException 
	{
		UsuarioLDAPDto usuario = null;
		try {
			
			UsuarioDaoImpl usuDao = new UsuarioDaoImpl();
			usuario = usuDao.getUsuarioLDAPByCodOperadorDiraya(codigo);
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
		return usuario;
	}

	/**
	 * Devuelve un usuario de LDAP dado su NIF.
	 * @param nif
	 * @return UsuarioLDAPDto con el usuario que coincide con el NIF.
	 * @throws ServicioException
	 */
	public UsuarioLDAPDto getUsuarioLDAPByNIF(String nif) 
	throws ServicioException 
	{
		UsuarioLDAPDto usuario = null;
		try {
			
			UsuarioDaoImpl usuDao = new UsuarioDaoImpl();
			usuario = usuDao.getUsuarioLDAPByNIF(nif);
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
		return usuario;
	}

	/**
	 * Devuelve un usuario de LDAP dado su login.
	 * @param login
	 * @return UsuarioLDAPDto con el usuario que coincide con el login.
	 * @throws ServicioException
	 */
	public UsuarioLDAPDto getUsuarioLDAPByLogin(String login) 
	throws ServicioException 
	{
		UsuarioLDAPDto usuario = null;
		try {
			
			UsuarioDaoImpl usuDao = new UsuarioDaoImpl();
			usuario = usuDao.getUsuarioLDAPByLogin(login);
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
		return usuario;
	}

	
	/**
	 * Actualizo el usuario con los datos propuestos
	 * @param usuario usuario.
	 * @throws ServicioException 
	 */
	public void actualizarUsuarioLDAP(UsuarioLDAPDto usuario) throws ServicioException {

		try {
			// Unlike the other methods here, this one wraps any exception, not only DAOException.
			UsuarioDaoImpl usuDao = new UsuarioDaoImpl();			
			usuDao.updateUsuario(usuario);
		} catch (Exception e) {
			throw new ServicioException(e);
		}		
	}

	/**
	 * Obtiene los usuarios de LDAP que coinciden con el filtro, de forma exacta o no.
	 */
	public List<UsuarioLDAPDto> getUsuarioByFiltro(UsuarioLDAPDto usu, boolean exacto) throws ServicioException {
		List<UsuarioLDAPDto> usuario = null;

		try {			
			UsuarioDaoImpl usuDao = new UsuarioDaoImpl();
			// The exacto flag is passed straight to the DAO, which decides how the match is made.
			usuario = usuDao.getUsuarioByFiltro(usu, exacto);			
		} catch (DAOException e) {
			throw new ServicioException(e);
		}
		return usuario;
	}
}
