package hvn.mod.hphis.modelo;

import hvn.cm.dao.DAOException;
import hvn.cm.modelo.BaseServicio;
import hvn.cm.modelo.ServicioException;
import hvn.mod.hphis.dao.UsuarioClinicaDao;
import hvn.mod.hphis.dao.UsuarioClinicaDaoImpl;
import hvn.mod.hphis.modelo.dto.UsuarioClinicaDto;

public class UsuarioClinicaServicio extends BaseServicio
{
	/**
	 * Devuelve el usuario correspondiente al login pasado como parametro.
	 * 
	 * @param String login. Login del usuario a recuperar
	 * @return UsuarioClinicaDto. Objeto usuario
	 * @throws ServicioException
	 */
	public UsuarioClinicaDto getUsuarioByLogin(String login) throws ServicioException
	{
		UsuarioClinicaDao us;
		UsuarioClinicaDto usuario = null;

		try{
			us = new UsuarioClinicaDaoImpl();
			usuario = us.getUsuarioByLogin(login);
		}catch(DAOException e){
			throw new ServicioException(e);
		}

		return usuario;
	}

	/**
	 * Devuelve el usuario correspondiente al NIF pasado como parametro.
	 * 
	 * @param String NIF. NIF del usuario a recuperar
	 * @return UsuarioClinicaDto. Objeto usuario
	 * @throws ServicioException
	 */
	public UsuarioClinicaDto getUsuarioByNIF(String nif) throws ServicioException
	{
		UsuarioClinicaDao us;
		UsuarioClinicaDto usuario = null;

		try{
			us = new UsuarioClinicaDaoImpl();
			usuario = us.getUsuarioByNIF(nif);
		}catch(DAOException e){
			throw new ServicioException(e);
		}

		return usuario;
	}
}
