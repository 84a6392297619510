package hvn.mod.terminal;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Hilo que lee hasta el final un flujo de salida de un proceso y guarda su texto.<br>
 * {@link #getResultado()} espera a que la lectura concluya, de modo que nunca devuelve una salida
 * cortada.
 */
public class LecturaResultado extends Thread {

	/** Flujo que se lee. */
	private InputStream flujo;

	/** Texto leido del flujo. */
	private StringBuffer resultado = new StringBuffer();

	public LecturaResultado(InputStream flujo) {
		this.flujo = flujo;
		setDaemon(true);
	}

	public void run() {
		try {
			Reader lector = new InputStreamReader(flujo);
			char[] bufer = new char[1024];
			int leidos;
			while ((leidos = lector.read(bufer)) != -1) {
				resultado.append(bufer, 0, leidos);
			}
			lector.close();
		} catch (IOException e) {
			// El flujo se cierra al terminar el proceso: se conserva lo leido hasta entonces.
		}
	}

	/**
	 * Devuelve el texto leido, tras esperar a que concluya la lectura.
	 * 
	 * @return el texto leido del flujo.
	 * @throws InterruptedException si se interrumpe la espera.
	 */
	public String getResultado() throws InterruptedException {
		join();
		return resultado.toString();
	}
}
