/*
 * Reads connection settings from *Conf.xml files that Entorno.escribir writes into the
 * configuration folder, then opens connections from them. The tests cover a named list with an
 * EncriptDES-encrypted password, the Multibase clinic connection described by
 * GestionConexionMB.FICHERO_CLINICA, and an ODBC data source via MSAccessConf. setUp selects
 * context "c3" before each test.
 */
package hvn.cm.dao.bd;

import hvn.cm.dao.bd.impl.BaseMBDao;
import hvn.cm.dao.bd.impl.GestionConexionMB;
import hvn.cm.dao.bd.impl.GestorConexionBD;
import hvn.cm.dao.bd.impl.MSAccessConf;
import hvn.cm.utiles.conf.dto.ConfigConexionDto;
import hvn.cm.utiles.conf.dto.ListaConfigConexionDto;
import hvn.mod.encrip.EncriptDES;

import java.sql.Connection;
import java.util.Collections;

import junit.framework.TestCase;
import prueba.Entorno;

/**
 * C3: configuraciones de conexion leidas de los *Conf.xml de la carpeta de configuracion.
 */
public class ConfiguracionesTest extends TestCase {

	protected void setUp() throws Exception {
		Entorno.contexto("c3");
	}

	public void testListaConClaveCifrada() throws Exception {
		// Two configurations are written, and only "personal" carries an encrypted password.
		// getConfiguraciones is expected to return it decrypted as "secreta".
		Entorno.escribir("PruebaConf.xml", "<listaConfiguracion>"
				+ "<configuracion><nombre>otra</nombre><servidor>s1</servidor></configuracion>"
				+ "<configuracion><nombre>personal</nombre><servidor>s2:1521</servidor>"
				+ "<basedatos>PERS</basedatos><usuario>u</usuario><clave>"
				+ new EncriptDES().encriptar("secreta") + "</clave></configuracion></listaConfiguracion>");
		ListaConfigConexionDto lista = new GestorConexionBD().getConfiguraciones("PruebaConf.xml");
		ConfigConexionDto conf = lista.getConfiguracion("personal");
		assertEquals("s2:1521", conf.getServidor());
		assertEquals("PERS", conf.getBasedatos());
		assertEquals("secreta", conf.getClave());
		// Asking for a name that is not in the list gives null.
		assertNull(lista.getConfiguracion("ninguna"));
	}

	public void testConexionMultibase() throws Exception {
		// The clinic file points at the local TCP server and database c3mb, with user sa and an
		// empty password.
		Entorno.escribir(GestionConexionMB.FICHERO_CLINICA, "<conf><servidor>" + Entorno.servidorTcp()
				+ "</servidor><basedatos>c3mb</basedatos><path>/u/clinica</path><usuario>sa</usuario><clave></clave></conf>");
		// All objects are dropped first, so the table t starts with exactly the two rows the COUNT
		// expects.
		Entorno.ejecutar(Entorno.conectar("c3mb"), "DROP ALL OBJECTS; CREATE TABLE t (n INT); INSERT INTO t VALUES (1), (2)");
		BaseMBDao dao = new BaseMBDao() {
		};
		assertEquals(Integer.valueOf(2), dao.getValueFromSQL("SELECT COUNT(*) FROM t"));
		Connection con = new GestionConexionMB().getConexionMB(BaseMBDao.CLINICA);
		assertNotNull(con);
		con.close();
		// No file is written for SISTEMA, so getConexionMB returns null for it.
		assertNull(new GestionConexionMB().getConexionMB(BaseMBDao.SISTEMA));
	}

	public void testPuenteOdbc() throws Exception {
		MSAccessConf conf = new MSAccessConf(Collections.singletonMap("dsn", "c3odbc"));
		Connection con = new GestorConexionBD().getConexionJdbc(conf);
		// The DSN "c3odbc" resolves to a connection whose product name is H2.
		assertEquals("H2", con.getMetaData().getDatabaseProductName());
		con.close();
	}
}
