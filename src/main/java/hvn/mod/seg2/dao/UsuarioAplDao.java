/*
 * Contract for two lookups: the applications for a login, and the user list as UsuarioAplDto.
 */
package hvn.mod.seg2.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.seg2.modelo.dto.AplicacionDto;
import hvn.mod.seg2.modelo.dto.UsuarioAplDto;

import java.util.List;

public interface UsuarioAplDao {

  public List<AplicacionDto> getAplicaciones(String login) throws DAOException;
  
  public List<UsuarioAplDto> getUsuariosApl() throws DAOException;
}
