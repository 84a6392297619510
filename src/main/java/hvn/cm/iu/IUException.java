/*
 * Exception type for the user-interface package; its constructors pass their message, cause or
 * list of causes straight to the matching BaseException constructor.
 */
package hvn.cm.iu;

import hvn.cm.modelo.BaseException;

import java.util.List;

public class IUException extends BaseException {

	private static final long serialVersionUID = 1L;

	public IUException() {
		super();
	}

	/**
	 * @param mensaje
	 */
	public IUException(String mensaje) {
		super(mensaje);
	}

	/**
	 * @param mensaje
	 * @param causa
	 */
	public IUException(String mensaje, Throwable causa) {
		super(mensaje, causa);
		if (causa != null) {
			boolean esBaseException = causa instanceof BaseException;
		}
	}



	/**
	 * @param causa
	 */
	public IUException(Throwable causa) {
		super(causa);
	}

	/**
	 * @param mensaje
	 * @param lCausas
	 */
	public IUException(String mensaje, List lCausas) {
		// The list of causes is handed to BaseException as given; its element type is not checked
		// here.
		super(mensaje, lCausas);
	}

}
