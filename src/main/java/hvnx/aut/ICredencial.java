package hvnx.aut;

/**
 *
 * Interfaz que deberan implementar las clases que ofrezcan una credencial,
 * dato para identificar la autorizacion de una transaccion, basada en la
 * comprobacion de una autenticacion.
 *
 */

public interface ICredencial {


  /**
   * Consulta el codigo de Usuario.
   * @return Las credenciales ofrecen un ID de Usuario correcto.
   */
  public String getIdUsuario();

  /**
   * Consulta los datos de autenticacion, cuya interpretacion es desconocida
   * para la credencial.
   * @return Información de autenticacion.
   */
  public Object getDatosAutenticacion();

  /**
   * Determina si las credenciales tienen permiso para ejecutar una transaccion.
   * @return Si las credenciales tienen permiso para ejecutar una transaccion.
   */
  public boolean isValido();

}
