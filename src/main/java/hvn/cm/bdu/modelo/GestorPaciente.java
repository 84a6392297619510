/*
 * Converts BDU patient records (PacienteBduBean) into local HIS records (PacienteDto), searches
 * HIS patients by filter, NHC, DNI or NUHSA, and decides whether a HIS record and a BDU record
 * describe the same person. Each search creates a new PacienteDao from the auditing user and
 * FacesContext. Most HIS searches then fill each result with state, town and province descriptions
 * and an allergy count, using the busca* master helpers. Each helper opens its own
 * MaestraSimpleDao and turns any failure into a logged null. The search methods catch every
 * exception, log it and return null, while the save and update methods let DAOException reach the
 * caller.
 */
package hvn.cm.bdu.modelo;

import hvn.cm.bdu.dao.MaestraSimpleDao;
import hvn.cm.bdu.dao.PacienteDao;
import hvn.cm.bdu.dto.ContadorDto;
import hvn.cm.bdu.dto.MaestraSimpleDto;
import hvn.cm.bdu.dto.MaestraSimpleIntDto;
import hvn.cm.bdu.dto.PacienteBduBean;
import hvn.cm.bdu.dto.PacienteDto;
import hvn.cm.bdu.utiles.SshException;
import hvn.cm.dao.DAOException;
import hvn.cm.iu.form.BaseForm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.context.FacesContext;

/**
 * Nothing is kept between calls in this class: every method builds its own DAO objects, so each
 * lookup goes back to the data layer.
 */
public class GestorPaciente extends BaseForm{


	private static final long serialVersionUID = 1L;

	/**  
	 * Convierte el paciente bdu en uno nuestro
	 */
	public PacienteDto conviertePacienteAHis(PacienteBduBean pBdu){
		// Builds a new PacienteDto field by field, taking values from the uncoded (SinCodifi)
		// getters. Sex, province, country and town are resolved through master lookups. Nothing in
		// this method is caught, so a malformed DNI or NSS, a null province code or a null town
		// name throws to the caller.
		PacienteDto pHis=null;
		String domicilio="";
		if(pBdu==null){
			// A null input gives null, not an empty record.
			return null;
		}else{
			pHis=new PacienteDto();
			pHis.setNombre(pBdu.getNombreSinCodifi());
			pHis.setApellido1(pBdu.getApellido1SinCodifi());
			pHis.setApellido2(pBdu.getApellido2SinCodifi());
			// Sex maps to local code 1 for male, 2 for female and 3 for anything else, including a
			// null BDU value. The numeric code and description are set only when the master row is
			// found, so a failed lookup leaves sexo unset.
			GestorMaestras gestorMaestras= new GestorMaestras();

			MaestraSimpleDto sexo=null;
			if((pBdu.getSexo()!=null)&&(pBdu.getSexo().equals(PacienteBduBean.SEXO_MASCULINO))){
				sexo=gestorMaestras.buscaSexoPaciente("1");
				if(sexo!=null){
					pHis.setSexo(1);
					pHis.setSexoDescri(sexo.getDescripcion());
				}
			}else if((pBdu.getSexo()!=null)&&(pBdu.getSexo().equals(PacienteBduBean.SEXO_FEMENINO))){
				sexo=gestorMaestras.buscaSexoPaciente("2");
				if(sexo!=null){
					pHis.setSexo(2);	
					pHis.setSexoDescri(sexo.getDescripcion());
				}
			}else{
				sexo=gestorMaestras.buscaSexoPaciente("3");
				if(sexo!=null){
					pHis.setSexo(3);
					pHis.setSexoDescri(sexo.getDescripcion());
				}
			}
			pHis.setFechaNacimiento(pBdu.getFechaNacimiento());
			pHis.setComunidadNacimiento(pBdu.getCodComunidadNaci());
			pHis.setPaisNacimiento(pBdu.getCodPaisNaci());
			// Presence is tested on getDni, but the number is parsed from the first nine
			// characters of getDniSinCodifi; for example "012345678X" parses to 12345678. Document
			// type "0" is set together with it.
			if((pBdu.getDni()!=null)&&(!pBdu.getDni().isEmpty())){
				pHis.setDni(new Integer(pBdu.getDniSinCodifi().substring(0, 9)));
				pHis.setTipoDoc("0");
			}
			pHis.setPasaporte(pBdu.getPasaporteSinCodifi());
			// The uncoded NSS is stored whole and also split by position. For "281234567840" that
			// gives nss 281234567840, nss1 28, nss2 12345678 and nss3 40. A value under ten
			// characters, or one with non-digits, throws.
			if((pBdu.getNss()!=null)&&(!pBdu.getNss().isEmpty())){
				pHis.setNss(new Long(pBdu.getNssSinCodifi().trim()));
				pHis.setNss1(new Integer(pBdu.getNssSinCodifi().substring(0, 2)));
				pHis.setNss2(new Integer(pBdu.getNssSinCodifi().substring(2, 10)));
				pHis.setNss3(new Integer(pBdu.getNssSinCodifi().substring(10)));
			}
			// getTitularSS maps the relation to 1, 2 or 0, and the result is stored as text; for
			// example "BENEFICIARIO" becomes "2".
			pHis.setTitular(new Integer(GestorPaciente.getTitularSS(pBdu.getRelacionSSSinCodifi())).toString());
			pHis.setRegimenss(GestorPaciente.getRegimenSS(pBdu.getRegimenSSSinCodifi()));
			// The address is joined in a fixed order: via type, street name, number, block,
			// staircase (prefixed "Escalera"), floor and door, with empty optional parts skipped.
			// With type CALLE, name MAYOR, number 5, floor 2 and door B the result is "CALLE MAYOR
			// Nº 5 2 B".
			domicilio=pBdu.getVia()+" "+pBdu.getNombreViaSinCodifi();
			if(pBdu.getNumeroVia()!=null){
				domicilio=domicilio+" Nº "+pBdu.getNumeroVia().toString();
			}
			if((pBdu.getBloque()!=null)&&(!pBdu.getBloque().isEmpty())){
				domicilio=domicilio+" "+pBdu.getBloqueSinCodifi();
			}
			if((pBdu.getEscalera()!=null)&&(!pBdu.getEscalera().isEmpty())){
				domicilio=domicilio+" Escalera "+pBdu.getEscaleraSinCodifi();
			}
			if((pBdu.getPiso()!=null)&&(!pBdu.getPiso().isEmpty())){
				domicilio=domicilio+" "+pBdu.getPisoSinCodifi();
			}
			if((pBdu.getPuerta()!=null)&&(!pBdu.getPuerta().isEmpty())){
				domicilio=domicilio+" "+pBdu.getPuertaSinCodifi();
			}
			pHis.setDomicilio(domicilio);
			pHis.setCodPostal(pBdu.getCodigoPostal());
			pHis.setProvincia(pBdu.getCodigoProvincia());
			// The province description comes from the local master table, keyed by the text form
			// of the BDU province code.
			MaestraSimpleDto provincia=this.buscaProvinciaPaciente(pBdu.getCodigoProvincia().toString());
			if(provincia!=null){
				pHis.setProvinciaDescri(provincia.getDescripcionSinCodifi());
			}
			pHis.setComunidad(pBdu.getCodigoComunidad());
			// The country is looked up in the BDU country table. The stored local code is the
			// master row's code parsed as an integer, not the BDU code itself.
			MaestraSimpleDto pais=this.buscaPaisBDUPaciente(pBdu.getCodigoPais());
			if(pais!=null){
				pHis.setPais(new Integer(pais.getCodigoSinCodifi()));
				pHis.setPaisDescri(pais.getDescripcionSinCodifi());
			}
			// The town is matched by its upper-cased name rather than by a code, and the master
			// row's code is parsed into an integer.
			MaestraSimpleDto poblacion=this.buscaPoblacionPorNombre(pBdu.getPoblacionSinCodifi().toUpperCase());
			if(poblacion!=null){
				pHis.setPoblacion(new Integer(poblacion.getCodigoSinCodifi()));
				pHis.setPoblacionDescri(poblacion.getDescripcionSinCodifi());
			}
			pHis.setTelefono(pBdu.getTelefono());
			// The second phone prefers telefono2 and falls back to the mobile number only when
			// telefono2 is null or empty.
			if((pBdu.getTelefono2()!=null)&&(!pBdu.getTelefono2().isEmpty())){
				pHis.setTelefono2(pBdu.getTelefono2SinCodifi());
			}else if((pBdu.getMovil()!=null)&&(!pBdu.getMovil().isEmpty())){
				pHis.setTelefono2(pBdu.getMovilSinCodifi());
			}
			// State is "E" only for a passive situation whose cause of removal is death; every
			// other combination, including null values, gives "D".
			if((pBdu.getSituacionActual()!=null)&&(pBdu.getSituacionActual().equals(PacienteBduBean.SA_PASIVO))){
				if ((pBdu.getCausaBaja()!=null)&&(pBdu.getCausaBaja().equals(PacienteBduBean.CB_FALLECIMIENTO))){
					pHis.setEstadoPaciente("E");
				}else{
					pHis.setEstadoPaciente("D");
				}
			}else{
				pHis.setEstadoPaciente("D");
			}
			pHis.setFechaAcceso(pBdu.getFechaUltimaAct());
			// Fields with no BDU counterpart get fixed defaults: 0 for studies, profession, social
			// condition and marital status, and 1 for record state and location.
			pHis.setEstudios(0);
			pHis.setProfesion(0);
			pHis.setCondsoce(0);
			pHis.setEstadocivil(0);
			pHis.setEstadohc(1);
			pHis.setUbicacion(1);
			// The contact is a family placeholder named FAMILIA DE with the patient's surnames. A
			// null second surname or phone becomes an empty string.
			pHis.setNombCont("FAMILIA DE");
			pHis.setApellido1Cont(pBdu.getApellido1SinCodifi());
			pHis.setApellido2Cont((pBdu.getApellido2()!=null)?pBdu.getApellido2SinCodifi():"");
			// La familia de contacto vive en el domicilio del paciente y tiene su telefono.
			pHis.setDomicilioCont(domicilio);
			pHis.setTelefonoCont((pBdu.getTelefono()!=null)?pBdu.getTelefonoSinCodifi():"");
			if(pBdu.getClaveMedica()!=null){
				pHis.setClaveMedica(pBdu.getClaveMedica().toString());
			}
			// getDistritoCentro returns 0 for any centre, so sector is always 0.
			pHis.setSector(GestorPaciente.getDistritoCentro(pBdu.getCapId()));
			// The last-movement date is stamped with the current time of conversion.
			pHis.setUltiMovi(new Date());
		}
		return pHis;
	}

	/**  
	 * Busca los pacientes que coinciden con los datos pasados como parametro
	 */
	public List<PacienteDto> buscarPacientes(PacienteDto filtro,String  usuarioAudita,FacesContext contexto){
		// Runs the filter through getPacientes, then fills in each result's state, town and
		// province descriptions and its allergy count taken from ContadorDto.getCodigo. A failed
		// description lookup only leaves that field unset, but any other exception makes the whole
		// call return null.
		List<PacienteDto> lista=new ArrayList<PacienteDto>();
		try{
			//para recuperar las listas completas
			PacienteDao pacienteDao=new PacienteDao(usuarioAudita,contexto);
			lista= pacienteDao.getPacientes(filtro);
			if(lista!=null){
				for (PacienteDto itemPaciente:lista){
					//Estado paciente
					MaestraSimpleDto estado=this.buscaEstadoPaciente(itemPaciente.getEstadoPaciente());
					if(estado!=null){
						itemPaciente.setEstadoPacienteDescri(estado.getDescripcion());
					}
					//poblacion paciente
					if(itemPaciente.getPoblacion()!=null){
						MaestraSimpleDto poblacion=this.buscaPoblacionPaciente(itemPaciente.getPoblacion().toString());
						if(poblacion!=null){
							itemPaciente.setPoblacionDescri(poblacion.getDescripcion());
						}
					}
					//provincia paciente
					if(itemPaciente.getProvincia()!=null){
						MaestraSimpleDto provincia=this.buscaProvinciaPaciente(itemPaciente.getProvincia().toString());
						if(provincia!=null){
							itemPaciente.setProvinciaDescri(provincia.getDescripcion());
						}
					}
					//Número de alergias
					ContadorDto alergias=this.buscaAlergiasPaciente(itemPaciente.getNhc());
					if(alergias!=null){
						itemPaciente.setAlergias(alergias.getCodigo());
					}
				}
			}
		} catch (Exception ex) {
			// The error is logged through BaseForm.logError with the exception message, and the
			// caller sees only null.
			this.logError("No se han podido recuperar los pacientes :" +ex.getMessage());
			return null;
		}
		if (lista!=null) {
			return lista;
		} else
			return null;
	}

	/**  
	 * Busca el paciente que coincide con los datos pasados como parámetro
	 */
	public PacienteDto buscaPacientePorNhc(String codNhc,String  usuarioAudita,FacesContext contexto){
		// Gives a single patient, found by trimmed NHC, the same enrichment as buscarPacientes,
		// except that the state description is trimmed. A null from the DAO raises an exception at
		// the first dereference, which is logged and turned into null, as is a null codNhc.
		PacienteDto pacienteDto;
		try{
			PacienteDao pacienteDao=new PacienteDao(usuarioAudita,contexto);
			pacienteDto=pacienteDao.getPacientesByNhc(codNhc.trim());
			//Estado paciente
			MaestraSimpleDto estado=this.buscaEstadoPaciente(pacienteDto.getEstadoPaciente());
			if(estado!=null){
				pacienteDto.setEstadoPacienteDescri(estado.getDescripcion().trim());
			}
			//poblacion paciente
			if(pacienteDto.getPoblacion()!=null){
				MaestraSimpleDto poblacion=this.buscaPoblacionPaciente(pacienteDto.getPoblacion().toString());
				if(poblacion!=null){
					pacienteDto.setPoblacionDescri(poblacion.getDescripcion());
				}
			}
			//provincia paciente
			if(pacienteDto.getProvincia()!=null){
				MaestraSimpleDto provincia=this.buscaProvinciaPaciente(pacienteDto.getProvincia().toString());
				if(provincia!=null){
					pacienteDto.setProvinciaDescri(provincia.getDescripcion());
				}
			}
			//Número de alergias
			ContadorDto alergias=this.buscaAlergiasPaciente(pacienteDto.getNhc());
			if(alergias!=null){
				pacienteDto.setAlergias(alergias.getCodigo());
			}
		} catch (Exception ex) {
			this.logError("No se ha podido recuperar el paciente :" +ex.getMessage());
			return null;
		}
		if (pacienteDto!=null) {
			return pacienteDto;
		} else
			return null;
	}

	/**  
	 * Busca el paciente his que coincide con el dni pasado como parametro
	 */
	public PacienteDto buscaPacientePorDni(String dni,String  usuarioAudita,FacesContext contexto){
		// Unlike the NHC and NUHSA lookups, the patient found by trimmed DNI is returned without
		// descriptions or allergy count.
		PacienteDto pacienteDto;
		try{
			PacienteDao pacienteDao=new PacienteDao(usuarioAudita,contexto);
			pacienteDto=pacienteDao.getPacientesByDni(dni.trim());
		} catch (Exception ex) {
			this.logError("No se ha podido recuperar el paciente :" +ex.getMessage());
			return null;
		}
		if (pacienteDto!=null) {
			return pacienteDto;
		} else
			return null;
	}

	/**  
	 * Busca el paciente his que coinciden con los datos pasados como parametro
	 */
	public PacienteDto buscaPacientePorNuhsa(String codNuhsa,String  usuarioAudita,FacesContext contexto){
		// Mirrors buscaPacientePorNhc, but selects the patient by trimmed NUHSA.
		PacienteDto pacienteDto;
		try{
			PacienteDao pacienteDao=new PacienteDao(usuarioAudita,contexto);
			pacienteDto=pacienteDao.getPacientesByNuhsa(codNuhsa.trim());
			//Estado paciente
			MaestraSimpleDto estado=this.buscaEstadoPaciente(pacienteDto.getEstadoPaciente());
			if(estado!=null){
				pacienteDto.setEstadoPacienteDescri(estado.getDescripcion().trim());
			}
			//poblacion paciente
			if(pacienteDto.getPoblacion()!=null){
				MaestraSimpleDto poblacion=this.buscaPoblacionPaciente(pacienteDto.getPoblacion().toString());
				if(poblacion!=null){
					pacienteDto.setPoblacionDescri(poblacion.getDescripcion());
				}
			}
			//provincia paciente
			if(pacienteDto.getProvincia()!=null){
				MaestraSimpleDto provincia=this.buscaProvinciaPaciente(pacienteDto.getProvincia().toString());
				if(provincia!=null){
					pacienteDto.setProvinciaDescri(provincia.getDescripcion());
				}
			}
			//Número de alergias
			ContadorDto alergias=this.buscaAlergiasPaciente(pacienteDto.getNhc());
			if(alergias!=null){
				pacienteDto.setAlergias(alergias.getCodigo());
			}
		} catch (Exception ex) {
			this.logError("No se ha podido recuperar el paciente :" +ex.getMessage());
			return null;
		}
		if (pacienteDto!=null) {
			return pacienteDto;
		} else
			return null;
	}

	/**  
	 * Busca el paciente bdu que coinciden con los datos pasados como parametro
	 */
	public PacienteBduBean buscaPacienteBduPorNuhsa(String codNuhsa,String  usuarioAudita,FacesContext contexto){
		// Returns the BDU-side record for a NUHSA without any enrichment; a null code or a DAO
		// failure gives null.
		PacienteBduBean pacienteBduBean;
		try{
			PacienteDao pacienteDao=new PacienteDao(usuarioAudita,contexto);
			pacienteBduBean=pacienteDao.getPacienteBduByNuhsa(codNuhsa.trim());
		} catch (Exception ex) {
			this.logError("No se ha podido recuperar el paciente :" +ex.getMessage());
			return null;
		}
		if (pacienteBduBean!=null) {
			return pacienteBduBean;
		} else
			return null;
	}

	/**  
	 * Devuelve los pacientes bdu que coinciden con los parametros del paciente
	 */
	public List<PacienteBduBean> buscaPacienteBduPorPacienteDto(PacienteDto paciente,String  usuarioAudita,FacesContext contexto){
		// Hands the whole match to getPacienteBduByPacienteDto. Any exception becomes null, so the
		// caller cannot tell a failure from a null result.
		List<PacienteBduBean> lista=new ArrayList<PacienteBduBean>();
		try{
			PacienteDao pacienteDao=new PacienteDao(usuarioAudita,contexto);
			lista=pacienteDao.getPacienteBduByPacienteDto(paciente);
		} catch (Exception ex) {
			this.logError("No se han podido recuperar los pacientes :" +ex.getMessage());
			return null;
		}
		if (lista!=null) {
			return lista;
		} else {
			return null;
		}
	}

	/**  
	 * Devuelve una lista de pacientes his que coinciden, mediante algún campo, con los datos de la persona bdu pasada como parámetro
	 */
	public List<PacienteDto> buscaCoincidenciasHis(PacienteBduBean pBdu,String  usuarioAudita,FacesContext contexto){
		// Tries up to three filters in order, each with both raw surnames: first DNI, then NSS,
		// then birth date. The next filter runs only when getPacientes returns null, so an empty
		// list ends the cascade and is returned as it is.
		List<PacienteDto> lista=new ArrayList<PacienteDto>();
		boolean listaLlena=false;
		try{
			PacienteDao pacienteDao=new PacienteDao(usuarioAudita,contexto);
			//Buscamos por DNI, apellido 1 y apellido2
			PacienteDto filtro=new PacienteDto();
			filtro.setApellido1(pBdu.getApellido1());
			filtro.setApellido2(pBdu.getApellido2());
			// The DNI is added only when the raw value is exactly ten characters long, and its
			// first nine characters are parsed. Any other length searches by surnames alone.
			if((pBdu.getDni()!=null)&&(!pBdu.getDni().equals(""))&&(pBdu.getDni().length()==10)){
				filtro.setDni(new Integer(pBdu.getDni().substring(0, 9)));
			}
			lista= pacienteDao.getPacientes(filtro);
			if(lista!=null){
				listaLlena=true;
			}else{
				//Buscamos por NSS, apellido 1 y apellido 2
				filtro=new PacienteDto();
				filtro.setApellido1(pBdu.getApellido1());
				filtro.setApellido2(pBdu.getApellido2());
				// The NSS split uses the raw getNss value and is skipped when that value is empty
				// or contains "AN". A value under ten characters throws, and the whole call then
				// returns null.
				if ((pBdu.getNss()!=null)&&(!pBdu.getNss().equals(""))&&(!pBdu.getNss().contains("AN"))){
					filtro.setNss1(new Integer(pBdu.getNss().substring(0, 2)));
					filtro.setNss2(new Integer(pBdu.getNss().substring(2, 10)));
					filtro.setNss3(new Integer(pBdu.getNss().substring(10)));
				}
				lista= pacienteDao.getPacientes(filtro);
				if(lista!=null){
					listaLlena=true;
				}else{
					//Buscamos por apellido 1, apellido 2 y fecha de nacimiento
					filtro=new PacienteDto();
					filtro.setApellido1(pBdu.getApellido1());
					filtro.setApellido2(pBdu.getApellido2());
					// The last attempt combines the surnames with the BDU birth date.
					filtro.setFechaNacimiento(pBdu.getFechaNacimiento());
					lista= pacienteDao.getPacientes(filtro);
					if(lista!=null){
						listaLlena=true;
					}
				}
			}
			//Recuperamos los datos si se ha encontrado alguna coincidencia
			if((listaLlena)&&(lista!=null)){

				for (PacienteDto itemPaciente:lista){
					//Estado paciente
					MaestraSimpleDto estado=this.buscaEstadoPaciente(itemPaciente.getEstadoPaciente());
					if(estado!=null){
						itemPaciente.setEstadoPacienteDescri(estado.getDescripcion());
					}
					//poblacion paciente
					if(itemPaciente.getPoblacion()!=null){
						MaestraSimpleDto poblacion=this.buscaPoblacionPaciente(itemPaciente.getPoblacion().toString());
						if(poblacion!=null){
							itemPaciente.setPoblacionDescri(poblacion.getDescripcion());
						}
					}
					//provincia paciente
					if(itemPaciente.getProvincia()!=null){
						MaestraSimpleDto provincia=this.buscaProvinciaPaciente(itemPaciente.getProvincia().toString());
						if(provincia!=null){
							itemPaciente.setProvinciaDescri(provincia.getDescripcion());
						}
					}
					//Número de alergias
					ContadorDto alergias=this.buscaAlergiasPaciente(itemPaciente.getNhc());
					if(alergias!=null){
						itemPaciente.setAlergias(alergias.getCodigo());
					}
				}
			}

		} catch (Exception ex) {
			this.logError("No se han podido recuperar los pacientes :" +ex.getMessage());
			return null;
		}
		if (lista!=null) {
			return lista;
		} else
			return null;
	}

	/**  
	 * Busca el paciente HIS que coincida con los datos del paciente BDU pasado como parámetro
	 */
	public PacienteDto comparaPacienteBDUHIS(PacienteBduBean pBdu,String  usuarioAudita,FacesContext contexto){
		// Candidates come from getPacientesByPacienteBdu and are tested in the order the DAO
		// returns them. The first one that isMismoPaciente accepts is returned. No match, an empty
		// list or any exception gives null.
		List<PacienteDto> lista=new ArrayList<PacienteDto>();
		try{
			PacienteDao pacDAO=new PacienteDao(usuarioAudita,contexto);
			lista= pacDAO.getPacientesByPacienteBdu(pBdu);
			if ((lista!=null)&&(!lista.isEmpty())){
				for(PacienteDto p : lista){
					if (GestorPaciente.isMismoPaciente(p,pBdu))
						return p;
				}
			}
			return null;
		} catch (Exception ex) {
			this.logError("No se ha encontrado un paciente igual :" +ex.getMessage());
			return null;
		}
	}

	/**  
	 * Guarda el paciente en base de datos
	 */
	public int guardarPaciente(PacienteDto paciente,String  usuarioAudita,FacesContext contexto)throws DAOException, SshException{
		// The NHC returned by the DAO is unboxed to int, so the DAO must not return null.
		// Exceptions are not caught here and reach the caller without being logged.
		PacienteDao pacienteDao=new PacienteDao(usuarioAudita,contexto);
		Integer nhc=null;
		nhc=pacienteDao.guardarPaciente(paciente,usuarioAudita);
		return nhc;
	}

	/**  
	 * Actualiza el paciente en base de datos
	 */
	public void modificarPaciente(PacienteDto paciente,String  usuarioAudita,FacesContext contexto) throws DAOException{
		PacienteDao pacienteDao=new PacienteDao(usuarioAudita,contexto);
		try {
			// An error is logged and then passed on to the caller, as in guardarPaciente.
			pacienteDao.modificarPaciente(paciente,usuarioAudita);
		} catch (Exception ex) {
			this.logError("No se ha podido modificar el paciente :" +ex.getMessage());
			// Rethrowing the caught Exception fits the DAOException clause because Java rethrows
			// only the checked types the try block can raise.
			throw ex;
		}

	}

	/**  
	 * Guarda la informaciones de una persona bdu y su relación con una nuhsa
	 */
	public void guardarPacienteBduNuhsa(PacienteBduBean pacienteBdu,PacienteDto pacienteHis,String  usuarioAudita,FacesContext contexto) throws DAOException{
		// Saving the BDU-NUHSA link has no try block, so a DAOException reaches the caller without
		// being logged.
		PacienteDao pacienteDao=new PacienteDao(usuarioAudita,contexto);
		pacienteDao.guardarPacienteBduNuhsa(pacienteBdu, pacienteHis, usuarioAudita);
	}

	/**  
	 * Modifica la informaciones de una persona bdu y su relación con una nuhsa
	 */
	public void modificarPacienteBduNuhsa(PacienteBduBean pacienteBdu,PacienteDto pacienteHis,String  usuarioAudita,FacesContext contexto) throws DAOException{
		PacienteDao pacienteDao=new PacienteDao(usuarioAudita,contexto);
		try {
			// As in modificarPaciente, a failure is logged and passed on.
			pacienteDao.modificarPacienteBduNuhsa(pacienteBdu, pacienteHis, usuarioAudita);
		} catch (Exception ex) {
			this.logError("No se ha podido modificar el paciente en bdu_nuhsa :" +ex.getMessage());
			throw ex;
		}

	}

	/**
	 * Permite obtener el estado del paciente
	 * 
	 */
	public MaestraSimpleDto buscaEstadoPaciente(String codEstado){
		// Every master helper follows this pattern: a new MaestraSimpleDao, and a logged null on
		// any exception. A null therefore means either no row or a failure, and the trailing null
		// check returns the same value in both branches.
		MaestraSimpleDao maestraSimpleClinicaDao=new MaestraSimpleDao();
		MaestraSimpleDto estadoDto;
		try {
			estadoDto=maestraSimpleClinicaDao.getEstadoPacienteById(codEstado);
		} catch (Exception ex) {
			this.logError("No se ha podido recuperar el estado :" +ex.getMessage());
			return null;
		}
		if (estadoDto!=null){
			return estadoDto;
		} else
			return null;
	}

	/**
	 * Permite obtener la poblacion del paciente que se pasa como parametro
	 * 
	 */
	public MaestraSimpleDto buscaPoblacionPaciente(String codPoblacion){
		MaestraSimpleDao maestraSimpleClinicaDao=new MaestraSimpleDao();
		MaestraSimpleDto poblacionDto;
		try {
			// Looks the town up by code; the searches pass the HIS poblacion integer as a string.
			poblacionDto=maestraSimpleClinicaDao.getPoblacionById(codPoblacion);
		} catch (Exception ex) {
			this.logError("No se ha podido recuperar la poblacion  :" +ex.getMessage());
			return null;
		}
		if (poblacionDto!=null){
			return poblacionDto;
		} else
			return null;
	}

	/**
	 * Permite obtener la poblacion del paciente que se pasa como parametro
	 * 
	 */
	public MaestraSimpleDto buscaPoblacionPorNombre(String nombrePoblacion){
		MaestraSimpleDao maestraSimpleClinicaDao=new MaestraSimpleDao();
		MaestraSimpleDto poblacionDto;
		try {
			// Looks the town up by name; conviertePacienteAHis passes the name upper-cased.
			poblacionDto=maestraSimpleClinicaDao.getPoblacionByNombre(nombrePoblacion);
		} catch (Exception ex) {
			this.logError("No se ha podido recuperar la poblacion  :" +ex.getMessage());
			return null;
		}
		if (poblacionDto!=null){
			return poblacionDto;
		} else
			return null;
	}

	/**
	 * Permite obtener la provincia del paciente que se pasa como parametro
	 * 
	 */
	public MaestraSimpleDto buscaProvinciaPaciente(String codProvincia){
		MaestraSimpleDao maestraSimpleClinicaDao=new MaestraSimpleDao();
		MaestraSimpleDto provinciaDto;
		try {
			// This province lookup is shared by the conversion and by every enrichment pass, with
			// codes passed as strings.
			provinciaDto=maestraSimpleClinicaDao.getProvinciaById(codProvincia);
		} catch (Exception ex) {
			this.logError("No se ha podido recuperar la poblacion  :" +ex.getMessage());
			return null;
		}
		if (provinciaDto!=null){
			return provinciaDto;
		} else
			return null;
	}

	/**
	 * Permite obtener el pais nuestro del paciente que se pasa como parametro
	 * 
	 */
	public MaestraSimpleIntDto buscaPaisPaciente(String codPais){
		// Returns the local country row as a MaestraSimpleIntDto, unlike buscaPaisBDUPaciente,
		// which takes an Integer BDU code and returns a MaestraSimpleDto.
		MaestraSimpleDao maestraSimpleClinicaDao=new MaestraSimpleDao();
		MaestraSimpleIntDto paisDto;
		try {
			paisDto=maestraSimpleClinicaDao.getPaisById(codPais);
		} catch (Exception ex) {
			this.logError("No se ha podido recuperar el país  :" +ex.getMessage());
			return null;
		}
		if (paisDto!=null){
			return paisDto;
		} else
			return null;
	}

	/**
	 * Permite obtener el pais bdu del paciente que se pasa como parametro
	 * 
	 */
	public MaestraSimpleDto buscaPaisBDUPaciente(Integer codPais){
		MaestraSimpleDao maestraSimpleClinicaDao=new MaestraSimpleDao();
		MaestraSimpleDto paisDto;
		try {
			paisDto=maestraSimpleClinicaDao.getPaisBDUById(codPais);
		} catch (Exception ex) {
			this.logError("No se ha podido recuperar el país  :" +ex.getMessage());
			return null;
		}
		if (paisDto!=null){
			return paisDto;
		} else
			return null;
	}

	/**
	 * Permite obtener el número de alergias del paciente que se pasa como parametro
	 */
	public ContadorDto buscaAlergiasPaciente(Integer codNhc){
		// The allergy count comes back in ContadorDto's codigo field, which the searches copy into
		// setAlergias.
		MaestraSimpleDao maestraSimpleClinicaDao=new MaestraSimpleDao();
		ContadorDto alergiaDto;
		try {
			alergiaDto=maestraSimpleClinicaDao.getAlergiasPaciente(codNhc);
		} catch (Exception ex) {
			this.logError("No se ha podido recuperar el número de alergias :" +ex.getMessage());
			return null;
		}
		if (alergiaDto!=null){
			return alergiaDto;
		} else
			return null;
	}

	/**
	 * Pasa la relacion con el seguro a un valor entero sg la tabla bdu_his
	 * RELACION_SS_BDU									0
	 * BENEFICIARIO										2
	 * TITULAR											1
	 */
	private static int getTitularSS(String relacion_ss_bdu){
		// Uses exact, case-sensitive matching: only "BENEFICIARIO" gives 2 and only "TITULAR"
		// gives 1. Null or any other text gives 0.
		if (relacion_ss_bdu == null)
			return 0;
		if (relacion_ss_bdu.equals("BENEFICIARIO"))
			return 2;
		if (relacion_ss_bdu.equals("TITULAR"))
			return 1;

		return 0;
	}

	/**
	 * Pasa el regimen con el seguro a un valor entero sg la tabla bdu_his
	 * RL. REGIMEN_SS_BDU									0
	 * ASISTENCIA SANITARIA									0
	 * EMPLEADA DEL HOGAR									12
	 * EXTENSIÓN DE COBERTURA (TARJETA INDIVIDUAL)			0
	 * REGIMEN ESPECIAL DE MARINA CUENTA AJENA				8
	 * REGIMEN ESPECIAL DE MARINA CUENTA PROPIA				8
	 * REGIMEN GENERAL AGRARIO CUENTA AJENA					7
	 * REGIMEN GENERAL AGRARIO CUENTA PROPIA				6
	 * REGIMEN GENERAL DE LA SEGURIDAD SOCIAL				1
	 * TARJETA INDIVIDUAL									0
	 * TRABAJADOR AUTÓNOMO									5
	 */
	private static int getRegimenSS(String regimen_ss_bdu){
		// Compares the BDU regime text exactly. Both sea regimes map to 8, and the individual-card
		// values, "SIN ASISTENCIA", null and any unmatched text map to 0. For example "AUTÓNOMO"
		// gives 5, but "Autónomo" gives 0.
		if (regimen_ss_bdu == null)
			return 0;
		if (regimen_ss_bdu.equals("SIN ASISTENCIA"))
			return 0;
		if (regimen_ss_bdu.equals("RÉGIMEN GENERAL"))
			return 1;
		if (regimen_ss_bdu.equals("REG. GRAL. AGRARIO CUENTA AJENA"))
			return 7;
		if (regimen_ss_bdu.equals("REG. GRAL. AGRARIO CUENTA PROPIA"))
			return 6;
		if (regimen_ss_bdu.equals("EMPLEADA DEL HOGAR"))
			return 12;
		if (regimen_ss_bdu.equals("AUTÓNOMO"))
			return 5;
		if (regimen_ss_bdu.equals("REG. ESPECIAL MAR CUENTA AJENA"))
			return 8;
		if (regimen_ss_bdu.equals("REG. ESPECIAL MAR CUENTA PROPIA"))
			return 8;
		if (regimen_ss_bdu.equals("TARJETA INDIVIDUAL"))
			return 0;
		if (regimen_ss_bdu.equals("Extensión de Cobertura (TARJETA INDIVIDUAL)"))
			return 0;
		return 0;

	}

	/**
	 * Ignores its argument and returns 0.
	 */
	private static int getDistritoCentro(Integer centro){

		return 0;
	}

	public static boolean isMismoPaciente(PacienteDto pHIS, PacienteBduBean pBDU){
		// Requires both records and both first surnames to be present; the surnames are compared
		// case-insensitively by upper-casing. Any other case is no match.
		if ((pHIS!=null)&&(pBDU!=null)&&(pHIS.getApellido1()!=null)&&(pBDU.getApellido1()!=null)){
			if (pHIS.getApellido1().toUpperCase().equals(pBDU.getApellido1().toUpperCase())){
				// When both second surnames are null, only the DNI, or passport plus country, can
				// confirm the match. When exactly one of them is null, the records never match.
				if ((pHIS.getApellido2()==null) && (pBDU.getApellido2()==null)){
					// Sin segundo apellido: misma persona si coincide el DNI, o el pasaporte y el país
					// No se tiene en cuenta la Tarjeta Sanitaria
					if ((pHIS.getDni()!=null) && (pBDU.getDni()!=null)){
						// In this branch the first nine characters of the registry DNI are
						// parsed and compared.
						Integer bdu_dni = new Integer(pBDU.getDni().substring(0, 9));
						if (pHIS.getDni().equals(bdu_dni)){
							return true;
						}
					}
					// Passport and country must all be present and equal. The HIS pais is compared
					// directly with the BDU country code.
					if ((pHIS.getPasaporte()!=null) && (pBDU.getPasaporte()!=null) && (pHIS.getPais()!=null) && (pBDU.getCodigoPais()!=null) && (pHIS.getPasaporte().equals(pBDU.getPasaporte())) && (pHIS.getPais().equals(pBDU.getCodigoPais()))){
						return true;
					}
					
				}else{
					if (pHIS.getApellido2()==null)
						return false;
					if (pBDU.getApellido2()==null)
						return false;
					// With equal second surnames, any one of four tests confirms the match: DNI;
					// NSS; name plus birth date plus postcode; or passport plus country.
					if (pHIS.getApellido2().toUpperCase().equals(pBDU.getApellido2().toUpperCase())){
						if ((pHIS.getDni()!=null) && (pBDU.getDni()!=null)){
							Integer bdu_dni = new Integer(pBDU.getDni().substring(0, 9));
							if (pHIS.getDni().equals(bdu_dni)){
								return true;
							}
						}

						// Requires a positive HIS NSS and compares it with characters 2 to 9 of
						// the BDU value; for example "281234567840" gives 12345678. A BDU value
						// under ten characters throws, and comparaPacienteBDUHIS turns that into
						// null.
						if ((pHIS.getNss()!=null) && (pBDU.getNss()!=null)){
							if ((pHIS.getNss().longValue()>0) && !pBDU.getNss().isEmpty()){
								Long bdu_nss2 = new Long(pBDU.getNss().substring(2, 10));
								if (pHIS.getNss().equals(bdu_nss2)){
									return true;
								}
							}
						}

						// The name must match ignoring case, and the HIS birth date and postcode
						// must be non-null and equal to the BDU values.
						if ((pHIS.getNombre()!=null) && (pBDU.getNombre()!=null))
							if ((pHIS.getNombre().toUpperCase().equals(pBDU.getNombre().toUpperCase())) && (pHIS.getFechaNacimiento()!=null) && (pHIS.getFechaNacimiento().equals(pBDU.getFechaNacimiento())) && (pHIS.getCodPostal()!=null) && (pHIS.getCodPostal().equals(pBDU.getCodigoPostal())))
								return true;

						if ((pHIS.getPasaporte()!=null) && (pBDU.getPasaporte()!=null) && (pHIS.getPais()!=null) && (pBDU.getCodigoPais()!=null) && (pHIS.getPasaporte().equals(pBDU.getPasaporte())) && (pHIS.getPais().equals(pBDU.getCodigoPais()))){
							return true;
						}

					}
				}
			}
		}else{
			return false;
		}


		// Reaching this line means the surnames matched but no confirming field did.
		return false;
	}


}
