/*
 * Reads and updates person entries in an LDAP directory through one shared GestionConexionLDAP.
 * Each lookup turns parallel arrays of attribute names and values into a filter and takes a
 * connected DirContext while holding the connection object's monitor. It then runs a subtree
 * search that returns only the attributes in atributos, maps each result into a UsuarioDto or
 * UsuarioLDAPDto and closes the context. The index constants pick entries of atributos, so the
 * search, mapping and update code agree on attribute names. getUsuarioByLoginClave swaps the
 * connection's credentials for the duration of one lookup and restores them afterwards.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.dao.DaoObjectoNoEncontrado;
import hvn.cm.dao.ParametroIncorrectoNuloDAOException;
import hvn.cm.dao.bd.impl.GestionConexionLDAP;
import hvn.cm.utiles.conf.dto.ConfigConexionDto;
import hvn.mod.seg2.dao.UsuarioAplDaoImpl;
import hvn.mod.seg2.modelo.dto.UsuarioAplDto;
import hvn.mod.seg2.modelo.dto.UsuarioLDAPDto;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import hvnx.contexto.base.IContextoDao;

import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class UsuarioDaoImpl extends BaseDao implements UsuarioDao {
	
	/**
	 * Each constant is an index into atributos, e.g. atributos[NIF] is
	 * "physicalDeliveryOfficeName" and atributos[LOGIN] is "sAMAccountName"; reordering the array
	 * without renumbering these silently maps values into the wrong DTO fields.
	 */
	protected static final int NIF			 					= 0;
	protected static final int LOGIN 						= 1;
	protected static final int COD_OPERADOR_DIRAYA			= 2;
	protected static final int NOMBRE_COMUN					= 3;
	protected static final int ORGANIZACION					= 4;
	protected static final int NOMBRE_MOSTRAR				= 5;
	protected static final int DISTINGUISHED_NAME			= 6;
	protected static final int NOMBRE						= 7;
	protected static final int MAIL							= 8;
	protected static final int NOMBRE_COMPLETO				= 9;
	protected static final int APELLIDOS					= 10;
	protected static final int UBICACION					= 11;
	protected static final int USER_PRINCIPAL_NAME			= 12;
	/**
	 * GRUPOS is the last index and selects the multi-valued memberOf attribute, the only one read
	 * with all its values.
	 */
	protected static final int GRUPOS						= 13;
	
	/**
	 * Wrapped around an already escaped value for non-exact searches, so the user's own asterisks
	 * stay literal while these two act as wildcards.
	 */
	protected static final String COMODIN_BUSQUEDA			= "*";
	/**
	 * Passed as the returning attributes of every search, so results carry only these fourteen
	 * attributes; the order must match the index constants above.
	 */
	protected static final String[] atributos				= {"physicalDeliveryOfficeName", "sAMAccountName", "pager", "cn", "company", "displayName", "distinguishedName", "givenName", "mail", "name", "sn", "title", "userPrincipalName", "memberOf" };

	/**
	 * Every method synchronizes on this object, so it is both the connection manager and the lock
	 * guarding context creation and credential changes.
	 */
	GestionConexionLDAP ldap								= null;
	
	/**
	 * The connection is taken from the context cache under the key IContextoDao.CONFIG_DA_CONEXION. A missing context, a
	 * missing entry or any lookup error ends in a DAOException.
	 */
	public UsuarioDaoImpl() throws DAOException {
		IContextoDao contexto = this.getContexto();
		if (contexto==null) {
			throw new DAOException("No se ha podido recuperar el contexto");
		}
		try {
			this.ldap = (GestionConexionLDAP)contexto.getFromCache(IContextoDao.CONFIG_DA_CONEXION);
			if (ldap==null) {
				throw new DAOException("No se ha encontrado la configuración LDAP");
			}
		} catch (Exception e) {
			throw new DAOException(e);
		}
	}
	
	/**
	 * Skips the context cache lookup; ldap must not be null, because every query and update
	 * synchronizes on it.
	 */
	public UsuarioDaoImpl(GestionConexionLDAP ldap) throws Exception {
		this.ldap = ldap;
	}

	/**
	 * Escapa los caracteres especiales de un valor para poder usarlo dentro de un filtro LDAP.
	 * @param valor valor a escapar
	 * @return valor escapado, o null si el valor es null
	 */
	private static String escaparFiltro(String valor) {
		if (valor==null)
			return null;
		StringBuilder sb						= new StringBuilder();
		// Each character is handled once, so escapes are never escaped again; for example "a*(b"
		// becomes "a\2a\28b".
		for (char c : valor.toCharArray()) {
			switch (c) {
				case '\\': sb.append("\\5c"); break;
				case '*': sb.append("\\2a"); break;
				case '(': sb.append("\\28"); break;
				case ')': sb.append("\\29"); break;
				case '\0': sb.append("\\00"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * atrib and vAtrib are parallel arrays, vAtrib at least as long as atrib; values go into the
	 * filter exactly as given, so the public lookups escape them before calling this.
	 */
	public List<UsuarioDto> getUsuarios(String[] atrib, String[] vAtrib) throws DAOException {
		List<UsuarioDto> lUsus				= null;
		DirContext ctx						= null;
		// The lock covers only obtaining the context; the search itself runs outside it on the
		// returned context.
		synchronized (getLdap()) {
			ctx								= getLdap().getContextoConectado();
		}
		if (ctx==null)
			throw new DAOException("No ha sido posible identificarse en el servidor");
		String searchBase					= getLdap().getSearchBase();
		String searchFilter					= "";
		// Two or more pairs are ANDed: {"objectClass","sAMAccountName"} with {"person","abc"}
		// gives "(&(objectClass=person)(sAMAccountName=abc))"; a single pair gives
		// "(objectClass=person)" with no "&", and an empty atrib gives an empty filter string.
		if (atrib.length > 1)
			searchFilter					= searchFilter + "(&";
		for (int i=0; i<atrib.length; i++)
			searchFilter					= searchFilter + "("+atrib[i]+"="+vAtrib[i]+")";		//objectClass=person
		if (atrib.length > 1)
			searchFilter					= searchFilter + ")";
		SearchControls controls				= new SearchControls();
		controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
		// Choose attributes to be returned
		controls.setReturningAttributes(atributos);
		// Search 
		try {
			// Any naming or runtime failure here or while iterating is wrapped in a DAOException
			// by the catch below.
			NamingEnumeration<SearchResult> results	= ctx.search(searchBase, searchFilter, controls);
			if (results==null)
				throw new DAOException("Fallo en la búsqueda");
				lUsus						= new ArrayList<UsuarioDto>();
				while (results.hasMore()) {
					SearchResult searchResult					= results.next();
					if (searchResult==null)
						throw new DAOException("No se han encontrado resultados");
					UsuarioDto usu			= new UsuarioDto();
					Attributes attributes	= searchResult.getAttributes();
					// Attribute.get() returns only the first value, which is cast to String.
					Attribute attr			= attributes.get(atributos[NIF]);
					if (attr==null)
						getLog().error("No se ha encontrado el nif del usuario");
					else
						usu.setNif((String)attr.get());
					attr					= attributes.get(atributos[LOGIN]);
					if (attr==null)
						getLog().error("No se ha encontrado el login del usuario");
					else
						usu.setLogin((String)attr.get());
					// Entries missing either the NIF or the login attribute are logged as errors
					// and left out of the returned list.
					if (usu.getLogin()!=null && usu.getNif()!=null)
						lUsus.add(usu);
				}
		} catch (Exception e) {
			throw new DAOException(e);
		}finally{
			// Runs after success or failure; an error while closing is logged, and if logging
			// itself fails it goes to System.err, so the close never masks the method's result.
			if (ctx!=null)
				try{ctx.close();}catch(Exception e){try{getLog().error(e);}catch(Exception e1){System.err.println(e);}}
		}
		return lUsus;
	}

	/**
	 * Builds the filter exactly like getUsuarios but hands mapping to extraeUsuariosLDAP, which
	 * fills every field of UsuarioLDAPDto.
	 */
	public List<UsuarioLDAPDto> getUsuariosLDAP(String[] atrib, String[] vAtrib) throws DAOException {
		List<UsuarioLDAPDto> lUsus				= null;
		DirContext ctx							= null;
		synchronized (getLdap()) {
			ctx									= getLdap().getContextoConectado();
		}
		if (ctx==null)
			throw new DAOException("No ha sido posible identificarse en el servidor");
		String searchBase						= getLdap().getSearchBase();
		String searchFilter						= "";
		if (atrib.length > 1)
			searchFilter						= searchFilter + "(&";
		for (int i=0; i<atrib.length; i++){
			 searchFilter					= searchFilter + "("+atrib[i]+"="+vAtrib[i]+")";		//objectClass=person
		}
		if (atrib.length > 1)
			searchFilter						= searchFilter + ")";
		SearchControls controls					= new SearchControls();
		controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
		// Choose attributes to be returned
		controls.setReturningAttributes(atributos);
		// Search 
		try {
			NamingEnumeration<SearchResult> results	= ctx.search(searchBase, searchFilter, controls);
			if (results==null)
				throw new DAOException("Fallo en la búsqueda");
			lUsus = extraeUsuariosLDAP(results);
		} catch (Exception e) {
			throw new DAOException(e);
		}finally{
			if (ctx!=null)
				try{ctx.close();}catch(Exception e){try{getLog().error(e);}catch(Exception e1){System.err.println(e);}}
		}
		return lUsus;
	}

	/**
	 * Funcion que de un resultado de búsqueda devuelve la lista de usuarios ldap que la cumplen.
	 * @param results resultados de la búsqueda realizada.
	 * @return						Lista de usuarios LDAP encontrados
	 * @throws Exception
	 */
	protected List<UsuarioLDAPDto> extraeUsuariosLDAP(NamingEnumeration<SearchResult> results) throws Exception {
		List<UsuarioLDAPDto> lUsus				= new ArrayList<UsuarioLDAPDto>();
		SearchResult searchResult				= null;
		// Holds the most recent login read and is only used in the info messages; it is not reset
		// per entry, so an entry without a login is logged under the previous entry's login, or an
		// empty string for the first entry.
		String usuario							= "";
		while (results.hasMore()) {
			searchResult					= results.next();
			if (searchResult==null)
				throw new DAOException("No se han encontrado resultados");
			UsuarioLDAPDto usu		= new UsuarioLDAPDto();
			Attributes attributes	= searchResult.getAttributes();
			Attribute attr			= attributes.get(atributos[NIF]);
			if (attr==null)
				getLog().error("No se ha encontrado el nif del usuario");
			else
				usu.setNif((String)attr.get());
			attr					= attributes.get(atributos[LOGIN]);
			if (attr==null)
				getLog().error("No se ha encontrado el login del usuario");
			else{
				usu.setLogin((String)attr.get());
				usuario						= usu.getLogin();
			}
			// Optional attributes are logged at info level, whereas a missing NIF or login is
			// logged as an error.
			attr					= attributes.get(atributos[COD_OPERADOR_DIRAYA]);
			if (attr==null)
				getLog().info("No se ha encontrado el código de operador diraya del usuario "+usuario);
			else
				usu.setCodigoOperadorDiraya((String)attr.get());
			attr					= attributes.get(atributos[NOMBRE_COMUN]);
			if (attr==null)
				getLog().info("No se ha encontrado el nombre común del usuario "+usuario);
			else
				usu.setNombreComun((String)attr.get());
			attr					= attributes.get(atributos[ORGANIZACION]);
			if (attr==null)
				getLog().info("No se ha encontrado la organización del usuario "+usuario);
			else
				usu.setOrganizacion((String)attr.get());
			attr					= attributes.get(atributos[NOMBRE_MOSTRAR]);
			if (attr==null)
				getLog().info("No se ha encontrado el nombre para mostrar del usuario "+usuario);
			else
				usu.setNombreMostrar((String)attr.get());
			attr					= attributes.get(atributos[DISTINGUISHED_NAME]);
			if (attr==null)
				getLog().info("No se ha encontrado el distinguishedName del usuario "+usuario);
			else
				usu.setDistinguishedName((String)attr.get());
			attr					= attributes.get(atributos[NOMBRE]);
			if (attr==null)
				getLog().info("No se ha encontrado el nombre del usuario "+usuario);
			else
				usu.setNombre((String)attr.get());
			attr					= attributes.get(atributos[MAIL]);
			if (attr==null)
				getLog().info("No se ha encontrado el mail del usuario "+usuario);
			else
				usu.setMail((String)attr.get());
			attr					= attributes.get(atributos[NOMBRE_COMPLETO]);
			if (attr==null)
				getLog().info("No se ha encontrado el nombre completo del usuario "+usuario);
			else
				usu.setNombreCompleto((String)attr.get());
			attr					= attributes.get(atributos[APELLIDOS]);
			if (attr==null)
				getLog().info("No se ha encontrado los apellidos del usuario "+usuario);
			else
				usu.setApellidos((String)attr.get());
			attr					= attributes.get(atributos[UBICACION]);
			if (attr==null)
				getLog().info("No se ha encontrado la ubicación del usuario "+usuario);
			else
				usu.setUbicacion((String)attr.get());
			attr					= attributes.get(atributos[USER_PRINCIPAL_NAME]);
			if (attr==null){
				getLog().info("No se ha encontrado el atributo userPrincipalName del usuario "+usuario);
			}else{
				usu.setUserPrincipalName((String)attr.get());
			}
			attr					= attributes.get(atributos[GRUPOS]);
			if (attr==null){
				getLog().info("No se ha encontrado el atributo de grupos del usuario "+usuario);
			}else{
				// memberOf can hold many values; every one is copied in order, so three group
				// names give a three-element list.
				int tam								= attr.size();
				List<String> grupos					= new ArrayList<String>();
				for (int i=0; i<tam; i++){
					grupos.add((String) attr.get(i));
				}
				usu.setGrupos(grupos);
			}
			// Same admission rule as getUsuarios: both NIF and login must be present.
			if (usu.getLogin()!=null && usu.getNif()!=null)
				lUsus.add(usu);
		}
		return lUsus;
	}
	
	
	/**
	 * @see hvn.mod.usu.dao.UsuarioDao#getUsuarios()
	 */
	public List<UsuarioDto> getUsuarios() throws DAOException {
		// Lists every person entry first, then merges users known only to the application data
		// source.
		String[] atrib			= {"objectClass"};
		String[] vAtrib			= {"person"};
		List<UsuarioDto> usus	= getUsuarios(atrib, vAtrib);
		
		//datos de las aplicaciones
		UsuarioAplDaoImpl usuDao			= new UsuarioAplDaoImpl();
		List<UsuarioAplDto> usus2			= usuDao.getUsuariosApl();
		boolean encontrado					= false;
		List<UsuarioDto> lista				= new ArrayList<UsuarioDto>();
		
		int i								= 0;
		
		// An application user is converted and added only when its login matches no LDAP login;
		// with LDAP logins {a,b} and application logins {b,c} the result is [c, a, b]. The nested
		// scan costs one comparison per pair, and compareTo needs non-null application logins.
		for(i=0; usus2.size()>i; i++){
			UsuarioAplDto usu		= usus2.get(i);
			encontrado				= false;
			for(int j=0;usus.size()>j && !encontrado;j++){
				if(usu.getLogin().compareTo(usus.get(j).getLogin())==0){
					encontrado		= true;	
				}
			}
			if(!encontrado){
				UsuarioDto usu2		= new UsuarioDto(usu);
				lista.add(usu2);
			}
		}
		// LDAP users are appended after the application-only ones, so for a shared login the LDAP
		// entry is the one kept.
		for(i=0; usus.size()>i; i++){
			lista.add(usus.get(i));
		}
		
		return lista;
	}

	/**
	 * @see hvn.mod.usu.dao.UsuarioDao#getUsuarioById(java.lang.String)
	 */
	public UsuarioDto getUsuarioById(String nif) throws DAOException {
		// The NIF is escaped before entering the filter; no match throws a DAOException, several
		// matches return the first one the server sent.
		String[] atrib			= {"objectClass", atributos[NIF]};
		String[] vAtrib			= {"person", escaparFiltro(nif)};
		List<UsuarioDto> usus	= getUsuarios(atrib, vAtrib);
		if (usus.size()<=0)
			throw new DAOException("No se ha encontrado el usuario");
		return usus.get(0);
	}

	/**
	 * @see hvn.mod.usu.dao.UsuarioDao#getUsuarioByLogin(java.lang.String)
	 */
	public UsuarioDto getUsuarioByLogin(String login) throws DAOException {
		String[] atrib			= {"objectClass", atributos[LOGIN]};
		String[] vAtrib			= {"person", escaparFiltro(login)};
		List<UsuarioDto> usus	= getUsuarios(atrib, vAtrib);
		if (usus.size()<=0)
			throw new DAOException("No se ha encontrado el usuario");
		return usus.get(0);
	}
	
	/**
	 * Performs the same LDAP lookup as getUsuarioByLogin; no other source is consulted.
	 */
	public UsuarioDto getUsuarioByLoginConRelacional(String login) throws DAOException {
		return getUsuarioByLogin(login);
	}

	/**
	 * @see hvn.mod.usu.dao.UsuarioDao#getUsuarioLDAPByCodOperadorDiraya(java.lang.String)
	 */
	public UsuarioLDAPDto getUsuarioLDAPByCodOperadorDiraya(String codigo) throws DAOException {
		// Unlike getUsuarioById, no match returns null instead of throwing; any failure is
		// rewrapped in a DAOException.
		String[] atrib					= {"objectClass", atributos[COD_OPERADOR_DIRAYA]};
		String[] vAtrib					= {"person", escaparFiltro(codigo)};
		UsuarioLDAPDto usuario			= null;
		try {
			List<UsuarioLDAPDto> usus			= getUsuariosLDAP(atrib, vAtrib);
			if(usus.size()>0){
				usuario								= usus.get(0);
			}
		} catch(Exception ex){
			throw new DAOException(ex);
		}
		return usuario;
	}
	
	/**
	 * @see hvn.mod.usu.dao.UsuarioDao#getUsuarioLDAPByNIF(java.lang.String)
	 */
	public UsuarioLDAPDto getUsuarioLDAPByNIF(String valor) throws DAOException {
		// Same null-on-no-match behaviour as the lookup by operator code, keyed on the NIF
		// attribute.
		String[] atrib					= {"objectClass", atributos[NIF]};
		String[] vAtrib					= {"person", escaparFiltro(valor)};
		UsuarioLDAPDto usuario			= null;
		try {
			List<UsuarioLDAPDto> usus			= getUsuariosLDAP(atrib, vAtrib);
			if(usus.size()>0){
				usuario								= usus.get(0);
			}
		} catch(Exception ex){
			throw new DAOException(ex);
		}
		return usuario;
	}
	
	/**
	 * @see hvn.mod.usu.dao.UsuarioDao#getUsuarioLDAPByLogin(java.lang.String)
	 */
	public UsuarioLDAPDto getUsuarioLDAPByLogin(String valor) throws DAOException {
		// Same null-on-no-match behaviour, keyed on the login attribute.
		String[] atrib					= {"objectClass", atributos[LOGIN]};
		String[] vAtrib					= {"person", escaparFiltro(valor)};
		UsuarioLDAPDto usuario			= null;
		try {
			List<UsuarioLDAPDto> usus			= getUsuariosLDAP(atrib, vAtrib);
			if(usus.size()>0){
				usuario								= usus.get(0);
			}
		} catch(Exception ex){
			throw new DAOException(ex);
		}
		return usuario;
	}

	/**
	 * @see hvn.mod.usu.dao.UsuarioDao#getUsuarioAplicacionById(java.lang.String)
	 */
	public UsuarioAplDto getUsuarioAplicacionById(String nif) throws UsuarioNoEncontradoException {
		UsuarioAplDto usuario			= null;
		try {
			usuario					= new UsuarioAplDto(getUsuarioById(nif));
		} catch (DAOException ex) {
			// Every DAOException from the lookup, including a missing user or a failed search, is
			// logged and swallowed, so the caller receives null.
			logError("ERROR: "+ex.getMessage());
			if(ex.getClass().equals(DaoObjectoNoEncontrado.class))
				usuario					= null;
		}
		return usuario;
	}

	public List<UsuarioDto> getUsuarioByFiltro(UsuarioDto filtro) throws DAOException {
		List<String> listaAtrib			= new ArrayList<String>();
		List<String> vListaAtrib		= new ArrayList<String>();
		
		// Only null fields are skipped, so an empty NIF or login still becomes an equality term;
		// with both null the filter is just objectClass=person and every person is returned.
		if(filtro.getNif()!=null){
			listaAtrib.add(atributos[NIF]);
			vListaAtrib.add(filtro.getNif());
		}if(filtro.getLogin()!=null){
			listaAtrib.add(atributos[LOGIN]);
			vListaAtrib.add(filtro.getLogin());
		}
		// Both arrays are one slot larger so index 0 can hold the objectClass=person term ahead of
		// the optional ones.
		String atrib[]			= new String[listaAtrib.size()+1];
		String vAtrib[]			= new String[vListaAtrib.size()+1];
		atrib[0]				= "objectClass"; 
		vAtrib[0]				= "person";
		for(int i=0;i<listaAtrib.size();i++){
			atrib[i+1]						= listaAtrib.get(i);
			vAtrib[i+1]						= escaparFiltro(vListaAtrib.get(i));
		}
		return getUsuarios(atrib, vAtrib);
	}

	/**
	 * Función para realizar búsquedas flexibles de usuarios.
	 * @see hvn.mod.usu.dao.UsuarioDao#getUsuarioByFiltro(hvn.mod.seg2.modelo.dto.UsuarioLDAPDto, boolean)
	 */
	public List<UsuarioLDAPDto> getUsuarioByFiltro(UsuarioLDAPDto filtro, boolean exacto) throws DAOException {
		List<String> listaAtrib			= new ArrayList<String>();
		List<String> vListaAtrib		= new ArrayList<String>();
		
		// Null and empty fields are skipped here, and grupos is never used as a criterion; for
		// example, a filter with only login "ab" searches on objectClass and sAMAccountName.
		if(filtro.getNif()!=null && filtro.getNif().length()>0){
			listaAtrib.add(atributos[NIF]);
			vListaAtrib.add(filtro.getNif());
		}if(filtro.getLogin()!=null && filtro.getLogin().length()>0){
			listaAtrib.add(atributos[LOGIN]);
			vListaAtrib.add(filtro.getLogin());
		}
		if(filtro.getCodigoOperadorDiraya()!=null && filtro.getCodigoOperadorDiraya().length()>0){
			listaAtrib.add(atributos[COD_OPERADOR_DIRAYA]);
			vListaAtrib.add(filtro.getCodigoOperadorDiraya());
		}if(filtro.getNombreComun()!=null && filtro.getNombreComun().length()>0){
			listaAtrib.add(atributos[NOMBRE_COMUN]);
			vListaAtrib.add(filtro.getNombreComun());
		}if(filtro.getOrganizacion()!=null && filtro.getOrganizacion().length()>0){
			listaAtrib.add(atributos[ORGANIZACION]);
			vListaAtrib.add(filtro.getOrganizacion());
		}if(filtro.getNombreMostrar()!=null && filtro.getNombreMostrar().length()>0){
			listaAtrib.add(atributos[NOMBRE_MOSTRAR]);
			vListaAtrib.add(filtro.getNombreMostrar());
		}if(filtro.getDistinguishedName()!=null && filtro.getDistinguishedName().length()>0){
			listaAtrib.add(atributos[DISTINGUISHED_NAME]);
			vListaAtrib.add(filtro.getDistinguishedName());
		}if(filtro.getNombre()!=null && filtro.getNombre().length()>0){
			listaAtrib.add(atributos[NOMBRE]);
			vListaAtrib.add(filtro.getNombre());
		}if(filtro.getMail()!=null && filtro.getMail().length()>0){
			listaAtrib.add(atributos[MAIL]);
			vListaAtrib.add(filtro.getMail());
		}if(filtro.getNombreCompleto()!=null && filtro.getNombreCompleto().length()>0){
			listaAtrib.add(atributos[NOMBRE_COMPLETO]);
			vListaAtrib.add(filtro.getNombreCompleto());
		}if(filtro.getApellidos()!=null && filtro.getApellidos().length()>0){
			listaAtrib.add(atributos[APELLIDOS]);
			vListaAtrib.add(filtro.getApellidos());
		}if(filtro.getUbicacion()!=null && filtro.getUbicacion().length()>0){
			listaAtrib.add(atributos[UBICACION]);
			vListaAtrib.add(filtro.getUbicacion());
		}if(filtro.getUserPrincipalName()!=null && filtro.getUserPrincipalName().length()>0){
			listaAtrib.add(atributos[USER_PRINCIPAL_NAME]);
			vListaAtrib.add(filtro.getUserPrincipalName());
		}
		String atrib[]			= new String[listaAtrib.size()+1];
		String vAtrib[]			= new String[vListaAtrib.size()+1];
		atrib[0]				= "objectClass"; 
		vAtrib[0]				= "person";
		for(int i=0;i<listaAtrib.size();i++){
			atrib[i+1]						= listaAtrib.get(i);
			vAtrib[i+1]						= vListaAtrib.get(i);
			// With exacto the escaped value must match exactly; otherwise "ab" becomes "*ab*", a
			// substring match on that attribute.
			if(exacto)
				vAtrib[i+1]					= escaparFiltro(vListaAtrib.get(i));
			else
				vAtrib[i+1]					= COMODIN_BUSQUEDA+escaparFiltro(vListaAtrib.get(i))+COMODIN_BUSQUEDA;
		}
		return getUsuariosLDAP(atrib, vAtrib);
	}

	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.UsuarioDao#getUsuarioByLoginClave(java.lang.String, java.lang.String)
	 */
	public UsuarioDto getUsuarioByLoginClave(String login, String clave) throws DAOException {
		// Holding the lock for the whole method stops other callers from obtaining a context while
		// the user's credentials are installed on the shared connection.
		synchronized (getLdap()) {
		// Saved before they are overwritten so the finally block can put them back.
		String logBackup						= getLdap().getUsuario();
		String passBackup						= getLdap().getClave();
		UsuarioDto usuario						= null;
		
		if(getLdap()!=null){
			// When the configuration has a basedatos value, the bind user is the login followed by
			// that value; otherwise the bare login is used.
			if(getLdap().getConfiguracion()!=null && getLdap().getConfiguracion().getBasedatos()!=null)
				getLdap().setUsuario(login+getLdap().getConfiguracion().getBasedatos());
			else
				getLdap().setUsuario(login);
			getLdap().setClave(clave);
		}
		try {
			// The lookup obtains its context after the credentials were replaced; a missing user
			// surfaces as the DAOException thrown by getUsuarioByLogin.
			usuario				= getUsuarioByLogin(login);
		} finally {
			// This puts back the credentials saved at the start, also after a failed bind, so
			// later searches bind as the configured account again.
			getLdap().setUsuario(logBackup);
			getLdap().setClave(passBackup);
		}
		return usuario;
		}
	}

	public GestionConexionLDAP getLdap() {
		return ldap;
	}

	/**
	 * Replacing the connection also replaces the object all methods lock on.
	 */
	public void setLdap(GestionConexionLDAP ldap) {
		this.ldap = ldap;
	}

	/**
	 * Función para modificar campos en el directorio activo de un usuario
	 * @param usuario usuario ldap
	 * @throws Exception
	 */
	public void updateUsuario(UsuarioLDAPDto usuario) throws Exception {
		
		// The distinguished name identifies the entry to modify, so it is checked before any
		// connection is made.
		if(usuario.getDistinguishedName()==null)
			throw new ParametroIncorrectoNuloDAOException("El valor del atributo 'distinguishedName' no puede ser nulo");
		DirContext ctx						= null;
		synchronized (getLdap()) {
			ctx								= getLdap().getContextoConectado();
		}
		if (ctx==null)
			throw new DAOException("No ha sido posible identificarse en el servidor");
		Attributes atrib					= new BasicAttributes(true);
		List<ModificationItem> lista		= new ArrayList<ModificationItem>();
		// Each non-null field becomes a REPLACE of that attribute and null fields leave the
		// entry's attribute untouched; nombreComun, nombreCompleto, distinguishedName and grupos
		// are never written. A DTO with only the mail set yields one modification.
		if(usuario.getLogin()!=null)
			lista.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(atributos[LOGIN], usuario.getLogin())));
		if(usuario.getOrganizacion()!=null)
			lista.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(atributos[ORGANIZACION], usuario.getOrganizacion())));
		if(usuario.getCodigoOperadorDiraya()!=null)
			lista.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(atributos[COD_OPERADOR_DIRAYA], usuario.getCodigoOperadorDiraya())));
		if(usuario.getNombreMostrar()!=null)
			lista.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(atributos[NOMBRE_MOSTRAR], usuario.getNombreMostrar())));
		if(usuario.getNombre()!=null)
			lista.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(atributos[NOMBRE], usuario.getNombre())));
		if(usuario.getMail()!=null)
			lista.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(atributos[MAIL], usuario.getMail())));
		if(usuario.getNif()!=null)
			lista.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(atributos[NIF], usuario.getNif())));
		if(usuario.getApellidos()!=null)
			lista.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(atributos[APELLIDOS], usuario.getApellidos())));
		if(usuario.getUbicacion()!=null)
			lista.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(atributos[UBICACION], usuario.getUbicacion())));
		if(usuario.getUserPrincipalName()!=null)
			lista.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(atributos[USER_PRINCIPAL_NAME], usuario.getUserPrincipalName())));
		// modifyAttributes takes an array, so the list is copied in the same order; with no
		// non-null fields the array is empty.
		ModificationItem[] mods				= new ModificationItem[lista.size()];
		for(int i=0; i<lista.size();i++){
			mods[i]							= lista.get(i);
		}
		
		try {
			ctx.modifyAttributes(usuario.getDistinguishedName(), mods);
		} finally {
			// The context is closed whether modifyAttributes succeeds or throws, and an exception
			// from the modification propagates unwrapped to the caller.
			try{ctx.close();}catch(Exception e){try{getLog().error(e);}catch(Exception e1){System.err.println(e);}}
		}
	}
	
	/**
	 * Standalone run: builds a connection from a literal configuration, runs a non-exact search on
	 * a login and prints the resulting list or the exception.
	 */
	public static void main(String[] args) {
		try{
			ConfigConexionDto config			= new ConfigConexionDto();
			
			config.setServidor("dc01.example:389");
			config.setPath("OU=Usuarios,OU=Produccion,DC=example,DC=org");
			config.setUsuario("usuario@dominio.example");
			config.setClave("CLAVE_LDAP");
			UsuarioLDAPDto usu				= new UsuarioLDAPDto();
			usu.setLogin("usuario");
			GestionConexionLDAP ldap=new GestionConexionLDAP(config);
			UsuarioDaoImpl usuario=new UsuarioDaoImpl(ldap);
			List<UsuarioLDAPDto>usuarios= usuario.getUsuarioByFiltro(usu, false);
			System.out.println(usuarios);
		}catch(Exception e){
			System.out.println(e);
		}
	}
}
