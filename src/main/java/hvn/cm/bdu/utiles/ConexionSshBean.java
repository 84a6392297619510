package hvn.cm.bdu.utiles;

/**
 * Datos de conexi&oacute;n a un servidor SSH: servidor, usuario y clave.
 */
public class ConexionSshBean
{
	private String servidor;
	private String usuario;
	private String clave;

	public String getServidor()
	{
		return this.servidor;
	}
	public void setServidor(String servidor)
	{
		this.servidor = servidor;
	}
	public String getUsuario()
	{
		return this.usuario;
	}
	public void setUsuario(String usuario)
	{
		this.usuario = usuario;
	}
	public String getClave()
	{
		return this.clave;
	}
	public void setClave(String clave)
	{
		this.clave = clave;
	}
}
