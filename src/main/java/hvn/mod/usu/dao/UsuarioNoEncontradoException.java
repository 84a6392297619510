package hvn.mod.usu.dao;

import hvn.cm.dao.DAOException;

/**
 * Excepción lanzada cuando no se encuentra un usuario.
 */
public class UsuarioNoEncontradoException extends DAOException{

	private static final long serialVersionUID = 1L;


	/**
	 * Instancia de objeto
	 * UsuarioNoEncontradoException
	 *
	 * @param message
	 */
	public UsuarioNoEncontradoException(String message) {
		super(message);
		
	}
	
	/**
	 * 
	 * Instancia de UsuarioNoEncontradoException
	 *
	 * @param codigo
	 */
	public UsuarioNoEncontradoException(Long codigo){
		// A null codigo gives a message ending in "codigo null".
		super("No se encontro el usuario con codigo " + codigo);
	}

}
