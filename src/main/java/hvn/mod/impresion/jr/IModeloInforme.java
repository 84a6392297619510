package hvn.mod.impresion.jr;

import java.util.List;

/**
 * Interfaz para la especificacion de los modelos de datos en la impresion
 * de datos en tablas.
 * 
 * @see JRDtoDataSource
 * @see JRDtoDataProvider
 */
public interface IModeloInforme 
{
	/**
	 * Obtiene la columnas de datos del modelo
	 * 
	 * @return Lista de datos (<code>List<BaseDto></code>) del modelo del informe
	 */
	public List getDatos();
	
	/**
	 * Obtiene el tipo de dato de las clases que tienen los datos en el informe
	 * 
	 * @return Tipo de clase que almacenan los datos del informe. Debe ser del tipo 
	 * que  implementen el interfaz <code>BaseDto</code>.
	 * @see IBaseDto
	 */
	public Class getTipoDatos();
}
