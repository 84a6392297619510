package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.PersonalDto;

import java.util.Date;
import java.util.List;

public interface PersonalDao {

	public PersonalDto getById(Long id) throws DAOException;
	public List<PersonalDto> getByFiltro(PersonalDto personal) throws DAOException;
	public PersonalDto getByNif(String nif) throws DAOException;
	/**
	 * 
	 * @param user el dto
	 * @return las personas que tienen usuario activo
	 * @throws DAOException
	 */
	public List<PersonalDto> getUsuarios(PersonalDto user, boolean todos) throws DAOException;
	public List<PersonalDto> getPersonalFechaFinalizacionEntreFechas(Date desde, Date hasta) throws DAOException;
	public void actualizaFromDescarga() throws DAOException;
	public List<PersonalDto> getPersonalFechaActivo(Date fecha) throws DAOException;
	
	/**
	 * Modificar  por CNP
	 * @param dto el clinico con los únicos campos modificables por el usuario
	 * @param cnp el valor del cnp a modificar
	 * @throws DAOException
	 */
	public void modificarPorCNP(PersonalDto dto, String cnp) throws DAOException;
	
}
