/*
 * Holds a working directory and a command string as a plain mutable bean; the copy constructor
 * copies both fields from another bean, and a null source leaves both null.
 */
package hvn.cm.bdu.utiles;

public class ComandoSshBean
{
	private static final long serialVersionUID = 10L;
	public String comando_path;
	public String comando; 
	public ComandoSshBean()
	{
		comando_path = null;
		comando = null;
	}
	public ComandoSshBean(ComandoSshBean c)
	{
		if (c != null)
		{
			this.comando_path=c.comando_path;
			this.comando=c.comando;
		}
	}
	public void setComandoPath(String path)
	{
		this.comando_path=path;
	}
	public String getComandoPath()
	{
		return this.comando_path;
	}
	public void setComando(String c)
	{
		this.comando=c;
	}
	public String getComando()
	{
		return this.comando;
	}
}
