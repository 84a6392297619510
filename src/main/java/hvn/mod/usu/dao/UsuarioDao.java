/*
 * Declares user lookups by login, by login and password, by id, and by the fields of a filter dto.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.seg2.modelo.dto.UsuarioAplDto;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import java.util.List;

public interface UsuarioDao {

	public UsuarioDto getUsuarioByLogin(String login) throws DAOException;
	
	/**
	 * Unlike the other lookups, this one declares UsuarioNoEncontradoException instead of
	 * DAOException.
	 */
	public UsuarioAplDto getUsuarioAplicacionById(String login) throws UsuarioNoEncontradoException;
	
	public List<UsuarioDto> getUsuarioByFiltro(UsuarioDto dto) throws DAOException;
	
	public UsuarioDto getUsuarioByLoginClave(String login, String password) throws DAOException;
	
	public UsuarioDto getUsuarioById(String id) throws DAOException;
	
}
