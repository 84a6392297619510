/*
 * Checks whether a message type is routed to hl7eng, using a single query on hl7_msg_destino.
 */
package hvn.cm.bdu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.utiles.UtilBd;

public class Hl7MsgDestinoDao extends BaseDao {

	public Hl7MsgDestinoDao() {

	}
	/**
	 * Indica si el mensaje "msj" tiene como destino 'hl7eng' en hl7_msg_destino.
	 */	
	
	public boolean activa_area(String msj) throws DAOException {
	
		StringBuffer sql = new StringBuffer();
		sql.append("select 1");
		sql.append(" from hl7_msg_destino ");
		sql.append(" where  destino = 'hl7eng' and mensaje = " + UtilBd.prepararCampo(msj));

		int numero = 0;
		
		numero = procesarSQL(sql.toString());
		// Only a result of exactly 1 from procesarSQL counts as routed. Any other value gives
		// false.
		return numero == 1 ? true : false;
		
	}	

}
