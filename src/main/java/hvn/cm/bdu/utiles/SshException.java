package hvn.cm.bdu.utiles;

/**
 * Excepci&oacute;n de las operaciones contra un terminal remoto por SSH.
 */
public class SshException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param mensaje Mensaje detallado.
	 */
	public SshException(String mensaje) {
		super(mensaje);
	}

	/**
	 * @param causa La excepci&oacute;n que ha causado este error.
	 */
	public SshException(Throwable causa) {
		super(causa);
	}

	/**
	 * @param mensaje Mensaje detallado.
	 * @param causa La excepci&oacute;n que ha causado este error.
	 */
	public SshException(String mensaje, Throwable causa) {
		super(mensaje, causa);
	}
}
