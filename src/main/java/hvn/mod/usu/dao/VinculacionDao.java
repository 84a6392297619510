/*
 * Declares the data operations for vinculacion records, each reporting failure as DAOException:
 * two filtered list queries, single-record insert, update and delete, and an argument-free bulk
 * update.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.VinculacionDto;

import java.util.List;

/**
 * Definicion de metodos del modelo pormenorizado de la vinculacion con la propiedad
 */
public interface VinculacionDao {
	public List<VinculacionDto> buscarPorTodo(VinculacionDto vinc) throws DAOException;
	public List<VinculacionDto> buscarPorCod(VinculacionDto vinc) throws DAOException;
	public void insertar(VinculacionDto vinc) throws DAOException;
	public void modificar(VinculacionDto vinc) throws DAOException;
	public void borrar(VinculacionDto vinc) throws DAOException;
	public void actualizaFromDescarga() throws DAOException;
}
