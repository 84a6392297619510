/*
 * Writes a patient's address and medical-key data to bdu_nuhsa, either inserting a new row keyed
 * by NUHSA with its history number or rewriting an existing row matched on NUHSA. After either
 * statement it logs the action in adm_raccion through AuditoriaDao, with operation insercion or
 * modificacion, the given history number and the client pc. Both methods write the same address
 * and medical-key columns with the same rule: text fields are uppercased and a null becomes an
 * empty string, while the coded values go straight to prepararCampo. One AuditoriaDto, created in
 * the constructor with the user and the table name, is reused and overwritten on each call.
 */
package hvn.cm.bdu.dao;

import hvn.cm.bdu.dto.AuditoriaDto;
import hvn.cm.bdu.dto.PacienteBduBean;
import hvn.cm.bdu.iu.FacesUtil;
import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.utiles.UtilBd;

import javax.faces.context.FacesContext;

public class BduNuhsaDao extends BaseDao {
	/**
	 * Creates its own AuditoriaDao, so the adm_raccion insert goes through a separate DAO object
	 * from the bdu_nuhsa statement.
	 */
	AuditoriaDao auditoriaDao = new AuditoriaDao();
	AuditoriaDto auditoriaDto = null;
	FacesContext contexto;

	public BduNuhsaDao(String usuario, FacesContext contexto){
		this.auditoriaDto = new AuditoriaDto(usuario, "bdu_nuhsa"); 
		this.contexto = contexto;
	}

	/**
	 * The insert builds a column list and a value list in step; the first pair has no comma and
	 * every later pair adds one to both.
	 */
	public void insertIntoBduNuhsa(PacienteBduBean pacienteBdu, Integer nhc) throws DAOException {
		StringBuffer sql = new StringBuffer();
		StringBuffer campo = new StringBuffer();
		StringBuffer valor = new StringBuffer();

		campo.append(" nuhsa");
		// The inserted key comes from getNuhsa as given, while updateBduNuhsa matches rows on
		// getNuhsaSinCodifi uppercased.
		valor.append(UtilBd.prepararCampo(pacienteBdu.getNuhsa()));

		campo.append(",numerohc");
		valor.append(",");
		// nhc is stored here and also placed in the audit row.
		valor.append(UtilBd.prepararCampo(nhc));

		campo.append(",tipo_via");
		valor.append(",");
		if (pacienteBdu.getTipoViaSinCodifi() != null)
			valor.append(UtilBd.prepararCampo(pacienteBdu.getTipoViaSinCodifi().toUpperCase()));
		else
			valor.append(UtilBd.prepararCampo(""));	

		campo.append(",nombre_via");
		valor.append(",");
		if (pacienteBdu.getNombreViaSinCodifi() != null)
			valor.append(UtilBd.prepararCampo(pacienteBdu.getNombreViaSinCodifi().toUpperCase()));
		else
			valor.append(UtilBd.prepararCampo(""));
					
		campo.append(",numero_via");
		valor.append(",");
		// Street number and the coded location fields are passed as returned by the bean, without
		// toString, uppercasing or a null branch.
		valor.append(UtilBd.prepararCampo(pacienteBdu.getNumeroVia()));
			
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
		
		campo.append(",bloque");
		valor.append(",");
		if (pacienteBdu.getBloqueSinCodifi() != null)
			valor.append(UtilBd.prepararCampo(pacienteBdu.getBloqueSinCodifi().toUpperCase()));
		else
			valor.append(UtilBd.prepararCampo(""));
				
		campo.append(",codigo_postal");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(pacienteBdu.getCodigoPostal()));	
			
		campo.append(",localidad");
		valor.append(",");
		if (pacienteBdu.getLocalidadSinCodifi() != null)
			valor.append(UtilBd.prepararCampo(pacienteBdu.getLocalidadSinCodifi().toUpperCase()));
		else
			valor.append(UtilBd.prepararCampo(""));	
			
		campo.append(",municipio");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(pacienteBdu.getCodigoPoblacion()));		

		campo.append(",provincia");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(pacienteBdu.getCodigoProvincia()));
		
		campo.append(",comunidad");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(pacienteBdu.getCodigoComunidad()));
				
		campo.append(",pais");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(pacienteBdu.getCodigoPais()));
	
		campo.append(",clave_medica");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(pacienteBdu.getClaveMedica())); 

		campo.append(",especialidad_cm");
		valor.append(",");
		if (pacienteBdu.getEspecificidadCmSinCodifi() != null)
			valor.append(UtilBd.prepararCampo(pacienteBdu.getEspecificidadCmSinCodifi().toUpperCase()));
		else
			valor.append(UtilBd.prepararCampo(""));					
		
		sql.append("INSERT INTO bdu_nuhsa (").append(campo).append(") VALUES (").append(valor).append(")");
		procesarSQL((sql.toString()));

		//Insertar en adm_raccion
		auditoriaDto.setOperacion(AuditoriaDto.insercion);
		auditoriaDto.setNumerohc(nhc);
		auditoriaDto.setPc(FacesUtil.getPcClient(contexto));
		// Runs after the bdu_nuhsa insert, so an exception from that insert means no audit row.
		auditoriaDao.insertIntoAdm_raccion(auditoriaDto);	}

	/**
	 * Every listed column is overwritten: text fields that are null in the bean are set to an
	 * empty string rather than left as they were, and nuhsa and numerohc are not changed.
	 */
	public void updateBduNuhsa(PacienteBduBean pacienteBdu, Integer nhc) throws DAOException {
		StringBuffer sql = new StringBuffer();
		
		sql.append(" update bdu_nuhsa set ");

		// The first assignment has no leading comma; each later one starts with a comma.
		if (pacienteBdu.getTipoViaSinCodifi() != null)
			sql.append(" tipo_via = "+UtilBd.prepararCampo(pacienteBdu.getTipoViaSinCodifi().toUpperCase()));
		else
			sql.append(" tipo_via = "+UtilBd.prepararCampo(""));
			
		if (pacienteBdu.getNombreViaSinCodifi() != null)
			sql.append(",nombre_via = "+UtilBd.prepararCampo(pacienteBdu.getNombreViaSinCodifi().toUpperCase()));
		else
			sql.append(",nombre_via = "+UtilBd.prepararCampo(""));

		sql.append(",numero_via = "+UtilBd.prepararCampo(pacienteBdu.getNumeroVia()));
			
		if (pacienteBdu.getPuertaSinCodifi() != null)
			sql.append(",puerta = "+UtilBd.prepararCampo(pacienteBdu.getPuertaSinCodifi().toUpperCase()));
		else
			sql.append(",puerta = "+UtilBd.prepararCampo(""));
			
		if (pacienteBdu.getPisoSinCodifi() != null)
			sql.append(",piso = "+UtilBd.prepararCampo(pacienteBdu.getPisoSinCodifi().toUpperCase()));
		else
			sql.append(",piso = "+UtilBd.prepararCampo(""));
				
		if (pacienteBdu.getEscaleraSinCodifi() != null)
			sql.append(",escalera = "+UtilBd.prepararCampo(pacienteBdu.getEscaleraSinCodifi().toUpperCase()));
		else
			sql.append(",escalera = "+UtilBd.prepararCampo(""));
		
		if (pacienteBdu.getBloqueSinCodifi() != null)
			sql.append(",bloque = "+UtilBd.prepararCampo(pacienteBdu.getBloqueSinCodifi().toUpperCase()));
		else
			sql.append(",bloque = "+UtilBd.prepararCampo(""));
				
		sql.append(",codigo_postal = "+UtilBd.prepararCampo(pacienteBdu.getCodigoPostal()));	
			
		if (pacienteBdu.getLocalidadSinCodifi() != null)
			sql.append(",localidad = "+UtilBd.prepararCampo(pacienteBdu.getLocalidadSinCodifi().toUpperCase()));
		else
			sql.append(",localidad = "+UtilBd.prepararCampo(""));

		sql.append(",municipio = "+UtilBd.prepararCampo(pacienteBdu.getCodigoPoblacion()));		

		sql.append(",provincia = "+UtilBd.prepararCampo(pacienteBdu.getCodigoProvincia()));
		
		sql.append(",comunidad = "+UtilBd.prepararCampo(pacienteBdu.getCodigoComunidad()));
				
		sql.append(",pais = "+UtilBd.prepararCampo(pacienteBdu.getCodigoPais()));
	
		sql.append(",clave_medica = "+UtilBd.prepararCampo(pacienteBdu.getClaveMedica())); 

		if (pacienteBdu.getEspecificidadCmSinCodifi() != null)
			sql.append(",especialidad_cm = "+UtilBd.prepararCampo(pacienteBdu.getEspecificidadCmSinCodifi().toUpperCase()));
		else
			sql.append(",especialidad_cm = "+UtilBd.prepararCampo(""));		
	
		// Rows are matched on the uppercased SinCodifi NUHSA.
		sql.append(" where nuhsa = "+UtilBd.prepararCampo(pacienteBdu.getNuhsaSinCodifi().toUpperCase()));	
		
		// The count returned by procesarSQL is not checked, so the modificacion audit row is
		// written whether or not a row matched.
		procesarSQL(sql.toString());
		
		//Registrar la modificación en adm_raccion
		auditoriaDto.setOperacion(AuditoriaDto.modificacion);
		// Here nhc is used only for the audit row.
		auditoriaDto.setNumerohc(nhc);
		auditoriaDto.setPc(FacesUtil.getPcClient(contexto));
		auditoriaDao.insertIntoAdm_raccion(auditoriaDto);	
	}
}
