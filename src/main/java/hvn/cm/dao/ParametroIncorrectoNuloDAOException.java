package hvn.cm.dao;

/**
* La Clase ParametroIncorrectoNuloDAOException<BR/>
* Esta clase lanza una excepci&oacute;n que indica que el	
* par&aacute;metro recibido por una clase Dao est&aacute; en nulo<BR/>
*@see ParametroIncorrectoDAOException
*/
public class ParametroIncorrectoNuloDAOException extends ParametroIncorrectoDAOException
{
    /**
     * Identificador de versi&oacute;n.
     */
    private static final long serialVersionUID = 1L;


    /**
     * <b>Constructor.</b><BR/>
     * Construye un objeto de tipo <code>ParametroIncorrectoNuloDAOException</code> y lo inicializa con un mensaje de error.
     */
    public ParametroIncorrectoNuloDAOException()
    {
        // Despite the name, BasicosBDDaoImpl also throws this for empty strings, not just null
        // ones. Handlers for ParametroIncorrectoDAOException receive it as well.
        super ("El parámetro recibido en la capa DAO es nulo");
    }

    /**
     * <b>Constructor.</b><BR/>
     * Construye un objeto de tipo <code>ParametroIncorrectoNuloDAOException</code> y lo inicializa con un mensaje de detalle.
     * @param msj Mensaje detallado.
     */
    public ParametroIncorrectoNuloDAOException(String msj)
    {
       super(msj);
    }
}
