package hvnx.aut;

import hvn.cm.modelo.ServicioException;

/**
 *
 * Excepcion de autorizacion de la logica de negocio.
 *
 */

public class AutorizacionException extends ServicioException {

	private static final long serialVersionUID = 1L;

  public AutorizacionException() {
    super();
  }

  /**
   * Passes the message on to ServicioException unchanged.
   */
  public AutorizacionException(String mensajeError) {
    super(mensajeError);
  }

}
