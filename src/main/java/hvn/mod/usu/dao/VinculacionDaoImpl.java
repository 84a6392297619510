package hvn.mod.usu.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.mod.usu.modelo.dto.VinculacionDto;

import java.util.List;

/**
 * Implementación para el acceso a datos a la tabla de vinculacion con la propiedad.
 */
public class VinculacionDaoImpl extends BaseDao implements VinculacionDao{

	
	private final String TABLA="vinculacion";
	/**
	 * Constructor de la clase.
	 */
	public VinculacionDaoImpl() {

	}
	
	/**
	 * Constructor de la clase.
	 * @param nombreConector el nombre de la conexión
	 * @param dePool true si es pool
	 */
	public VinculacionDaoImpl(String nombreConector, boolean dePool) {
		super(nombreConector, dePool);
	}

	/**
	 * Busca por codigo y descripcion
	 * @param vinc con el codigo y la descripcion a filtar
	 * @return la lista de dtos con la informacion
	 */
	@SuppressWarnings("unchecked")
	public List<VinculacionDto> buscarPorTodo(VinculacionDto vinc) throws DAOException{
		StringBuffer query=new StringBuffer();
		query.append(" SELECT ");	
		query.append(new StringBuilder(" codigo ").append(alias("codigo")).toString());
		query.append(new StringBuilder(" , descripcion ").append(alias("descripcion")).toString());
		query.append(" FROM ").append(TABLA);
		
		// The codigo condition is always added. descripcion narrows the result only when it is
		// non-null and non-empty.
		query.append(new StringBuilder(" where codigo = ").append(prepararCampo(vinc.getCodigo())).toString());
		if(vinc.getDescripcion()!=null && vinc.getDescripcion().length()>0) query.append(new StringBuilder(" and descripcion = ").append(prepararCampo(vinc.getDescripcion())).toString());
		List<VinculacionDto> ldto = consultarDtosFromSQL(query.toString(), VinculacionDto.class);
		return ldto;		
	}

	/**
	 * Busca por codigo
	 * @param vinc asi se tiene el codigo
	 * @return la lista de dtos con la informacion
	 */
	@SuppressWarnings("unchecked")
	public List<VinculacionDto> buscarPorCod(VinculacionDto vinc)throws DAOException {
		StringBuffer query=new StringBuffer();
		query.append(" SELECT ");	
		query.append(new StringBuilder(" codigo ").append(alias("codigo")).toString());
		query.append(new StringBuilder(" , descripcion ").append(alias("descripcion")).toString());
		query.append(" FROM ").append(TABLA);
		
		query.append(new StringBuilder(" where codigo = ").append(prepararCampo(vinc.getCodigo())).toString());
		List<VinculacionDto> ldto = consultarDtosFromSQL(query.toString(), VinculacionDto.class);
		return ldto;		
	}

	/**
	 * Only descripcion changes. The row is found by codigo, so a codigo cannot be changed here.
	 */
	public void modificar(VinculacionDto vinc) throws DAOException{
		StringBuffer query=new StringBuffer();
		query.append("UPDATE ").append(TABLA).append(" SET ");
		query.append(" descripcion = ");
		query.append(prepararCampo(vinc.getDescripcion()));
		query.append(new StringBuilder(" where codigo = ").append(prepararCampo(vinc.getCodigo())).toString());
		procesarSQL(query.toString());
		
	}	
	/**
	 * Always throws, so callers cannot delete rows through this DAO.
	 */
	public void borrar(VinculacionDto vinc) throws DAOException{
		throw new  DAOException("METODO NO IMPLEMENTADO");	
	}
	
	public void insertar(VinculacionDto vinc)throws DAOException {
		StringBuffer query=new StringBuffer();		
		query.append("INSERT into ").append(TABLA).append(" (");
		query.append(" codigo");
		query.append(",descripcion ");
		query.append(") VALUES (");		
		query.append(prepararCampo(vinc.getCodigo()));
		query.append(",");
		query.append(prepararCampo(vinc.getDescripcion()));
		query.append(")");
		procesarSQL(query.toString());	
	}		
	
	/**
	 * Inserts every distinct (codvinculacion, desvinculacion) pair from ger_descarga whose code is
	 * not yet in the table. MINUS gives the set difference. For example, download codes {A, B, C}
	 * and table codes {A} insert B and C. A code that arrives with two different descriptions
	 * yields two rows.
	 */
	public void actualizaFromDescarga()throws DAOException {
		StringBuffer query=new StringBuffer();		
		query.append("INSERT INTO ").append(TABLA).append(" (");
		query.append(" codigo");
		query.append(",descripcion ");
		query.append(")(SELECT DISTINCT ");		
		query.append(" codvinculacion, MAX(desvinculacion) ");
		query.append(" FROM ger_descarga WHERE ");		
		query.append(" codvinculacion ");
		query.append(" IN (SELECT ");	
		query.append(" codvinculacion ");
		query.append(" FROM ger_descarga MINUS ");
		query.append(" SELECT ");
		query.append(" codigo ");
		query.append(" FROM ").append(TABLA);
		query.append(" ) GROUP BY codvinculacion) ");		
		procesarSQL(query.toString());	
	}		

	
}
