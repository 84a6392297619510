package hvn.mod.hphis.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.hphis.modelo.dto.UsuarioClinicaDto;

/**
 * <p>El interfaz UsuarioClinicaDao define el comportamiento para la obtenci&oacute;n
 * de usuarios de la cl&iacute;nica</p>
 *
 */
public interface UsuarioClinicaDao {


    public UsuarioClinicaDto getUsuarioByLogin(String login) throws DAOException;
    public UsuarioClinicaDto getUsuarioByNIF(String nif) throws DAOException;

}
