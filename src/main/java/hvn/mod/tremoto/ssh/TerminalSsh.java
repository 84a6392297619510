package hvn.mod.tremoto.ssh;

import com.sshtools.j2ssh.SshClient;
import com.sshtools.j2ssh.authentication.PasswordAuthenticationClient;
import com.sshtools.j2ssh.configuration.ConfigurationLoader;
import com.sshtools.j2ssh.configuration.SshConnectionProperties;
import com.sshtools.j2ssh.session.SessionChannelClient;

import hvn.cm.modelo.BaseException;
import hvn.cm.utiles.conf.dto.ConfigConexionDto;
import hvn.mod.contexto.base.BaseContexto;

import java.io.OutputStream;

/**
 * Permite el control del terminal remoto conectándose por ssh.<br/>
 * Utiliza para esta implementación la librería J2SSH.
 */
public class TerminalSsh {
	/**
	 * Objeto cliente para la conexión con el servidor.
	 */
	SshClient ssh=null;
	/**
	 * Set by iniciarSesion; cerrarSesion and ejecutaComando refuse to run while it is null.
	 */
	SessionChannelClient session=null;
	/**
	 * Inicia la conexión al terminal remoto.
	 * @param conf Configuración con la información del servidor y de la conexión.
	 * @return Objeto cliente conectado con el servidor remoto.
	 * @throws BaseException Excepción que puede surgir por problemas de conexión, de autenticación
	 * o de acceso a la aplicación.
	 */
	public SshClient iniciarSsh(ConfigConexionDto conf)throws BaseException{
		try{
			  ConfigurationLoader.initialize(false);
			
		      String hostname = conf.getServidor();
		      String username = conf.getUsuario();
		      String password = conf.getClave();

		      // Empty strings are rejected as well as null ones, for host, user and password
		      // alike.
		      if (hostname == null || hostname.length() <=0 )
		        throw new BaseException("El nombre del host ha de especificarse");

		      if (username == null || username.length() <= 0)
		        throw new BaseException("El nombre del usuario ha de especificarse");
		   
		      if (password == null || password.length() <= 0)
			        throw new BaseException("La clave de conexión ha de especificarse");

		      // Make a client connection
		      ssh = new SshClient();
		      // Socket timeout of 30000 ms, that is 30 seconds.
		      ssh.setSocketTimeout(30000);
		      
		      SshConnectionProperties properties = new SshConnectionProperties();
		      properties.setHost(hostname);
		      properties.setPrefPublicKey("ssh-dss");

		      ssh.connect(properties);
		      
		      // Create a password authentication instance
		      PasswordAuthenticationClient pwd = new PasswordAuthenticationClient();
		      pwd.setUsername(username);
		      pwd.setPassword(password);

		      // Try the authentication
		      int result = ssh.authenticate(pwd);
		     	      
		      if(result!=4){
		        // Only a result of 4 is accepted; any other value ends the connection attempt
		        // here.
		        throw new BaseException("Fallo en la identificación del usuario");
		      }    
		    

		}catch(Exception e){
			// Also catches the BaseExceptions thrown above, so callers receive them wrapped inside
			// another BaseException.
			throw new BaseException(e);
		}
		return ssh;
	}
	/**
	 * Cierra la sesión abierta con el shell del servidor.
	 * @param esperaCierre Indica si se debe esperar al cierre efectivo o no.
	 * @throws BaseException Excepción que puede surgir por problemas de conexión, de autenticación
	 * o de acceso a la aplicación.
	 */
	public void cerrarSesion(boolean esperaCierre)throws BaseException{
		
		if (session==null)
			throw new BaseException("La sesión ha de iniciarse previamente");

		try{			
			OutputStream entrada;
			// Get the output stream so that we can write to the remote host
			entrada = session.getOutputStream();

			if(entrada==null)
				throw new BaseException("No se pudo abrir la salida al terminal");
			
			// The leading newline ends any half-written line, so exit reaches the shell as a
			// command of its own.
			entrada.write(("\nexit\n").getBytes());			
			entrada.flush();

			BaseContexto.getStcLog().info("Vamos a cerrar");
			if (esperaCierre){
			// Estado de sesión cerrada
			final int CLOSED = 3;			
			// Blocks until the channel reaches the closed state. Without esperaCierre, the method
			// returns right after sending exit.
			session.getState().waitForState(CLOSED);
			}			
			BaseContexto.getStcLog().info("Ya hemos cerrado");
		}catch(Exception e){
			throw new BaseException(e);
		}
	}	
	/**
	 * Inicia la sesión. 
	 * @throws BaseException Excepción que puede surgir por problemas de conexión, de autenticación
	 * o de acceso a la aplicación.
	 * @return Objeto cliente con el shell de usuario.
	 */
	public SessionChannelClient iniciarSesion()throws BaseException{
		if (ssh==null)
			throw new BaseException("La conexión ssh ha de iniciarse previamente");

	    // Open a session channel
		try{
	      session = ssh.openSessionChannel();

	      if(session==null)
	    	  throw new BaseException("No pudo abrirse la sesión");
	      		
	      // The pseudo terminal (vt100, 80 columns by 24 rows) is requested before the shell
	      // starts, so the shell opens attached to it.
	      if (!session.requestPseudoTerminal("vt100", 80, 24, 0, 0, "")) {
			throw new BaseException("Fallo al alojar un pseudo terminal");
		  }
	      
	      if (!session.startShell()) {
			throw new BaseException("Fallo al iniciar la shell de usuario");
		  }
		}catch(Exception e){
			throw new BaseException(e);
		}
		return session;
	}
	
	/**
	 * Pasa al terminal remoto la secuencia de sentencias para su ejecución.
	 * @param sentencias Array de cadenas con las sentencias a traducir
	 * @exception BaseException Excepción que puede surgir por problemas de conexión, de autenticación o de acceso a la aplicación.
	 */
	public synchronized void ejecutaComando(String[] sentencias)throws BaseException{		
		// Synchronized because wait(1000) needs this object's monitor.
		OutputStream entrada;
		
		if(sentencias==null)
			throw new BaseException("Se ha de recibir un conjunto de sentencias no nulo");
		
		if (session==null)
			throw new BaseException("La sesión ha de iniciarse previamente");

		// Get the output stream so that we can write to the remote host			
		entrada = session.getOutputStream();

		if(entrada==null)
			throw new BaseException("No se pudo abrir la salida al terminal");
			try{			
			for(int i = 0; i<sentencias.length; i++){		
				// Sentences are written as given, with no newline added, so each one must carry
				// its own line ending to run. Empty ones are skipped, and a null element ends in a
				// wrapped exception.
				if (sentencias[i].length()>0)
					entrada.write(sentencias[i].getBytes());			
			}
			entrada.flush();
			// Pauses about one second after flushing before returning to the caller, which then
			// reads the output.
			wait(1000);			
		}catch (Exception e) {
			throw new BaseException(e);
		}
	}
	/**
	 * Cierra la conexión
	 * @throws BaseException Excepción que puede surgir por problemas de conexión, de autenticación
	 * o de acceso a la aplicación.
	 */
	
	public void desconecta()throws BaseException{
	  // Needs iniciarSsh to have been called first; ssh is assigned before connecting, so a failed
	  // connection still passes this check.
	  if (ssh==null)
	    throw new BaseException("La conexión ssh ha de iniciarse previamente");

	  ssh.disconnect();		
	}
	
}
