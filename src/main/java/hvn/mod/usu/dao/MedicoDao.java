package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.MedicoDto;

import java.util.List;

/**
 * Interface que sirve para los casos de uso de Médicos.
 * Patrón Data Access Object ( DAO ).
 *
 */
public interface MedicoDao {
	
	
	/**
	 * Método que recibe un código Cnp y devuelve el médico
	 * que tenga dicho código.
	 * 
	 * @param cnp
	 * @return medico
	 */
	public MedicoDto getByCnp(String cnp) throws DAOException;
	

	/**
	 * Método que recibe el identificador del médico y devuelve el objeto con dicho id.
	 * @param codigo
	 * @return
	 */
	public MedicoDto getById(Long codigo) throws DAOException;
	
	
	/**
	 * Método que realiza una búsqueda dependiendo de de los campos que el usuario haya cumplimentado.
	 * @param filtro
	 * @return List<MedicoDto>
	 */
	public List getByFiltro(MedicoDto filtro) throws DAOException;


}
