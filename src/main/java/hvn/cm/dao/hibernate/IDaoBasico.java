package hvn.cm.dao.hibernate;

import hvn.cm.dao.DAOException;
import hvn.cm.modelo.dto.IBaseDto;

import java.util.List;

/**
 * Genera Define las operaciones basicas para toda entidad.
 * 
 * Es una adaptacion simplificada de la interface IPersistenciaEspecializada
 * 
 * <p>
 * Se pueden sustituir por las ofrecidas por <tt>IPersistenciaEspecializada</tt>.
 * </p>
 * <p>
 * Las restricciones que impone esta version y que faltan en la otra son:
 * <ul>
 * 	<li> Solo se accede a un objeto cada vez no a una lista. </li>
 * 	<li> No se usa la interface IPersistenciaEspecializada pues <b>es muy complicada</b> 
 * 		si queremos crear una clase de acceso hibernate a la persistencia, puesto que Hibernate tampoco
 * 		utiliza una interface para crear el EntityManager/HCriteria. 
 * 		Ademas nos tendremos que crear nosotros la implementacion extrayendo del EntityManager solo el metodo query().
 *  </li>
 * </ul>
 * </p>
 * @param <TipoDto> Objecto que se usa en la capa de acceso a datos, punto de intercambio 
 * 		de datos entre la capa de acceso a Datos y las capas superiores o desconectadas.
 * 		En rigor no tiene porque ser un DTO literal, sino cualquier tipo de datos  complejo
 * 		usado como objeto intercambiable. 
 * 		No se llama ItemDTO pues en toda la aspapicacion se usa el sufijo DTO para referert
 * 		al punto de intercambio entre capas. Tambien se llama itemDTO a las hojas de los menusEn caso de 
 * 		ser un DTO
 * @param <TipoIdentificadorDto> No tiene porque ser un DTO, tiene que se una clase <b>serializable</b>. 
 * 		Se recomienda ver <a href=
 * "http://java.sun.com/developer/technicalArticles/Programming/serialization"> 
 * Java Object Serialization Spec</a>
 */
public interface IDaoBasico<TipoDto, TipoIdentificadorDto> {

	/**
	 * Busca una entidad en funcion de su id.
	 * @param id Identificador unico para la entidad.
	 * @return obteto identificado por el id, null en otro caso.
	 * @throws DAOException
	 */
	public TipoDto buscarPorId(TipoIdentificadorDto id) throws DAOException;

	/**
	 * Obtiene la lista que cumple el filtro cuando este no es nulo.
	 *  
	 * @param filtro filtro que tienen que cumplir los objetos recuperados
	 * @param tipoBusqueda Tipo de operacion de busqueda.
	 * @return lista de entidades gestionadas que cumplen los criterios especificados o cumplen
	 * todos los criterios en caso de que el filtro tenga valor null.
	 * @throws DAOException
	 */
	public List<TipoDto> buscarPor(IBaseDto filtro, int tipoBusqueda) throws DAOException;

	/**
	 * Obtiene todos los objetos que cumple el filtro cuando este no es nulo.
	 *  
	 * @param filtro filtro que tienen que cumplir los objetos recuperados
	 * @return lista de entidades gestionadas que cumplen los criterios especificados o cumplen
	 * todos los criterios en caso de que el filtro tenga valor null.
	 * @throws DAOException
	 */
	public List<TipoDto> buscarPor(IBaseDto filtro) throws DAOException;

	/**
	 * Obtiene toda la lista de todas las entidades gestionadas
	 * @return
	 * @throws DAOException
	 */
	public List<TipoDto> buscarTodos() throws DAOException;

	/**
	 * Introduce un nuevo elemento en la entidad gestionada.
	 * @param objeto
	 * @return el id generado para el nuevo elemento.
	 * @throws DAOException
	 */
	public TipoIdentificadorDto insertar(TipoDto objeto) throws DAOException;

	/**
	 * Modifica uno de los datos del repositorio geestionados.
	 *  
	 * @param objeto
	 * @throws DAOException
	 */
	public void modificar(TipoDto objeto) throws DAOException;

	/**
	 * Borra un dato del repositorio gestionado.
	 * @param id identificadjor unico de la entidad
	 * @throws DAOException
	 */
	public void borrar(TipoIdentificadorDto id) throws DAOException;

}
