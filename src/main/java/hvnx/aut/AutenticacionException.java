package hvnx.aut;

import hvn.cm.modelo.ServicioException;

/**
 *
 * Excepcion de autenticacion de la logica de negocio.
 *
 */

public class AutenticacionException extends ServicioException {

	private static final long serialVersionUID = 1L;

  public AutenticacionException() {
    super();
  }

  /**
   * Passes the message on to ServicioException unchanged.
   */
  public AutenticacionException(String mensajeError) {
    super(mensajeError);
  }

}
