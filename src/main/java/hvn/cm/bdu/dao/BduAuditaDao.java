/*
 * Saves a snapshot of a patient's BDU data, together with the HIS history number, sex and the
 * current date and time, as one row of bdu_audita, and then logs that insert in adm_raccion
 * through AuditoriaDao. The SQL is built from two parallel buffers, one of column names and one of
 * values, joined at the end, so every column append must be matched by a value append in the same
 * position. The constructor fixes the user and the table name in a single AuditoriaDto that every
 * call reuses. Each call overwrites that DTO's operation, history number and pc before handing it
 * to AuditoriaDao.
 */
package hvn.cm.bdu.dao;

import hvn.cm.bdu.dto.AuditoriaDto;
import hvn.cm.bdu.dto.PacienteBduBean;
import hvn.cm.bdu.dto.PacienteDto;
import hvn.cm.bdu.iu.FacesUtil;
import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.utiles.UtilBd;
import hvn.cm.utiles.UtilFechas;

import java.util.Date;

import javax.faces.context.FacesContext;

public class BduAuditaDao extends BaseDao {
	AuditoriaDao auditoriaDao = new AuditoriaDao();
	/**
	 * Shared by every call on this instance; the constructor sets usuario and tabla, and each
	 * insert overwrites operation, numerohc and pc.
	 */
	AuditoriaDto auditoriaDto = null;
	/**
	 * Read only to get the client pc for the adm_raccion row.
	 */
	FacesContext contexto;


	/**
	 * The user given here goes to adm_raccion, while insertIntoBduAudita writes its own usuario
	 * argument into login_usuario, so the two rows may carry different users.
	 */
	public BduAuditaDao(String usuario, FacesContext contexto){
		this.auditoriaDto = new AuditoriaDto(usuario, "bdu_audita"); 
		this.contexto = contexto;
	}
	
	/**
	 * The bdu_audita insert runs first; if it throws, the adm_raccion row is not written.
	 */
	public void insertIntoBduAudita(PacienteBduBean pacienteBdu, PacienteDto pacienteHis, String usuario, String proceso) throws DAOException {
		StringBuffer sql = new StringBuffer();
		StringBuffer campo = new StringBuffer();
		StringBuffer valor = new StringBuffer();

		// Only the first column has no leading comma; each later field adds a comma to both
		// buffers so names and values stay aligned.
		campo.append(" login_usuario");
		valor.append(UtilBd.prepararCampo(usuario));

		campo.append(",proceso");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(proceso));		
		
		campo.append(",nuhsa");
		valor.append(",");
		// Text fields follow one pattern: the SinCodifi getter is uppercased, so "ab12" becomes
		// "AB12", and a null value is stored as an empty string.
		if (pacienteBdu.getNuhsaSinCodifi() != null)
			valor.append(UtilBd.prepararCampo(pacienteBdu.getNuhsaSinCodifi().toUpperCase()));
		else
			valor.append(UtilBd.prepararCampo(""));

		campo.append(",fecha_nacimiento");
		valor.append(",");
		if (pacienteBdu.getFechaNacimiento() != null)
			valor.append(UtilBd.prepararCampo(UtilFechas.dateToString(pacienteBdu.getFechaNacimiento())));
		else
			valor.append(UtilBd.prepararCampo(""));

		campo.append(",sexo");
		valor.append(",");
		// Sex comes from the HIS patient rather than the BDU bean; this field and the coded BDU
		// fields below are stored as the toString of their getters, without the null-to-empty
		// branch.
		valor.append(UtilBd.prepararCampo(pacienteHis.getSexo().toString()));

      	campo.append(",pais_nacimiento");
      	valor.append(",");
      	valor.append(UtilBd.prepararCampo(pacienteBdu.getCodPaisNaci().toString()));

      	campo.append(",ocasional");
      	valor.append(",");
		if (pacienteBdu.getOcasionalSinCodifi() != null)
			valor.append(UtilBd.prepararCampo(pacienteBdu.getOcasionalSinCodifi().toUpperCase()));
		else	
			valor.append(UtilBd.prepararCampo(""));
		
      	campo.append(",co_nacimi");
      	valor.append(",");
      	valor.append(UtilBd.prepararCampo(pacienteBdu.getCodComunidadNaci().toString()));

      	campo.append(",co_procede");
      	valor.append(",");
      	valor.append(UtilBd.prepararCampo(pacienteBdu.getCodComunidadProc().toString()));
      	
      	campo.append(",nuss");
      	valor.append(",");
      	if (pacienteBdu.getNssSinCodifi() != null)
      		valor.append(UtilBd.prepararCampo(pacienteBdu.getNssSinCodifi().toUpperCase()));
      	else
      		valor.append(UtilBd.prepararCampo(""));

      	campo.append(",tipo_identificador");
      	valor.append(",");
      	// tipo_identificador stores the SinCodifi type, but the choice of identifier below
      	// compares getTipoDocumento, a different getter.
      	if (pacienteBdu.getTipoDocumentoSinCodifi() != null)
      		valor.append(UtilBd.prepararCampo(pacienteBdu.getTipoDocumentoSinCodifi().toUpperCase()));
      	else
      		valor.append(UtilBd.prepararCampo(""));

      	campo.append(",identificador");
      	valor.append(",");
      	// Type "1" stores the DNI, type "2" the passport, and any other type falls back to the
      	// DNI.
      	if (pacienteBdu.getTipoDocumento().equals("1")) {
            if (pacienteBdu.getDniSinCodifi() != null)
            	valor.append(UtilBd.prepararCampo(pacienteBdu.getDniSinCodifi().toUpperCase()));
            else
            	valor.append(UtilBd.prepararCampo(""));
      	} else if (pacienteBdu.getTipoDocumento().equals("2")) {
      		if (pacienteBdu.getPasaporteSinCodifi() != null)
      			valor.append(UtilBd.prepararCampo(pacienteBdu.getPasaporteSinCodifi().toUpperCase()));
      		else
      			valor.append(UtilBd.prepararCampo(""));
      	} else {
      	    if (pacienteBdu.getDniSinCodifi() != null)
      	    	valor.append(UtilBd.prepararCampo(pacienteBdu.getDniSinCodifi().toUpperCase()));
      	    else
      	    	valor.append(UtilBd.prepararCampo(""));
      	}
      	
      	campo.append(",nombre");
      	valor.append(",");
      	if (pacienteBdu.getNombreSinCodifi() != null)
      		valor.append(UtilBd.prepararCampo(pacienteBdu.getNombreSinCodifi().toUpperCase()));
      	else
      		valor.append(UtilBd.prepararCampo(""));
      	
      	campo.append(",apellido1");
      	valor.append(",");
      	if (pacienteBdu.getApellido1SinCodifi() != null)
      		valor.append(UtilBd.prepararCampo(pacienteBdu.getApellido1SinCodifi().toUpperCase()));
      	else
      		valor.append(UtilBd.prepararCampo(""));
      	
      	campo.append(",apellido2");
      	valor.append(",");
      	if (pacienteBdu.getApellido2SinCodifi() != null)
      		valor.append(UtilBd.prepararCampo(pacienteBdu.getApellido2SinCodifi().toUpperCase()));
      	else
      		valor.append(UtilBd.prepararCampo(""));
      	
      	campo.append(",nombre_via");
      	valor.append(",");
      	if (pacienteBdu.getNombreViaSinCodifi() != null)
      		valor.append(UtilBd.prepararCampo(pacienteBdu.getNombreViaSinCodifi().toUpperCase()));
      	else
      		valor.append(UtilBd.prepararCampo(""));
      	
      	campo.append(",codigo_postal");
      	valor.append(",");
      	// The postal code goes to prepararCampo as given, with no uppercasing or empty-string
      	// fallback.
      	valor.append(UtilBd.prepararCampo(pacienteBdu.getCodigoPostal()));
      	
      	campo.append(",mun_codigo");
      	valor.append(",");
      	valor.append(UtilBd.prepararCampo(pacienteBdu.getCodigoPoblacion().toString()));
      	
      	campo.append(",pa_codigo");
      	valor.append(",");
      	valor.append(UtilBd.prepararCampo(pacienteBdu.getCodigoPais().toString()));
      	
      	campo.append(",tipo_via");
      	valor.append(",");
      	if (pacienteBdu.getTipoViaSinCodifi() != null)
      		valor.append(UtilBd.prepararCampo(pacienteBdu.getTipoViaSinCodifi().toUpperCase()));
      	else
      		valor.append(UtilBd.prepararCampo(""));
      	
      	campo.append(",numero_via");
      	valor.append(",");
      	valor.append(UtilBd.prepararCampo(pacienteBdu.getNumeroVia().toString()));
      	
      	campo.append(",puerta");
      	valor.append(",");
      	if (pacienteBdu.getPuertaSinCodifi() != null)
      		valor.append(UtilBd.prepararCampo(pacienteBdu.getPuertaSinCodifi().toUpperCase()));
      	else
      		valor.append(UtilBd.prepararCampo(""));
      	
      	campo.append(",piso");
      	valor.append(",");
      	if (pacienteBdu.getPisoSinCodifi() != null)
      		valor.append(UtilBd.prepararCampo(pacienteBdu.getPisoSinCodifi().toUpperCase()));
      	else
      		valor.append(UtilBd.prepararCampo(""));
      	
      	campo.append(",escalera");
      	valor.append(",");
      	if (pacienteBdu.getEscaleraSinCodifi() != null)
      		valor.append(UtilBd.prepararCampo(pacienteBdu.getEscaleraSinCodifi().toUpperCase()));
      	else
      		valor.append(UtilBd.prepararCampo(""));
      	
      	campo.append(",lo_codigo");
      	valor.append(",");
      	if (pacienteBdu.getCodigoLocalidadSinCodifi() != null)
      		valor.append(UtilBd.prepararCampo(pacienteBdu.getCodigoLocalidadSinCodifi().toUpperCase()));
      	else
      		valor.append(UtilBd.prepararCampo(""));
      	
      	campo.append(",prv_codigo");
      	valor.append(",");
      	valor.append(UtilBd.prepararCampo(pacienteBdu.getCodigoProvincia().toString()));
      	
      	campo.append(",co_codigo");
      	valor.append(",");
      	valor.append(UtilBd.prepararCampo(pacienteBdu.getCodigoComunidad().toString()));
      	
      	campo.append(",telefono");
      	valor.append(",");
      	if (pacienteBdu.getTelefonoSinCodifi() != null)
      		valor.append(UtilBd.prepararCampo(pacienteBdu.getTelefonoSinCodifi().toUpperCase()));      
      	else
      		valor.append(UtilBd.prepararCampo(""));

      	// The history number comes from the HIS patient, and the same value is reused for the
      	// adm_raccion row.
      	campo.append(",numerohc");
      	valor.append(",");
      	valor.append(UtilBd.prepararCampo(pacienteHis.getNhc()));


      	campo.append(",fecha_audi");
      	valor.append(",");
      	// The date uses UtilFechas.getFecha, while AuditoriaDao stamps its own row with
      	// dateToString; each stamp builds its own Date.
      	valor.append(UtilBd.prepararCampo(UtilFechas.getFecha(new Date())));

      	
      	campo.append(",hora_audi");
      	valor.append(",");
      	valor.append(UtilBd.prepararCampo(UtilFechas.horaMinutoToString(new Date())));

      	
      	campo.append(",id_transaccion");
      	valor.append(",");
		if (pacienteBdu.getId_transaccionSinCodifi() != null)
			valor.append(UtilBd.prepararCampo(pacienteBdu.getId_transaccionSinCodifi().toUpperCase()));
		else
			valor.append(UtilBd.prepararCampo(""));
      	
		sql.append("INSERT INTO bdu_audita (").append(campo).append(") VALUES (").append(valor).append(")");
		// The update count returned by procesarSQL is not used.
		procesarSQL((sql.toString()));
		
		//Insertar en adm_raccion
		auditoriaDto.setOperacion(AuditoriaDto.insercion);
		// Table name and user stay as the constructor set them; only these three values change per
		// call.
		auditoriaDto.setNumerohc(pacienteHis.getNhc());
		auditoriaDto.setPc(FacesUtil.getPcClient(contexto));
		auditoriaDao.insertIntoAdm_raccion(auditoriaDto);	
	}
}
