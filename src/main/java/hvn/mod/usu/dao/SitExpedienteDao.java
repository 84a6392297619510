package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.SitExpedienteDto;

import java.util.List;

/**
 * Dao. Situación de expediente
 * 
 */
public interface SitExpedienteDao {

	/**
	 * Búsqueda de sitexped por todos los campos
	 * 
	 * @param dto
	 *            : criterios de búsqueda.
	 */
	public List<SitExpedienteDto> buscarPorTodo(SitExpedienteDto dto) throws DAOException;

	public List<SitExpedienteDto> buscarPorCod(SitExpedienteDto dto) throws DAOException ;

	public void insertar(SitExpedienteDto dto) throws DAOException;

	public void modificar(SitExpedienteDto dto) throws DAOException;

	public void borrar(SitExpedienteDto dto) throws DAOException;
	
	public void actualizaFromDescarga()throws DAOException;
}
