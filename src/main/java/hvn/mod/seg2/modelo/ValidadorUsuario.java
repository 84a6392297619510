package hvn.mod.seg2.modelo;

import hvn.cm.dao.DAOException;
import hvn.cm.modelo.BaseException;
import hvn.cm.modelo.BaseServicio;
import hvn.cm.modelo.ServicioException;
import hvn.mod.seg2.dao.RolDao;
import hvn.mod.seg2.dao.RolDaoImpl;
import hvn.mod.seg2.modelo.dto.AplicacionDto;
import hvn.mod.seg2.modelo.dto.PerfilUsuarioDto;
import hvn.mod.seg2.modelo.dto.RecursoDto;
import hvn.mod.seg2.modelo.dto.RolDto;
import hvn.mod.usu.modelo.UsuarioServicio;

import hvnx.aut.AutenticacionException;
import hvnx.aut.AutorizacionException;
import hvnx.aut.ICredencial;
import hvnx.aut.IValidadorCredencial;
import hvnx.aut.SinAutenticacionException;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ValidadorUsuario extends BaseServicio implements IValidadorCredencial{
		
	/**
	 * Tiempo maximo que el usuario estara logado en una aplicacion.
	 */
	private static final long SESION_MINUTOS = 20;
	
	private static final long SESION_MILISEGUNDOS = SESION_MINUTOS * 60 * 1000;
	
	/**
	 * Numero de intentos de login del usuario.
	 */
	private static final long SESION_INTENTOS = 5;

	public void validarCredenciales(ICredencial credenciales)
	throws AutenticacionException, ServicioException{
				// validar el perfil
				if(credenciales==null)
					throw new SinAutenticacionException();
				validarPerfil((PerfilUsuarioDto)credenciales);
	}

	public void comprobarPermiso(ICredencial perfilU, Long permiso) throws ServicioException, AutorizacionException{
		this.comprobarPermiso((PerfilUsuarioDto)perfilU, permiso);
	}
	
	public void comprobarPermiso(PerfilUsuarioDto perfilU, Long permiso) throws ServicioException, AutorizacionException{
		//POR DEFECTO NO PERMITIR
		if(perfilU==null)
			throw new AutenticacionException();
		
		UsuarioServicio usuarioSvr = new UsuarioServicio();
		if(perfilU.getRoles()==null)
			perfilU.setRoles(usuarioSvr.getRolesUsuario(perfilU));
			
		comprobarPermiso(perfilU.getRoles(), permiso);
	}
		
	public void comprobarAccesoAplicacion(ICredencial perfilU, Long idAplicacion) throws ServicioException, AutorizacionException{
		this.comprobarAccesoAplicacion((PerfilUsuarioDto)perfilU, idAplicacion);
	}
	
	public void comprobarAccesoAplicacion(PerfilUsuarioDto perfilU, Long idAplicacion) throws ServicioException, AutorizacionException{
		//POR DEFECTO NO PERMITIR
		if(perfilU==null || idAplicacion==null)
			throw new AutenticacionException();
		
		try{
			AplicacionServicio aplSvr = new AplicacionServicio();
			List<AplicacionDto> lRec= aplSvr.getAplicacionesUsuario(perfilU);
			boolean encontrado=false;
			if(lRec!=null){
				Iterator<AplicacionDto> it = lRec.iterator();
				while(it.hasNext() && !encontrado){
					RecursoDto rec = it.next();
					if(idAplicacion.equals(rec.getId())){
						encontrado=true;
					}
				}
			}
			if(!encontrado)
				throw new AutorizacionException("Usuario sin acceso a la aplicacion: "+idAplicacion);
		}catch(ServicioException e){
			throw e;
		}
	}

	
	protected void comprobarPermiso(Set<RolDto> roles, Long permiso) throws AutorizacionException, ServicioException {
		boolean hayPermiso=false;
		
		//POR DEFECTO NO PERMITIR
		
		try {
			RolDao rolUDao = new RolDaoImpl();
			
			//RECUPERAMOS LA LISTA DE ROLES CON PERMISO
			List<RolDto> rolesPermiso = rolUDao.getRolesConPermiso(permiso);
			
			hayPermiso = false;
			
			if(rolesPermiso!=null && rolesPermiso.size()>0){
				// RECORREMOS LA LISTA DE ROLES HASTA QUE ALGUNO DE ELLOS APAREZCA EN EL ARRAY
				
				for(int i=0;i<rolesPermiso.size() && !hayPermiso;i++){
					RolDto rolP=rolesPermiso.get(i);
					hayPermiso=roles.contains(rolP);
				}
			}
			
			if(!hayPermiso)
				throw new AutorizacionException("El usuario no posee el permiso requerido: "+" "+permiso);

		} catch (DAOException e) {
			throw new ServicioException(e) ;
		}
	}
	
	/**
	 * Determina si los roles recibidos son un subconjunto de los roles que tiene el usuario.
	 * Es decir, si los roles que tiene el usuario incluyen (en este caso en mayor o igual numero a 
	 * los que se pasan
	 * @param perfil
	 * @param roles
	 * @throws ServicioException 
	 * @throws AutorizacionException 
	 */
	
	public void comprobarRoles(PerfilUsuarioDto perfil, Set<RolDto> roles) throws AutorizacionException, ServicioException{
		int rolesNC = 0;
		
		try{
			Iterator<RolDto> rolesComprobar = (roles==null)?null:roles.iterator();
			Set<RolDto> rolesP = perfil.getRoles();

			//RECORREMOS LA LISTA DE ROLES A COMPROBAR
			//Y SUMAMOS LOS FALLOS
			if(rolesComprobar!=null){
				while(rolesComprobar.hasNext()){
					RolDto rol = rolesComprobar.next();
					if(!rolesP.contains(rol)) rolesNC++;
				}
			}
			
			if(rolesNC>0)
				throw new AutorizacionException();
		}catch(AutorizacionException e){
			throw e;
		}catch(Exception e){
			throw new ServicioException(e);
		}
	}
	
	public boolean isValidoPerfil(PerfilUsuarioDto usuDto) throws ServicioException{
		boolean valido=false;

		PerfilUsuarioDto perfil = new PerfilUsuarioDto();
	    perfil.setEstadoPersistencia(usuDto.getEstadoPersistencia());
	    perfil.setFechaAcceso(usuDto.getFechaAcceso());
	    perfil.setFechaInicio(usuDto.getFechaInicio());
	    perfil.setFechaLimite(usuDto.getFechaLimite());
	    perfil.setIntentos(usuDto.getIntentos());
	    perfil.setUsuario(usuDto.getUsuario());
		try{
			this.validarPerfil(perfil);
			valido = true;
		}catch(BaseException e){
			valido = false;
		};

		return valido;
	}
	
	/**
	 * Validar el perfil actual, comprueba que pueda o no continuar
	 * @param usuDto (no es null)
	 * @throws ServicioException si el usuario no es válido y debe ser redirigido a la página de login
	 */
	public void validarPerfil(PerfilUsuarioDto usuDto) throws ServicioException{
		// VALIDACION DE UTILIZACION POR PARTE DEL USUARIO
		UsuarioServicio usuarioSvr = new UsuarioServicio();

		// ACTUALIZACION DE UTILIZACION POR PARTE DEL USUARIO
		usuDto.setIntentos(usuDto.getIntentos() + 1);
		usuDto.setFechaAcceso(new Date());

		if (usuDto.getFechaAcceso().after(usuDto.getFechaLimite())) {
			throw new AutenticacionException("Se supero el tiempo máximo de permanencia. Debera volver a logarse. ");
		}
		usuDto.setFechaLimite(new Date(usuDto.getFechaAcceso().getTime() + SESION_MILISEGUNDOS));

		if (usuDto.getIntentos() > SESION_INTENTOS + 0) {
			throw new AutenticacionException(
					"Se supero el numero de intentos de identifiacion."
					+ " Debera esperar "+SESION_MINUTOS+" minutos y logearse de nuevo.");
		}
		
		// VALIDACION DEL USUARIO
		usuarioSvr.validarUsuario(usuDto.getUsuario());
			
		// INICIALIZAR 
		usuDto.setIntentos( 0 );
		
		// ACTUALIZAR LOS ROLES DEL USUARIO 
		Set rolesU = usuDto.getRoles();

		if (rolesU == null || rolesU.isEmpty()) {
			// RECUPERAMOS ROLES DE USUARIO
			Set<RolDto> roles = usuarioSvr.getRolesUsuario(usuDto);
			usuDto.setRoles(roles);
			rolesU = roles;
		}

		//SIN ROLES NO SE PERMITE EL ACCESO
		if (rolesU.isEmpty()) {
			throw new AutenticacionException("No han podido encontrarse roles para el usuario.");
		}
	}
}
