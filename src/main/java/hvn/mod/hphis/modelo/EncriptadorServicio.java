package hvn.mod.hphis.modelo;

import hvn.cm.dao.DAOException;
import hvn.cm.modelo.BaseServicio;
import hvn.cm.modelo.ServicioException;
import hvn.mod.encrip.EncriptDES;
import hvn.mod.encrip.FiltroEncrip;
import hvn.mod.hphis.dao.EncriptadorDao;
import hvn.mod.hphis.dao.EncriptadorDaoImpl;

import hvnx.encrip.IEncriptador;
import hvnx.encrip.UtilEncrip;

/**
 * Servicio que se encarga de las acciones relativas a la encriptacion 
 * de passwords en el sistema
 *
 */

public class EncriptadorServicio extends BaseServicio
{
	/**
	 * Metodo que devuelve el encriptador que utiliza el sistema
	 * 
	 * @return EncriptDES que devuelve el encriptador.
	 * @throws ServicioException Si no se puede obtener el encriptador
	 */
	public IEncriptador getEncriptador() throws ServicioException
	{
		IEncriptador encript = null;
		try{
			EncriptadorDao dao = new EncriptadorDaoImpl();
			
			FiltroEncrip datosEncript = dao.getEncriptador();
			
			if(datosEncript == null ||
					(datosEncript !=null && (datosEncript.getLlave() == null || datosEncript.getSemilla() == null)))
				throw new ServicioException("No se ha podido obtener el encriptador");
			
			encript = new EncriptDES(datosEncript.getLlave(), 
					UtilEncrip.stringToHex(datosEncript.getSemilla()));
			
		}catch(DAOException daoe){
			throw new ServicioException(daoe);
		}
		return encript;
	}
}
