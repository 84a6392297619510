package hvn.mod.terminal;

import hvn.cm.modelo.BaseServicio;

import java.io.File;
import java.io.IOException;

/**
 * Servicio para la ejecución de los comandos.<br>
 * Permite la ejecución sincrónica (secuencial) de un comando con un límite de tiempo.
 */
public class Comando extends BaseServicio {
	/**
	 * Comando a ejecutar.
	 */
	private String comando;
	/**
	 * Cadena con los parámetros.
	 */
	private String parametros;
	/**
	 * Directorio sobre el que ejecutar el comando.
	 */
	private String dir;
	/**
	 * Tiempo de espera para el comando en milisegundos.
	 */
	private long timeout=10000;
	/**
	 * Número de esperas permitidas antes de abortar el proceso. 
	 */
	private long numRep=1;
	
	/**
	 * Resultado de la ejecución.
	 */
	private String resultadoSalida=null;
	/**
	 * Resultado de error encontrado en la ejecución.
	 */
	private String resultadoError=null;
	/**
	 * Kept as a field while the error reader stays local to run; both are replaced on every call.
	 */
	LecturaResultado resSalida;
	
	
	/**
	 * Construye el servicio con un comando NULO.
	 */
	public Comando(){
		this("NULO","");
	}
	/**
	 * Compone el objeto.
	 * @param comando Comando.
	 * @param parametros Sintaxis orden.
	 */
	 
	public Comando(String comando,String parametros){
		setComando(comando);
		setParametros(parametros);		 
	}
	/**
	 * Ejecuta el comando reservando el hilo de control hasta que concluye la ejecución (como máximo
	 * numRep * {@link #timeout} milisegundos).
	 */
	public void run() {
		Runtime aplicacion = Runtime.getRuntime();
	    
	    // The command and parameters are joined by one space, and Runtime.exec splits the result
	    // on whitespace. For example, "ls" and "-l /tmp" run as the three tokens ls, -l and /tmp,
	    // and quotes do not keep a parameter containing spaces together.
	    String instruccion= getComando()+" "+getParametros();
	    Process proceso;
		try {
			// With no directory, the process inherits the working directory of the JVM.
			if (getDir()==null)
			  proceso = aplicacion.exec(instruccion);
			else
				proceso = aplicacion.exec(instruccion,null,new File(getDir()));

		    // Obtener cualquier salida generada por el proceso
		    resSalida = new LecturaResultado(proceso.getInputStream());
		    LecturaResultado resError = new LecturaResultado(proceso.getErrorStream());
		    // Both streams are drained on their own threads before waiting, so a child that writes
		    // a lot cannot block on a full pipe while waitFor polls.
		    resSalida.start();
			resError.start();
			
		    // Esperar al final del programa
			try{
				getLog().info("COMANDO: "+instruccion);
			}catch(Exception e){
				System.out.println("COMANDO: "+instruccion);
			}
			// On timeout, waitFor throws IOException and the result assignments below are skipped;
			// the IOException handler clears resultadoSalida and stores the error in resultadoError.
			int exitValue=waitFor(proceso,timeout);
			resultadoSalida=resSalida.getResultado();
			resultadoError=resError.getResultado();
			

				try{
					getLog().info("[EXIT "+exitValue+"]");
				}catch(Exception e){
					System.out.println("[EXIT "+exitValue+"]");
				}			

		} catch (IOException e) {
			String cad="\n\tERROR: "+e.getMessage()+" ("+getComando()+")";
			resultadoSalida=null;
			resultadoError=cad;
			try{
				getLog().error(cad);
			}catch(Exception ex){
				System.out.println(cad);
			}
		} catch (InterruptedException e) {
			String cad="\n\tERROR: "+e.getMessage()+" ("+instruccion+")";
			try{
				getLog().error(cad);
			}catch(Exception ex){
				System.out.println(cad);
			}
		}
	}
	/**
	 * Espera por la finalización del proceso, que no puede exceder el límite definido.
	 * 
	 * @param timeout Tiempo en milisegundos.
	 * @param proc Objeto con el proceso en ejecución.
	 * @return El valor de salida de la ejecución.
	 * @throws InterruptedException Si fue interrumpido mientras esperaba.
	 * @throws IOException Si se agota el tiempo de espera.
	 * 
	 */
	public synchronized int waitFor(Process proc, long timeout) throws InterruptedException,IOException {
	    // The process is polled numRep + 1 times, with a wait between polls. With the defaults
	    // (numRep 1, timeout 10000) that is one check, one 10000 ms wait, a second check, then
	    // destroy.
	    int numVeces=0;
	    int retVal = 0;
	    boolean finish = false;
		if (timeout < 0) timeout = 0l;
		
	    while (!finish && numVeces <=numRep) {
	        try
	        {
	          // exitValue throws IllegalThreadStateException while the process is still running,
	          // which drives the retry branch.
	          retVal = proc.exitValue();
	          finish = true;
	        }catch (IllegalThreadStateException e)
	        {
	            try
	            {
	            	// Counted before waiting, so an interrupted wait still uses up one of the
	            	// numRep waits.
	            	numVeces++;
	            	if (numVeces <= numRep) {
	            		if (timeout > 0) wait(timeout);
	            	}
	            	else{
	            		// Destroyed before throwing, so the child does not outlive the timeout.
	            		proc.destroy();
	            		throw new IOException("Process timeout");
	            	}
				}catch (InterruptedException e1){
					// vuelve a intentarlo
				}
			}
		}
	    return retVal;
	  }
	public String getComando() {
		return comando;
	}
	public void setComando(String comando) {
		this.comando = comando;
	}
	public String getParametros() {
		return parametros;
	}
	public void setParametros(String parametros) {
		this.parametros = parametros;
	}
	public String getDir() {
		return dir;
	}
	public void setDir(String dir) {
		this.dir = dir;
	}
	public long getTimeout() {
		return timeout;
	}
	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}
	public long getNumRep() {
		return numRep;
	}
	public void setNumRep(long numRep) {
		this.numRep = numRep;
	}
	public String getResultadoSalida() {
		return resultadoSalida;
	}
	public void setResultadoSalida(String resultadoSalida) {
		this.resultadoSalida = resultadoSalida;
	}
	public String getResultadoError() {
		return resultadoError;
	}
	public void setResultadoError(String resultadoError) {
		this.resultadoError = resultadoError;
	}
	
	
}
