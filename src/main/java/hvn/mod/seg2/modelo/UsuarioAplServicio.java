/*
 * Builds UsuarioAplDto objects that join a user record with the personnel record found by its NIF.
 * Users are fetched by login through UsuarioServicio, by id through UsuarioDaoImpl (optionally
 * with their applications), or all at once through UsuarioAplDaoImpl. Each method creates its DAOs
 * per call and wraps DAOException in ServicioException.
 */
package hvn.mod.seg2.modelo;

import hvn.cm.dao.DAOException;
import hvn.cm.modelo.BaseServicio;
import hvn.cm.modelo.ServicioException;
import hvn.mod.seg2.dao.UsuarioAplDao;
import hvn.mod.seg2.dao.UsuarioAplDaoImpl;
import hvn.mod.seg2.modelo.dto.UsuarioAplDto;
import hvn.mod.usu.dao.PersonalDao;
import hvn.mod.usu.dao.PersonalDaoImpl;
import hvn.mod.usu.dao.UsuarioDao;
import hvn.mod.usu.dao.UsuarioDaoImpl;
import hvn.mod.usu.modelo.UsuarioServicio;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import java.util.List;

public class UsuarioAplServicio extends BaseServicio {
	
	/**
	 * Obtiene un UsuarioApl por login
	 * @param usuarioLogin
	 * @return
	 * @throws ServicioException
	 */
	public UsuarioAplDto getUsuarioAplByLogin(String usuarioLogin) throws ServicioException{
		// The user from UsuarioServicio is wrapped in a new UsuarioAplDto, whose NIF then drives
		// the personnel lookup.
		UsuarioDto usuario = null;
		UsuarioServicio usuarioSvr = new UsuarioServicio();
		UsuarioAplDto usuarioApl = null;
		PersonalDao personalDao = new PersonalDaoImpl();
		try{
			//RECUPERAMOS EL USUARIO CORRESPONDIENTE
			usuario = usuarioSvr.getUsuarioByLogin(usuarioLogin);
			
                        //INFORMAMOS EL USUARIO
		        usuarioApl = new UsuarioAplDto(usuario);

                        //RECUPERAMOS EL PERSONAL
                        usuarioApl.setPersonal(personalDao.getByNif(usuarioApl.getNif()));
			
			return usuarioApl;
		}catch(DAOException e){
			usuarioApl = null;
			throw new ServicioException(e);
		}
	}
	
	/**
	 * Obtiene un UsuarioAplDto por ID
	 * 
	 * @param idUsuario
	 * @return
	 * @throws ServicioException
	 */
	public UsuarioAplDto getUsuarioAplById(String idUsuario) throws ServicioException{
		UsuarioAplDto usuario = null;
		
		PersonalDao personalDao = new PersonalDaoImpl();
		
		try{
			UsuarioDao dao = new UsuarioDaoImpl();
			
			// Unlike the login lookup, the record here comes directly from UsuarioDaoImpl, then
			// personnel is added by NIF.
			usuario = dao.getUsuarioAplicacionById(idUsuario);
			
			//RECUPERAMOS EL PERSONAL
			usuario.setPersonal(personalDao.getByNif(usuario.getNif()));
			
			
			return usuario;
		}catch(DAOException e){
			usuario = null;
			throw new ServicioException(e);
		}
	}
	
	/**
	 * Obtener UsuarioApl + Aplicaciones por ID
	 * 
	 * @param idUsuario
	 * @return
	 * @throws ServicioException
	 */
	public UsuarioAplDto getUsuarioAplCById(String idUsuario) throws ServicioException{
		UsuarioAplDto usuarioApl = null;
		
		PersonalDao personalDao = new PersonalDaoImpl();
		
		try{
			UsuarioAplDao daoApl = new UsuarioAplDaoImpl();
			
			UsuarioDao dao = new UsuarioDaoImpl();
			
			usuarioApl = dao.getUsuarioAplicacionById(idUsuario);
			
			// Applications are fetched with the id of the loaded record, not the idUsuario string
			// passed in.
			usuarioApl.setAplicaciones(daoApl.getAplicaciones(usuarioApl.getId()));
			
			//RECUPERAMOS EL PERSONAL
			usuarioApl.setPersonal(personalDao.getByNif(usuarioApl.getNif()));			

			return usuarioApl;
		}catch(DAOException e){
			usuarioApl = null;
			throw new ServicioException(e);
		}
	}
	
	public  List<UsuarioAplDto> getUsuariosApl() throws ServicioException{
		List<UsuarioAplDto> listaUsuarios =null;

		PersonalDao personalDao = new PersonalDaoImpl();
		UsuarioAplDto usuarioApl = null;

		try{
			UsuarioAplDao daoApl = new UsuarioAplDaoImpl();
			// The DAO returns all users, and personnel is then looked up one user at a time.
			listaUsuarios = daoApl.getUsuariosApl();
			//RECUPERAMOS LOS DATOS DE PERSONAL
			for(int i=0;i<listaUsuarios.size();i++){
				usuarioApl =listaUsuarios.get(i);
				// Users without a NIF are skipped and keep no personnel data. With ten users of
				// whom eight have a NIF, there are eight personnel queries.
				if(usuarioApl.getNif()!=null)
					usuarioApl.setPersonal(personalDao.getByNif(usuarioApl.getNif()));
			}
			return listaUsuarios;
		}catch(DAOException e){
			throw new ServicioException(e);
		}
	}	
}
