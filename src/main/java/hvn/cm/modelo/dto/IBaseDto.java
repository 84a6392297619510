/*
 * Contract for reading and setting a persistence state code.
 */
package hvn.cm.modelo.dto;

public interface IBaseDto 
{
	public static final String	NO_PERSISTENTE	= "Np";

	public String getEstadoPersistencia();
    public void setEstadoPersistencia(String estadoPersistencia);
}
