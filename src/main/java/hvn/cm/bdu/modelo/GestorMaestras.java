/*
 * Exposes each lookup of MaestraSimpleDao as a method that returns a list of MaestraSimpleDto or a
 * single MaestraSimpleDto. Every method follows the same path: it creates a fresh DAO, passes any
 * code argument through unchanged, and on any Exception logs a message through the inherited
 * logError and returns null. No state is kept between calls, so the methods can be called in any
 * order and each call runs its own query. A caller cannot tell a failed query from a null DAO
 * result, because both arrive as null.
 */
package hvn.cm.bdu.modelo;

import hvn.cm.bdu.dao.MaestraSimpleDao;
import hvn.cm.bdu.dto.MaestraSimpleDto;
import hvn.cm.iu.form.BaseForm;

import java.util.ArrayList;
import java.util.List;

public class GestorMaestras extends BaseForm{
	
	/**
	 * Fixed serialization version; changing it stops previously serialized instances from being
	 * read back.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The caller gets the DAO's list itself. An empty list therefore comes only from the DAO,
	 * while null means the query threw or the DAO returned null.
	 */
	public List<MaestraSimpleDto> buscaDocumentacionesAdmision() {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		List<MaestraSimpleDto> listaDocumentacion = new ArrayList<MaestraSimpleDto>();
		try { 
			listaDocumentacion = maestraSimpleClinicaDao.getTipoDocumentacionesAdmision();		
			 
		} catch (Exception ex) {
			// If the exception message is "timeout", the log reads "No se han podido recuperar las
			// documentaciones :timeout", with no space after the colon; a null message is logged
			// as ":null".
			logError("No se han podido recuperar las documentaciones :" + ex.getMessage());
			return null;
		}		
		// Both branches return exactly what the DAO produced, so a null from the DAO reaches the
		// caller unchanged.
		if (listaDocumentacion != null)
			return listaDocumentacion;
		else
			return null;
	}
	
	/**
	 * codDocumentacion goes to the DAO unchanged; if the call throws, the result is null, not the
	 * empty DTO built just above.
	 */
	public MaestraSimpleDto buscaDocumentacionAdmision(String codDocumentacion) {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		MaestraSimpleDto documentacion = new MaestraSimpleDto();
		try {
			documentacion = maestraSimpleClinicaDao.getTipoDocumentacionAdmision(codDocumentacion);		
		
		} catch (Exception ex) {
			logError("No se ha podido recuperar la documentacion :" + ex.getMessage());
			return null;
		}		
		if (documentacion != null)
			return documentacion;
		else
			return null;
	}
	
	/**
	 * Looks up by loginUsuario with the same flow; the blank DTO created first is replaced by the
	 * DAO result or abandoned on failure.
	 */
	public MaestraSimpleDto buscaUsuarioAdmision(String loginUsuario) {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		MaestraSimpleDto usuario = new MaestraSimpleDto();
		try {
			usuario = maestraSimpleClinicaDao.getUsuarioAdmision(loginUsuario);		
		
		} catch (Exception ex) {
			logError("No se ha podido recuperar el usuario :" + ex.getMessage());
			return null;
		}		
		if (usuario != null)
			return usuario;
		else
			return null;
	}
	
	/**
	 * Nothing is cached, so every call builds a new DAO and runs the query again.
	 */
	public List<MaestraSimpleDto> buscaProcedenciasAdmision() {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		List<MaestraSimpleDto> listaProcedencia = new ArrayList<MaestraSimpleDto>();
		try { 
			listaProcedencia = maestraSimpleClinicaDao.getProcedenciasAdmision(); 
			
		} catch (Exception ex) {
			logError("No se han podido recuperar las procedencias :" + ex.getMessage());
			return null;
		}
		if (listaProcedencia != null)
			return listaProcedencia;
		else
			return null;
	}
	
	/**
	 * codProcedencia is forwarded as given; any exception, including one from a null or unknown
	 * code, ends in a log line and a null return.
	 */
	public MaestraSimpleDto buscaProcedenciaAdmision(String codProcedencia) {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		MaestraSimpleDto procedencia = new MaestraSimpleDto();
		try {
			procedencia = maestraSimpleClinicaDao.getProcedenciaAdmision(codProcedencia);    
			 
		} catch (Exception ex) {
			logError("No se ha podido recuperar la procedencia :" + ex.getMessage());
			return null;
		}		
		if (procedencia != null)
			return procedencia;
		else
			return null;
	}
	
	/**
	 * The result comes from getMotivosAdmision, which takes no argument; on failure the log reads
	 * "No se han podido recuperar los motivos :" followed by the message.
	 */
	public List<MaestraSimpleDto> buscaMotivosAdmision(String codServicio) {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		List<MaestraSimpleDto> listaMotivo = new ArrayList<MaestraSimpleDto>();
		try { 
			listaMotivo = maestraSimpleClinicaDao.getMotivosAdmision(); 
			
		} catch (Exception ex) {
			logError("No se han podido recuperar los motivos :" + ex.getMessage());
			return null;
		}
		if (listaMotivo != null)
			return listaMotivo;
		else
			return null;
	}
	
	/**
	 * A single record for codMotivo, or null after logging if the DAO call throws.
	 */
	public MaestraSimpleDto buscaMotivoAdmision(String codMotivo) {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		MaestraSimpleDto motivo = new MaestraSimpleDto();
		try {
			motivo = maestraSimpleClinicaDao.getMotivoAdmision(codMotivo); 
			
		} catch (Exception ex) {
			logError("No se ha podido recuperar el motivo :" + ex.getMessage());
			return null;
		}		
		if (motivo != null)
			return motivo;
		else
			return null;
	}
	
	/**
	 * Returns the DAO list unchanged, so its order and contents are whatever getPatologiasAdmision
	 * produces.
	 */
	public List<MaestraSimpleDto> buscaPatologiasAdmision() {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		List<MaestraSimpleDto> listaPatologia = new ArrayList<MaestraSimpleDto>();
		try { 
			listaPatologia = maestraSimpleClinicaDao.getPatologiasAdmision();
			
		} catch (Exception ex) {
			logError("No se han podido recuperar las patologias :" + ex.getMessage());
			return null;
		}
		if (listaPatologia != null)
			return listaPatologia;
		else
			return null;
	}
	
	/**
	 * codPatologia is passed through; a DAO exception is caught here and never reaches the caller.
	 */
	public MaestraSimpleDto buscaPatologiaAdmision(String codPatologia) {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		MaestraSimpleDto patologia = new MaestraSimpleDto();
		try {
			patologia = maestraSimpleClinicaDao.getPatologiaAdmision(codPatologia);
			
		} catch (Exception ex) {
			logError("No se ha podido recuperar la patologia :" + ex.getMessage());
			return null;
		}		
		if (patologia != null)
			return patologia;
		else
			return null;
	}
	
	/**
	 * This no-argument overload calls the unfiltered getFinanciadoresAdmision; the overload below
	 * passes a codFinanciacion filter.
	 */
	public List<MaestraSimpleDto> buscaFinanciadoresAdmision() {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		List<MaestraSimpleDto> listaFinanciador = new ArrayList<MaestraSimpleDto>();
		try { 
			listaFinanciador = maestraSimpleClinicaDao.getFinanciadoresAdmision();
			
		} catch (Exception ex) {
			logError("No se han podido recuperar los financiadores :" + ex.getMessage());
			return null;
		}
		if (listaFinanciador != null)
			return listaFinanciador;
		else
			return null;
	}
	
	/**
	 * Returns the single record for codFinanciador from getFinanciadorAdmision, or null on
	 * failure.
	 */
	public MaestraSimpleDto buscaFinanciadorAdmision(String codFinanciador) {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		MaestraSimpleDto financiador = new MaestraSimpleDto();
		try {
			financiador = maestraSimpleClinicaDao.getFinanciadorAdmision(codFinanciador);
			
		} catch (Exception ex) {
			logError("No se ha podido recuperar el financiador :" + ex.getMessage());
			return null;
		}		
		if (financiador != null)
			return financiador;
		else
			return null;
	}
	
	/**
	 * Forwards codFinanciacion to the DAO overload that takes it. Failures log the same text as
	 * the unfiltered version, so the log does not show which overload failed.
	 */
	public List<MaestraSimpleDto> buscaFinanciadoresAdmision(String codFinanciacion) {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		List<MaestraSimpleDto> listaFinanciador = new ArrayList<MaestraSimpleDto>();
		try { 
			listaFinanciador = maestraSimpleClinicaDao.getFinanciadoresAdmision(codFinanciacion); 
			
		} catch (Exception ex) {
			logError("No se han podido recuperar los financiadores :" + ex.getMessage());
			return null;
		}
		if (listaFinanciador != null)
			return listaFinanciador;
		else
			return null;
	}
	
	/**
	 * Unfiltered list from getFinanciacionesAdmision, with the same null-on-failure rule.
	 */
	public List<MaestraSimpleDto> buscaFinanciacionesAdmision() {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		List<MaestraSimpleDto> listaFinanciacion = new ArrayList<MaestraSimpleDto>();
		try { 
			listaFinanciacion = maestraSimpleClinicaDao.getFinanciacionesAdmision();
			
		} catch (Exception ex) {
			logError("No se han podido recuperar las financiaciones :" + ex.getMessage());
			return null;
		}
		if (listaFinanciacion != null)
			return listaFinanciacion;
		else
			return null;
	}
	
	/**
	 * One record for codFinanciacion; an exception message such as "x" is logged as "No se ha
	 * podido recuperar la financiacion :x".
	 */
	public MaestraSimpleDto buscaFinanciacionAdmision(String codFinanciacion) {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		MaestraSimpleDto financiacion = new MaestraSimpleDto();
		try {
			financiacion = maestraSimpleClinicaDao.getFinanciacionAdmision(codFinanciacion); 
						
		} catch (Exception ex) {
			logError("No se ha podido recuperar la financiacion :" + ex.getMessage());
			return null;
		}		
		if (financiacion != null)
			return financiacion;
		else
			return null;
	}
	
	/**
	 * Returns the list from getAmbitosAdmision unchanged, or null after logging.
	 */
	public List<MaestraSimpleDto> buscaAmbitosAdmision() {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		List<MaestraSimpleDto> listaAmbito = new ArrayList<MaestraSimpleDto>();
		try { 
			listaAmbito = maestraSimpleClinicaDao.getAmbitosAdmision();
			
		} catch (Exception ex) {
			logError("No se han podido recuperar los ambitos :" + ex.getMessage());
			return null;
		}
		if (listaAmbito != null)
			return listaAmbito;
		else
			return null;
	}
	
	/**
	 * codAmbito is forwarded; the result is the DAO's DTO or null.
	 */
	public MaestraSimpleDto buscaAmbitoAdmision(String codAmbito) {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		MaestraSimpleDto ambito = new MaestraSimpleDto();
		try {
			ambito = maestraSimpleClinicaDao.getAmbitoAdmision(codAmbito); 
						
		} catch (Exception ex) {
			logError("No se ha podido recuperar el ambito :" + ex.getMessage());
			return null;
		}		
		if (ambito != null)
			return ambito;
		else
			return null;
	}	

	/**
	 * Rebuilds the list from the DAO on each call; nothing is kept between calls.
	 */
	public List<MaestraSimpleDto> buscaSexosAdmision() {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		List<MaestraSimpleDto> listaSexo = new ArrayList<MaestraSimpleDto>();
		try { 
			listaSexo = maestraSimpleClinicaDao.getSexosAdmision();
			
		} catch (Exception ex) {
			logError("No se han podido recuperar los sexos :" + ex.getMessage());
			return null;
		}
		if (listaSexo != null)
			return listaSexo;
		else
			return null;
	}
	
	/**
	 * Looks up one record through getSexoByCodigo using idSexo; an exception is logged and turned
	 * into a null return.
	 */
	public MaestraSimpleDto buscaSexoPaciente(String idSexo) {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		MaestraSimpleDto sexo = new MaestraSimpleDto();
		try {
			sexo = maestraSimpleClinicaDao.getSexoByCodigo(idSexo); 
		} catch (Exception ex) {
			logError("No se han podido recuperar los sexos :" + ex.getMessage());
			return null;
		}
		if (sexo != null)
			return sexo;
		else
			return null;
	}	
	
	/**
	 * Unfiltered list; buscaPoblacionesAdmision takes an idProv value for its own query.
	 */
	public List<MaestraSimpleDto> buscaProvinciasAdmision() { 
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		List<MaestraSimpleDto> listaProvincia = new ArrayList<MaestraSimpleDto>();
		try { 
			listaProvincia = maestraSimpleClinicaDao.getProvinciasAdmision();
			
		} catch (Exception ex) {
			logError("No se han podido recuperar las provincias :" + ex.getMessage());
			return null;
		}
		if (listaProvincia != null)
			return listaProvincia;
		else
			return null;
	}
	
	/**
	 * idProv is passed unchanged to getPoblacionesProvinciaAdmision; if the call throws, the
	 * caller gets null, not an empty list.
	 */
	public List<MaestraSimpleDto> buscaPoblacionesAdmision(String idProv) {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		List<MaestraSimpleDto> listaPoblacion = new ArrayList<MaestraSimpleDto>();
		try { 
			listaPoblacion = maestraSimpleClinicaDao.getPoblacionesProvinciaAdmision(idProv);
			
		} catch (Exception ex) {
			logError("No se han podido recuperar las poblaciones :" + ex.getMessage());
			return null;
		}
		if (listaPoblacion != null)
			return listaPoblacion;
		else
			return null;
	}
	
	/**
	 * The log text contains "países" with an accent, so the log sink must handle non-ASCII
	 * characters.
	 */
	public List<MaestraSimpleDto> buscaPaisesAdmision() {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		List<MaestraSimpleDto> listaPais = new ArrayList<MaestraSimpleDto>();
		try { 
			listaPais = maestraSimpleClinicaDao.getPaisesAdmision();
			
		} catch (Exception ex) {
			logError("No se han podido recuperar los países :" + ex.getMessage());
			return null;
		}
		if (listaPais != null)
			return listaPais;
		else
			return null;
	}
	
	/**
	 * Returns the DAO's list for getEstadosCivilesAdmision, or null after logging any exception.
	 */
	public List<MaestraSimpleDto> buscaEstadosCivilesAdmision() {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		List<MaestraSimpleDto> listaEstado = new ArrayList<MaestraSimpleDto>();
		try { 
			listaEstado = maestraSimpleClinicaDao.getEstadosCivilesAdmision();
			
		} catch (Exception ex) {
			logError("No se han podido recuperar los estados civiles :" + ex.getMessage());
			return null;
		}
		if (listaEstado != null)
			return listaEstado;
		else
			return null;
	}
	
	/**
	 * Same single-query flow as the other list lookups; a failure logs "No se han podido recuperar
	 * los estudios :" plus the message.
	 */
	public List<MaestraSimpleDto> buscaEstudiosAdmision() {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		List<MaestraSimpleDto> listaEstudio = new ArrayList<MaestraSimpleDto>();
		try { 
			listaEstudio = maestraSimpleClinicaDao.getEstudiosAdmision();
			
		} catch (Exception ex) {
			logError("No se han podido recuperar los estudios :" + ex.getMessage());
			return null;
		}
		if (listaEstudio != null)
			return listaEstudio;
		else
			return null;
	}
	
	/**
	 * Returns the result of getProfesionesAdmision directly; a DAO exception yields null.
	 */
	public List<MaestraSimpleDto> buscaProfesionesAdmision() {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		List<MaestraSimpleDto> listaProfesion = new ArrayList<MaestraSimpleDto>();
		try { 
			listaProfesion = maestraSimpleClinicaDao.getProfesionesAdmision();
			
		} catch (Exception ex) {
			logError("No se han podido recuperar las profesiones :" + ex.getMessage());
			return null;
		}
		if (listaProfesion != null)
			return listaProfesion;
		else
			return null;
	}
	
	/**
	 * Delegates to getTiposLesion; this is the one lookup here whose name lacks the "Admision"
	 * suffix.
	 */
	public List<MaestraSimpleDto> buscaTipoLesiones() {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		List<MaestraSimpleDto> listaLesiones = new ArrayList<MaestraSimpleDto>();
		try { 
			listaLesiones = maestraSimpleClinicaDao.getTiposLesion();
			
		} catch (Exception ex) {
			logError("No se han podido recuperar las lesiones :" + ex.getMessage());
			return null;
		}
		if (listaLesiones != null)
			return listaLesiones;
		else
			return null;
	}
	
	/**
	 * Unfiltered list; buscaHospitalesDistritoAdmision uses an idDistrito for its own query.
	 */
	public List<MaestraSimpleDto> buscaDistritosAdmision() {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		List<MaestraSimpleDto> listaDistrito = new ArrayList<MaestraSimpleDto>();
		try { 
			listaDistrito = maestraSimpleClinicaDao.getDistritosAdmision();
			
		} catch (Exception ex) {
			logError("No se han podido recuperar los distritos :" + ex.getMessage());
			return null;
		}
		if (listaDistrito != null)
			return listaDistrito;
		else
			return null;
	}

	/**
	 * idDistrito is forwarded to getHospitalesDistritoAdmision unchanged; null is returned if that
	 * call throws.
	 */
	public List<MaestraSimpleDto> buscaHospitalesDistritoAdmision(String idDistrito) {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		List<MaestraSimpleDto> listaHospital = new ArrayList<MaestraSimpleDto>();
		try { 
			listaHospital = maestraSimpleClinicaDao.getHospitalesDistritoAdmision(idDistrito);
			 
		} catch (Exception ex) {
			logError("No se han podido recuperar los hospitales :" + ex.getMessage());
			return null;
		}
		if (listaHospital != null)
			return listaHospital;
		else
			return null;
	}
	
	/**
	 * idCSalud is passed as given to getMedicosCSaludAdmision; the log text "médicos" contains an
	 * accented character.
	 */
	public List<MaestraSimpleDto> buscaMedicosCSaludAdmision(String idCSalud) {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		List<MaestraSimpleDto> listaMedico = new ArrayList<MaestraSimpleDto>();
		try { 
			listaMedico = maestraSimpleClinicaDao.getMedicosCSaludAdmision(idCSalud);
			 
		} catch (Exception ex) {
			logError("No se han podido recuperar los médicos :" + ex.getMessage());
			return null;
		}
		if (listaMedico != null)
			return listaMedico;
		else
			return null;
	}	
	
	/**
	 * Passes nuhsa to getNhcPacienteByNuhsa and returns its single DTO, or null after logging if
	 * the call throws.
	 */
	public MaestraSimpleDto buscaNhcPaciente(String nuhsa) {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		MaestraSimpleDto paciente = new MaestraSimpleDto();
		try { 
			paciente = maestraSimpleClinicaDao.getNhcPacienteByNuhsa(nuhsa);
			 
		} catch (Exception ex) {
			logError("No se ha podido recuperar el paciente :" + ex.getMessage());
			return null;
		}
		if (paciente != null)
			return paciente;
		else
			return null;
	}
	
	
	/**
	 * Passes the user string to getCentroUsuario; the failure log uses the same text as
	 * buscaNhcPaciente, so the two cannot be told apart in the log.
	 */
	public MaestraSimpleDto buscaCentroUsuario(String usuario) {
		MaestraSimpleDao maestraSimpleClinicaDao = new MaestraSimpleDao();
		MaestraSimpleDto paciente = new MaestraSimpleDto();
		try { 
			paciente = maestraSimpleClinicaDao.getCentroUsuario(usuario);
			 
		} catch (Exception ex) {
			logError("No se ha podido recuperar el paciente :" + ex.getMessage());
			return null;
		}
		if (paciente != null)
			return paciente;
		else
			return null;
	}

}
