/*
 * Reads patient data from the clinical database by building SQL text and handing it, with a DTO
 * class, to BaseDao's query helpers. The lookups by history number join PACIENTES with PROVINCIAS
 * and BDU_NUHSA; when that gives no DTO they run the query again without BDU_NUHSA, so a patient
 * with no NUHSA row is still returned, just without a NUHSA. The lookup by NUHSA has no such
 * fallback, because its filter is on BDU_NUHSA itself. The class keeps no state of its own, and
 * each call builds a fresh query.
 */
package hvn.mod.paci.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.dao.ParametroIncorrectoNuloDAOException;
import hvn.mod.paci.modelo.dto.CitaPeticionDto;
import hvn.mod.paci.modelo.dto.PacienteDto;
import hvn.mod.paci.modelo.dto.PacienteUrgenciasDto;

import java.util.List;

public class PacienteDao extends BaseDao
{
    /**
     * Sets the same connector name and database type as PacienteUrgDao, so both DAOs query through
     * identical connection settings.
     */
    @Override
    protected void iniciarDao()
    {
	setNombreConector("poolClinicaBD");
	setTipoBD(1);
    }
    
    
    /**
     * Obtiene los datos de un usuario a traves del Nuhsa
     * @param nuhsa número de nuhsa
     * @return dto con los datos del usuario
     */
     
    public PacienteDto getUsuarioByNuhsa(String nuhsa) throws DAOException
    {
	StringBuffer sql = new StringBuffer();
	
	sql.append(" SELECT p.nombre nombre, p.apellid1 apellido1, p.apellid2 apellido2, p.domiresi direccion, ");
	sql.append(" p.numerohc historia, n.nuhsa nuhsa, pr.descprov provincia ");
	// The comma joins are inner joins, so a patient is found only with a row in all three tables
	// and a residence province code present in PROVINCIAS.
	sql.append(" FROM BDU_NUHSA N, PACIENTES P, PROVINCIAS PR ");
	sql.append(" WHERE p.numerohc = n.numerohc AND p.provresi = pr.codprov ");
	sql.append(" AND  n.nuhsa = " + prepararCampo(nuhsa));
	PacienteDto usuario = (PacienteDto)consultarDtoFromSQL(sql.toString(), PacienteDto.class);
	return usuario;
    }

    /**
     * Same two-step lookup as getPacienteByHistoria, but the history number arrives as a String,
     * so prepararCampo receives text rather than a Long.
     */
    public PacienteDto getUsuarioByHistoria(String numerohc) throws DAOException
    {
	StringBuffer sql = new StringBuffer();
	
	sql.append(" SELECT p.nombre nombre, p.apellid1 apellido1, p.apellid2 apellido2, p.domiresi direccion, ");
	sql.append(" p.numerohc historia, n.nuhsa nuhsa, pr.descprov provincia ");
	sql.append(" FROM BDU_NUHSA N, PACIENTES P, PROVINCIAS PR ");
	sql.append(" WHERE p.numerohc = n.numerohc AND p.provresi = pr.codprov ");
	sql.append(" AND  n.numerohc = " + prepararCampo(numerohc));
	PacienteDto usuario = (PacienteDto)consultarDtoFromSQL(sql.toString(), PacienteDto.class);
	
	// A null result from the joined query means the history may exist without a BDU_NUHSA row, so
	// the lookup is retried on PACIENTES and PROVINCIAS alone.
	if (usuario == null)
	{
	    sql = new StringBuffer();
	    	
	    sql.append(" SELECT p.nombre nombre, p.apellid1 apellido1, p.apellid2 apellido2, p.domiresi direccion, ");
	    // The fallback query does not select nuhsa, so a DTO found this way has no NUHSA value
	    // read from the database.
	    sql.append(" p.numerohc historia, pr.descprov provincia ");
	    sql.append(" FROM PACIENTES P, PROVINCIAS PR ");
	    sql.append(" WHERE p.provresi = pr.codprov ");
		sql.append(" AND  p.numerohc = " + prepararCampo(numerohc));
		usuario = (PacienteDto)consultarDtoFromSQL(sql.toString(), PacienteDto.class);
	
	}
	return usuario;   
    }     
    	 
    /**
     * Obtiene los datos de un usuario a traves de una historia
     * @param nhc historia clínica
     * @return dto con los datos del usuario de urgencias
     */
     
    public PacienteUrgenciasDto getPacienteUrgencias(String nhc) throws DAOException 
    {

		// Reads the emergency record (urg_ficus) rather than PACIENTES, and requires a matching
		// urg_ficus_ext row joined on numicu as well as a bdu_nuhsa row.
		StringBuffer sql = new StringBuffer();
		
		sql.append(" SELECT bdu_nuhsa.numerohc " + alias("historia"));
		sql.append(" ,urg_ficus.apelnom" + alias("nomapel"));
		sql.append(" ,urg_ficus.pet_espe" + alias("xespecialista"));
		sql.append(" ,urg_ficus.pet_enfer" + alias("xenfermeria"));
		sql.append(" ,urg_ficus.pet_anali" + alias("xanalitica"));
		sql.append(" ,urg_ficus.pet_rayos" + alias("xrx"));
		sql.append(" ,urg_ficus.consulta" + alias("consulta"));
		sql.append(" ,urg_ficus.localizacion" + alias("localizacion"));
		sql.append(" ,urg_ficus.f_ingreso" + alias("fecha"));
		sql.append(" ,urg_ficus.alergia " + alias("alergia"));
		sql.append(" FROM urg_ficus" + ", bdu_nuhsa" + ", urg_ficus_ext ");

		sql.append(" WHERE urg_ficus.numerohc = bdu_nuhsa.numerohc AND urg_ficus.numicu = urg_ficus_ext.numicu ");
		
		sql.append(" AND bdu_nuhsa.numerohc = ");
		sql.append(prepararCampo(nhc));

		PacienteUrgenciasDto usuario = (PacienteUrgenciasDto) consultarDtoFromSQL(sql.toString(), PacienteUrgenciasDto.class);

		// The fallback drops bdu_nuhsa and takes numerohc from urg_ficus itself; it still needs
		// the urg_ficus_ext row, so an emergency record without one is not found by either query.
		if (usuario == null) 
		{
		
		    sql = new StringBuffer();
		    	
		    sql.append(" SELECT urg_ficus.numerohc " + alias("historia"));
		    sql.append(" ,urg_ficus.apelnom" + alias("nomapel"));
		    sql.append(" ,urg_ficus.pet_espe" + alias("xespecialista"));
		    sql.append(" ,urg_ficus.pet_enfer" + alias("xenfermeria"));
		    sql.append(" ,urg_ficus.pet_anali" + alias("xanalitica"));
		    sql.append(" ,urg_ficus.pet_rayos" + alias("xrx"));
		    sql.append(" ,urg_ficus.consulta" + alias("consulta"));
			sql.append(" ,urg_ficus.localizacion" + alias("localizacion"));
			sql.append(" ,urg_ficus.f_ingreso" + alias("fecha"));
		    sql.append(" ,urg_ficus.alergia " + alias("alergia"));
		    sql.append(" FROM urg_ficus" + ", urg_ficus_ext ");

			sql.append(" WHERE urg_ficus.numicu = urg_ficus_ext.numicu ");
			
			sql.append(" AND urg_ficus.numerohc = ");
		    sql.append(prepararCampo(nhc));
		    usuario = (PacienteUrgenciasDto) consultarDtoFromSQL(sql.toString(), PacienteUrgenciasDto.class);
		}
		return usuario;
    }
    
    /**
     * Obtiene los datos de un paciente a traves de una historia
     * @param numerohc historia clínica
     * @return dto con los datos del paciente
     */
     
    public PacienteDto getPacienteByHistoria(Long numerohc) throws DAOException
    {
	StringBuffer sql = new StringBuffer();
	
	sql.append(" SELECT p.nombre nombre, p.apellid1 apellido1, p.apellid2 apellido2, p.domiresi direccion, ");
	sql.append(" p.numerohc historia, n.nuhsa nuhsa, pr.descprov provincia ");
	sql.append(" FROM BDU_NUHSA N, PACIENTES P, PROVINCIAS PR ");
	sql.append(" WHERE p.numerohc = n.numerohc AND p.provresi = pr.codprov ");
	sql.append(" AND  n.numerohc = " + prepararCampo(numerohc));
	PacienteDto usuario = (PacienteDto)consultarDtoFromSQL(sql.toString(), PacienteDto.class);
	
	// Same fallback as in getUsuarioByHistoria: without a BDU_NUHSA row the patient is read from
	// PACIENTES and PROVINCIAS, and nuhsa is left unselected.
	if (usuario == null)
	{
	    sql = new StringBuffer();
	    	
	    sql.append(" SELECT p.nombre nombre, p.apellid1 apellido1, p.apellid2 apellido2, p.domiresi direccion, ");
	    sql.append(" p.numerohc historia, pr.descprov provincia ");
	    sql.append(" FROM PACIENTES P, PROVINCIAS PR ");
	    sql.append(" WHERE p.provresi = pr.codprov ");
		sql.append(" AND  p.numerohc = " + prepararCampo(numerohc));
		usuario = (PacienteDto)consultarDtoFromSQL(sql.toString(), PacienteDto.class);
	
	}
	return usuario;   
    }
    
    
     /**
     * Obtiene las peticiones de citas pendientes
     * @param historia clínica del paciente
     * @return lista de peticiones pendientes
     */ 
    public List<CitaPeticionDto> getPeticionesPendientes(Long historia) throws DAOException
    {
		// Unlike the other lookups here, a null history is rejected before any SQL is built, with
		// a parameter exception instead of a query being run.
		if (historia == null)
		    throw new ParametroIncorrectoNuloDAOException("Valor de historia incorrecto.");

		StringBuffer sql = new StringBuffer("SELECT ");
		sql.append("  ncita " + alias("id"));
		sql.append(" ,estado " + alias("estado"));
		sql.append(" ,numerohc " + alias("historia"));
		sql.append(" ,fecha " + alias("fecha"));
		sql.append(" ,horaini " + alias("hora"));
		sql.append(" ,codipres " + alias("descripcion"));
		sql.append(" ,numicu " + alias("numicu"));

		sql.append(" FROM nr_citas   ");

	    // today is the database's current date, so appointments dated today or later are returned
	    // and past ones are skipped, whatever their estado.
	    sql.append(" WHERE (fecha >= today) AND numerohc = ");
	    sql.append(prepararCampo(historia));


        // The list from consultarDtosFromSQL is returned as given; no ORDER BY is set, so the
        // order of appointments is not fixed by this query.
        List<CitaPeticionDto> lpet = consultarDtosFromSQL(sql.toString(), CitaPeticionDto.class);
	
		return lpet;
    }
    
}
