/*
 * Declares lookup, insert, update and delete of PeriodoDto records, each reporting failures as
 * DAOException.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.PeriodoDto;

import java.util.List;

public interface PeriodoDao {
	
	public List<PeriodoDto> buscarPor(PeriodoDto dto) throws DAOException;
	
	public void insertar(PeriodoDto dto) throws DAOException;
	public void modificar(PeriodoDto dto) throws DAOException;
	public void borrar(PeriodoDto dto) throws DAOException;
	
}
