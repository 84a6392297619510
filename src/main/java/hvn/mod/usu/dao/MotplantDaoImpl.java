/*
 * Implements MotplantDao over the motplant table of codigo and descripcion pairs, building SQL
 * strings and running them through inherited BaseDao helpers. Reads go through
 * consultarDtosFromSQL as MotplantDto lists, and writes go through procesarSQL. Rows are keyed by
 * codigo: lookups filter on it, modificar rewrites only descripcion for a given codigo, and borrar
 * throws DAOException. actualizaFromDescarga adds codes that appear in ger_descarga but are
 * missing from motplant.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.MotplantDto;

import java.util.List;

public class MotplantDaoImpl extends BaseDao implements MotplantDao {	

	 
	/**
	 * Table name shared by every query built in this class.
	 */
	private final String TABLA= "motplant";	
	/**
	 * Constructor
	 */
	public MotplantDaoImpl()
	{
		
	}
	/**
	 * Constructor
	 * @param nombreConector
	 * @param dePool
	 */
	public MotplantDaoImpl(String nombreConector, boolean dePool)
	{
		super(nombreConector,dePool);
				
	}
	
	
	public List<MotplantDto> buscarPorTodo(MotplantDto dto) throws DAOException	
	{
		StringBuffer query = new StringBuffer();		
		query.append(" SELECT ");
		query.append(" codigo " + alias("codigo"));
		query.append(" , descripcion " + alias("descripcion"));			
		query.append(" FROM " + this.TABLA);		
		// codigo is always required, and descripcion narrows the match only when non-null and
		// non-empty. So buscarPorTodo with an empty descripcion returns the same rows as
		// buscarPorCod.
		query.append(" where codigo = " + prepararCampo(dto.getCodigo()));
		if((dto.getDescripcion() != null) && (dto.getDescripcion().length()>0))
		query.append(" and descripcion = " + prepararCampo(dto.getDescripcion()));		
		List<MotplantDto> ldto = consultarDtosFromSQL(query.toString(), MotplantDto.class);		
		return ldto;
	}
	public List<MotplantDto> buscarPorCod(MotplantDto dto) throws DAOException
	{//Para buscar por codigo y rellenar la descripcion
		StringBuffer query = new StringBuffer();		
		query.append(" SELECT ");
		query.append(" codigo " + alias("codigo"));
		query.append(" , descripcion " + alias("descripcion"));
		query.append(" FROM " + this.TABLA);		
		query.append(" where codigo = " + prepararCampo(dto.getCodigo()));
		List<MotplantDto> ldto = consultarDtosFromSQL(query.toString(), MotplantDto.class);		
		return ldto;
	}	
	public void modificar(MotplantDto dto) throws DAOException	
	{
		StringBuffer query = new StringBuffer();
		// Only descripcion changes. codigo selects the row, and a codigo that matches no row
		// changes nothing.
		query.append("UPDATE " + this.TABLA + " SET ");
		query.append(" descripcion = ");
		query.append(prepararCampo(dto.getDescripcion()));
		query.append(" WHERE ");
		query.append("     codigo = " +prepararCampo(dto.getCodigo()));
		procesarSQL(query.toString());		
	}	

	public void borrar(MotplantDto dto) throws DAOException	
	{
		throw new DAOException("METODO NO IMPLEMENTADO");		
	}
	public void insertar(MotplantDto dto) throws DAOException	
	{
		StringBuffer query = new StringBuffer();
		query.append("INSERT into " + this.TABLA + " (");		
		query.append(" codigo");
		query.append(",descripcion ");
		query.append(") VALUES (");
		query.append(prepararCampo(dto.getCodigo()));
		query.append(","+prepararCampo(dto.getDescripcion()));		
		query.append(")");						
		procesarSQL(query.toString());
	}
	public void actualizaFromDescarga() throws DAOException	
	{
		StringBuffer query = new StringBuffer();
		query.append("INSERT INTO " + this.TABLA + " (");		
		query.append(" codigo");
		query.append(",descripcion ");
		// Inserts one row per code not yet in motplant. If ger_descarga holds one code with two
		// descriptions, the highest is inserted.
		query.append(")(SELECT DISTINCT ");
		query.append(" codmotplant, MAX(desmotplant) ");
		query.append(" FROM " + "ger_descarga WHERE ");
		query.append(" codmotplant ");
		// The inner query yields codes present in ger_descarga and absent from motplant. The outer
		// query keeps only those codes and groups ger_descarga by them, producing one codigo and
		// descripcion pair per code.
		query.append(" IN (SELECT ");
		query.append(" codmotplant ");
		query.append(" FROM " + "ger_descarga MINUS ");
		query.append(" SELECT ");
		query.append(" codigo ");
		query.append(" FROM " + this.TABLA);
		query.append(" ) GROUP BY codmotplant) ");
		procesarSQL(query.toString());
	}
}
