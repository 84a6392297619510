/*
 * Runs read-only queries against ger_medico and returns MedicoDto objects. Every query starts from
 * the same fifteen-column select list built by sqlCamposMedico, whose aliases name the DTO
 * properties (codigo becomes id, apellido1 becomes primerApellido). Each method then adds the FROM
 * clause and its own WHERE clause. getByCnp and getById pass the text to the single-result helper
 * consultarDtoFromSQL and cast its result, while getByFiltro builds optional substring conditions
 * and returns a list through consultarDtosFromSQL.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.utiles.UtilBd;
import hvn.mod.usu.modelo.dto.MedicoDto;

import java.util.List;

/**
 * Clase para realizar las búsquedas generales de la tabla de Médicos.
 * Modelo Data Access Object ( DAO ).
 *
 */
public class MedicoDaoImpl extends BaseDao implements MedicoDao{
	
	
	/**
	 * Definición de los campos que almacenan datos de los medicos.
	 * @return
	 */
	protected StringBuffer sqlCamposMedico(StringBuffer sql) {
		
		// Appends into the caller's buffer and returns that same buffer. Callers must write SELECT
		// before calling and append FROM afterwards, since the first column carries no leading
		// comma.
		sql.append(" codigo" + alias("id"));
		sql.append(" ,nombre" + alias("nombre"));
		sql.append(" ,apellido1 " + alias("primerApellido"));
		sql.append(" ,apellido2 " + alias("segundoApellido"));
		sql.append(" ,nif" + alias("nif"));
		sql.append(" ,domicilio" + alias("domicilio"));
		sql.append(" ,poblacion" + alias("poblacion"));
		sql.append(" ,provincia" + alias("provincia"));
		sql.append(" ,cp" + alias("cp"));
		sql.append(" ,fechanac" + alias("fechaNacimiento"));
		sql.append(" ,nss " + alias("nss"));
		sql.append(" ,tlf1 " + alias("tlf1"));
		sql.append(" ,tlf2" + alias("tlf2"));
		sql.append(" ,cnp" + alias("cnp"));
		sql.append(" ,tipo " + alias("tipo"));
		return sql;
	}



	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.MedicoDao#getByCnp(java.lang.String)
	 */
	public MedicoDto getByCnp(String cnp) throws DAOException {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		this.sqlCamposMedico(sql);
		sql.append(" FROM ger_medico "+ aliasTabla ("p"));
		sql.append(" WHERE cnp = " + UtilBd.prepararCampo(cnp));
		MedicoDto medico = (MedicoDto) consultarDtoFromSQL(sql.toString(), MedicoDto.class);		
		return medico;
	}
	
	
	
	/**
	 * Método que devuelve el médico con el código indicado.
	 * @param codigo
	 * @return
	 */
	public MedicoDto getById(Long codigo) throws DAOException {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		this.sqlCamposMedico(sql);
		sql.append(" FROM ger_medico "+ aliasTabla ("p"));
		sql.append(" WHERE codigo = " + UtilBd.prepararCampo(codigo));
		MedicoDto medico = (MedicoDto) consultarDtoFromSQL(sql.toString(), MedicoDto.class);		
		return medico;
	}
	
	
	
	

	/* (non-Javadoc)
	 * @see hvn.mod.usu.dao.MedicoDao#getByFiltro(hvn.mod.usu.modelo.dto.MedicoDto)
	 */
	public List getByFiltro(MedicoDto filtro) throws DAOException {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		this.sqlCamposMedico(sql);
		sql.append(" FROM ger_medico "+ aliasTabla ("p"));
		// 1 = 1 lets each optional condition below begin with AND. With a null filter, or one
		// whose five fields are all null, every row of ger_medico is returned.
		sql.append(" WHERE 1 = 1 ");
		if(filtro!=null){		
			// Only null is tested, so an empty string still adds a condition. Each set field
			// becomes a LIKE with % on both sides, which matches values containing it anywhere,
			// and all conditions are joined with AND.
			if(filtro.getNombre()!= null){
				sql.append(" AND nombre LIKE '%" + UtilBd.prepararCampo(filtro.getNombre(),false) + "%' ");
			}
			if(filtro.getPrimerApellido()!= null){
				sql.append(" AND apellido1 LIKE '%" + UtilBd.prepararCampo(filtro.getPrimerApellido(),false) + "%'");
			}
			if(filtro.getSegundoApellido()!= null){
				sql.append(" AND apellido2 LIKE '%" + UtilBd.prepararCampo(filtro.getSegundoApellido(),false) + "%'");
			}
			if(filtro.getNif()!= null){
				sql.append(" AND nif LIKE '%"
					+ UtilBd.prepararCampo(filtro.getNif(),false) + "%'");
			}
			if(filtro.getCnp()!= null){
				sql.append(" AND cnp LIKE '%"
					+ UtilBd.prepararCampo(filtro.getCnp(),false) + "%'");
			}
		}
		List listaMedicos = consultarDtosFromSQL( sql.toString(), MedicoDto.class);	
		return listaMedicos;
	}
	
	

}
