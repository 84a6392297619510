/*
 * Runs the batch-program context on the DAO test base. It checks that the "poolBD" cache entry can
 * be swapped for another configuration before a connection is asked for. It also checks that
 * registering an application pool hands the same context to the application's iniciar method.
 */
package hvn.mod.contexto;

import hvn.cm.dao.bd.impl.OracleConf;
import hvn.cm.modelo.BaseAplicacion;
import hvn.cm.modelo.BaseException;
import hvn.mod.test.BaseTest;
import hvnx.contexto.base.FactoriaContexto;
import hvnx.contexto.base.IContextoAplRestringido;

import java.sql.Connection;

import prueba.Entorno;

/**
 * C1: el contexto de un programa por lotes, con la base de las pruebas de DAOs (BaseTest).
 */
public class ContextoLoteTest extends BaseTest {

	public ContextoLoteTest(String nombre) throws BaseException {
		super(nombre);
	}

	public void testConexionDePoolBD() throws Exception {
		IContextoAplRestringido ctx = (IContextoAplRestringido) FactoriaContexto.getContexto();
		// Before the swap the cache holds the Oracle configuration. Writing
		// Entorno.configurador("c1") under the same key is what makes getConexion return an H2
		// connection in the next lines.
		assertTrue(ctx.getFromCache("poolBD") instanceof OracleConf);
		ctx.setToCache("poolBD", Entorno.configurador("c1"));
		Connection con = ctx.getConexion("poolBD");
		assertEquals("H2", con.getMetaData().getDatabaseProductName());
		con.close();
		// Sin nombre se toma "poolBD".
		con = ctx.getConexion(null);
		assertFalse(con.isClosed());
		con.close();
	}

	public void testLaAplicacionSeIniciaConSuContexto() throws Exception {
		// A one-element array lets the anonymous subclass store the context it receives, because a
		// local variable captured by an inner class cannot be reassigned.
		final IContextoAplRestringido[] recibido = new IContextoAplRestringido[1];
		BaseAplicacion apl = new BaseAplicacion() {
			public void iniciar(IContextoAplRestringido ctx) {
				recibido[0] = ctx;
			}
		};
		// Registration must call iniciar on the application with the factory's current context,
		// since the assertions that follow read only what the callback stored.
		FactoriaContexto.registrarPoolApl("lote", apl);
		assertSame(FactoriaContexto.getContexto(), recibido[0]);
		assertSame(apl, recibido[0].getAplicacion());
		assertEquals("lote", FactoriaContexto.getFactoria().getPool("lote").getParamContexto());
		assertEquals("Menu de aplicaciones", apl.getParametro("titulo"));
	}
}
