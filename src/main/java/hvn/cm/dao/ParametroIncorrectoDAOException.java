package hvn.cm.dao;

/**
* La Clase ParametroIncorrectoDAOException<BR/>
* Esta clase lanza una excepci&oacute;n que indica que el	
* par&aacute;metro recibido por una clase Dao es incorrecto en su contenido<BR/>
*@see hvn.cm.dao.DAOException
*/
public class ParametroIncorrectoDAOException extends DAOException
{
    /**
     * Identificador de versi&oacute;n.
     */
    private static final long serialVersionUID = 1L;


    /**
     * <b>Constructor.</b><BR/>
     * Construye un objeto de tipo <code>ParametroIncorrectoDAOException</code> y lo inicializa con un mensaje de error.
     */
    public ParametroIncorrectoDAOException()
    {
        // As a DAOException subclass, this is caught by any DAOException handler. The no-argument
        // form always carries this fixed message about an incorrect DAO parameter.
        super ("El parámetro recibido en la capa DAO es incorrecto");
    }

    /**
     * <b>Constructor.</b><BR/>
     * Construye un objeto de tipo <code>ParametroIncorrectoDAOException</code> y lo inicializa con un mensaje de detalle.
     * @param mensaje Mensaje detallado.
     */
    public ParametroIncorrectoDAOException(String mensaje)
    {
       super(mensaje);
    }
}
