package hvnx.encrip;

import hvn.cm.modelo.BaseException;

/**
 * Encriptador genérico de base para permitir su extensión.
 * 
 *
 */
public interface IEncriptador {
	
	/**
	 * Encriptación estándar
	 * @param linea La linea a encriptar
	 * @return La linea encriptada en formato cadena
	 * @throws BaseException Fallo en la comunicación
	 */
	String encriptar(String linea) throws BaseException;
	
	/**
	 * Desencriptación estándar
	 * @param linea La linea a desencriptar
	 * @return La linea desencriptada en formato cadena
	 * @throws BaseException Fallo en la comunicación
	 */
	String desencriptar(String linea) throws BaseException;
}
