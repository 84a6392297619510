package hvn.mod.comp.econom.modelo;

import hvn.cm.utiles.Util;
import hvn.mod.comp.econom.dto.CuentaBancoDto;

/**
 * Esta clase agrupa los métodos para validar el contenido relativo a las
 * cuentas bancarias
 *  
 */
public class CuentaBancoServicio {
	
	public enum ResultadoValidacion {
		CUENTA_INVALIDA,
		OFICINA_INVALIDA,
		ENTIDAD_INVALIDA,
		DCONTROL_INVALIDO,
		NCUENTA_INVALIDA,
		CUENTA_OK,		
		CUENTA_VACIA
	}

	/**
	 * Checks run in a fixed order: entidad, oficina, dcontrol, ncuenta, and then the two control
	 * digits against the ones computed from the other fields. Only the first failure is
	 * reported. A null account or one with all four fields empty gives CUENTA_VACIA. A null field
	 * in a partly filled account makes its check fail.
	 */
	public static ResultadoValidacion validar (CuentaBancoDto cuenta) {
		ResultadoValidacion r = ResultadoValidacion.CUENTA_OK;
		try {			
			
			// CuentaVaciaException skips every field check and goes straight to CUENTA_VACIA.
			if (isVacia (cuenta)) {
				throw new CuentaVaciaException ();
			}
			
			if (r == ResultadoValidacion.CUENTA_OK) {
				// comprobar entidad (de 1 - 9999)
				try {
					String ent = cuenta.getEntidad ();
					// The length check comes before parsing, so "0012" passes and "12" fails.
					// Together with the range, "0000" is rejected.
					if (ent.length () != 4) {
						throw new Exception ();
					}
					Long entidad = Long.parseLong (ent);
					if (entidad < 1 || entidad > 9999) {
						throw new Exception ();
					}					
				} catch (Exception e) {
					r = ResultadoValidacion.ENTIDAD_INVALIDA;
				}
			}
			
			if (r == ResultadoValidacion.CUENTA_OK) {
				try {
					// comprobar oficina (de 1 - 9999)
					String of = cuenta.getOficina ();
					if (of.length () != 4) {
						throw new Exception ();
					}
					Long oficina = Long.parseLong (of);
					if (oficina < 1 || oficina > 9999) {
						throw new Exception ();
					}					
				} catch (Exception e) {
					r = ResultadoValidacion.OFICINA_INVALIDA;
				}				
			}
			
			if (r == ResultadoValidacion.CUENTA_OK) {
				try {
					// comprobar digito de control (de 0 - 99)
					String dcontrol = cuenta.getDcontrol ();
					if (dcontrol.length () != 2) {
						throw new Exception ();
					}
					// The range admits "00", which the entidad and oficina checks would reject as
					// zero.
					Long dc = Long.parseLong (dcontrol);
					if (dc < 0 || dc > 99) {
						throw new Exception ();
					}					
				} catch (Exception e) {
					r = ResultadoValidacion.DCONTROL_INVALIDO;
				}				
			}
			
			if (r == ResultadoValidacion.CUENTA_OK) {
				try {
					// comprobar numero (10 digitos numericos)
					String nc = cuenta.getNcuenta ();
					if (nc.length () != 10) {
						throw new Exception ();
					}
					// The number is parsed only to reject non-numeric text; ten digits always fit
					// in a long.
					@SuppressWarnings("unused")
                    Long ncuenta = Long.parseLong (nc);										
				} catch (Exception e) {
					r = ResultadoValidacion.NCUENTA_INVALIDA;
				}				
			}
			
			if (r == ResultadoValidacion.CUENTA_OK) {
				// comprobar los digitos de control: el de entidad y oficina y el del numero
				String dc = "" + digitoControl ("00" + cuenta.getEntidad () + cuenta.getOficina ()) + digitoControl (cuenta.getNcuenta ());
				if (!dc.equals (cuenta.getDcontrol ())) {
					r = ResultadoValidacion.DCONTROL_INVALIDO;
				}
			}
		
		} catch (CuentaVaciaException e) {
			r = ResultadoValidacion.CUENTA_VACIA;
		} catch (Exception ex) {
			r = ResultadoValidacion.CUENTA_INVALIDA;
		}			
		return r;
	}
	
	/**
	 * Returns true only for null or when all four fields are empty by Util.isVacio. The first
	 * non-empty field throws and ends the checks with false.
	 */
	public static boolean isVacia (CuentaBancoDto cuenta) {
		boolean vacia = false;
		try {
			vacia = cuenta == null;
			if (!vacia) {
				if (!Util.isVacio (cuenta.getEntidad ())) {
					throw new Exception ();
				}
				if (!Util.isVacio (cuenta.getOficina ())) {
					throw new Exception ();
				}
				if (!Util.isVacio (cuenta.getDcontrol ())) {
					throw new Exception ();
				}
				if (!Util.isVacio (cuenta.getNcuenta ())) {
					throw new Exception ();
				}
				vacia = true;
			}
		} catch (Exception e) {
			vacia = false;
		}
		return vacia;
	}
	
	/**
	 * Digito de control de diez cifras del codigo cuenta cliente: suma de las cifras por los pesos
	 * 1, 2, 4, 8, 5, 10, 9, 7, 3 y 6, restada de 11 su division entre 11 (11 da 0 y 10 da 1).
	 */
	private static int digitoControl (String cifras) {
		int[] pesos = { 1, 2, 4, 8, 5, 10, 9, 7, 3, 6 };
		int suma = 0;
		for (int i = 0; i < pesos.length; i++) {
			suma += (cifras.charAt (i) - '0') * pesos[i];
		}
		int digito = 11 - suma % 11;
		return (digito == 11) ? 0 : ((digito == 10) ? 1 : digito);
	}
	
	public static boolean isValida (CuentaBancoDto cuenta) {
		return true;
	}
	
	
}
