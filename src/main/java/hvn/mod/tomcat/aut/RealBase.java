package hvn.mod.tomcat.aut;

import hvn.cm.dao.bd.impl.GestionConexionLDAP;
import hvn.cm.modelo.BaseException;
import hvn.mod.contexto.base.BaseContexto;
import hvn.mod.seg2.modelo.RolServicio;
import hvn.mod.seg2.modelo.ValidadorUsuario;
import hvn.mod.seg2.modelo.comp.RolesUsuarioComparador;
import hvn.mod.seg2.modelo.dto.PerfilUsuarioDto;
import hvn.mod.seg2.modelo.dto.RolDto;
import hvn.mod.usu.modelo.UsuarioServicio;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import hvnx.contexto.base.FactoriaContexto;
import hvnx.contexto.base.IContextoAplWeb;
import hvnx.contexto.base.IContextoDao;

import java.security.Principal;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.servlet.ServletContext;

import org.apache.catalina.Container;
import org.apache.catalina.Context;
import org.apache.catalina.connector.CoyotePrincipal;
import org.apache.catalina.realm.RealmBase;

/** 
 * Clase base para los reinos. Realiza la conexión con el contexto de la aplicación. 
 */

public class RealBase extends RealmBase{
	
	/**
	 * Static, so every realm instance shares the context and servlet context set by the most
	 * recent setContainer call.
	 */
	public static IContextoAplWeb ctx = null;
	public static ServletContext sc = null;
	
	/**
	* Recurso del que se comprobaran los perfiles. En la versión base se definira un 0.
	*/
	public Long getRecursoBase(){
		// Resource id used to filter roles in comprobarRol; subclasses override it to check
		// another resource.
		return 0L;
	}
   /**
	* Inicializa el container (modifica el tag Realm del catalina).
     * 
     */
	public void setContainer(Container cont){
		super.setContainer(cont);
  	
  	    BaseContexto.getStcLog().info("---> Iniciando recurso realctx");
		try {		  			
  		  // Assumes the container is a Context. Any other type fails here and is only printed,
  		  // which leaves ctx and sc as they were.
  		  Context context=(Context)cont;
  		  
	  		 BaseContexto.getStcLog().info("---> svlCtx app "+context);
  		     try{
  		    	 //Ejecuta cualquier metodo para comprobar si ya tiene valor
  		    	 context.getConfigured();  		    	  		    	 
  		    	 sc = context.getServletContext();  
  		    	 
  		    	 FactoriaContexto.registrarPoolWeb(sc, null);
	  		     BaseContexto.getStcLog().info("Se ha obtenido el svlCtx");
  		     }catch (Exception ex){
  		    	 sc = null;
  		    	 BaseContexto.getStcLog().info("Aun no se ha inicializado el svlCtx");
  		     }
  		  BaseContexto.getStcLog().info("---> svlCtx "+sc);
  		  //Obtener del Web el contexto base web
  			ctx = (IContextoAplWeb) FactoriaContexto.getContexto(sc); 
  			// Como LoginForm: la conexion LDAP de LdapConf.xml en la cache del contexto
  			ctx.setToCache(IContextoDao.CONFIG_DA_CONEXION, new GestionConexionLDAP());
 			FactoriaContexto.setContextoActual(sc);
  			  			
  		  
		} catch (Exception e) {
			e.printStackTrace();
		}		
		BaseContexto.getStcLog().info("<--- Liberando recurso realctx");
  	}
	/**
	* Nombre del RealHvn.
	*/
	protected String getName(){
		return "RealHvnBase";		
	}
	/**
	* Tiene por defecto sin funcionalidad.
       * Rutina auxiliar que debe implementar cada reino especificamente. No soportada
	* para este objeto especifico.
       * 
       * @param usuario Identificacion del usuario.
	*/
	protected String getPassword(String usuario){
		BaseContexto.getStcLog().info("Unsoported operation.");
		return null;
	}
	/**
	* Tiene por defecto sin funcionalidad.
       * Rutina auxiliar que construira el objeto Principal que identifique al usuario que se intenta validar.
       * No soportada para este objeto especifico.
	* @param args Cadena de texto a relacionar con el principal.
       * 
       */
	protected Principal getPrincipal(String args){
		BaseContexto.getStcLog().info("Unsoported operation.");
		return null;
	}
	/**
	* Permisos atravesados. No implementado.
	* 
	* @return Conjunto de permisos.
	*/
	public Long[] getPermisos(){
		Long[] permisos = new Long[0];
		BaseContexto.getStcLog().info("getPermisos()- Invocación de método no definido.");
	
		return permisos;
	}
	/**
	 * Rutina principal del API, que realiza la autenticación del usuario de la aplicación.
	 * 
	 * @param usuario Login del usuario.
	 * @param clave Clave proporcionada.
	 * @return El Principal que identifica al usuario.
	 */
	public Principal authenticate(String usuario, String clave)
	{
		 CoyotePrincipal principal = null;
		 BaseContexto.getStcLog().info("--> authenticate('"+usuario+"','***')");
		 try{
			 // The context captured in setContainer is made current again on every call, because
			 // authentication runs later, from container requests.
			 FactoriaContexto.setContextoActual(sc, ctx);
			 comprobarUsuario(usuario, clave);
			 // The principal carries only the name; roles are resolved per request in hasRole.
			 principal = new CoyotePrincipal(usuario);
			 		 	
		 }
		 catch(Exception e)
		 {
			 // Any failure, including a rejected user, yields a null principal, which RealmBase
			 // callers treat as failed authentication.
			 BaseContexto.getStcLog().info("authenticate error "+ e.getMessage());
			 principal = null;			 
		 }		 
		 BaseContexto.getStcLog().info("<-- authenticate= "+principal);
		 return principal;
	}
	
	/**
	 * Comprueba que a un principal le corresponde un role.
	 * @param principal El usuario autenticado
	 * @param rol El rol correspondiente.
	 * @return boolean Si está ya autenticado que es correcto o no.
	 */
	public boolean hasRole(Principal principal, String rol)
	{
		boolean tieneRol=false;
		BaseContexto.getStcLog().info("--> validación('"+principal+"'");
		try{
			 FactoriaContexto.setContextoActual(sc, ctx);
			 tieneRol = comprobarRol(principal, rol);
			}
		 catch(Exception e)
		 { 
			// Errors, including a missing role, count as not having the role.
			tieneRol=false;
		 }	
		BaseContexto.getStcLog().info("<-- validación= "+tieneRol);
		return  tieneRol;
	}
	
	/**
	 * Comprueba la autenticación de un usuario.
	 * 
	 * @param usuario Login del usuario.
	 * @param clave Clave proporcionada.
	 * @throws BaseException Excepción que puede surgir por problemas de conexión, de autenticación o de acceso a la aplicación.
	 */
	public void comprobarUsuario(String usuario,String clave) throws BaseException{
		ValidadorUsuario svr = new ValidadorUsuario();
		PerfilUsuarioDto perfil = new PerfilUsuarioDto(new UsuarioDto(usuario,clave,false));
		BaseContexto.getStcLog().info("--> validando perfil ('"+perfil.getIdUsuario()+"','***')");
		// Failure is reported by an exception; returning normally means the user is accepted.
		svr.validarPerfil(perfil);		
	}
	/**
	 * Comprueba que un usuario tenga asignado un role determinado.
	 * @param principal Usuario autenticado.
	 * @param rol Rol requerido.
	 * @return Indica si tiene asignado el role.
	 * @throws BaseException
	 */
	public boolean comprobarRol(Principal principal,String rol)throws BaseException{
		boolean tieneRol=false;
		
		ValidadorUsuario svr = new ValidadorUsuario();
		RolServicio rolSvr = new RolServicio();
		
		RolDto filtro = new RolDto();
		filtro.setNombre(rol);
		filtro.setIdRecurso(getRecursoBase());
		List roles = rolSvr.getRolesByFiltro(filtro, true);
		// If no role of that name exists for the resource, the user is never checked and the
		// result is false.
		if (roles != null && roles.size()!=0 ){
			// The comparator decides equality here, so roles it treats as equal keep only one
			// entry.
			Set set = new TreeSet(new RolesUsuarioComparador());
			set.addAll(roles);
			
			// Los roles se buscan por el NIF del usuario, que da el directorio.
			UsuarioServicio Usvr = new UsuarioServicio();
			PerfilUsuarioDto perfil = new PerfilUsuarioDto(Usvr.getUsuarioByLogin(principal.getName()));
			
			perfil.setRoles(Usvr.getRolesUsuario(perfil));
			
			// Throws if the user lacks the roles, so reaching the next line means the check
			// passed.
			svr.comprobarRoles(perfil, set);
			
			tieneRol=true;
		}else{
			System.out.println(" Error en la definición de roles de la aplicación visor.");
		}
		return tieneRol;
	}
}
