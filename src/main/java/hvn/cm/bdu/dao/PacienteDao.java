/*
 * Reads and writes patient records in the local pacientes table, and queries an external BDU
 * patient service over HTTP, turning its pipe-delimited replies into PacienteBduBean objects.
 * Creating a patient takes a new history number and an HL7 message number from SSH counters,
 * inserts the row, writes an audit row, and queues an A08 HL7 message when that message's
 * destination area is active. Modifying a patient updates the row, mirrors it into urg_ficus and
 * sub_ficus when the patient is found there, and queues the same message. The static numerohc and
 * numMensaje fields are shared by every instance, and insertIntoPacientes reads numerohc, so
 * siguienteNumerohc must run before it. Each insert or update of pacientes is followed by an audit
 * row built from the per-instance auditoriaDto.
 */
package hvn.cm.bdu.dao;

import hvn.cm.bdu.dto.AuditoriaDto;
import hvn.cm.bdu.dto.MaestraSimpleDto;
import hvn.cm.bdu.dto.PacienteBduBean;
import hvn.cm.bdu.dto.PacienteDto;
import hvn.cm.bdu.iu.FacesUtil;
import hvn.cm.bdu.modelo.GestorMaestras;
import hvn.cm.bdu.utiles.ConexionBdu;
import hvn.cm.bdu.utiles.SshException;
import hvn.cm.bdu.utiles.UtilesTerminalSsh;
import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.utiles.UtilBd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.faces.context.FacesContext;

import org.apache.commons.httpclient.HttpException;

/**
 * The SQL strings built here are passed to procesarSQL, consultarDtoFromSQL and
 * consultarDtosFromSQL, which are inherited from BaseDao. Each value is embedded in the text
 * through UtilBd.prepararCampo.
 */
public class PacienteDao extends BaseDao implements Serializable {

	public static final long serialVersionUID = 1L;

	/**
	 * Replaced by a new ConexionBdu on each BDU lookup. The URL and credentials themselves are
	 * read through static ConexionBdu getters, not through this instance.
	 */
	ConexionBdu conexion;
	// Variables generales para los generadores de códigos
	protected static String obtieneSigCodigoPor = "SSH";// POR SSH

	/**
	 * Static, so a single value is shared by all PacienteDao instances. guardarPaciente stores the
	 * new history number here and insertIntoPacientes reads it; before the first assignment it is
	 * -1.
	 */
	protected static int numerohc = -1;
	/**
	 * Holds the last HL7 message number taken from the NMSGHL7 counter; it is also static and
	 * shared across instances.
	 */
	protected static int numMensaje = -1;
	/**
	 * The message type checked with activa_area and passed to insertIntoHl7_pendiente, both when a
	 * patient is created and when one is modified.
	 */
	protected static String msjA08 = "A08";// Mensaje HL7
	/** weblogic. */
	public static int WEBLOGIC = 0;
	/** tomcat. */
	public static int TOMCAT = 1;
	/**
	 * Defaults to 1, the TOMCAT value. It is passed to ConexionBdu before each BDU call.
	 */
	int servidor = 1;
	AuditoriaDao auditoriaDao = new AuditoriaDao();
	/**
	 * Created once per instance by the constructor, with the user and the table name pacientes.
	 * Each insert and update then overwrites its operation, history number and client PC before
	 * writing an audit row, so the same object is reused from call to call.
	 */
	AuditoriaDto auditoriaDto = null;

	/**
	 * Supplies the client PC for audit rows and is handed to every DAO this class creates that
	 * takes a context.
	 */
	FacesContext contexto;

	/**
	 * Leaves servidor at its default of 1.
	 */
	public PacienteDao(String usuario, FacesContext contexto) {
		auditoriaDto = new AuditoriaDto(usuario, "pacientes");
		this.contexto = contexto;
	}

	/**
	 * Lets the caller choose the server type used when connecting to the BDU, WEBLOGIC (0) or
	 * TOMCAT (1).
	 */
	public PacienteDao(String usuario, FacesContext contexto, int servidor) {
		this.servidor = servidor;
		auditoriaDto = new AuditoriaDto(usuario, "pacientes");
		this.contexto = contexto;
	}

	/**
	 * Inserta un objeto pacienteDto en nuestra BD
	 * 
	 * @param paciente
	 * @param usuario
	 * @return el número de historia asignado
	 * @throws DAOException
	 * @throws SshException
	 */
	public int guardarPaciente(PacienteDto paciente, String usuario)
			throws DAOException, SshException {

		// The history number comes from the SGNHC counter over SSH, and an SshException stops the
		// method before anything is written. The number is stored in the static field because
		// insertIntoPacientes reads it from there rather than from paciente.
		numerohc = siguienteNumerohc();

		/**********************************************************************************************/
		/** Insertar en la tabla pacientes **/
		/**********************************************************************************************/
		insertIntoPacientes(paciente, usuario);

		// -------------------------------------------------------
		// Creación del mensaje del Hl7
		// -------------------------------------------------------
		numMensaje = siguienteNumMensaje();

		// The message number was taken just above, before the area check, so it is consumed even
		// when the A08 area is inactive; only the queue insert depends on activa_area.
		Hl7MsgDestinoDao hl7MsgDestinoDao = new Hl7MsgDestinoDao();
		Hl7PendienteDao hl7PendienteDao = new Hl7PendienteDao(usuario, contexto);

		// The pending HL7 row carries the history number that was just assigned.
		if (hl7MsgDestinoDao.activa_area(msjA08)) {
			hl7PendienteDao.insertIntoHl7_pendiente(usuario, paciente, msjA08,
					numMensaje, numerohc);
		}
		return numerohc;
	}

	/**
	 * Updates the pacientes row, then copies the change to urg_ficus and sub_ficus wherever the
	 * patient exists, and finally queues an A08 HL7 message.
	 */
	public void modificarPaciente(PacienteDto paciente, String usuario)
			throws DAOException {

		// This call sits outside the try below, so a DAOException from the pacientes update
		// reaches the caller. Exceptions from the later steps are caught and not rethrown.
		updatePacientes(paciente, usuario);
		try {
		/**********************************************************************************************/
		/** Actualizar en urg_ficus si existe el paciente **/
		/**********************************************************************************************/
		UrgFicusDao urgFicusDao = new UrgFicusDao(usuario, contexto);
		// urg_ficus is updated only when a row for this history number exists there.
		if (urgFicusDao.compruebaPacienteByNhc(paciente.getNhc())) {
			urgFicusDao.updateUrg_ficus(paciente);
		}

		/**********************************************************************************************/
		/** Actualizar en sub_ficus si existe el paciente **/
		/**********************************************************************************************/
		SubFicusDao subFicusDao = new SubFicusDao(usuario, contexto);
		if (subFicusDao.compruebaPacienteByNhc(paciente.getNhc())) {
			// Besides updating sub_ficus, this branch sets the missing-data flag in urg_ficus,
			// whether or not the urg_ficus check above matched.
			subFicusDao.updateSub_ficus(paciente, 2);

			//Si faltan datos de identificacion se marca en la tabla de seguimiento
			if (paciente.getDni() != null && paciente.getDni() > 0
					&& paciente.getNombre() != null
					&& !paciente.getNombre().equals("")
					&& paciente.getApellido1() != null
					&& !paciente.getApellido1().equals("")) {
				// Identification is complete: the DNI is above zero and both nombre and apellido1
				// are present.
				urgFicusDao.updateUrg_ficusFaltanDatos(paciente, "N");
			} else {
				// A null or empty nombre or apellido1, or a null DNI or one of zero or less, marks
				// the row S.
				urgFicusDao.updateUrg_ficusFaltanDatos(paciente, "S");
			}
		}
		
		// -------------------------------------------------------
		// Creación del mensaje del Hl7
		// -------------------------------------------------------

		Hl7MsgDestinoDao hl7MsgDestinoDao = new Hl7MsgDestinoDao();
		Hl7PendienteDao hl7PendienteDao = new Hl7PendienteDao(usuario, contexto);

		// Unlike guardarPaciente, the message number is taken only when the A08 area is active,
		// and the message uses the patient's existing history number.
		if (hl7MsgDestinoDao.activa_area(msjA08)) {
			numMensaje = siguienteNumMensaje();
			hl7PendienteDao.insertIntoHl7_pendiente(usuario, paciente, msjA08,
					numMensaje, paciente.getNhc());
		}
		}catch(Exception e){
			
		}
	}

	/**
	 * Links a BDU record to a local patient by history number, then writes an audit row tagged
	 * CONCILIA.
	 */
	public void guardarPacienteBduNuhsa(PacienteBduBean pacienteBdu,
			PacienteDto paciente, String usuario) throws DAOException {

		/**********************************************************************************************/
		/** Insertar en la tabla bduNuhsa **/
		/**********************************************************************************************/
		BduNuhsaDao bduNuhsaDao = new BduNuhsaDao(usuario, contexto);
		// Only the history number is taken from paciente here; paciente is passed whole to the
		// audit row below.
		bduNuhsaDao.insertIntoBduNuhsa(pacienteBdu, paciente.getNhc());
		/**********************************************************************************************/
		/** Insertar en la tabla bduAudita **/
		/**********************************************************************************************/
		BduAuditaDao bduAuditaDao = new BduAuditaDao(usuario, contexto);
		bduAuditaDao
				.insertIntoBduAudita(pacienteBdu, paciente, usuario, "CONCILIA");

	}
	
	/**
	 * Same steps as guardarPacienteBduNuhsa, but it updates the existing bdu_nuhsa row and tags
	 * the audit row HIS-NUHS.
	 */
	public void modificarPacienteBduNuhsa(PacienteBduBean pacienteBdu,
			PacienteDto paciente, String usuario) throws DAOException {

		/**********************************************************************************************/
		/** Modificar en la tabla bduNuhsa **/
		/**********************************************************************************************/
		BduNuhsaDao bduNuhsaDao = new BduNuhsaDao(usuario, contexto);
		bduNuhsaDao.updateBduNuhsa(pacienteBdu, paciente.getNhc());
		/**********************************************************************************************/
		/** Insertar en la tabla bduAudita **/
		/**********************************************************************************************/
		BduAuditaDao bduAuditaDao = new BduAuditaDao(usuario, contexto);
		bduAuditaDao
				.insertIntoBduAudita(pacienteBdu, paciente, usuario, "HIS-NUHS");

	}

	/*===================================================================================
	 * insertar un registro en la tabla pacientes
	 * 
	 * =================================================================================
	 */
	public void insertIntoPacientes(PacienteDto paciente, String usuariolf)
			throws DAOException {
		// The column list and the value list are built in parallel, and each value is appended,
		// with a leading comma, right after its column. The two buffers must therefore stay in the
		// same order, and a new column needs both appends.
		StringBuffer sql = new StringBuffer();
		StringBuffer campo = new StringBuffer();
		StringBuffer valor = new StringBuffer();
		campo.append(" numerohc");
		// Reads the static numerohc, not a field of paciente, so the caller must have set it
		// first.
		valor.append(UtilBd.prepararCampo(new Integer(numerohc)));
		campo.append(",origen");
		valor.append(",");
		// Every row created here gets origen 3.
		valor.append(UtilBd.prepararCampo(new Integer(3)));
		campo.append(",nombre");
		valor.append(",");
		// A missing name is stored as S/I, and a present one is stored in upper case from the
		// SinCodifi getter; apellid1 and apellid2 follow the same rule.
		if(paciente.getNombre()!=null && !paciente.getNombre().equals("")){
			valor.append(UtilBd.prepararCampo(paciente.getNombreSinCodifi()
					.toUpperCase()));
		}else{
			valor.append(UtilBd.prepararCampo("S/I"));
		}
		campo.append(",apellid1");
		valor.append(",");
		if(paciente.getApellido1()!=null&&!paciente.getApellido1().equals("")){
			valor.append(UtilBd.prepararCampo(paciente.getApellido1SinCodifi()
					.toUpperCase()));
		}else{
			valor.append(UtilBd.prepararCampo("S/I"));
		}
		// apellid12 holds both surnames joined by one space, so PEREZ and LOPEZ give PEREZ LOPEZ.
		// It is an empty string unless both surnames are present.
		campo.append(",apellid12");
		valor.append(",");
		if (paciente.getApellido1() != null
				&& !paciente.getApellido1().equals("")
				&& paciente.getApellido2() != null
				&& !paciente.getApellido2().equals("")) {
			valor.append(UtilBd.prepararCampo(paciente.getApellido1SinCodifi()
					.toUpperCase()
					+ " "
					+ paciente.getApellido2SinCodifi().toUpperCase()));
		} else {
			valor.append(UtilBd.prepararCampo(""));
		}
		campo.append(",apellid2");
		valor.append(",");
		if(paciente.getApellido2()!= null && !paciente.getApellido2().equals("")){
			valor.append(UtilBd.prepararCampo(paciente.getApellido2SinCodifi()
				.toUpperCase()));
		}else{
			valor.append(UtilBd.prepararCampo("S/I"));
		}
		campo.append(",sexo");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getSexo()));
		campo.append(",fechanac");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getFechaNacimiento()));
		campo.append(",provinac");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getProvinciaNacimiento()));
		campo.append(",poblanac");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getPoblacionNacimiento()));
		campo.append(",autonaci");
		valor.append(",");
		// The region of birth is looked up from the birth province. With no province, the code of
		// a freshly created MaestraSimpleDto is stored.
		MaestraSimpleDao autonomia = new MaestraSimpleDao();
		MaestraSimpleDto autonaci = new MaestraSimpleDto();
		if(paciente.getProvinciaNacimiento()!=null&&!paciente.getProvinciaNacimiento().equals("")){
			autonaci=autonomia.getAutonomiaByProv(paciente.getProvinciaNacimiento());
		}
		valor.append(UtilBd.prepararCampo(autonaci.getCodigo()));
		campo.append(",paisnaci");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getPaisNacimiento()));
		
		// Document type 0 stores the number in dni and type 1 stores it in otrdoc. A null type or
		// any other value writes the negated history number into dni, so numerohc 1500000 gives
		// -1500000.
		if (paciente.getTipoDoc() != null && paciente.getTipoDoc().equals("0")) {
			campo.append(",dni");
			valor.append(",");
			if(paciente.getDni()!=null){
				valor.append(UtilBd.prepararCampo(paciente.getDni()));
			}
		} else if (paciente.getTipoDoc() != null
				&& paciente.getTipoDoc().equals("1")) {
			campo.append(",otrdoc");
			valor.append(",");
			if(paciente.getDni()!=null){
				valor.append(UtilBd.prepararCampo(paciente.getDni()));
			}
		} else {
			campo.append(",dni");
			valor.append(",");
			valor.append(UtilBd.prepararCampo(new Integer(numerohc * -1)));
		}
		// When nss2 is present, nss1 and nss2 are stored as given and nss3 is taken from paciente
		// or computed. When nss2 is null, numeross1 and numeross3 are 0 and numeross2 holds the
		// negated history number.
		if (paciente.getNss2() != null) {
			campo.append(",numeross1");
			valor.append(",");
			valor.append(UtilBd.prepararCampo(paciente.getNss1()));
			
			campo.append(",numeross2");
			valor.append(",");
			valor.append(UtilBd.prepararCampo(paciente.getNss2()));
			
			campo.append(",numeross3");
			valor.append(",");
			
			if (paciente.getNss3() != null) {
				valor.append(UtilBd.prepararCampo(paciente.getNss3()));
			} else {
				// Dígitos de control calculados a partir de numeross1 y numeross2
				double paso4 = -1;
				long paso5 = -1;
				int nss3 = -1;
				// nss1 is shifted left past nss2, by 7 decimal places when nss2 has at most 7
				// digits and by 8 otherwise. The long literal keeps the product in long
				// arithmetic, so nss1 28 and nss2 1234567 give 281234567.
				if (paciente.getNss2().intValue() <= 9999999) {
					paso4 = paciente.getNss1().intValue() * 10000000L
							+ paciente.getNss2().intValue();
				} else {
					paso4 = paciente.getNss1().intValue() * 100000000L
							+ paciente.getNss2().intValue();
				}
				// Dividing by 97 and taking two decimals of the fraction gives about remainder
				// times 100 over 97, and the two corrections below pull that back toward the
				// remainder. For example, 281234567 / 97 is 2899325.43, so the fraction gives 43;
				// that lies in 33..65 and becomes 42, which is the remainder of 281234567 divided
				// by 97.
				paso4 = paso4 / 97;
				paso5 = (long) paso4;
				nss3 = (int) ((paso4 - paso5) * 100);
				if (nss3 >= 33 && nss3 <= 65) {
					nss3 = nss3 - 1;
				}
				if (nss3 >= 66 && nss3 <= 99) {
					nss3 = nss3 - 2;
				}
				valor.append(UtilBd.prepararCampo(new Integer(nss3)));
			}
		} else {
			campo.append(",numeross1");
			valor.append(",");
			valor.append(UtilBd.prepararCampo(new Integer(0)));
			
			campo.append(",numeross2");
			valor.append(",");
			valor.append(UtilBd.prepararCampo(new Integer(numerohc * -1)));
			
			campo.append(",numeross3");
			valor.append(",");
			valor.append(UtilBd.prepararCampo(new Integer(0)));
		}
		campo.append(",domiresi");
		valor.append(",");
		
		valor.append(UtilBd.prepararCampo(paciente.getDomicilioSinCodifi().toUpperCase()));
		
		campo.append(",poblares");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getPoblacion()));
		campo.append(",provresi");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getProvincia()));
		campo.append(",autoresi");
		valor.append(",");
		MaestraSimpleDto autoresi = new MaestraSimpleDto();
		if(paciente.getProvinciaNacimiento()!=null&&!paciente.getProvinciaNacimiento().equals("")){
			autoresi=autonomia.getAutonomiaByProv(paciente.getProvinciaNacimiento());
		}
		valor.append(UtilBd.prepararCampo(autoresi.getCodigo()));
		campo.append(",paisresi");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getPais()));
		campo.append(",codipost");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getCodPostal()));
		

		campo.append(",telefono");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getTelefono()));
		campo.append(",poblcont");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getPoblacionCont()));
		//PROVINCIA CONTACTO
		campo.append(",provcont");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getProvinciaCont()));
		//DOMICILIO CONTACTO
		campo.append(",domicont");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getDomicilioContSinCodifi().toUpperCase()));
		//NOMBRE CONTACTO
		campo.append(",nomcont");
		valor.append(",");
		// nomcont is the fixed text FAMILIA DE; only the contact surnames, address and phone come
		// from paciente.
		valor.append(UtilBd.prepararCampo("FAMILIA DE"));
		//APELLIDO1 CONTACTO
		campo.append(",ape1cont");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getApellido1ContSinCodifi().toUpperCase()));
		//APELLIDO2 CONTACTO
		campo.append(",ape2cont");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getApellido2ContSinCodifi().toUpperCase()));
		//TELEFONO CONTACTO
		campo.append(",telecont");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getTelefonoContSinCodifi().toUpperCase()));
		
		campo.append(",sector");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getSector()));
		
		campo.append(",idioma");
		valor.append(",");
		GestorMaestras gestorMaestras = new GestorMaestras();
		// idioma is filled with the code that buscaUsuarioAdmision returns for the logged-in user
		// name, parsed as an Integer. With no user or an empty code it is null, and a non-numeric
		// code throws NumberFormatException.
		MaestraSimpleDto usuario = gestorMaestras.buscaUsuarioAdmision(usuariolf);
		if(usuario!=null && usuario.getCodigo()!=null && !usuario.getCodigo().equals("") ){
			valor.append(UtilBd.prepararCampo(new Integer(usuario.getCodigo())));
		}else{
			valor.append(UtilBd.prepararCampo(null));
		}

		campo.append(",condsoce");
		valor.append(",");
		
		// condsoce and titular are integers parsed from strings. A null or empty string leaves
		// them null, and non-numeric text throws NumberFormatException.
		if (paciente.getPensionista() != null
				&& !paciente.getPensionista().equals("")) {
			valor.append(UtilBd.prepararCampo(new Integer(paciente
					.getPensionista())));
		} else {
			valor.append(UtilBd.prepararCampo(null));
		}
		campo.append(",titular");
		valor.append(",");
		if (paciente.getTitular() != null && !paciente.getTitular().equals("")) {
			valor.append(UtilBd
					.prepararCampo(new Integer(paciente.getTitular())));
		} else {
			valor.append(UtilBd.prepararCampo(null));
		}
		
		// Fixed values for every new row: regimenss 1, estcivil 0 and estudios 0.
		campo.append(",regimenss");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(new Integer(1)));
		
		campo.append(",estcivil");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(new Integer(0)));
		
		campo.append(",estudios");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(new Integer(0)));
		
		campo.append(",profesion");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getProfesion()));
		
		// numtis gets # followed by a space and the history number, such as # 1500000, and
		// revisado gets the history number itself.
		campo.append(",numtis");
		valor.append(",");
		valor.append(UtilBd.prepararCampo("# "+numerohc));
		
		campo.append(",revisado");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(new Integer(numerohc)));
		
		// New rows start with estadopa D. ultimovi takes the creation date and cias takes the
		// medical key.
		campo.append(",estadopa");
		valor.append(",");
		valor.append(UtilBd.prepararCampo("D"));
		campo.append(",ultimovi");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getFechaCreacion()));
		campo.append(",cias");
		valor.append(",");
		valor.append(UtilBd.prepararCampo(paciente.getClaveMedica()));



		// Produces INSERT INTO pacientes ( numerohc,origen,nombre,...) VALUES (...) from the two
		// buffers.
		sql.append("INSERT INTO pacientes (" + campo + ") VALUES (" + valor
				+ ")");
		procesarSQL(sql.toString());

		// Auditamos la insercion del campo
		auditoriaDto.setOperacion(AuditoriaDto.insercion);
		auditoriaDto.setNumerohc(new Integer(numerohc));
		auditoriaDto.setPc(FacesUtil.getPcClient(contexto));
		auditoriaDao.insertIntoAdm_raccion(auditoriaDto);

	}

	/**
	 * Builds one UPDATE on pacientes keyed by paciente.getNhc(), with the same S/I, apellid12,
	 * document and NSS rules as insertIntoPacientes. It also sets pasaport and telefono2, which
	 * the insert does not write.
	 */
	public void updatePacientes(PacienteDto paciente, String usuariolf)
			throws DAOException {
		StringBuffer sql = new StringBuffer();
		sql.append(" update pacientes set ");

		// The first assignment has no leading comma and every later one starts with a comma, so
		// nombre must remain the first column set.
		if(paciente.getNombre()!=null && !paciente.getNombre().equals("")){
			sql.append(" nombre = "
					+ UtilBd.prepararCampo(paciente.getNombreSinCodifi()
							.toUpperCase()));
		}else{
			sql.append(" nombre = "
					+ UtilBd.prepararCampo("S/I"));
		}
		
		if(paciente.getApellido1()!=null && !paciente.getApellido1().equals("")){
			sql.append(",apellid1 = "
					+ UtilBd.prepararCampo(paciente.getApellido1SinCodifi()
							.toUpperCase()));
		
		}else{
			sql.append(",apellid1 = "
					+ UtilBd.prepararCampo("S/I"));
		}
		
		if (paciente.getApellido1() != null
				&& !paciente.getApellido1().equals("")
				&& paciente.getApellido2() != null
				&& !paciente.getApellido2().equals("")) {
			sql.append(",apellid12 = "
					+ UtilBd.prepararCampo(paciente.getApellido1SinCodifi()
							.toUpperCase()
							+ " "
							+ paciente.getApellido2SinCodifi().toUpperCase()));
		} else {
			sql.append(",apellid12 = "
					+ UtilBd.prepararCampo(""));
		}
		
		if(paciente.getApellido2()!=null&&!paciente.getApellido2().equals("")){
			sql.append(",apellid2 = "
					+ UtilBd.prepararCampo(paciente.getApellido2SinCodifi()
							.toUpperCase()));
		}else{
			sql.append(",apellid2 = "
					+ UtilBd.prepararCampo("S/I"));
		}
		sql.append(",sexo = "
				+ UtilBd.prepararCampo(paciente.getSexo()));
		sql.append(",fechanac = "
				+ UtilBd.prepararCampo(paciente.getFechaNacimiento()));
		// Here the negated placeholder comes from paciente.getNhc(), not from the static numerohc.
		if (paciente.getTipoDoc() != null && paciente.getTipoDoc().equals("0")) {
			sql.append(",dni = "
					+ UtilBd.prepararCampo(paciente.getDni()));
		} else if (paciente.getTipoDoc() != null
				&& paciente.getTipoDoc().equals("1")) {
			sql.append(",otrdoc = "
					+ UtilBd.prepararCampo(paciente.getDni()));
		} else {
			sql.append(",dni = "
					+ UtilBd.prepararCampo(new Integer(paciente.getNhc()
							* -1)));
		}

		sql.append(",pasaport = "
				+ UtilBd.prepararCampo(paciente.getPasaporteSinCodifi()
						.toUpperCase()));
		// NSS
		if (paciente.getNss2() != null) {
			sql.append(",numeross1 = "
					+ UtilBd.prepararCampo(paciente.getNss1()));
			
			sql.append(",numeross2 = "
					+ UtilBd.prepararCampo(paciente.getNss2()));
			
			if (paciente.getNss3() != null) {
				sql.append(",numeross3 = "
						+ UtilBd.prepararCampo(paciente.getNss3()));
			} else {
				// Dígitos de control calculados a partir de numeross1 y numeross2
				double paso4 = -1;
				long paso5 = -1;
				int nss3 = -1;
				// Same check-digit computation as in insertIntoPacientes. For example, nss1 28 and
				// nss2 1234567 yield 42.
				if (paciente.getNss2().intValue() <= 9999999) {
					paso4 = paciente.getNss1().intValue() * 10000000L
							+ paciente.getNss2().intValue();
				} else {
					paso4 = paciente.getNss1().intValue() * 100000000L
							+ paciente.getNss2().intValue();
				}
				paso4 = paso4 / 97;
				paso5 = (long) paso4;
				nss3 = (int) ((paso4 - paso5) * 100);
				if (nss3 >= 33 && nss3 <= 65) {
					nss3 = nss3 - 1;
				}
				if (nss3 >= 66 && nss3 <= 99) {
					nss3 = nss3 - 2;
				}
				sql.append(",numeross3 = "
						+ UtilBd.prepararCampo(new Integer(nss3)));
			}
		} else {
			sql.append(",numeross1 = "
					+ UtilBd.prepararCampo(new Integer(0)));
			
			// With no nss2, numeross2 again gets the negated history number of the patient being
			// updated.
			sql.append(",numeross2 = "
					+ UtilBd.prepararCampo(new Integer(paciente.getNhc()* -1)));
			
			sql.append(",numeross3 = "
					+ UtilBd.prepararCampo(new Integer(0)));
		}
		// DATOS RESIDENCIA
		// DOMICILIO
		sql.append(",domiresi = "
				+ UtilBd.prepararCampo(paciente.getDomicilioSinCodifi()
						.toUpperCase()));
		
		// POBLACION
		sql.append(",poblares = "
				+ UtilBd.prepararCampo(paciente.getPoblacion()));
		// PROVINCIA
		sql.append(",provresi = "
				+ UtilBd.prepararCampo(paciente.getProvincia()));
		// PAIS
		sql.append(",paisresi = "
				+ UtilBd.prepararCampo(paciente.getPais()));

		// DATOS DE CONTACTO
		// Telefono
		sql.append(",telefono = "
				+ UtilBd.prepararCampo(paciente.getTelefonoSinCodifi()
						.toUpperCase()));
		
		sql.append(",telefono2 = "
				+ UtilBd.prepararCampo(paciente.getTelefono2SinCodifi()
						.toUpperCase()));
		
		// idioma follows the same rule as in the insert: the admission user's code, or null.
		GestorMaestras gestorMaestras = new GestorMaestras();
		MaestraSimpleDto usuario = gestorMaestras
				.buscaUsuarioAdmision(usuariolf);
		
		if (usuario != null && usuario.getCodigo() != null
				&& !usuario.getCodigo().equals("")) {
			sql
					.append(",idioma = "
							+ UtilBd.prepararCampo(new Integer(usuario
									.getCodigo())));
		} else {
			sql.append(",idioma = " + UtilBd.prepararCampo(null));
		}

		// Only the row whose numerohc equals paciente.getNhc() is changed.
		sql.append(" where numerohc = "
				+ UtilBd.prepararCampo(paciente.getNhc()));

		procesarSQL(sql.toString());
		// Auditamos la actualizacion del campo
		auditoriaDto.setOperacion(AuditoriaDto.modificacion);
		auditoriaDto.setNumerohc(paciente.getNhc());
		auditoriaDto.setPc(FacesUtil.getPcClient(contexto));
		auditoriaDao.insertIntoAdm_raccion(auditoriaDto);

	}

	/**
	 * Searches local patients using the non-empty filter fields, all joined with AND. Each patient
	 * is returned with its NUHSA when a bdu_nuhsa row exists.
	 */
	public List<PacienteDto> getPacientes(PacienteDto filtro)
			throws DAOException {
		StringBuffer sql = new StringBuffer();
		sql.append("select pacientes.numerohc nhc, bdu_nuhsa.nuhsa nuhsa, pacientes.dni dni, pacientes.apellid1 apellido1, pacientes.apellid2 apellido2, ");
		sql.append("pacientes.nombre nombre, pacientes.sexo sexo, des_sexo.descsexo sexoDescri,pacientes.fechanac fechaNacimiento,pacientes.domiresi domicilio, ");
		sql.append("pacientes.telefono telefono,pacientes.provresi provincia,pacientes.poblares poblacion, pacientes.estadopa estadoPaciente");
		// Con un NUHSA en el filtro, bdu_nuhsa no es outer: su condicion debe limitar los pacientes
		boolean porNuhsa = filtro != null && filtro.getNuhsa() != null && !filtro.getNuhsa().equals("");
		// Without a NUHSA in the filter, the clause reads from pacientes, des_sexo, outer
		// bdu_nuhsa.
		sql.append(" from pacientes, des_sexo, " + (porNuhsa ? "" : "outer ") + "bdu_nuhsa ");
		// 1=1 lets every later condition begin with and, whichever filters are present.
		sql.append(" where 1=1 ");
		if (filtro != null) {
			if (filtro.getNhc() != null && !filtro.getNhc().equals("")) {
				sql.append(" and pacientes.numerohc = "+UtilBd.prepararCampo(filtro.getNhc()));
			}
			if (filtro.getNuhsa() != null && !filtro.getNuhsa().equals("")) {
				sql.append(" and bdu_nuhsa.nuhsa = "+UtilBd.prepararCampo(filtro.getNuhsa().toUpperCase()));
			}
			if (filtro.getDni() != null && !filtro.getDni().equals("")) {
				sql.append(" and pacientes.dni = "+UtilBd.prepararCampo(filtro.getDni()));
			}
			if (filtro.getApellido1() != null && !filtro.getApellido1().equals("")) {
				// Surnames and the name are compared in upper case through the SinCodifi getters,
				// the same form the insert and update store.
				sql.append(" and pacientes.apellid1 = "+UtilBd.prepararCampo(filtro.getApellido1SinCodifi().toUpperCase()));
			}
			if (filtro.getApellido2() != null && !filtro.getApellido2().equals("")) {
				sql.append(" and pacientes.apellid2 = "+UtilBd.prepararCampo(filtro.getApellido2SinCodifi().toUpperCase()));
			}
			if (filtro.getNombre() != null && !filtro.getNombre().equals("")) {
				sql.append(" and pacientes.nombre = "+UtilBd.prepararCampo(filtro.getNombreSinCodifi().toUpperCase()));
			}
			if (filtro.getFechaNacimiento() != null && !filtro.getFechaNacimiento().equals("")) {
				sql.append(" and pacientes.fechanac = "+UtilBd.prepararCampo(filtro.getFechaNacimiento()));
			}
		}
		sql.append(" and pacientes.numerohc = bdu_nuhsa.numerohc ");
		sql.append(" and pacientes.sexo = des_sexo.codsexo ");
		// Only history numbers strictly between 300000 and 2000000 are returned.
		sql.append(" and pacientes.numerohc>300000 and pacientes.numerohc<2000000 ");
		return consultarDtosFromSQL(sql.toString(), PacienteDto.class);
	}

	/**
	 * Returns the same columns as getPacientes for a single history number. bdu_nuhsa is outer, so
	 * a patient without a NUHSA still matches.
	 */
	public PacienteDto getPacientesByNhc(String nhc) throws DAOException {
		StringBuffer sql = new StringBuffer();
		sql.append("select pacientes.numerohc nhc, bdu_nuhsa.nuhsa nuhsa, pacientes.dni dni, pacientes.apellid1 apellido1, pacientes.apellid2 apellido2, ");
		sql.append("pacientes.nombre nombre, pacientes.sexo sexo,des_sexo.descsexo sexoDescri,pacientes.fechanac fechaNacimiento,pacientes.domiresi domicilio, ");
		sql.append("pacientes.telefono telefono,pacientes.provresi provincia,pacientes.poblares poblacion, pacientes.estadopa estadoPaciente");
		sql.append(" from pacientes, des_sexo, outer bdu_nuhsa ");
		sql.append(" where pacientes.numerohc = bdu_nuhsa.numerohc  ");
		sql.append(" and pacientes.sexo = des_sexo.codsexo ");
		sql.append(" and  pacientes.numerohc= "+UtilBd.prepararCampo(nhc));
		
		return (PacienteDto) consultarDtoFromSQL(sql.toString(),
				PacienteDto.class);
	}

	public PacienteDto getPacientesByDni(String dni) throws DAOException {
		StringBuffer sql = new StringBuffer();
		// Only the history number is selected, so the returned PacienteDto carries just nhc.
		sql.append("select pacientes.numerohc nhc");
		sql.append(" from pacientes");
		sql.append(" where pacientes.dni= "+UtilBd.prepararCampo(dni));
		
		return (PacienteDto) consultarDtoFromSQL(sql.toString(),
				PacienteDto.class);
	}
	/**
	 * Devuelve el paciente de la BDU por el nuhsa como filtro
	 * @param nuhsa
	 * @return
	 * @throws DAOException 
	 */
	public PacienteBduBean getPacienteBduByNuhsa(String nuhsa) throws DAOException {
		// consultamos la url en la que esta la conexión con la BDU
		conexion = new ConexionBdu(servidor);
		
		//LLAMADA CON %20
		String llamadaurl = ConexionBdu.getBdu_url();
		// The NUHSA is appended as given to the configured base URL.
		llamadaurl+=nuhsa;

		String resultado = "";
		try {
			URL url = new URL(llamadaurl);
			URLConnection con = url.openConnection();
			// Authenticator.setDefault installs this authenticator for the whole JVM. It answers
			// credential requests with the BDU user and key, read when a request arrives.
			Authenticator au = new Authenticator() {
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(ConexionBdu
							.getBdu_usuario(), ConexionBdu.getBdu_clave()
							.toCharArray());
				}
			};
			Authenticator.setDefault(au);

			BufferedReader in = new BufferedReader(new InputStreamReader(con
					.getInputStream()));
			// Only the first line of the reply is read.
			resultado = in.readLine();
		} catch (HttpException e) {
			// Both the commons-httpclient HttpException and IOException are wrapped in
			// DAOException with a prefix that names the kind of error.
			throw new DAOException("Error HTTP:" + e.getMessage(), e);
		} catch (IOException e) {
			throw new DAOException("Error IO:" + e.getMessage(), e);
		}
		
		// An absent or empty first line means no match and yields null instead of an empty bean.
		if (resultado == null || resultado.length()==0) {
			return null;
		}

		return parseResultadoBDU(resultado);
	}
	
	/**
	 * devuelve una lista de PacienteBduBeans por el paciente Dto
	 * @param paciente
	 * @return
	 * @throws DAOException
	 */
	public List<PacienteBduBean> getPacienteBduByPacienteDto(
			PacienteDto paciente) throws DAOException {

		// Filled with one bean per data line returned by the BDU search built below from the
		// fields of paciente.
		List<PacienteBduBean> lista = new ArrayList<PacienteBduBean>();

		ArrayList<String> aux = new ArrayList<String>();

		conexion = new ConexionBdu(servidor);

		// The query is a pipe-separated positional string: nuhsa, nss, two blanks, nombre,
		// apellido1, apellido2, a blank and dni, then optionally a run of blanks and the birth
		// year, with %20 filling each unknown position. For example, only nombre Ana and apellido1
		// Ruiz give %20|%20|%20|%20|ANA|RUIZ|%20|%20|%20.
		String llamadaurl = ConexionBdu.getBdu_url();
		if (paciente.getNuhsa() != null && !paciente.getNuhsa().equals("")) {
			llamadaurl += paciente.getNuhsa().toUpperCase();
		} else {
			llamadaurl+="%20";
		}
		if (paciente.getNss() != null && !paciente.getNss().equals("")) {
			llamadaurl +="|"+ paciente.getNss();
		} else {
			llamadaurl+="|%20";
		}
		if (paciente.getNombre() != null && !paciente.getNombre().equals("")) {
			llamadaurl+="|%20|%20|" + paciente.getNombre().toUpperCase();
		} else {
			llamadaurl+="|%20|%20|%20";
		}
		if (paciente.getApellido1() != null
				&& !paciente.getApellido1().equals("")) {
			llamadaurl+="|" + paciente.getApellido1().toUpperCase();
		} else {
			llamadaurl+="|%20";
		}
		if (paciente.getApellido2() != null
				&& !paciente.getApellido2().equals("")) {
			llamadaurl+="|" + paciente.getApellido2().toUpperCase();
		} else {
			llamadaurl+="|%20";
		}
		if (paciente.getDni() != null) {
			llamadaurl+="|%20|" + paciente.getDni();
		} else {
			llamadaurl+="|%20|%20";
		}
		if (paciente.getFechaNacimiento() != null) {
			// getYear() plus 1900 turns the Date's years since 1900 into the full year, and only
			// the year is sent.
			llamadaurl+=
				"|%20|%20|%20|%20|%20|%20|%20|%20|%20|%20|%20|%20|%20|%20|%20|%20|%20|%20|"
						+(paciente.getFechaNacimiento().getYear()+1900);
		}
		String resultado = "";

		try {
			URL url = new URL(llamadaurl);
			URLConnection con = url.openConnection();
			Authenticator au = new Authenticator() {
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(ConexionBdu
							.getBdu_usuario(), ConexionBdu.getBdu_clave()
							.toCharArray());
				}
			};
			Authenticator.setDefault(au);

			BufferedReader in = new BufferedReader(new InputStreamReader(con
					.getInputStream()));
			// Lines are collected while they contain a pipe. The first line without one ends the
			// reading, so any data lines after it are ignored.
			String buff = in.readLine();
			while (buff != null) {
				if(buff.contains("|")){//comprobamos que sea una linea con datos
					aux.add(buff);
					buff = in.readLine();
				}else{
					break;
				}
			}
			in.close();
		} catch (HttpException e) {
			throw new DAOException("Error HTTP:" + e.getMessage(), e);
		} catch (IOException e) {
			throw new DAOException("Error IO:" + e.getMessage(), e);
		}

		//comprobamos que haya resultados
		//-----------------------------------------------------------------------------------
		if(aux != null && aux.size() != 0){
			for (int i = 0; i < aux.size(); i++) {
				try {
					lista.add(parseResultadoBDU(aux.get(i)));
				} catch (Exception e) {
				}
			}
		} else {
			// Si no hay datos en el results el resultado es null
			lista = null;
		}
		// Returns null, not an empty list, when no data line arrived. The list can still be empty
		// if every line failed to parse.
		return lista;
	}
	
	/**
	 * Devuelve el paciente de la BD local por el nuhsa como filtro
	 * @param nuhsa
	 * @return
	 * @throws DAOException 
	 */
	public PacienteDto getPacientesByNuhsa(String nuhsa) throws DAOException {
		StringBuffer sql = new StringBuffer();
		sql.append("select pacientes.numerohc nhc, bdu_nuhsa.nuhsa nuhsa, pacientes.dni dni, pacientes.apellid1 apellido1, pacientes.apellid2 apellido2, ");
		sql.append("pacientes.nombre nombre, pacientes.sexo sexo,des_sexo.descsexo sexoDescri,pacientes.fechanac fechaNacimiento,pacientes.domiresi domicilio, ");
		sql.append("pacientes.telefono telefono,pacientes.provresi provincia,pacientes.poblares poblacion, pacientes.estadopa estadoPaciente");
		// bdu_nuhsa is joined without OUTER here, so only patients that have a row for that NUHSA
		// are found.
		sql.append(" from pacientes, des_sexo, bdu_nuhsa ");
		sql.append(" where pacientes.numerohc = bdu_nuhsa.numerohc  ");
		sql.append(" and pacientes.sexo = des_sexo.codsexo ");
		sql.append(" and  bdu_nuhsa.nuhsa= "+UtilBd.prepararCampo(nuhsa));
		
		return (PacienteDto) consultarDtoFromSQL(sql.toString(),
				PacienteDto.class);
	}
	
	/**
	 * Looks for local patients matching a BDU record and ANDs each non-empty field. Unlike
	 * getPacientes, the values are compared as given, without upper-casing.
	 */
	public List<PacienteDto> getPacientesByPacienteBdu(PacienteBduBean filtro)
			throws DAOException {
		StringBuffer sql = new StringBuffer();
		sql.append("select pacientes.numerohc nhc, bdu_nuhsa.nuhsa nuhsa, pacientes.dni dni, pacientes.apellid1 apellido1, pacientes.apellid2 apellido2, ");
		sql.append("pacientes.nombre nombre, pacientes.pasaport pasaporte, pacientes.sexo sexo,des_sexo.descsexo sexoDescri, pacientes.numeross2 nss, pacientes.fechanac fechaNacimiento,pacientes.domiresi domicilio, ");
		sql.append("pacientes.codipost codPostal, pacientes.telefono telefono,pacientes.provresi provincia,pacientes.poblares poblacion, pacientes.estadopa estadoPaciente ");
		sql.append(" from pacientes,des_sexo, outer bdu_nuhsa ");
		sql.append(" where pacientes.numerohc = bdu_nuhsa.numerohc  ");
		sql.append(" and pacientes.numerohc>300000 and pacientes.numerohc<2000000 ");
		sql.append(" and pacientes.sexo = des_sexo.codsexo ");
		if (filtro != null) {
			if (filtro.getDni() != null && !filtro.getDni().equals("")) {
				String dni="";
				// A 10-character DNI is compared on its first 9 characters, so 123456789X becomes
				// 123456789.
				if(filtro.getDni().length()==10){
					dni = filtro.getDni().substring(0, 9);
				}
				sql.append(" and pacientes.dni = " + UtilBd.prepararCampo(dni));
			}
			if (filtro.getApellido1() != null
					&& !filtro.getApellido1().equals("")) {
				sql.append(" and pacientes.apellid1 = "
						+ UtilBd.prepararCampo(filtro.getApellido1()));
			}
			if (filtro.getApellido2() != null
					&& !filtro.getApellido2().equals("")) {
				sql.append(" and pacientes.apellid2 = "
						+ UtilBd.prepararCampo(filtro.getApellido2()));
			}
			if (filtro.getNombre() != null && !filtro.getNombre().equals("")) {
				sql.append(" and pacientes.nombre = "
						+ UtilBd.prepararCampo(filtro.getNombre()));
			}
			if (filtro.getFechaNacimiento() != null
					&& !filtro.getFechaNacimiento().equals("")) {
				sql.append(" and pacientes.fechanac = "
						+ UtilBd.prepararCampo(filtro.getFechaNacimiento()));
			}
			// The NSS is split into two digits, the next eight and the rest, so 281234567842 gives
			// 28, 12345678 and 42; it must be at least 10 characters long. Values that contain AN
			// are not used for this match.
			if (filtro.getNss() != null && !filtro.getNss().equals("") && !filtro.getNss().contains("AN")) {
				sql.append(" and pacientes.numeross1 = "
						+ UtilBd.prepararCampo(filtro.getNss().substring(0, 2)));
				
				sql.append(" and pacientes.numeross2 = "
						+ UtilBd.prepararCampo(filtro.getNss().substring(2, 10)));
				
				sql.append(" and pacientes.numeross3 = "
						+ UtilBd.prepararCampo(filtro.getNss().substring(10)));
			}
			if (filtro.getPasaporte() != null && !filtro.getPasaporte().equals("")) {
				sql.append(" and pacientes.pasaport = "
						+ UtilBd.prepararCampo(filtro.getPasaporte()));
			}
			if (filtro.getCodigoPostal() != null && !filtro.getCodigoPostal().equals("")) {
				sql.append(" and pacientes.codipost = "
						+ UtilBd.prepararCampo(filtro.getCodigoPostal()));
			}
		}
		return consultarDtosFromSQL(sql.toString(), PacienteDto.class);
	}

	/**
	 * Metodo que se encarga de parsear una String con los datos proporcionados
	 * por la BDU, y asignarlos al beans de PacienteBdu
	 * 
	 * @param resultado
	 * @return
	 */
	private PacienteBduBean parseResultadoBDU(String resultado) throws DAOException{
		// Fields are positional, and i counts the separators seen so far, so the text after the
		// third pipe is field 3. For example, T|ID1|X|NUH1 sets id_transaccion ID1 from field 1
		// and nuhsa NUH1 from field 3, while fields 0 and 2 have no case and are ignored.
		PacienteBduBean datos = new PacienteBduBean();

		// Genero la lista con los datos proporcionados
		StringTokenizer dataToken = new StringTokenizer(resultado, "|", true);
		// Dates in the reply are read as day/month/year, and a date that fails to parse is left
		// unset.
		SimpleDateFormat sdFormat = new SimpleDateFormat("dd/MM/yyyy");
		int tipo_doc = 1;
		dataToken.countTokens();
		int i = 0;
		String token = null;

		// El índice del campo se incrementa con cada separador "|"
		while (dataToken.hasMoreTokens()) {
			//donde el token es null se sustituye por una cadena vacia
			 token = dataToken.nextToken().trim();
			if(token == null){
				token="";
			}else if(token.isEmpty() ){
				continue;
			} else if (token.trim().equals("|")){
				i++;
				continue;
			}
			switch (i) {
			case 1:
				datos.setId_transaccion(token);
				break;
			case 3:
				datos.setNuhsa(token);
				break;
			case 4: // NSS
				datos.setNss(token);
				break;
			case 7:
				datos.setNombre(token);
				break;
			case 8:
				datos.setApellido1(token);
				break;
			case 9:
				datos.setApellido2(token);
				break;
			case 10:
				datos.setTipoDocumento(token);
				break;
			// Field 11 is read according to field 10, which comes earlier in the line: type 2 goes
			// to pasaporte, and type 1 or any other value goes to dni.
			case 11: {
				if (datos.getTipoDocumento().equals("1")) {
					datos.setDni(token);
				}else if (datos.getTipoDocumento().equals("2")) {
					datos.setPasaporte(token);
				} else {
					datos.setDni(token);
				}
				break;
			}
			case 12:
				datos.setVia(token);
				break;
			case 13:
				datos.setNombreVia(token);
				break;
			case 14:
				if(!token.equals("")){
					datos.setNumeroVia(new Integer(token));
				}
				break;
			case 15:
				if(!token.equals("")){
					datos.setCodigoPostal(new Integer(token));
				}else{
					datos.setCodigoPostal(-1);
				}
				break;
			case 16:
				if(!token.equals("")){
					datos.setPuerta(token);
				}
				break;
			case 17:
				if(!token.equals("")){
					datos.setPiso(token);
				}
				break;
			case 18:
				datos.setEscalera(token);
				break;
			case 20:
				datos.setCodigoLocalidad(token);
				break;
			case 21:
				//NUCLEO
				datos.setLocalidad(token);
				break;
			case 22:
				// Numeric fields like this one are parsed with new Integer or new Byte, and
				// non-numeric text throws NumberFormatException out of this method.
				datos.setCodigoPoblacion(new Integer(token));
				break;
			case 23:
				//ENTIDAD MENOR
				datos.setPoblacion(token);
				break;
			case 24:
				datos.setCodigoProvincia(new Integer(token));
				break;
			case 25:
				datos.setProvincia(token);
				break;
			case 26:
				datos.setCodigoComunidad(new Integer(token));
				break;
			case 27:
				datos.setComunidad(token);
				break;
			case 28:
				datos.setCodigoPais(new Integer(token));
				break;
			case 29:
				datos.setPais(token);
				break;
			case 30:
				if(!token.equals("")){
					try {
						datos.setFechaNacimiento(sdFormat.parse(token));
					} catch (ParseException e) {
					}
				}
				break;
			case 31:
				if(token.length()>0){
					datos.setSexo(new Byte(token));
				}else{
					datos.setSexo(new Byte("3"));
				}
				break;
			case 34:
				datos.setCodPaisNaci(new Integer(token));
				break;
			case 35:
				// More than 9 characters are split after the ninth, so a 18-digit value fills
				// telefono with its first 9 digits and telefono2 with the other 9. Two to nine
				// characters go whole to telefono, and a single character clears both fields.
				if(token.length()>9){
					datos.setTelefono(token.substring(0,9));
					datos.setTelefono2(token.substring(9));
				}else if(token.length()>1){
					datos.setTelefono(token);
					datos.setTelefono2(null);
				}else{
					datos.setTelefono(null);
					datos.setTelefono2(null);
				}
				break;
				
			case 36:
				datos.setMovil(token);
				break;
			case 42:
				datos.setRegimenSS(token);
				break;
			case 44:
				datos.setRelacionSS(token);
				break;
			case 47:
				datos.setSituacionActual(new Byte(token));
				break;
			case 49:
				if(!token.equals("")){
					try {
						datos.setFechaUltimaAct(sdFormat.parse(token));
					} catch (ParseException e) {
					}
				}
				break;
			case 50:
				datos.setClaveMedica(new Integer(token));
				break;
			case 51:
				datos.setEspecificidadCm(token);
				break;
			case 58:
				datos.setOcasional(token);
				break;
			case 61:
				datos.setTipoVia(token);
				break;
			case 62:
				datos.setCodComunidadNaci(new Integer(token));
				break;
			case 63:
				datos.setCodComunidadProc(new Integer(token));
				break;
			case 64:
				datos.setCausaBaja(new Byte(token));
				break;
			case 65:
				datos.setBloque(token);
				break;	
			case 67:
				datos.setCodCentro(new Integer(token));
				break;
			case 68:
				datos.setNomMedico(token);
				break;
			case 69:
				datos.setAp1Medico(token);
				break;
			case 70:
				datos.setAp2Medico(token);
				break;
				
			// Field numbers without a case, such as 2, 5, 6 or 19, are read but not kept.
			default:
				break;
			}
		}
		
		return datos;
	}

	/**
	 * Only the SSH source is implemented. While obtieneSigCodigoPor holds SSH this delegates to
	 * siguienteNumerohcSSH, and any other value returns -1.
	 */
	public int siguienteNumerohc() throws SshException {
		if (obtieneSigCodigoPor.equals("SSH")) {
			return siguienteNumerohcSSH();
		}
		return -1;
	}

	private int siguienteNumerohcSSH() throws SshException {
		try {
			// Asks the SGNHC counter for its next value. A failure is rethrown as a new
			// SshException whose message starts with the method name and keeps the cause.
			return UtilesTerminalSsh.getSiguienteID("SGNHC", true);
		} catch (SshException e) {
			throw new SshException(
					"PacienteDao.siguienteNumerohcSSH: " + e.getMessage(), e);
		}
	}
	
	public int siguienteNumMensaje() throws SshException {
		// Same scheme as siguienteNumerohc: SSH delegates to the NMSGHL7 counter, and any other
		// source returns -1.
		if (obtieneSigCodigoPor.equals("SSH")) {
			return siguienteNumMensajeSSH();
		}
		return -1;
	}
	
	private int siguienteNumMensajeSSH() throws SshException {
		try {
			// Takes the next HL7 message number from the NMSGHL7 counter, wrapping any
			// SshException with a prefix in the same way.
			return UtilesTerminalSsh.getSiguienteID("NMSGHL7", true);
		} catch (SshException e) {
			throw new SshException(
					"AdmisionDao.siguienteNumMensajeSSH: " + e.getMessage(), e);
		}
	}

}
