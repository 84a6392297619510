package hvn.mod.tremoto.ssh;

import com.sshtools.j2ssh.io.IOStreamConnector;
import com.sshtools.j2ssh.session.SessionChannelClient;

import hvn.cm.modelo.BaseException;
import hvn.cm.utiles.conf.dto.ConfigConexionDto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Utilidades para la ejecución de sentencias sobre un terminal remoto ssh.
 */
public class UtilesTerminalSsh {
	
	public static final String RESULTADO = "RES:";
	/**
	 * Upper bound on the lines getResultado reads while looking for the marker.
	 */
	public static final int NUM_REPETICIONES = 60;
	/**
	 * Milisegundos que se espera el resultado antes de cerrar el canal.
	 */
	public static final int ESPERA_MAXIMA = 30000;
	/**
	 * Permite la recuperación de un valor remoto.
	 * @param sentencias Sentencias a traducir
	 * @param conf Configuración con la información del servidor y de la conexión.
	 * @param esperaCierre Indica si se debe esperar al cierre efectivo de la sesión.
	 * @return Resultado obtenido
	 * @throws BaseException Excepción que puede surgir por problemas de conexión, de autenticación
	 * o de acceso a la aplicación.
	 */
	public static Float getValor(String[] sentencias, ConfigConexionDto conf, boolean esperaCierre)throws BaseException{		
		Float valor = null;
		boolean completado = false;
		//creo conexion
		TerminalSsh terminal = new TerminalSsh();
		try {
			terminal.iniciarSsh(conf);
			SessionChannelClient session = terminal.iniciarSesion();
	
			//recoger resultado
			IOStreamConnector error = new IOStreamConnector();
			// System.err must stay open after the session ends, so the connector is told not to
			// close it.
			error.setCloseOutput(false);
			BufferedReader bs = new BufferedReader(new InputStreamReader(session.getInputStream()));
			
			// The same stderr stream is also kept so capturaError can check it after the sentences
			// run.
			InputStream err = session.getStderrInputStream();
			
			//ejecutar sentencias
			terminal.ejecutaComando(sentencias);		
			Timer limite = limitarEspera(session);
			valor = getResultado(bs, err);			
			limite.cancel();
			error.connect(session.getStderrInputStream(), System.err);
			completado = true;
		}catch(Exception ex){
			throw new BaseException(ex);
		}
		finally{

			// Runs whether or not reading succeeded. Only what was opened is closed, so a failed
			// connection keeps its own error.
			try{
				if (terminal.session != null)
					terminal.cerrarSesion(esperaCierre);			
			}catch(Exception ex2){
				if (completado)
					throw new BaseException(ex2);
			}
			finally{
				// Disconnects even when closing the session failed.
				if (terminal.ssh != null)
					terminal.desconecta();			
			}
		}
		
		return valor;	
	}
	/**
	 * Permite la ejecución de un conjunto de sentencias sobre el terminal remoto.
	 * @param sentencias Sentencias a traducir.
	 * @param conf Configuración con la información del servidor y de la conexión.
	 * @param esperaCierre Indica si se debe esperar al cierre efectivo de la sesión.
	 * @throws BaseException Excepción que puede surgir por problemas de conexión, de autenticación
	 * o de acceso a la aplicación.
	 */
	public static void ejecutaSentencias(String[] sentencias, ConfigConexionDto conf, boolean esperaCierre)throws BaseException{		
		boolean completado = false;
		//creo conexion
		TerminalSsh terminal = new TerminalSsh();
		try {
			terminal.iniciarSsh(conf);
			SessionChannelClient session = terminal.iniciarSesion();
	
			//recoger resultado
			
			InputStream err = session.getStderrInputStream();
			
			//ejecutar sentencias
			terminal.ejecutaComando(sentencias);		
			// Throws if anything is already waiting on stderr; with nothing there, the sentences
			// count as successful.
			capturaError(err);		//marca la excepción en caso de error	
			completado = true;
		}catch(Exception ex){
			throw new BaseException(ex);
		}
		finally{

			try{
				if (terminal.session != null)
					terminal.cerrarSesion(esperaCierre);			
			}catch(Exception ex2){
				if (completado)
					throw new BaseException(ex2);
			}
			finally{
				if (terminal.ssh != null)
					terminal.desconecta();			
			}
		}
	}
	/**
	 * Permite la recuperación del valor del campo "RES:" cuya impresión no marque ningún error.
	 * @param sentencias Sentencias a traducir
	 * @param conf Configuración con la información del servidor y de la conexión.
	 * @param esperaCierre Indica si se debe esperar al cierre efectivo de la sesión.
	 * @return Resultado obtenido
	 * @throws BaseException Excepción que puede surgir por problemas de conexión, de autenticación
	 * o de acceso a la aplicación.
	 */
	public static String getResultadoOK(String[] sentencias, ConfigConexionDto conf, boolean esperaCierre)throws BaseException{		
		String valor = null;
		boolean completado = false;
		//creo conexion
		TerminalSsh terminal = new TerminalSsh();
		try {
			terminal.iniciarSsh(conf);
			SessionChannelClient session = terminal.iniciarSesion();
	
			//recoger resultado
			IOStreamConnector error = new IOStreamConnector();
			error.setCloseOutput(false);
			BufferedReader bs = new BufferedReader(new InputStreamReader(session.getInputStream()));
			
			InputStream err = session.getStderrInputStream();
			
			//ejecutar sentencias
			terminal.ejecutaComando(sentencias);		
			Timer limite = limitarEspera(session);
			valor = getResultadoOK(bs, err);			
			limite.cancel();
			error.connect(session.getStderrInputStream(), System.err);
			completado = true;
		}catch(Exception ex){
			throw new BaseException(ex);
		}
		finally{
			try{
				if (terminal.session != null)
					terminal.cerrarSesion(esperaCierre);
			}catch(Exception ex2){
				if (completado)
					throw new BaseException(ex2);
			}
			finally{
				if (terminal.ssh != null)
					terminal.desconecta();			
			}
		}
		
		return valor;	
	}
	/**
	 * Cierra el canal si el resultado no llega en ESPERA_MAXIMA, para que la lectura de una salida
	 * sin la marca "RES:" termine en lugar de quedar bloqueada.
	 */
	private static Timer limitarEspera(final SessionChannelClient session) {
		Timer limite = new Timer(true);
		limite.schedule(new TimerTask() {
			public void run() {
				try {
					session.close();
				} catch (IOException e) {
					// El canal ya se habia cerrado.
				}
			}
		}, ESPERA_MAXIMA);
		return limite;
	}
	/**
	 * Comprueba el formato de resultado cara al usuario en forma "RES:" más un dígito desde la posición 0
	 * @param br Obtiene el valor de la primera linea que cumple el formato.
	 * @param err Obtiene el contenido del error para validación.
	 * @return Valor obtenido.
	 * @throws BaseException Excepción que puede surgir por problemas de conexión, de autenticación
	 * o de acceso a la aplicación.
	 */
	protected static Float  getResultado(BufferedReader br, InputStream err)throws BaseException{
		try{
			String line;
			int pos;
			Float num = null;

			int i;
			boolean fin=false;			
			int j = 0;
			// Stops at the first line holding the marker, at end of stream, or after 60 lines
			// read. readLine blocks until a line arrives.
			while( (!fin) && ((line=br.readLine())!=null) && (j<NUM_REPETICIONES) ){
				pos = line.indexOf(RESULTADO);
				j++;
				if(pos>=0){
					// For example, "x RES: 12 34abc" becomes "12 34abc", then "1234abc" without
					// spaces, and the loop below cuts it at 'a', giving 1234.0. "RES:-5.7" gives
					// -5.7.
					line=line.substring(pos+RESULTADO.length(),line.length());					
					line=line.replace(" ", "");//elimina los espacios
					//Filtrado de no digitos
					for(i=0;i<line.length() && !fin;i++){
						// Setting fin here also ends the outer line loop once a marker line has
						// been parsed.
						if((!Character.isDigit(line.charAt(i))) && (line.charAt(i)!='-') && (line.charAt(i)!='.')){
							line=line.substring(0,i);
							fin=true;
						}
					}
					// If nothing numeric follows the marker, as in "RES:abc", the empty string
					// makes new Float throw NumberFormatException, which is not caught in this
					// method.
					num = new Float(line);
					fin=true;						
				}				
			}
			// Only reached when no marker line was found. stderr is checked first, so its text, if
			// any, becomes the reported error.
			if(!fin){//algun error, no obtenido		
				capturaError(err);
				throw new BaseException("No se ha podido recuperar el resultado");
			}
			else{
				return num;
			}
		}catch (IOException nfe){
			throw new BaseException(nfe);
		}		
	}
	
	/**
	 * Comprueba el formato de resultado cara al usuario en forma "RES:" y devuelve el String que está a
	 * continuación.
	 * @param br Obtiene el valor de la primera linea que cumple el formato.
	 * @param err Obtiene el contenido del error para validación.
	 * @return Valor obtenido.
	 * @throws BaseException Excepción que puede surgir por problemas de conexión, de autenticación
	 * o de acceso a la aplicación.
	 */
	protected static String getResultadoOK(BufferedReader br, InputStream err)throws BaseException{
		try{
			String line;
			int pos;
			String res = null;
			
			boolean fin=false;		
			
			// Unlike getResultado, there is no line limit; reading continues until a marker is
			// found or the stream ends.
			while( (!fin) && ((line=br.readLine())!=null) ){				
				pos = line.indexOf(RESULTADO);				
				if(pos>=0){
					line=line.substring(pos+RESULTADO.length(),line.length());
					line=line.replace(" ", "");//elimina los espacios
	
					// Everything after the marker, with spaces removed; this is empty if the
					// marker ends the line.
					res = line;
					fin=true;						
				}				
			}

			if(!fin){//algun error, no obtenido		
				capturaError(err);
				throw new BaseException("No se ha podido recuperar el resultado");
			}else{
				return res;
			}
		}catch (IOException nfe){
			throw new BaseException(nfe);
		}		
	}
	
	/**
	 * Método mediante el cual se verifica si la salida de error emitida por la ejecución está vacía 
	 * o no. En caso de no estarlo detiene la ejecución marcando una excepción que refleja
	 * el error obtenido.
	 * @param err Flujo de datos con el cual se recuperan los datos emitidos, que 
	 * se supone indican error.
	 * @throws BaseException Excepción generada desde la emisión de error o de un error 
	 * al pasar los datos emitidos a String.
	 */
	protected static void capturaError(InputStream err)throws BaseException{
		String lineTotal="";		
		BufferedReader error = new BufferedReader(new InputStreamReader(err));	
		try{
					
			// ready() counts only data already received, so this never waits for stderr that
			// has not yet arrived. Line breaks are kept as received.
			char[] buf = new char[1024];
			int n;
			while(error.ready() && (n = error.read(buf)) > 0){
				lineTotal+=new String(buf, 0, n);
			}			
			// Closing the reader also closes err.
			error.close();
			// Only non-empty stderr raises the error.
			if(lineTotal.length()>0)
				throw new BaseException(lineTotal);
		}catch(IOException ioe){
			throw new BaseException(ioe);
		}	
	}
}
