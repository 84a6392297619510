/*
 * Declares searches, insert, update and delete for institution rows of code and description, plus
 * a method that adds codes found in the download table.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.InstituDto;

import java.util.List;

/**
 * Clase de interfaz para el acceso a la tabla GER_INSTITUCION
 * 
 * 
 */
public interface InstituDao {
	
	List<InstituDto> buscarPorTodo(InstituDto dto) throws DAOException;
	
	List<InstituDto> buscarPorCod(InstituDto dto) throws DAOException;
	
	void insertar(InstituDto dto) throws DAOException;
	
	void modificar(InstituDto dto) throws DAOException;
	
	public void borrar(InstituDto objeto) throws DAOException;
	
	void actualizaFromDescarga() throws DAOException;
}
