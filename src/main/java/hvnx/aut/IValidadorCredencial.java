package hvnx.aut;

import hvn.cm.modelo.ServicioException;

/**
 *
 * Contrato de los validadores (genericos a todas las implementaciones posibles)
 * de autentificacion para los usuarios. Define los metodos que aseguran
 * controladas autenticacion y autorizacion, y que devuelven excepciones
 * segun la variante de validacion.
 *
 * A traves de las clases implementadas se deberia poder validar cualquier
 * tipo de contenedor de credenciales, y la autenticacion contra el tipo de
 * objeto que creo, para unas credenciales, un IValidador que las comprueba.
 *
 * Las implementaciones IValidador se obtienen a traves de una FactoriaValidador.
 *
 * @see hvn.mod.seg2.modelo.ValidadorUsuario
 */

public interface IValidadorCredencial {

  /**
	 * Valida un contenedor de credenciales.
	 *
	 * @param credencial
	 * @throws AutorizacionException
	 * @throws AutenticacionException
	 * @throws ServicioException
	 */
	public void validarCredenciales(ICredencial credencial)
	throws AutorizacionException, AutenticacionException, ServicioException;

  /**
   * Comprueba el permiso de un contenedor de credenciales.
   * @param credencial
   * @param permiso
   * @throws ServicioException Generica.
   * @throws AutorizacionException Sin permiso.
   */
  public void comprobarPermiso(ICredencial credencial, Long permiso)
  throws ServicioException, AutorizacionException;


}
