/*
 * Declares the operations for PeriodosVarDto records: a lookup keyed by a CatepuocDto, a general
 * search, and insert, update and delete, all reporting failures as DAOException.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.CatepuocDto;
import hvn.mod.usu.modelo.dto.PeriodosVarDto;

import java.util.List;

public interface PeriodosVarDao {
	
		
	public List<PeriodosVarDto> buscarCodRole(CatepuocDto dto) throws DAOException;
	public List<PeriodosVarDto> buscar(PeriodosVarDto dto) throws DAOException;
	
	
	public void insertar(PeriodosVarDto dto) throws DAOException;
	public void modificar(PeriodosVarDto dto) throws DAOException;
	public void borrar(PeriodosVarDto dto) throws DAOException;
	
	
}
