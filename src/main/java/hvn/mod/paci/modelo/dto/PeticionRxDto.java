/*
 * Radiology petition with numicuris. It gives PeticionDto.getImg a map from the letter state codes
 * P, I, R, F and Z to icons, with the "ND" entry as the default.
 */
package hvn.mod.paci.modelo.dto;

import java.util.HashMap;
import java.util.Map;

public class PeticionRxDto extends PeticionDto {  

	private static final long serialVersionUID = 1L;

	{
		imgRX.put(PTRX_PENDIENTE, "/img/peticiones/rx_pendiente.png");
		imgRX.put(PTRX_REALIZADA, "/img/peticiones/rx_realizada.png");
		imgRX.put(PTRX_FINALIZADA, "/img/peticiones/rx_realizada.png");
		imgRX.put(PTRX_INFORMADA, "/img/peticiones/rx_informada.png");
		imgRX.put(PTRX_FIN_SIN_INFORME, "/img/peticiones/rx_realizada.png");
		imgRX.put(PTRX_NODEF, "/img/peticiones/rx_nodesc.png");
	}

	private static String PTRX_PENDIENTE = "P", 
			PTRX_INFORMADA = "I", 
			PTRX_REALIZADA = "R", 
			PTRX_FINALIZADA = "F",
			PTRX_FIN_SIN_INFORME="Z",
			PTRX_NODEF="ND";


	private static Map<String, String> imgRX = new HashMap<String, String>();

	@Override
	public String toString() {
		StringBuffer valor = new StringBuffer("[");
		valor.append("#id-ncita::"+ getId() +"#");
		valor.append("#numicuris::"+getNumicuris()+"#");
		valor.append("#pto:"+super.toString()+"#");
		valor.append("]");
		return valor.toString();
	}

	/**
	 * Resolves to rx_nodesc.png for any state not found in imgRX.
	 */
	protected String getImgDefecto(){
		return imgRX.get(PTRX_NODEF);
	};

	protected Map<String,String> getMap() {
		return imgRX;
	};

	/*** APLICACIÓN ***/

	private Long numicuris;

	public Long getNumicuris() {
		return numicuris;
	}

	public void setNumicuris(Long numicuris) {
		this.numicuris = numicuris;
	}
	/*** FIN APLICACIÓN ***/
}
