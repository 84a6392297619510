/*
 * Runs a local command with Comando and reads its standard output and error once run returns. The
 * second test checks that a command longer than the allowed wait is cut off with no output.
 */
package hvn.mod.terminal;

import junit.framework.TestCase;

/**
 * R4: un comando local con tiempo limite.
 */
public class ComandoTest extends TestCase {

	public void testEjecutaYDevuelveLaSalida() {
		Comando comando = new Comando("echo", "hola mundo");
		comando.setTimeout(100);
		comando.setNumRep(50);
		comando.run();
		assertEquals("hola mundo\n", comando.getResultadoSalida());
		assertEquals("", comando.getResultadoError());
	}

	public void testSeAbortaAlAgotarElTiempo() {
		Comando comando = new Comando("sleep", "5");
		comando.setTimeout(100);
		comando.setNumRep(2);
		long inicio = System.currentTimeMillis();
		comando.run();
		// With a 100 timeout and 2 repetitions, a 5-second sleep must end in under 3 seconds, and
		// its output stays null.
		assertTrue(System.currentTimeMillis() - inicio < 3000);
		assertNull(comando.getResultadoSalida());
	}
}
