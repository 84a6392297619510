package hvn.cm.bdu.utiles;

import com.sshtools.j2ssh.SshClient;
import com.sshtools.j2ssh.authentication.AuthenticationProtocolState;
import com.sshtools.j2ssh.authentication.PasswordAuthenticationClient;
import com.sshtools.j2ssh.configuration.ConfigurationLoader;
import com.sshtools.j2ssh.configuration.SshConnectionProperties;
import com.sshtools.j2ssh.connection.ChannelState;
import com.sshtools.j2ssh.session.SessionChannelClient;

import java.io.OutputStream;

public class TerminalSsh 
{
	SshClient ssh = null;
	SessionChannelClient session = null;
	/**
	 * Inicia un objeto tipo sshClient con los parámetros recibidos
	 * 
	 * @param conf ConexionSshBean , los datos de configuración de conexión.
	 * @return SshClient con los parámetros de conexión
	 * @throws SshException
	 */
	public SshClient iniciarSsh(ConexionSshBean conf) throws SshException
	{
		int result;
		try {
			ConfigurationLoader.initialize(false);
			String hostname = conf.getServidor();
			String username = conf.getUsuario();
			String password = conf.getClave();
			if ((hostname != null) && (hostname.length() > 0))
			{
				if ((username != null) && (username.length() > 0))
				{
					if ((password != null) && (password.length() > 0))
					{
						ssh = new SshClient();
						ssh.setSocketTimeout(30000);
						SshConnectionProperties properties = new SshConnectionProperties();
						properties.setHost(hostname);
						properties.setPrefPublicKey("ssh-dss");
						ssh.connect(properties);
						PasswordAuthenticationClient pwd = new PasswordAuthenticationClient();
						pwd.setUsername(username);
						pwd.setPassword(password);

						result = ssh.authenticate(pwd);

						if (result != AuthenticationProtocolState.COMPLETE)
						{
							throw new SshException("Fallo en la identificaci\u00f3n del usuario");
						} 
					}
					else
					{
						throw new SshException("La clave de conexi\u00f3n ha de especificarse");					
					}
				}
				else
				{
					throw new SshException("El nombre del usuario ha de especificarse");					
				}
			}
			else
			{
				throw new SshException("El nombre del host ha de especificarse");					
			}
		} catch (Exception e) 
		{
			throw new SshException(e);
		}			
		return ssh;
	}
	/**
	 * Envía la orden de salida a la sesión y, si se indica, espera a que el canal se cierre.
	 * 
	 * @param esperaCierre si se ha de esperar al cierre del canal
	 * @throws SshException
	 */
	public void cerrarSesion(boolean esperaCierre) throws SshException
	{
		OutputStream entrada;
		if(session==null)
		{
			throw new SshException("La sesi\u00f3n ha de iniciarse previamente");
		}
		try
		{
			entrada = (OutputStream) session.getOutputStream();
			if(entrada==null)
				throw new SshException("No se pudo abrir la salida al terminal");
			entrada.write("\nexit\n".getBytes());
			entrada.flush();
			if (esperaCierre)
			{
				session.getState().waitForState(ChannelState.CHANNEL_CLOSED);
			}
		}
		catch (Exception e) 
		{
			throw new SshException(e);
		}			
	}
	/**
	 * Abre una sesión con pseudo terminal e inicia la shell del usuario.
	 * 
	 * @return la sesión abierta
	 * @throws SshException
	 */
	public SessionChannelClient iniciarSesion() throws SshException
	{
		if(ssh==null)
		{
			throw new SshException("La conexi\u00f3n ssh ha de iniciarse previamente");
		}
		try {
			session = ssh.openSessionChannel();
			if (session == null)
			{
				throw new SshException("No pudo abrirse la sesi\u00f3n");
			} 

			if (!session.requestPseudoTerminal("vt100", 80, 24, 0, 0, ""))
			{
				throw new SshException("Fallo al alojar un pseudo terminal");
			} 
			if (!session.startShell())
			{
				throw new SshException("Fallo al iniciar la shell de usuario");
			}
		} catch (Exception e) 
		{
			throw new SshException(e);
		}			
		return session;
	}	
	/**
	 * Escribe las sentencias no vacías en el terminal y espera un segundo.
	 * 
	 * @param sentencias
	 * @throws SshException
	 */
	public synchronized void ejecutaComando(String [] sentencias) throws SshException
	{
		
		OutputStream entrada;
		if(sentencias==null)
		{
			throw new SshException("Se ha de recibir un conjunto de sentencias no nulo");
		}
		if(session==null)
		{
			throw new SshException("La sesi\u00f3n ha de iniciarse previamente");
		}
		entrada = (OutputStream) session.getOutputStream();
		if(entrada==null)
			throw new SshException("No se pudo abrir la salida al terminal");

		try 
		{
			for(int i = 0; i < sentencias.length; i++)
			{
				if (sentencias[i].length()>0)
					entrada.write(sentencias[i].getBytes());
			}
			entrada.flush();
			this.wait(1000);
	    } catch (Exception e) 
		{
			throw new SshException(e);
		}
	}
	/**
	 * Cierra la conexión ssh.
	 * 
	 * @throws SshException
	 */
	public void desconecta() throws SshException
	{
		if(ssh==null)
		{
			throw new SshException("La conexi\u00f3n ssh ha de iniciarse previamente");
		}

		ssh.disconnect();
	}
	
	
}
