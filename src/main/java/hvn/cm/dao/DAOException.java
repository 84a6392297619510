package hvn.cm.dao;

import hvn.cm.modelo.BaseException;

/**
 * La Clase DAOException<BR/>
 * Excepci&oacute;n de la capa de acceso a datos (DAO).<BR/>
 */
public class DAOException extends BaseException {

	private static final long serialVersionUID = 1L;

	public DAOException() {
		super();
	}

	/**
	 * @param mensaje Mensaje detallado.
	 */
	public DAOException(String mensaje) {
		super(mensaje);
	}

	/**
	 * @param causa La excepci&oacute;n que ha causado este error.
	 */
	public DAOException(Throwable causa) {
		super(causa);
	}

	/**
	 * @param mensaje Mensaje detallado.
	 * @param causa La excepci&oacute;n que ha causado este error.
	 */
	public DAOException(String mensaje, Throwable causa) {
		super(mensaje, causa);
	}
}
