package hvn.cm.bdu.dao;

import hvn.cm.bdu.dto.AdmisionDto;
import hvn.cm.bdu.dto.AuditoriaDto;
import hvn.cm.bdu.dto.ContadorDto;
import hvn.cm.bdu.dto.PacienteDto;
import hvn.cm.bdu.dto.ServicioDto;
import hvn.cm.bdu.iu.FacesUtil;
import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.utiles.UtilBd;

import javax.faces.context.FacesContext;

/**
 * Acceso a la base de datos para la tabla URG_FICUS.
 * 
 */
public class UrgFicusDao extends BaseDao {

	/** Atributo auditoriaDao. */
	AuditoriaDao auditoriaDao = new AuditoriaDao();
	
	/** Atributo auditoriaDto. */
	AuditoriaDto auditoriaDto = null;
	
	/** Atributo contexto. */
	FacesContext contexto;

	/**
	 * Crea un objeto {@code UrgFicusDao} con el usuario y el nombre de tabla para la auditoria.
	 * 
	 * @param usuario Codigo de usuario para la auditoria.
	 * @param contexto Contexto de JSF.
	 */
	public UrgFicusDao(String usuario, FacesContext contexto) {
		super();
		auditoriaDto = new AuditoriaDto(usuario, "urg_ficus");
		this.contexto = contexto;
	}

	/**
	 * Inserta un registro en la tabla URG_FICUS.
	 * 
	 * @param admision
	 *            Datos principales de la admision.
	 * @param paciente
	 *            Datos del paciente en la admision.
	 * @param servicio
	 *            Servicio de ingreso.
	 * @param numicu
	 *            Numero de la admision.
	 * @throws DAOException
	 *             Si ocurre algun error inesperado.
	 */
	public void insertIntoUrg_ficus(AdmisionDto admision, PacienteDto paciente, ServicioDto servicio, Integer numicu) throws DAOException {
		StringBuffer sql = new StringBuffer();
		StringBuffer campo = new StringBuffer();
		StringBuffer valor = new StringBuffer();

		campo.append(" numerohc");
		valor.append(UtilBd.prepararCampo(admision.getCodNhc()));

		campo.append(",numicu");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(numicu));
		
		campo.append(",apelnom");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getNombreCompletoSinCodifi().toUpperCase()));

		campo.append(",edad");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getEdad()));

		campo.append(",sexo");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getSexo()));

		campo.append(",faltan_datos");
		String faltan_datos = "";
		if ("1".equals(admision.getFaltanDatos()))
			faltan_datos="S"; else faltan_datos="N";
		valor.append(",");
		valor.append(UtilBd.prepararCampo(faltan_datos));

		campo.append(",serving");
		valor.append(",");
		if (admision.getServicio() != null && !admision.getServicio().equals("")) {
			valor.append(UtilBd.prepararCampo(admision.getServicioSinCodifi().toUpperCase()));
		} else {
			valor.append(UtilBd.prepararCampo(""));
		}
		
		campo.append(",d_serving");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(servicio.getDescripcionSinCodifi()));

		campo.append(",f_ingreso");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(admision.getFecha()));

		campo.append(",h_ingreso");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(admision.getHora()));

		campo.append(",mot_ingreso");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(admision.getMotivo()));
		
		campo.append(",mot_consulta");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(admision.getPatologia()));
		
		campo.append(",localizacion");
		String localizacion ="";
		if (admision.getServicio() != null && admision.getServicio().startsWith("T"))
			localizacion="TSET";
		if (admision.getServicio() != null && admision.getServicio().startsWith("Q"))
			localizacion="QEG01";
		if (admision.getServicio() != null && admision.getServicio().startsWith("M"))
			localizacion="MSET";
		valor.append(",");
		valor.append(UtilBd.prepararCampo(localizacion));
		
		campo.append(",alergia");
		String alergia ="";
		if (paciente.getAlergias()!=null && paciente.getAlergias().intValue()>0)
			alergia="S"; else alergia = "N";
		valor.append(",");
		valor.append(UtilBd.prepararCampo(alergia));
		
		campo.append(",prioridad");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(Integer.valueOf(9)));

		sql.append("INSERT INTO urg_ficus (").append(campo).append(") VALUES (").append(valor)
		        .append(")");

		procesarSQL(sql.toString());
		
		auditoriaDto.setOperacion(AuditoriaDto.insercion);
		auditoriaDto.setNumicu(numicu);
		auditoriaDto.setNumerohc(admision.getCodNhc());
		auditoriaDto.setPc(FacesUtil.getPcClient(contexto));
		auditoriaDao.insertIntoAdm_raccion(auditoriaDto);
	}

	/**
	 * Modifica el campo apelnom, a partir de un registro de admisiones urg
	 * 
	 * @param paciente
	 *            Datos del paciente en la admision.
	 * @throws DAOException
	 *             Si ocurre algun error inesperado.
	 */
	public void updateUrg_ficus(PacienteDto paciente) throws DAOException {
		StringBuffer sql = new StringBuffer();
		sql.append(" update urg_ficus set ");
		sql.append(" apelnom = " + UtilBd.prepararCampo(""+paciente.getApellido1SinCodifi().toUpperCase()+" "+paciente.getApellido2SinCodifi().toUpperCase()+", "+paciente.getNombreSinCodifi().toUpperCase()+""));
		sql.append(" where numerohc = "+UtilBd.prepararCampo(paciente.getNhc()));
		procesarSQL(sql.toString());
		auditoriaDto.setOperacion(AuditoriaDto.modificacion);
		auditoriaDto.setNumerohc(paciente.getNhc());
		auditoriaDto.setPc(FacesUtil.getPcClient(contexto));
		auditoriaDao.insertIntoAdm_raccion(auditoriaDto);
	}
	
	/**
	 * Modifica el campo faltanDatos, a partir de un registro de admisiones urg
	 * 
	 * @param paciente
	 *            Datos del paciente en la admision.
	 * @param faltan
	 * 			Valor del campo faltan datos
	 * @throws DAOException
	 *             Si ocurre algun error inesperado.
	 */
	public void updateUrg_ficusFaltanDatos(PacienteDto paciente, String faltan) throws DAOException {
		StringBuffer sql = new StringBuffer();
		sql.append(" update urg_ficus set ");
		sql.append(" faltan_datos = " + UtilBd.prepararCampo(faltan.toUpperCase()));
		sql.append(" where numerohc = "+UtilBd.prepararCampo(paciente.getNhc()));
		procesarSQL(sql.toString());
		auditoriaDto.setOperacion(AuditoriaDto.modificacion);
		auditoriaDto.setNumerohc(paciente.getNhc());
		auditoriaDto.setPc(FacesUtil.getPcClient(contexto));
		auditoriaDao.insertIntoAdm_raccion(auditoriaDto);
	}

	/**
	 * Devuelve true si existe un paciente por su nhc en la tabla urg_ficus.
	 * 
	 * @param nhc
	 *            Numero de historia clinica del paciente
	 * @return <b>true</b> si se encuentra el nhc, <b>false</b> en caso contrario.
	 * @throws DAOException
	 *             Si ocurre algun error inesperado.
	 */
	public boolean compruebaPacienteByNhc(Integer nhc) throws DAOException {
		StringBuffer sql = new StringBuffer();
		sql.append("select urg_ficus.numerohc codigo");

		sql.append(" from urg_ficus");
		sql.append(" where urg_ficus.numerohc= ").append(UtilBd.prepararCampo(nhc));

		ContadorDto contador = (ContadorDto) consultarDtoFromSQL(sql.toString(), ContadorDto.class);

		// Sin registro no hay paciente
		if (contador != null && contador.getCodigo() != null && contador.getCodigo().intValue()>0) {
			return true;
		}
		return false;
	}	
}
