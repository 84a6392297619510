/*
 * Queues an HL7 ADT message for the hl7eng destination. It first stores the message's
 * history-number and birth-date fields in hl7_campo, then inserts the pending row in hl7_pendiente
 * and audits it. The pending row starts with no resends, state PENDIENTE and not notified. Its
 * codigo is the same message number that ties it to its fields.
 */
package hvn.cm.bdu.dao;

import hvn.cm.bdu.dto.AuditoriaDto;
import hvn.cm.bdu.dto.PacienteDto;
import hvn.cm.bdu.iu.FacesUtil;
import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.utiles.UtilBd;
import hvn.cm.utiles.UtilFechas;

import java.util.Date;

import javax.faces.context.FacesContext;

public class Hl7PendienteDao extends BaseDao {
	AuditoriaDao auditoriaDao = new AuditoriaDao();
	AuditoriaDto auditoriaDto = null;
	FacesContext contexto;
	
	public Hl7PendienteDao(String usuario, FacesContext contexto) {
		auditoriaDto = new AuditoriaDto(usuario, "hl7_pendiente");
		this.contexto = contexto;
	}

	public void insertIntoHl7_pendiente(String usuario, PacienteDto paciente, String mensaje, Integer numMensaje, Integer numerohc) throws DAOException {
	
		// The field DAO uses the user this DAO was built with, while origen below takes the
		// usuario argument. The two field inserts run in this order, and if either throws, no
		// pending row is written.
		Hl7CampoDao hl7CampoDao = new Hl7CampoDao(auditoriaDto.getUsuario(), contexto);
		hl7CampoDao.insertIntoHl7_campo(paciente, "numerohc", numMensaje, numerohc);
		hl7CampoDao.insertIntoHl7_campo(paciente, "fechanac", numMensaje, numerohc);
		
		StringBuffer sql = new StringBuffer();
		StringBuffer campo = new StringBuffer();
		StringBuffer valor = new StringBuffer();

        campo.append(" codigo");
        valor.append(UtilBd.prepararCampo(numMensaje));

        campo.append(",tipo");
		valor.append(",");
		valor.append(UtilBd.prepararCampo("ADT"));
		
		campo.append(",evento");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(mensaje));
		
		campo.append(",fecha");
		valor.append(",");
		// fecha and hora record the moment of queuing, with the date in yyyymmdd form like the
		// stored birth date.
		valor.append(UtilBd.prepararCampo(UtilFechas.getFechayyyymmdd(new Date())));
		
		campo.append(",hora");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(UtilFechas.getHora()));

		campo.append(",numreenvios");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(0));

		campo.append(",origen");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(usuario));

		campo.append(",destino");
		valor.append(",");
		valor.append(UtilBd.prepararCampo("hl7eng"));
		
		campo.append(",estado");
		valor.append(",");
		valor.append(UtilBd.prepararCampo("PENDIENTE"));

		campo.append(",notificado");
		valor.append(",");
		valor.append(UtilBd.prepararCampo("N"));

		sql.append("INSERT INTO hl7_pendiente (" + campo + ") VALUES (" + valor
				+ ")");

		procesarSQL(sql.toString());

		auditoriaDto.setOperacion(AuditoriaDto.insercion);
		auditoriaDto.setNumerohc(numerohc);
		auditoriaDto.setPc(FacesUtil.getPcClient(contexto));
		auditoriaDao.insertIntoAdm_raccion(auditoriaDto);
	}
}
