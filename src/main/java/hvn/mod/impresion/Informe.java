package hvn.mod.impresion;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;

/**
 * Clase para la generacion de informes con itext
 */
		
public class Informe extends Document{

	/**
	 * Constructor por defecto.
	 * Tamano A4
	 */
	public Informe(){
		super();
	}
	
	/**
	 * Constructor parametrizado
	 * 
	 * @param size Tamano del informe
	 * @param marginLeft Margen izquierdo
	 * @param marginRight Margen derecho
	 * @param marginTop Margen superior
	 * @param marginBottom Margen inferior
	 */
	public Informe(Rectangle size, float marginLeft, float marginRight, float marginTop, float marginBottom){
			super(size, marginLeft, marginRight, marginTop, marginBottom);
	}
}
