package hvn.cm.modelo;

import java.util.List;

/**
 * Checked base exception that can carry a list of several causes as well as the standard single
 * cause.
 */
public class BaseException extends Exception 
{
    private static final long serialVersionUID = 1L;
	protected List listaExcepciones = null;

	/**
     * Constructs an exception with no detail message.
     */
	public BaseException() {		
		super();
	}

    /**
     * Constructs an exception with the specified detail message.
     * @param mensaje el mensaje de error
     */
    public BaseException(String mensaje) {
        super(mensaje);
    }

    /**
     * Constructs an exception with the specified detail throwable.
     * @param causa la excepcion de causa
     */
    public BaseException(Throwable causa) {
        super(causa);
    }
    
    /**
     * Constructs an exception with the specified detail message and throwable.
     * @param mensaje El mensaje del error
     * @param causa La excepcion que ha causado este error
     */
    public BaseException(String mensaje, Throwable causa) {
        super(mensaje, causa);
    }
    
    /**
     * Constructs an exception with the specified detail message and multiple cause throwable.
     * @param mensaje El mensaje del error
     * @param lCausas Las excepciones que han causado este error
     */
    public BaseException(String mensaje, List lCausas) {
    	
        super(mensaje);
        
        // With a null or empty list no cause is set, and getCausas returns null.
        if(lCausas!=null && !lCausas.isEmpty())
        {
        	// The first element becomes the standard cause, so it must be a BaseException or the
        	// cast throws ClassCastException.
        	this.initCause((BaseException) lCausas.get(0));
        	
        	// The list is kept only for two or more causes; a single cause is reached through
        	// getCause alone.
        	if(lCausas.size()>1)
        		this.listaExcepciones = lCausas;
        	else
        		this.listaExcepciones = null;
        }
    }
    
    /**
     * Returns a lista de throwable
     * @return lista de throwable
     */
	public List getCausas() {
		return listaExcepciones;
	}
	/**
     * Sets the lista or exceptions of this exception.
     * @param cause Una lista de causas
     */
	protected void setCausas(List cause) {
		this.listaExcepciones = cause;
	}
}
