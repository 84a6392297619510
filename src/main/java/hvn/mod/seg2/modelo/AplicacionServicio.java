/*
 * Loads application lists through a new AplicacionDaoImpl for each call, passing it the dePool
 * flag and wrapping DAOException in ServicioException. getAplicacionesUsuario gathers the
 * applications for each role of a profile into one list without duplicates.
 */
package hvn.mod.seg2.modelo;

import hvn.cm.dao.DAOException;
import hvn.cm.modelo.ServicioException;
import hvn.mod.seg2.dao.AplicacionDao;
import hvn.mod.seg2.dao.AplicacionDaoImpl;
import hvn.mod.seg2.modelo.comp.AplicacionesIdComparador;
import hvn.mod.seg2.modelo.dto.AplicacionDto;
import hvn.mod.seg2.modelo.dto.PerfilUsuarioDto;
import hvn.mod.seg2.modelo.dto.RolDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class AplicacionServicio extends RecursoServicio {
	
	/**
	 * Copied into each DAO before it queries, so a change affects only later calls.
	 */
	protected boolean dePool = true;
	
	/**
	 * The TreeSet uses AplicacionesIdComparador, so the comparator decides both duplicates and
	 * iteration order, not equals.
	 */
	public static Set<AplicacionDto> nuevoConjuntoAplicaciones()
	{
		return new TreeSet<AplicacionDto>(new AplicacionesIdComparador());
	}

	/**
	 * Obtiene las aplicaciones que responden al filtro 
	 */
	public List<AplicacionDto> getAplicacionesByFiltro(AplicacionDto filtro) throws ServicioException
	{
		List<AplicacionDto> lRecursos;
		
		try {
			AplicacionDaoImpl aplicacionDao = new AplicacionDaoImpl();
			aplicacionDao.setDePool(this.dePool);
			lRecursos = aplicacionDao.getAplicacionesByFiltro(filtro);
			
		} catch (DAOException e) {
			lRecursos = null;
			throw new ServicioException(e) ;
		}
		return lRecursos;
	}
	
	
	public List<AplicacionDto> getAplicacionesUsuario(PerfilUsuarioDto perfilU) throws ServicioException {
		
		// The profile's roles must already be loaded: null roles fail at the iterator.
		return getAplicacionesRoles(perfilU.getRoles());
		
	}
	

	protected List<AplicacionDto> getAplicacionesRoles(Set<RolDto> roles) throws ServicioException {
		List<AplicacionDto> lRecursos ;

		
		AplicacionDaoImpl dao = new AplicacionDaoImpl();
		dao.setDePool(this.dePool);

		Set<AplicacionDto> sRecursos = nuevoConjuntoAplicaciones();

		try {
			for (  Iterator<RolDto> itRoles = roles.iterator() ; itRoles.hasNext(); )
			{
				RolDto rol = itRoles.next();
				// Roles overlap: role 1 giving applications 10 and 20 and role 2 giving 20 and 30
				// yield a set of three.
				sRecursos.addAll(dao.getAplicacionesByRol(rol.getId()));
			}
		} catch (DAOException e) {
			sRecursos = null;
			throw new ServicioException(e) ;
		}
		
		// The set becomes a list in comparator order, and an empty role set gives an empty list.
		lRecursos = new ArrayList<AplicacionDto>(sRecursos);
		return lRecursos;
	}
	
	public List<AplicacionDto> getAplicacionesByCategoria(int categoria) throws ServicioException{
		
		List<AplicacionDto> lRecursos;
		try {
			AplicacionDaoImpl aplicacionDao = new AplicacionDaoImpl();
			aplicacionDao.setDePool(this.dePool);
			lRecursos = aplicacionDao.getAplicacionesByCategoria(categoria);
		} catch (DAOException e) {
			lRecursos = null;
			throw new ServicioException(e);
		}
		return lRecursos;
	}

	public boolean isDePool() {
		return dePool;
	}



	public void setDePool(boolean dePool) {
		this.dePool = dePool;
	}
}
