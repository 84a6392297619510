package hvn.cm.dao.hibernate;

import hvn.cm.modelo.dto.IPersistenteDto;

/**
 * Define las operaciones basicas para toda entidad.
 * 
 * Implementacion completa de un servicio de accesos con persistencia.
 * 
 * <p>
 * Las restricciones que impone esta version y que faltan en la otra son:
 *   
 * 	<li> No se usa la interface IPersistenciaEspecializada pues <b>es muy complicada</b> 
 * 		si queremos crear una clase de acceso hibernate a la persistencia, puesto que Hibernate tampoco
 * 		utiliza una interface para crear el EntityManager/HCriteria. 
 * 		Ademas nos tendremos que crear nosotros la implementacion extrayendo del EntityManager solo el metodo query().
 *  </li>
 * </p>
 * @param <TipoId> Tipo del identificador de las entidades persistentes gestionadas.
 */
public interface IDtoBaseDao<TipoId> extends IDaoBasico<IPersistenteDto<TipoId>, TipoId> {
	


}
