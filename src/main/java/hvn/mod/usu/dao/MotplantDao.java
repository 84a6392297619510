/*
 * Declares the operations on motplant records: a combined and a by-code lookup, insert, update,
 * delete and a bulk load from downloaded data, each reporting failures as DAOException.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.MotplantDto;

import java.util.List;

public interface MotplantDao {
	
	public List<MotplantDto> buscarPorTodo(MotplantDto dto) throws DAOException;
	public List<MotplantDto> buscarPorCod(MotplantDto dto) throws DAOException;
	public void insertar(MotplantDto dto) throws DAOException;
	public void modificar(MotplantDto dto) throws DAOException;
	public void borrar(MotplantDto dto) throws DAOException;
	public void actualizaFromDescarga() throws DAOException;

}
