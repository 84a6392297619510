package hvn.cm.modelo;

/**
 * La Clase ServicioException<BR/>
 * Excepci&oacute;n de la capa de servicios (l&oacute;gica de negocio).<BR/>
 */
public class ServicioException extends BaseException {

	private static final long serialVersionUID = 1L;

	public ServicioException() {
		super();
	}

	/**
	 * @param mensaje Mensaje detallado.
	 */
	public ServicioException(String mensaje) {
		super(mensaje);
	}

	/**
	 * @param causa La excepci&oacute;n que ha causado este error.
	 */
	public ServicioException(Throwable causa) {
		super(causa);
	}

	/**
	 * @param mensaje Mensaje detallado.
	 * @param causa La excepci&oacute;n que ha causado este error.
	 */
	public ServicioException(String mensaje, Throwable causa) {
		super(mensaje, causa);
	}
}
