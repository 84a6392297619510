package hvnx.aut;

/**
 *
 * Excepcion de "Autenticado sin autorizacion" en la logica de negocio.
 * <p></p>
 * Aunque estemos autenticados, no tenemos permiso para la transaccion requerida.
 * Identifica un error de AUTORIZACION, y sirve, de forma jerarquica, como la excepcion
 * de autenticación "Correcta, pero con falta de permisos (autorización)".
 */

public class SinAutenticacionException extends AutenticacionException {


	private static final long serialVersionUID = 1L;

/**
 * Extends AutenticacionException, so handlers catching that also catch this. It has no message
 * constructor.
 */
public SinAutenticacionException() {
    super();
  }

}
