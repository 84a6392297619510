package hvn.cm.dao;

/**
 * La Clase DaoObjectoNoEncontrado<BR/>
 * Esta clase lanza una excepci&oacute;n que carece de detalle. Se&ntilde;ala que
 * se ha tratado de localizar un objeto en la capa DAO pero no ha sido posible
 * <BR/>
 */
public class DaoObjectoNoEncontrado extends Exception 
{
    /**
     * Identificador de versi&oacute;n.
     */
    private static final long serialVersionUID = 1L;


    /**
     * <b>Constructor.</b><BR/>
     * Construye un objeto de tipo <code>DaoObjetoNoEncontrado</code> y lo inicializa.
     */
    public DaoObjectoNoEncontrado()
    {
        // This type extends Exception directly rather than DAOException, so a handler that catches
        // only DAOException does not catch it. This constructor uses a fixed generic message.
        super ("No ha sido posible localizar la entidad");
    }

    /**
     * <b>Constructor.</b><BR/>
     * Construye un objeto de tipo <code>DaoObjetoNoEncontrado</code> y lo inicializa con un mensaje de detalle.
     * @param mensaje Mensaje detallado.
     */
    public DaoObjectoNoEncontrado(String mensaje) 
    {
       super(mensaje);
    }
}
