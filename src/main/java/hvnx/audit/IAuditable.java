package hvnx.audit;

/**
 *         Interfaz que han de implementar los objetos que son auditables.
 */
public interface IAuditable {

  /**
   * Obtiene el estado de la auditoria del objeto
   * @return el estado de la auditoria del objeto
   */
  public String getEstadoAuditoria();
  
}
