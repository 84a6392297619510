/*
 * Reads and writes the localidad table by building SQL text and handing it to inherited BaseDao
 * helpers. Province lookups go through consultarDtosFromSQL and come back as LocalidadDto lists,
 * while inserts go through procesarSQL. The column nombre is exposed as the DTO property
 * descripcion, both when read and when written. modificar and borrar throw DAOException instead of
 * running SQL. actualizaFromDescarga copies into localidad the town and province pairs found in
 * ger_descarga that it does not hold yet.
 */
package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.LocalidadDto;

import java.util.List;

/**
 * Clase para realizar las búsquedas generales de la entidad Localidad.
 *
 */
public class LocalidadDaoImpl extends BaseDao implements LocalidadDao {	
	 
	/**
	 * Table name shared by every query built in this class.
	 */
	private final String TABLA= "localidad";		
	/**
	 * Constructor
	 */
	public LocalidadDaoImpl()
	{
		
	}
	/**
	 * Constructor
	 * @param nombreConector
	 * @param dePool
	 */
	public LocalidadDaoImpl(String nombreConector, boolean dePool)
	{
		super(nombreConector,dePool);
				
	}
	
	/*
	 * (non-Javadoc)
	 * @see hvn.mod.usu.dao.LocalidadDao#buscarPorTodo(hvn.mod.usu.modelo.dto.LocalidadDto)
	 */	
	public List<LocalidadDto> buscarPorTodo(LocalidadDto dto) throws DAOException	
	{
		StringBuffer query = new StringBuffer();		
		query.append(" SELECT ");
		query.append(" codigo " + alias("codigo"));
		query.append(" , provincia " + alias("provincia"));
		query.append(" , nombre " + alias("descripcion"));			
		query.append(" FROM " + this.TABLA);		
		// Provincia is always part of the condition, while nombre is added only when descripcion
		// is non-null and non-empty. For example, a DTO with provincia 28 and descripcion "" lists
		// every town of that province.
		query.append(" where provincia = " + prepararCampo(dto.getProvincia()));
		if((dto.getDescripcion() != null) && (dto.getDescripcion().length()>0))
		query.append(" and nombre = " + prepararCampo(dto.getDescripcion()));		
		List<LocalidadDto> ldto = consultarDtosFromSQL(query.toString(), LocalidadDto.class);		
		return ldto;
	}
	/*
	 * (non-Javadoc)
	 * @see hvn.mod.usu.dao.LocalidadDao#buscarMaxCod(hvn.mod.usu.modelo.dto.LocalidadDto)
	 */	
	public List<LocalidadDto> buscarMaxCod(LocalidadDto dto) throws DAOException	
	{
		StringBuffer query = new StringBuffer();		
		// The result is a list rather than a single value. MAX over no matching rows still yields
		// one row whose value is null, so a province with no towns gives a one-row result.
		query.append(" SELECT max(codigo) " + alias("codigo"));		
		query.append(" FROM " + this.TABLA);
		query.append(" where provincia = " + prepararCampo(dto.getProvincia()));
		List<LocalidadDto> ldto = consultarDtosFromSQL(query.toString(), LocalidadDto.class);		
		return ldto;
	}
	/*
	 * (non-Javadoc)
	 * @see hvn.mod.usu.dao.LocalidadDao#modificar(hvn.mod.usu.modelo.dto.LocalidadDto)
	 */	
	public void modificar(LocalidadDto dto) throws DAOException	
	{
		throw new DAOException("METODO NO IMPLEMENTADO");				
	}
	/*
	 * (non-Javadoc)
	 * @see hvn.mod.usu.dao.LocalidadDao#borrar(hvn.mod.usu.modelo.dto.LocalidadDto)
	 */	
	public void borrar(LocalidadDto dto) throws DAOException	
	{
		throw new DAOException("METODO NO IMPLEMENTADO");			
	}
	/*
	 * (non-Javadoc)
	 * @see hvn.mod.usu.dao.LocalidadDao#insertar(hvn.mod.usu.modelo.dto.LocalidadDto)
	 */
	public void insertar(LocalidadDto dto) throws DAOException	
	{
		StringBuffer query = new StringBuffer();
		query.append("INSERT into " + this.TABLA + " (");		
		query.append("  codigo,provincia, nombre  ");						
		query.append(") VALUES (");
		query.append(prepararCampo(dto.getCodigo()));
		query.append(","+prepararCampo(dto.getProvincia()));		
		// descripcion must be non-null here because trim() is called on it; only this field is
		// trimmed, and codigo and provincia are written as given.
		query.append(","+prepararCampo(dto.getDescripcion().trim()));
		query.append(")");						
		procesarSQL(query.toString());
	}
	/*
	 * (non-Javadoc)
	 * @see hvn.mod.usu.dao.LocalidadDao#actualizaFromDescarga()
	 */	
	public void actualizaFromDescarga() throws DAOException	
	{
		StringBuffer query = new StringBuffer();
		query.append("INSERT INTO " + this.TABLA + " (");		
		query.append(" nombre");
		query.append(",provincia ");
		// MINUS drops pairs already in localidad and also collapses duplicates, so each new
		// poblacion and codprovincia pair is inserted once; codigo is not in the column list.
		query.append(")(SELECT ");
		query.append(" poblacion, codprovincia ");
		query.append(" FROM " + "ger_descarga MINUS ");
		query.append(" SELECT ");
		query.append(" nombre, provincia ");
		query.append(" FROM " + this.TABLA);	
		query.append(" ) ");
		procesarSQL(query.toString());
	}
}
