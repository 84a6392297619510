package hvn.cm.utiles;

import java.util.Calendar;
import java.util.Date;

public class UtilBd {

	public static final Character SEPARADOR_CAMPO = '\'';
	public static final Character SEPARADOR_BLANCO = ' ';
	public static final Character SEPARADOR_VACIO = (char) 0;
	public static final Character[] CARACTERES_PROHIBIDOS = {'\'', '\"', '%'}; 
	
	public static String prepararCampo(Object campo, boolean ponerSep) {
		return prepararCampo(campo, null, false, ponerSep);
	}

	public static String prepararCampo(Object campo, Object param) {
		return prepararCampo(campo, param, false, true);
	}

	public static String prepararCampo(Object campo) {
		String valor = null;
		if (campo instanceof Date) {
			valor = prepararCampo(campo, "dd-MM-yyyy", false, true);
		} else {
			if (campo instanceof Calendar) {
				valor = prepararCampo(campo, "dd-MM-yyyy HH:mm:ss", false, true);						
			} else {
				valor = prepararCampo(campo, null, false, true);
			}
		}
		return valor;
	}

    /**
     * 
     * Preparar campo que se guarda en un Managed Bean
     *
     * @param campo
     * @param ponerSep
     * @return
     */
    public static String prepararCampoMB(Object campo, boolean ponerSep) {
        return prepararCampo(campo, null, true, ponerSep);
    }

    /**
     * Preparar campo que se guarda en un Managed Bean. Para el caso de las
     * fechas se utilizará el formato dd/MM/yyyy.
     *
     * @param campo
     *            es el campo que se quiere preparar.
     * @return cadena preparada con el formato correspondiente.
     */
	public static String preparaCampoMB(Object campo) {
		String valor = null;
		if (campo instanceof Date) {
			valor = prepararCampo(campo, "dd/MM/yyyy", true, true);
		} else {
			valor = prepararCampo(campo, null, true, true);
		}
		return valor;
	}

    /**
     * Preparar campo que se guarda en un Managed Bean. Para el caso de las
     * fechas se utilizará el formato definido en este parametro.
     *
     * @param campo
     *            campo que se centa preparar.
     * @param param
     *            formato para el caso de las fechas.
     * @return cadena preparada con el formato correspondiente.
     */
    public static String preparaCampoMB(Object campo, Object param) {
        return prepararCampo(campo, param, true, true);
    }

	/**
	 * Elimina de la cadena los caracteres prohibidos.
	 */
	public static String prepararCadena(String texto) {
		StringBuffer textoS = new StringBuffer();
		boolean encontrado = false;
		char c;
		int tam;
		int i;
		int pos;
		tam = texto.length();
		for (pos = 0; pos < tam; pos++) {
			c = texto.charAt(pos);
			encontrado = false;
			i = 0;
			while (i < CARACTERES_PROHIBIDOS.length && !encontrado) {
				encontrado = (c == CARACTERES_PROHIBIDOS[i]);
				i++;
			}
			if (!encontrado) {
				textoS.append(c);
			}
		}
		return textoS.toString();
	}

	public static String prepararCampo(Object campo, Object param, boolean sinNull, boolean ponerSep) {
		String valor = null;
		valor = (sinNull) ? "\'\'" : "null";
		boolean esNull = (campo == null);
		if (!esNull) {
			if (campo instanceof Number) {
				valor = campo.toString();
			} else {
				if (campo instanceof String) {
					valor = prepararCadena((String) campo);
				} else {
					if (campo instanceof Date) {
						valor = UtilFechas.fechaConvert(((Date) campo), (String) param);
					} else {
						if (campo instanceof Calendar) {
							valor = UtilFechas.calendarConvert((Calendar) campo, (String) param);
						} else {
							if (campo instanceof Boolean) {
								Boolean valorB = (Boolean) campo;
								valor = valorB.booleanValue() ? "1" : "0" ;
							} else {
								valor = prepararCadena(campo.toString()); 
							}
						}
					}
				}
			}
			if (ponerSep && !(campo instanceof Number)) {
				valor = SEPARADOR_CAMPO + valor + SEPARADOR_CAMPO;
			}
		}
		return valor;
	}
	
}
