package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.LocalidadDto;

import java.util.List;

/**
 * Clase de interfaz para el acceso a las localidades
 * 
 * 
 */
public interface LocalidadDao {
	
	List<LocalidadDto> buscarPorTodo(LocalidadDto dto) throws DAOException;
	
	
	/**
	 * Consulta para sacar el máximo código.
	 * @param dto
	 * @return 
	 * @throws DAOException
	 */
	List<LocalidadDto> buscarMaxCod(LocalidadDto dto) throws DAOException;
	
	
	
	void insertar(LocalidadDto dto) throws DAOException;
	
	void modificar(LocalidadDto dto) throws DAOException;
	
	public void borrar(LocalidadDto objeto) throws DAOException;
	
	
	void actualizaFromDescarga() throws DAOException;
}
