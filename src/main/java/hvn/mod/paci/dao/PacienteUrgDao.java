/*
 * Answers questions about a patient's emergency-department episode: the episode record found by
 * history number or by NUHSA, the radiology and laboratory requests of an episode, and whether any
 * episode row exists for a history. The two episode lookups share protected builders that append
 * the column list, FROM clause and an open WHERE clause to a buffer already holding "SELECT ",
 * after which the caller appends its own AND filter. The numicu selected into the episode DTO is
 * the key that getPeticionesRx and getPeticionesLab filter on. All five public methods reject a
 * null argument with ParametroIncorrectoNuloDAOException before building any SQL.
 */
package hvn.mod.paci.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.dao.ParametroIncorrectoNuloDAOException;
import hvn.mod.paci.modelo.dto.PacienteUrgenciasDto;
import hvn.mod.paci.modelo.dto.PeticionLabDto;
import hvn.mod.paci.modelo.dto.PeticionRxDto;

import java.util.List;

public class PacienteUrgDao extends BaseDao
{
    /**
     * Uses the same connector name and database type as PacienteDao.
     */
    @Override
    protected void iniciarDao()
    {
	setNombreConector("poolClinicaBD");
	setTipoBD(1);
    }
    
    /**
     * Expects a buffer already holding "SELECT " and returns that same buffer; the WHERE clause it
     * ends with is left open, so the caller must append an " AND ..." condition to pick the
     * patient.
     */
    protected StringBuffer getSQLPacienteUrgenciasPorNuhsa(StringBuffer sql)
    {
		sql.append("  uf.numerohc " + alias("historia"));
		sql.append(" ,uf.numicu " + alias("numicu"));
		sql.append(" ,uf.apelnom " + alias("nomapel"));
		sql.append(" ,uf.pet_espe " + alias("xespecialista"));
		sql.append(" ,uf.pet_enfer " + alias("xenfermeria"));
		sql.append(" ,uf.pet_anali " + alias("xanalitica"));
		sql.append(" ,uf.pet_rayos " + alias("xrx"));
		sql.append(" ,uf.consulta " + alias("consulta"));
		sql.append(" ,ul.descri " + alias("localizacion"));
		sql.append(" ,uf.f_ingreso " + alias("fecha"));
		sql.append(" ,uf.h_ingreso " + alias("hora"));
		sql.append(" ,uf.alergia " + alias("alergia"));
		sql.append(" ,uf.sexo " + alias("sexo"));
		sql.append(" ,uf.edad " + alias("edad"));
		
		// The outer keyword before urg_local keeps episodes whose localizacion code has no
		// urg_local row, leaving localizacion null instead of dropping the episode.
		sql.append(" FROM urg_ficus uf, bdu_nuhsa bn, urg_ficus_ext fe, outer urg_local ul");
	
		// Joining bdu_nuhsa here is what lets the caller filter on bn.nuhsa; it also means an
		// episode without a bdu_nuhsa row cannot be found through this builder.
		sql.append(" WHERE uf.numerohc = bn.numerohc AND ul.codigo = uf.localizacion AND  uf.numicu = fe.numicu ");
		return sql;
    }	
    
    /**
     * Same column list and outer join as the NUHSA builder, but without bdu_nuhsa, so episodes are
     * found by history number even when no NUHSA row exists.
     */
    protected StringBuffer getSQLPacienteUrgenciasPorHC(StringBuffer sql)
    {
		sql.append("  uf.numerohc " + alias("historia"));
		sql.append(" ,uf.numicu " + alias("numicu"));
		sql.append(" ,uf.apelnom " + alias("nomapel"));
		sql.append(" ,uf.pet_espe " + alias("xespecialista"));
		sql.append(" ,uf.pet_enfer " + alias("xenfermeria"));
		sql.append(" ,uf.pet_anali " + alias("xanalitica"));
		sql.append(" ,uf.pet_rayos " + alias("xrx"));
		sql.append(" ,uf.consulta " + alias("consulta"));
		sql.append(" ,ul.descri " + alias("localizacion"));
		sql.append(" ,uf.f_ingreso " + alias("fecha"));
		sql.append(" ,uf.h_ingreso " + alias("hora"));
		sql.append(" ,uf.alergia " + alias("alergia"));
		sql.append(" ,uf.sexo " + alias("sexo"));
		sql.append(" ,uf.edad " + alias("edad"));
		
		sql.append(" FROM urg_ficus uf, urg_ficus_ext fe, outer urg_local ul");
	
		sql.append(" WHERE ul.codigo = uf.localizacion AND  uf.numicu = fe.numicu ");
		return sql;
    }	
     
    public PacienteUrgenciasDto getPacienteUrgenciasPorHistoria(Long nhc) throws DAOException 
    {
    	if (nhc == null) 
    	    throw new ParametroIncorrectoNuloDAOException("Valor de número de historia clínica incorrecto.");

    	StringBuffer sql = getSQLPacienteUrgenciasPorHC(new StringBuffer("SELECT "));
    	sql.append(" AND uf.numerohc = ");
    	sql.append(prepararCampo(nhc));

		PacienteUrgenciasDto usuario = (PacienteUrgenciasDto) consultarDtoFromSQL(sql.toString(), PacienteUrgenciasDto.class);
		// getTextoMB is applied to nomapel only when a DTO came back, so a missing episode returns
		// null without that call.
		if (usuario != null) 
		    usuario.setNomapel(getTextoMB(usuario.getNomapel()));

	return usuario;
    }
    
    public PacienteUrgenciasDto getPacienteUrgenciasPorNuhsa(String nuhsa) throws DAOException
    {
    	if (nuhsa == null) 
    		throw new ParametroIncorrectoNuloDAOException("Valor de Nuhsa incorrecto.");

    	StringBuffer sql = getSQLPacienteUrgenciasPorNuhsa(new StringBuffer("SELECT "));
    	// The filter goes on bn.nuhsa, which is only in scope because
    	// getSQLPacienteUrgenciasPorNuhsa joined bdu_nuhsa.
    	sql.append(" AND bn.nuhsa = ");
    	sql.append(prepararCampo(nuhsa));

		PacienteUrgenciasDto usuario = (PacienteUrgenciasDto) consultarDtoFromSQL(sql.toString(), PacienteUrgenciasDto.class);
		
		if (usuario != null) 
		    usuario.setNomapel(getTextoMB(usuario.getNomapel()));

		return usuario;
    }

     /**
     * Obtiene las peticiones de rx de Urgencias
     * @param numicu del paciente
     * @return lista de peticiones de Rx
     */ 
    public List<PeticionRxDto> getPeticionesRx(Long numicu) throws DAOException
    {
		if (numicu == null)
		    throw new ParametroIncorrectoNuloDAOException("Valor de historia incorrecto.");

		StringBuffer sql = new StringBuffer("SELECT ");
		// The id column is the numicu filtered on, so every returned request carries the same id,
		// the episode number passed in.
		sql.append("  ur.numicu " + alias("id"));
		sql.append(" ,nt.destecni " + alias("descripcion"));
		sql.append(" ,ur.estado " + alias("estado"));
		sql.append(" ,f_fin " + alias("fecha"));
		sql.append(" ,h_fin " + alias("hora"));

		// The outer join to nr_tecni keeps requests whose two technique codes match no nr_tecni
		// row; their descripcion is then null.
		sql.append(" FROM urg_ris ur, outer nr_tecni nt  ");

	    sql.append(" WHERE ur.codtecni2 = nt.codtecni2 AND ur.codtecni1 = nt.codtecni1 AND ur.numicu = ");
	    sql.append(prepararCampo(numicu));


        List<PeticionRxDto> lpet = consultarDtosFromSQL(sql.toString(), PeticionRxDto.class);
	
		return lpet;
    }
    
    
     /**
     * Obtiene las peticiones de laboratorio de Urgencias
     * @param numicu del paciente
     * @return lista de peticiones de Lab
     */ 
    public List<PeticionLabDto> getPeticionesLab(Long numicu) throws DAOException
    {
		if (numicu == null)
		    throw new ParametroIncorrectoNuloDAOException("Valor de historia incorrecto.");

		StringBuffer sql = new StringBuffer("SELECT ");
		sql.append("  lb.codpeti " + alias("id"));
		sql.append(" ,le.descri " + alias("descripcion"));
		sql.append(" ,lb.estado " + alias("estado"));
		sql.append(" ,lb.envfecha " + alias("fecha"));
		sql.append(" ,lb.envhora " + alias("hora"));
		sql.append(" ,lup.descri " + alias("peticionario"));
		sql.append(" ,ld.descri " + alias("laboratorio"));
		sql.append(" ,lu.descri " + alias("tipo"));

		// These lookup tables are inner-joined, so a request missing a match in any of them
		// (requesting unit, status, laboratory or urgency type) is left out of the list.
		sql.append(" FROM labpeti lb, labunipet lup , labestpe le ,  labdelab ld , labtiurg  lu ");

	    sql.append(" WHERE  lb.unipet =lup.unipet and lb.estado =le.codestpe and lb.codlab =ld.codlab and lb.codurg =lu.codurg ");
	    
	    sql.append(" AND numicu = ");
	    sql.append(prepararCampo(numicu));
	    // Sorting uses lb.fecha and lb.hora, which are not the envfecha and envhora columns
	    // returned as fecha and hora.
	    sql.append(" ORDER BY lb.fecha ,lb.hora "); 

        List<PeticionLabDto> lpet = consultarDtosFromSQL(sql.toString(), PeticionLabDto.class);
	
		return lpet;
    }
    
    
    /**
     * Determina si un paciente se encuentra actualmente en Urgencias
     * @param nhc historia clínica del paciente
     * @return true si se encuentra en urgencias, false en otro caso.
     */
    
    public boolean isPacienteEnUrgencias(Long nhc) throws DAOException
    {
		boolean enUrg = false;
	
		if (nhc == null)
		    throw new ParametroIncorrectoNuloDAOException("Valor de historia incorrecto.");
	
		StringBuffer sql = new StringBuffer("SELECT COUNT(*) ");
		sql.append(alias("valor_campo"));
	
		
		sql.append(" FROM urg_ficus where numerohc = ");
		sql.append(prepararCampo(nhc));
	
		// COUNT(*) counts every urg_ficus row for the history, with no date filter; for example, 2
		// rows give 2 and true, 0 rows give 0 and false, and a null value also yields false.
		Integer valor = (Integer)getValueFromSQL(sql.toString());
		enUrg = valor != null && valor > 0;
	
		return enUrg;
    }


}
