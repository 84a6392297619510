/*
 * Contract for an application started with a restricted application context.
 */
package hvn.cm.modelo;

import hvnx.contexto.base.IContextoAplRestringido;

public interface IAplicacion 
{
public void iniciar(IContextoAplRestringido ctx);	
}
