package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.DescargaDto;

import java.util.List;

/**
 * Clase de interfaz para el acceso a la tabla de descargas
 * 
 * 
 */
public interface DescargaDao {
	
	/**
	 * Obtener la lista de descargas
	 * 
	 * @param dto
	 * @return
	 * @throws DAOException
	 */
	List<DescargaDto> buscarPor(DescargaDto dto) throws DAOException;
	
	/**
	 * Insertar registros de descargas
	 * 
	 * @param dto
	 * @throws DAOException
	 */
	void insertar(DescargaDto dto) throws DAOException;
	
	/**
	 * Borrar registros de descargas
	 * 
	 * @param objeto
	 * @throws DAOException
	 */
	public void borrar(DescargaDto objeto) throws DAOException;
	
	/**
	 * Modificar un elemento según el dni, cnp, codcateprof, fecini y codvinculacion
	 * @param dto
	 * @throws DAOException
	 */
	public void modificar (DescargaDto dto) throws DAOException;
	
}
