package hvnx.contexto.base;

/**
 * Joins the UI, model and DAO views. The constants build keys, e.g. "CRED" + "::" + "x" gives
 * "CRED::x".
 */
public interface IContextoAplRestringido extends IContextoIu, IContextoModelo, IContextoDao, IContexto {

  // Constantes

  /** Tipo de objetos genericos de credenciales. */
  public static final String PREFIJO_CREDENCIALES = "CRED";

  /** Para protegerse a si mismos de usar repetidamente iguales etiquetas en formatos mezcla de varios objetos. */
  public static final String PREFIJO_BEAN = "BEAN";

  /** Separador para ir concatenando construcciones mas largas de una clave. */
  public static final String PREFIJO_SEPARADOR = "::";

}
