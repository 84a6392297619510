package hvn.cm.bdu.utiles;

import com.sshtools.j2ssh.io.IOStreamConnector;
import com.sshtools.j2ssh.session.SessionChannelClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.PropertyResourceBundle;
import java.util.Timer;
import java.util.TimerTask;

public class UtilesTerminalSsh
{
	public static final String RESULTADO = "RES:";
	public static final String ERROR = "ERROR:";
	/**
	 * Milisegundos que se espera el resultado antes de cerrar el canal.
	 */
	public static final int ESPERA_MAXIMA = 30000;

	/**
	 * Método que obtiene el siguiente identificador para el conjunto de datos
	 * 
	 * @param clave
	 * @param esperaCierre
	 * @return int con el valor del identificador
	 * @throws SshException
	 */
	public static int getSiguienteID(String clave, boolean esperaCierre) throws SshException
	{
		int valor = 0;
		String[] sentencias = new String[2];
		ComandoSshBean comando = comandoSiguienteID();
		
		sentencias[0]= "cd " + comando.getComandoPath() + "\n";
		sentencias[1]= comando.getComando() + " " + argumentoShell(clave.trim()) + "\n";
		
		TerminalSsh terminal = new TerminalSsh();
		boolean fallo = false;
		try
		{
			terminal.iniciarSsh(configuracionPorDefecto());
			SessionChannelClient session = terminal.iniciarSesion();
			/* Se recoge el resultado del comando que debe tener el formato */
			/* RES: numero*/
			IOStreamConnector error = new IOStreamConnector();
			error.setCloseOutput(false);
			BufferedReader bs = new BufferedReader(new InputStreamReader(session.getInputStream()));
			InputStream err = session.getStderrInputStream();

			terminal.ejecutaComando(sentencias);			

			Timer limite = limitarEspera(session);
			valor = getResultado(bs, err);
			limite.cancel();
			error.connect(session.getStderrInputStream(), System.err);
		} catch (Exception e)
		{
			fallo = true;
			throw new SshException(e);	
		}
		finally
		{
			try
			{
				// Solo se cierra lo que se abrio, para no tapar el error de una conexion fallida.
				if (terminal.session != null)
					terminal.cerrarSesion(esperaCierre);
			} catch (Exception e)
			{
				if (!fallo)
					throw new SshException(e);	
			}
			finally
			{
				if (terminal.ssh != null)
					terminal.desconecta();
			}
		}

		return valor;
	}
	/**
	 * Devuelve el valor entre comillas simples para que la shell lo reciba
	 * como un único argumento literal.
	 * 
	 * @param valor
	 * @return String con el argumento entrecomillado
	 * @throws SshException
	 */
	private static String argumentoShell(String valor) throws SshException
	{
		for (int i = 0; i < valor.length(); i++)
		{
			if (Character.isISOControl(valor.charAt(i)))
			{
				throw new SshException("La clave contiene caracteres no v\u00e1lidos");
			}
		}
		return "'" + valor.replace("'", "'\\''") + "'";
	}
	/**
	 * Cierra el canal si el resultado no llega en ESPERA_MAXIMA, para que la lectura de una
	 * salida sin "RES:" ni "ERROR:" termine en lugar de quedar bloqueada.
	 * 
	 * @param session
	 * @return Timer que se cancela al recibir el resultado
	 */
	private static Timer limitarEspera(final SessionChannelClient session)
	{
		Timer limite = new Timer(true);
		limite.schedule(new TimerTask()
		{
			public void run()
			{
				try
				{
					session.close();
				} catch (IOException e)
				{
					// El canal ya se habia cerrado.
				}
			}
		}, ESPERA_MAXIMA);
		return limite;
	}
	/**
	 * Recupera del contenido del BufferedReader las líneas leídas y devuelve el
	 * valor numérico del resultado si lo hubiere. 
	 * 
	 * @param input
	 * @param err
	 * @return int el valor del resultado
	 * 
	 * @throws SshException
	 */
	protected static int getResultado(BufferedReader input, InputStream err) throws SshException
	{
		try
		{
			int num=0;
			boolean fin = false;
			String line = input.readLine();
			while (line != null && !fin)
			{
				int pos = line.indexOf(RESULTADO);
				if (pos >= 0)
				{
					num = capturaNumero(line, pos);
					fin = true;
				}
				else
				{
					pos = line.indexOf(ERROR);
					if (pos >= 0)
					{
						throw new SshException(capturaMSError(line, pos));
					}
				}
				if (!fin)
					line = input.readLine();
				else
				{
					break;
				}
			}
			if (!fin)
			{
				capturaError(err);
				throw new SshException("No se ha podido recuperar el resultado");
			}
			return num;
		} catch (IOException nfe)
		{
			throw new SshException(nfe);
		}
	}
	/**
	 * Método que obtiene a partir de la cadena recibida y la posición en ella
	 * el número siguiente al código de retorno El formato del resultado es:
	 * RES: numero.
	 * 
	 * @param cadena
	 *            cadena donde se encuentra el número
	 * @param pos
	 *            posición de comienzo del código el formato de la cadena es:
	 *            RES: numero.
	 * @return int con el valor del resultado.
	 */
	protected static int capturaNumero(String cadena, int pos) throws SshException
	{
		String c_numero = cadena.substring(pos+RESULTADO.length(),cadena.length());
		
		Integer numero = new Integer(c_numero.trim());
		return (numero).intValue();
	}
	/**
	 * Método que obtiene a partir de la cadena recibida y la posición en ella
	 * el mensaje siguiente al código de error. El formato es:
	 * ERROR: mensaje.
	 * 
	 * @param cadena
	 *            cadena donde se encuentra el mensaje
	 * @param pos
	 *            posición de comienzo del mensaje el formato de la cadena es:
	 *            ERROR: mensaje .
	 * @return String mensaje asociado al error
	 */
	protected static String capturaMSError(String cadena, int pos) throws SshException
	{
		return cadena.substring(pos+ ERROR.length()+1, cadena.length());
	}	
	/**
	 * Método que obtiene las lineas de error de la entrada de errores de la conexión
	 * 
	 * @param err
	 *            el flujo de entrada de errores de la conexión
	 * @return void
	 */
	protected static void capturaError(InputStream err) throws SshException
	{
		String lineTotal = "";
		BufferedReader error = new BufferedReader(new InputStreamReader(err));
		try
		{
			char[] buf = new char[1024];
			int n;
			while(error.ready() && (n = error.read(buf)) > 0)
				lineTotal += new String(buf, 0, n);
			error.close();
			if (lineTotal.length()>0) throw new SshException(lineTotal);
		} catch (IOException ioe)
		{
			throw new SshException(ioe);
		}
	}
	/**
	 * Devuelve los datos de conexión obtenidos desde el fichero de
	 * propiedades por defecto
	 * 
	 * @return ConexionSshBean , los datos de configuración de conexión.
	 * @throws SshException
	 */
	public static ConexionSshBean configuracionPorDefecto() throws SshException
	{
		return configuracionConexion("hvn/apl/jAdmision/util/jAdmision.properties");
	}
	/**
	 * Devuelve los datos de conexión obtenidos
	 * del fichero de propiedades recibido
	 * 
	 * @param fileName es el nombre del fichero
	 * @return ConexionSshBean , los datos de configuración de conexión.
	 * @throws SshException
	 */	
	public static ConexionSshBean configuracionConexion(String fileName) throws SshException
	{
		ConexionSshBean conf;
		conf = new ConexionSshBean();
		try
		{
			PropertyResourceBundle bundle = cargarPropiedades(fileName);
			conf.setServidor(bundle.getString("ssh.servidor"));
			conf.setUsuario(bundle.getString("ssh.usuario"));
			conf.setClave(bundle.getString("ssh.clave"));
		}
		catch(IOException ioe)
		{
			System.err.println("El fichero "+fileName+" no ha sido encontrado.");
			throw new SshException(ioe.getMessage(),ioe);
		}
		return conf;
	}

	/**
	 * Devuelve los datos del comando para obtener el siguiente ID de forma única
	 * de los valores por defecto
	 * 
	 * @return ComandoSshBean , los datos del comando para obtener el siguiente ID
	 * @throws SshException
	 */
	public static ComandoSshBean comandoSiguienteID() throws SshException
	{
		return comandoSiguienteID("hvn/apl/jAdmision/util/jAdmision.properties");
	}
	/**
	 * Devuelve los datos del comando para obtener el siguiente ID de forma única
	 * del fichero de propiedades recibido.
	 * 
	 * @param fileName es el nombre del fichero
	 * @return ComandoSshBean , los datos del comando para obtener el siguiente ID
	 * @throws SshException
	 */	
	public static ComandoSshBean comandoSiguienteID(String fileName) throws SshException
	{
		ComandoSshBean com;
		com = new ComandoSshBean();
		try
		{
			PropertyResourceBundle bundle = cargarPropiedades(fileName);
			com.setComandoPath(bundle.getString("sshcomandoSiguienteID.directorio"));
			com.setComando(bundle.getString("sshcomandoSiguienteID.comando"));
		}
		catch(IOException ioe)
		{
			System.err.println("El fichero "+fileName+" no ha sido encontrado.");
			throw new SshException(ioe.getMessage(),ioe);
		}
		return com;
	}
	/**
	 * Lee el fichero de propiedades del classpath y cierra su flujo.
	 */
	private static PropertyResourceBundle cargarPropiedades(String fileName) throws IOException
	{
		InputStream inputStream = TerminalSsh.class.getClassLoader().getResourceAsStream(fileName);
		try
		{
			return new PropertyResourceBundle(inputStream);
		}
		finally
		{
			if (inputStream != null)
				inputStream.close();
		}
	}
	
}
