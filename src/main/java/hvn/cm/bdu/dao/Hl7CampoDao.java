/*
 * Writes one hl7_campo row per call, holding either the history number or the birth date for the
 * HL7 message with the given number, then logs the insertion to the audit table. The column and
 * value lists are built in parallel so that each column matches its value.
 */
package hvn.cm.bdu.dao;

import hvn.cm.bdu.dto.AuditoriaDto;
import hvn.cm.bdu.dto.PacienteDto;
import hvn.cm.bdu.iu.FacesUtil;
import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.utiles.UtilBd;
import hvn.cm.utiles.UtilFechas;

import javax.faces.context.FacesContext;

public class Hl7CampoDao extends BaseDao {
	AuditoriaDao auditoriaDao = new AuditoriaDao();
	/**
	 * Built once in the constructor with the user and table name. Each insert overwrites its
	 * operation, history number and client machine before saving it.
	 */
	AuditoriaDto auditoriaDto = null;
	FacesContext contexto;
	
	public Hl7CampoDao(String usuario, FacesContext contexto) {
		auditoriaDto = new AuditoriaDto(usuario, "hl7_campo");
		this.contexto = contexto;
	}
	
	public void insertIntoHl7_campo(PacienteDto paciente, String nombre, Integer numMensaje, Integer numerohc) throws DAOException {
		StringBuffer sql = new StringBuffer();
		StringBuffer campo = new StringBuffer();
		StringBuffer valor = new StringBuffer();

        // Both branches write the same five columns and differ only in tipo and valor. Here tipo
        // is "long" and valor is the history number as text, so a null numerohc throws at this
        // point.
        if (nombre.equals("numerohc")) {
			campo.append(" nombre");
			valor.append(UtilBd.prepararCampo(nombre));
			campo.append(",mensaje");
			valor.append(",");
			valor.append(UtilBd.prepararCampo(numMensaje));
			campo.append(",tipo");
			valor.append(",");
			valor.append(UtilBd.prepararCampo("long"));
			campo.append(",indice");
			valor.append(",");
			valor.append(UtilBd.prepararCampo(0));
			campo.append(",valor");
			valor.append(",");
			valor.append(UtilBd.prepararCampo(numerohc.toString()));
        }        

        if (nombre.equals("fechanac")) {
        	campo.append(" nombre");
			valor.append(UtilBd.prepararCampo(nombre));
			campo.append(",mensaje");
			valor.append(",");
			valor.append(UtilBd.prepararCampo(numMensaje));
			campo.append(",tipo");
			valor.append(",");
			valor.append(UtilBd.prepararCampo("string"));
			campo.append(",indice");
			valor.append(",");
			valor.append(UtilBd.prepararCampo(0));
			campo.append(",valor");
			valor.append(",");
			String fechaNac;
			// A missing or empty birth date is stored as 01/01/1800, formatted the same way as a
			// real date.
			if (paciente.getFechaNacimiento()!=null && !paciente.getFechaNacimiento().equals(""))
				fechaNac = UtilFechas.getFechayyyymmdd(paciente.getFechaNacimiento());
			else fechaNac = UtilFechas.getFechayyyymmdd(UtilFechas.StringToDate("01/01/1800"));
			valor.append(UtilBd.prepararCampo(fechaNac));
		}

		sql.append("INSERT INTO hl7_campo (" + campo + ") VALUES (" + valor
				+ ")");

		// The audit row is written only after procesarSQL returns. A DAOException thrown here
		// skips the audit row.
		procesarSQL(sql.toString());

		auditoriaDto.setOperacion(AuditoriaDto.insercion);
		auditoriaDto.setNumerohc(numerohc);
		auditoriaDto.setPc(FacesUtil.getPcClient(contexto));
		auditoriaDao.insertIntoAdm_raccion(auditoriaDto);
	}
}
