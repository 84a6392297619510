package hvn.cm.bdu.dao;

import hvn.cm.bdu.dto.AdmisionDto;
import hvn.cm.bdu.dto.AuditoriaDto;
import hvn.cm.bdu.dto.ContadorDto;
import hvn.cm.bdu.dto.PacienteDto;
import hvn.cm.bdu.iu.FacesUtil;
import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.utiles.UtilBd;

import javax.faces.context.FacesContext;

/**
 * Acceso a la base de datos para la tabla SUB_FICUS.
 */
public class SubFicusDao extends BaseDao {

	/** Atributo auditoriaDao. */
	AuditoriaDao auditoriaDao = new AuditoriaDao();
	
	/** Atributo auditoriaDto. */
	AuditoriaDto auditoriaDto = null;
	
	/** Atributo contexto. */
	FacesContext contexto;

	/**
	 * Crea un objeto {@code SubFicusDao} con el usuario y el nombre de tabla para la auditoria.
	 * 
	 * @param usuario Codigo de usuario para la auditoria.
	 * @param contexto Contexto de JSF.
	 */
	public SubFicusDao(String usuario, FacesContext contexto) {
		super();
		auditoriaDto = new AuditoriaDto(usuario, "sub_ficus");
		this.contexto = contexto;
	}

	/**
	 * Inserta un registro en la tabla SUB_FICUS.
	 * 
	 * @param admision
	 *            Datos principales de la admision.
	 * @param numicu
	 *            Numero de la admision.
	 * @throws DAOException
	 *             Si ocurre algun error inesperado.
	 */
	public void insertIntoSub_ficus(AdmisionDto admision, Integer numicu)
	        throws DAOException {
		StringBuffer sql = new StringBuffer();
		StringBuffer campo = new StringBuffer();
		StringBuffer valor = new StringBuffer();

		campo.append(" numerohc");
		valor.append(UtilBd.prepararCampo(admision.getCodNhc()));

		campo.append(",numicu");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(numicu));
		
		campo.append(",financia");
		valor.append(",");
		if (admision.getFinanciador() != null
		        && !admision.getFinanciador().equals("")) {
			valor.append(UtilBd.prepararCampo(admision.getFinanciadorSinCodifi().toUpperCase()));
		} else {
			valor.append(UtilBd.prepararCampo(""));
		}

		campo.append(",tipfinancia");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(admision.getFinanciacion()));

		campo.append(",dataingr");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(admision.getFecha()));

		campo.append(",horaing");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(admision.getHora()));

		campo.append(",serving");
		valor.append(",");
		if (admision.getServicio() != null && !admision.getServicio().equals("")) {
			valor.append(UtilBd.prepararCampo(admision.getServicioSinCodifi().toUpperCase()));
		} else {
			valor.append(UtilBd.prepararCampo(""));
		}

		campo.append(",motivoingr");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(admision.getMotivo()));

		campo.append(",servpeti");
		valor.append(",");
		if (admision.getCentro() != null
		        && !admision.getCentro().equals("")) {
			valor.append(UtilBd.prepararCampo(admision.getCentroSinCodifi().toUpperCase()));
		} else {
			valor.append(UtilBd.prepararCampo(""));
		}

		campo.append(",perspeti");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(admision.getMedico()));

		campo.append(",tipo_patologia");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(admision.getPatologia()));

		campo.append(",p10");
		valor.append(",");
		if (admision.getP10() != null && !admision.getP10().equals("")) {
			valor.append(UtilBd.prepararCampo(admision.getP10SinCodifi().toUpperCase()));
		} else {
			valor.append(UtilBd.prepararCampo(""));
		}

		campo.append(",faltan_datos");
		valor.append(",");
		if (admision.getFaltanDatos()!=null && !admision.getFaltanDatos().equals("")) {
			valor.append(UtilBd.prepararCampo(admision.getFaltanDatosSinCodifi().toUpperCase()));
		} else {
			valor.append(UtilBd.prepararCampo(""));
		}

		campo.append(",tipo_docu");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(admision.getDocumentacion()));

		campo.append(",ambito");
		valor.append(",");
		if (admision.getAmbito() != null && !admision.getAmbito().equals("")) {
			valor.append(UtilBd.prepararCampo(admision.getAmbitoSinCodifi().toUpperCase()));
		} else {
			valor.append(UtilBd.prepararCampo(""));
		}

		campo.append(",procedede");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(admision.getProcedencia()));

		sql.append("INSERT INTO sub_ficus (").append(campo).append(") VALUES (").append(valor)
		        .append(")");

		procesarSQL(sql.toString());
		
		auditoriaDto.setOperacion(AuditoriaDto.insercion);
		auditoriaDto.setNumicu(numicu);
		auditoriaDto.setNumerohc(admision.getCodNhc());
		auditoriaDto.setPc(FacesUtil.getPcClient(contexto));
		auditoriaDao.insertIntoAdm_raccion(auditoriaDto);
	}

	/**
	 * Modifica el campo faltan_datos, a partir de un registro de admisiones SUB.
	 * 
	 * @param paciente
	 *            Datos del paciente en la admision.
	 * @param numero
	 * 			Valor del campo faltan datos
	 * @throws DAOException
	 *             Si ocurre algun error inesperado.
	 */
	public void updateSub_ficus(PacienteDto paciente, Integer numero) throws DAOException {
		StringBuffer sql = new StringBuffer();
		sql.append(" update sub_ficus set ");
		sql.append(" faltan_datos = "+ UtilBd.prepararCampo(numero));
		sql.append(" where numerohc = "+UtilBd.prepararCampo(paciente.getNhc()));
		procesarSQL(sql.toString());
		auditoriaDto.setOperacion(AuditoriaDto.modificacion);
		auditoriaDto.setNumerohc(paciente.getNhc());
		auditoriaDto.setPc(FacesUtil.getPcClient(contexto));
		auditoriaDao.insertIntoAdm_raccion(auditoriaDto);
	}
	
	/**
	 * Devuelve true si existe un paciente por su nhc en la tabla sub_ficus.
	 * 
	 * @param nhc
	 *            Numero de historia clinica del paciente
	 * @return <b>true</b> si se encuentra el nhc, <b>false</b> en caso contrario.
	 * @throws DAOException
	 *             Si ocurre algun error inesperado.
	 */
	public boolean compruebaPacienteByNhc(Integer nhc) throws DAOException {
		StringBuffer sql = new StringBuffer();
		sql.append("select sub_ficus.numerohc codigo");

		sql.append(" from sub_ficus");
		sql.append(" where sub_ficus.numerohc= ").append(UtilBd.prepararCampo(nhc));

		ContadorDto contador = (ContadorDto) consultarDtoFromSQL(sql.toString(), ContadorDto.class);

		if (contador != null) {
			return true;
		}
		return false;
	}	
}
