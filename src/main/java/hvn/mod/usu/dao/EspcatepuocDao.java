/*
 * Declares searches, insert, update and delete for rows of tipo, codigo and descripcion, plus two
 * methods that add rows taken from the download table.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.EspcatepuocDto;

import java.util.List;

/**
 * Clase de interfaz para el acceso a la tabla ESPCATEPUOC
 * 
 * 
 */
public interface EspcatepuocDao {
	
	List<EspcatepuocDto> buscarPorTodo(EspcatepuocDto dto) throws DAOException;
	
	List<EspcatepuocDto> buscarPorCod(EspcatepuocDto dto) throws DAOException;
	
	void insertar(EspcatepuocDto dto) throws DAOException;
	
	void modificar(EspcatepuocDto dto) throws DAOException;
	
	public void borrar(EspcatepuocDto objeto) throws DAOException;
	
	void actualizaFromDescarga() throws DAOException;
	
	void actualizaFromDescargaOcupacion() throws DAOException;
}
