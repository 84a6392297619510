package hvn.mod.impresion.jr;

import hvn.cm.modelo.dto.BaseDto;
import hvn.cm.modelo.dto.EditableIdLongDto;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Eencapsula las datos de los dtos que se usan en los informes en un objeto
 * que determina y  encapsula el acceso a los datos del informe.
 */
public class JRDto extends EditableIdLongDto
{
	private static final long serialVersionUID = 1L;

	/** Datos de la fila actual ({@link IBaseDto}) */
	private BaseDto datos;
	
	/** Datos de todas las filas(<Code>List<BaseDto></code>)*/
	private List<BaseDto> lDatos;
	
	/** Numero de filas en <code>lDatos</Code> */
	private int numFilas;
	
	/** Posicion de la fila actual en <code>lDatos</code> */
	private int filaActual;
	
	/** Clase de los datos */
	private Class claseDatos;

	/**
	 * Contructor
	 * @param datos Matriz de datos
	 * @param tipo Clase de los datos
	 */
	public JRDto(List datos, Class tipo)
	{
		this.lDatos = datos;
		this.claseDatos = tipo;
		
		filaActual = -1;
		
		numFilas = (datos == null)?0:datos.size();
	}
	
	/**
	 * @return datos Datos de la fila actual
	 */
	protected BaseDto getDatos()
	{
		return datos;
	}

	/**
	 * @param datos Datos de la fila actual 
	 */
	protected void setDatos(BaseDto datos)
	{
		this.datos = datos;
	}

	/**
	 * @return lDatos Todos los datos del informe.
	 */
	public List<BaseDto> getLDatos()
	{
		return lDatos;
	}

	/**
	 * @param datos Todos los datos del informe
	 */
	public void setLDatos(List<BaseDto> datos)
	{
		this.lDatos = datos;
		this.numFilas = (datos != null)?datos.size():0;
		filaActual = -1;
	}
		
	/**
	 * Establecera el numero de filas del dto
	 * @param numFilas
	 */
	protected void setNumFilas(int numFilas)
	{
		this.numFilas = numFilas;
	}
	
	/**
	 * @return numFilas Numero de filas de los datos
	 */
	protected int getNumFilas()
	{
		return numFilas;
	}

	/**
	 * @return filaActual Fila actual del DTO
	 */
	protected int getFilaActual()
	{
		return filaActual;
	}

	/**
	 * @param finalActual Fila actual del DTO
	 */
	protected void setFilaActual(int finalActual)
	{
		filaActual = finalActual;
	}
	
	/**
	 * Devuelve los datos de la fila pasada como parametro.
	 * @param fila El numero de fila
	 * @return datos Datos de la fila especificada
	 */
	public BaseDto getFila(int fila)
	{
		return lDatos.get(fila);
	}

	/**
	 * Devuelve los datos de la fila actual.
	 * 
	 * @return datos Datos de la fila actual
	 */
	public BaseDto getFila()
	{
		return lDatos.get(filaActual);
	}

	/**
	 * Situa el recorrido de la matriz de datos en la fila indicada
	 */
	public void setFila(int fila)
	{
		if(posicionValida(fila))
		{
			datos = (BaseDto) lDatos.get(fila);
			filaActual = fila;
		}
		else if(fila == numFilas)
			filaActual = numFilas;
	}
	
	/** 
	 * Indica si queda mas recorrido parea
	 * 
	 * @return false si se ha recorrido la totalidad de la lista,
	 * true en otro caso.
	 */
	public boolean hasnext()
	{
		if(filaActual < numFilas)
			return true;
		else
			return false;
	}
	
	/**
	 * Devuelve si una psicion de la matriz es valida
	 * 
	 * @param pos Indice de la fila a verificar
	 * @return true. Si es una posicion correcta.
	 * 			false. En otro caso.
	 */
	public boolean posicionValida(int pos)
	{
		if(pos > -1 && pos < numFilas)
			return true;
		else
			return false;
	}
	
	/**
	 * Devuelve el valor del campo indicado por <code>nombre</code> 
	 * y de tipo <code>tipo</code>
	 * 
	 * @param nombre Nombre del campo
	 * @param tipo Clase del campo
	 * @return valor Objeto de tipo <code>tipo</code> y valor del valor correspondiente.
	 * Si no puede hacer la obtencion del valor devuelve null
	 */
	public Object getCampo(String nombre, Class tipo)
								
	{
		Object valor = null;
		
		try
		{
			if(posicionValida(filaActual))
			{
				BaseDto dto = getDatos();
				
				Class[] tp = new Class[0];           
				Object[] ag = new Object[0];
				
				String nCampo = nombre.substring(0,1).toUpperCase()+nombre.substring(1);
				Method metodo = claseDatos.getMethod("get"+nCampo, tp);
				
				valor = metodo.invoke(dto,ag);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
			valor = null;
		}
		
		return valor;
	}

	/**
	 * @return claseDatos Clase de datos de los dtos
	 */
	public Class getClaseDatos()
	{
		return claseDatos;
	}

	/**
	 * @param claseDatos Clase de datos de los dtos
	 */
	public void setClaseDatos(Class claseDatos)
	{
		this.claseDatos = claseDatos;
	}
}
