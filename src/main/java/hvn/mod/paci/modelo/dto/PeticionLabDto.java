/*
 * Laboratory petition with numicuris, laboratorio and tipo. It supplies PeticionDto.getImg with a
 * map from the numeric state codes "1" to "6" to icons, and uses the "ND" entry as the default.
 */
package hvn.mod.paci.modelo.dto;

import java.util.HashMap;
import java.util.Map;

public class PeticionLabDto extends PeticionDto {  

	private static final long serialVersionUID = 1L;

	{
		imgLabD.put(PTLABD_1, "/img/peticiones/lb_pdteconf.png");
		imgLabD.put(PTLABD_2, "/img/peticiones/lb_pdteconf.png");
		imgLabD.put(PTLABD_3, "/img/peticiones/lb_pdteconf.png");
		imgLabD.put(PTLABD_4, "/img/peticiones/lb_confirmada.png");
		imgLabD.put(PTLABD_5, "/img/peticiones/lb_varios.png");
		imgLabD.put(PTLABD_6, "/img/peticiones/lb_finalizada.png");
		imgLabD.put(PTLABD_NODEF, "/img/peticiones/lb_varios.png");
	}

	private static String PTLABD_1 = "1", 
			PTLABD_2 = "2", 
			PTLABD_3 = "3",
			PTLABD_4 = "4", 
			PTLABD_5 = "5", 
			PTLABD_6 = "6",
			PTLABD_NODEF = "ND";


	private static Map<String, String> imgLabD = new HashMap<String, String>();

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
	 * The default is the "ND" entry, lb_varios.png. For example, estado "9" misses the map and
	 * resolves here.
	 */
	protected String getImgDefecto(){
		return imgLabD.get(PTLABD_NODEF);
	};

	protected Map<String,String> getMap() {
		return imgLabD;
	};

	/*** APLICACIÓN ***/

	private Long numicuris;
	private String laboratorio;
	private String tipo;

	public Long getNumicuris() {
		return numicuris;
	}

	public void setNumicuris(Long numicuris) {
		this.numicuris = numicuris;
	}

	public String getLaboratorio() {
		return laboratorio;
	}

	public void setLaboratorio(String laboratorio) {
		this.laboratorio = laboratorio;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	/*** FIN APLICACIÓN ***/
}
