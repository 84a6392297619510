package hvnx.aut;

import hvn.mod.seg2.modelo.ValidadorUsuario;

/**
 *
 * Factoria para crear los validadores de autentificacion.
 * Actualmente devuelve un validador de usuarios.
 *
 */

public class FactoriaValidador {

  /**
   * Builds a new ValidadorUsuario on every call; no instance is shared.
   */
  public static IValidadorCredencial getValidador() {
    return new ValidadorUsuario();
  }

}
