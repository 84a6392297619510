package hvn.mod.seg2.modelo;

import hvn.cm.dao.DAOException;
import hvn.cm.dao.bd.impl.GestionConexionLDAP;
import hvn.cm.modelo.BaseServicio;
import hvn.cm.modelo.ServicioException;
import hvn.mod.seg2.dao.ObjetoLDAPDaoImpl;
import hvn.mod.seg2.modelo.dto.GrupoLDAPDto;

import hvnx.contexto.base.IContextoDao;

import java.util.List;

public class ObjetoLDAPServicio extends BaseServicio {
	
	public List<GrupoLDAPDto> getGrupos() throws ServicioException{
		try{
			ObjetoLDAPDaoImpl dao = new ObjetoLDAPDaoImpl();
			//CONFIGURAMOS DE MANERA GENERICA PASANDO LAS OPCIONES
			String[] atrib={"objectClass"};
			String[] vAtrib={"group"};
			List<GrupoLDAPDto> objetos = dao.getObjetosLDAP(
					atrib, vAtrib, GrupoLDAPDto.getATRIBUTOS(), GrupoLDAPDto.class,this.getConexionLDAP());
			return objetos;
		}catch (Exception e){
			throw new ServicioException(e);		
		}		
	}

	public GestionConexionLDAP getConexionLDAP() throws ServicioException{
		try {
			if(this.getContexto()==null)
				throw new DAOException("No se ha podido recuperar el contexto");
			
			//RECOGEMOS LA GESTION DE CONEXION DE LA CACHE
			//NOTA_CACHE: QUIEN CREE LA GESTION DE CONEXION DEBERA FIJARLA EN LA CACHE
			GestionConexionLDAP ldap = 
				(GestionConexionLDAP) this.getContexto().getFromCache(IContextoDao.CONFIG_DA_CONEXION);
			if(ldap==null)
				throw new DAOException("No se ha encontrado la configuración LDAP");

			return ldap;
		}catch (Exception e){
			throw new ServicioException(e);			
		}
	}	
}
