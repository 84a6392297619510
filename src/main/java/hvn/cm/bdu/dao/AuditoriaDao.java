/*
 * Appends one audit row to adm_raccion for each recorded action, taking the user, operation,
 * table, numicu, history number and pc from an AuditoriaDto and stamping the current date and
 * time. The row's codigo is the table's current maximum codigo plus one, read through
 * getMaxRegistros. Reading that maximum and running the insert both happen inside one lock on the
 * class object, so calls made through this class in the same process cannot both read the same
 * maximum.
 */
package hvn.cm.bdu.dao;

import hvn.cm.bdu.dto.AuditoriaDto;
import hvn.cm.bdu.dto.MaximoDto;
import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.utiles.UtilBd;
import hvn.cm.utiles.UtilFechas;

import java.util.Date;

public class AuditoriaDao extends BaseDao{

	/**
	 * Returns whatever procesarSQL reports for the insert; a DAOException from either the maximum
	 * query or the insert goes to the caller.
	 */
	public int insertIntoAdm_raccion(AuditoriaDto auditoria) throws DAOException{
		StringBuffer sql = new StringBuffer();
		StringBuffer campo = new StringBuffer();
		StringBuffer valor = new StringBuffer();
		
		synchronized (AuditoriaDao.class) {
		// Example: if max(codigo) is 41, this row gets 42; on an empty table getMaxRegistros gives
		// 0, so the first row gets 1.
		int codigo = getMaxRegistros()+1;
		campo.append(" codigo");
		valor.append(" ");
		valor.append(UtilBd.prepararCampo(codigo));
				
		campo.append(" ,usuario");
		valor.append(" ,");
		valor.append(UtilBd.prepararCampo(auditoria.getUsuario()));

		campo.append(" ,operacion");
		valor.append(" ,");
		valor.append(UtilBd.prepararCampo(auditoria.getOperacion()));
		
		campo.append(" ,fecha");
		valor.append(" ,");
		valor.append(UtilBd.prepararCampo(UtilFechas.dateToString(new Date())));
		
		campo.append(" ,hora");
		valor.append(" ,");
		valor.append(UtilBd.prepararCampo(UtilFechas.horaMinutoToString(new Date())));
		
		campo.append(" ,tabla");
		valor.append(" ,");
		valor.append(UtilBd.prepararCampo(auditoria.getTabla()));
		
		campo.append(" ,numicu");
		valor.append(" ,");
		valor.append(UtilBd.prepararCampo(auditoria.getNumicu()));
		
		campo.append(" ,numerohc");
		valor.append(" ,");
		valor.append(UtilBd.prepararCampo(auditoria.getNumerohc()));
		
		campo.append(" ,pc");
		valor.append(" ,");
		valor.append(UtilBd.prepararCampo(auditoria.getPc()));		
		
	    sql.append("INSERT INTO adm_raccion (").append(campo).append(") VALUES (").append(valor).append(")");				
		
	    return procesarSQL((sql.toString()));
		}
	}

	public synchronized int getMaxRegistros() throws DAOException {
		StringBuffer sql = new StringBuffer();		
		sql.append("select max(codigo) codigo from adm_raccion");		
		MaximoDto clasecodigo = (MaximoDto) consultarDtoFromSQL(
				sql.toString(), MaximoDto.class);

		// No result object and a null codigo (what max() gives on an empty table) both end up as
		// 0.
		if (clasecodigo == null) {
			clasecodigo = new MaximoDto();
		}

		if (clasecodigo.getCodigo() == null) {
			clasecodigo.setCodigo(0);
		}
		return (clasecodigo.getCodigo());
	}

}
