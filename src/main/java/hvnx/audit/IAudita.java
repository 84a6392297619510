package hvnx.audit;

import hvn.cm.dao.DAOException;
import hvn.mod.audit.modelo.dto.AuditoriaDto;

/**
 *         Interfaz que cualquier Auditar debe implementar para procesar
 *         {@link AuditoriaDto}.
 */
public interface IAudita {

  /** Valor de la accion de auditoria_ ACCESO. */
  public static final int ACCION_ACCESO = 1;

  /** Valor de la accion de auditoria_ INSERCION. */
  public static final int ACCION_INSERCION = 2;

  /** Valor de la accion de auditoria_ ELIMINACION. */
  public static final int ACCION_ELIMINACION = 3;

  /** Valor de la accion de auditoria_ ACTUALIZACION. */
  public static final int ACCION_ACTUALIZACION = 4;

  /**
   * Proceso la auditoria recibida...
   * @param auditoria auditoria a procesar
   * @throws DAOException tratamiento de fallos
   */
  public void auditar(AuditoriaDto auditoria) throws DAOException;

}
