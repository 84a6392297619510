/*
 * STAND-IN (stubs/): the connection settings of the Oracle database, which can't be had here.
 * An IConfiguradorBd, like OracleConf, that opens H2 in Oracle mode instead (through
 * OracleH2Driver): the database "basedatos" held in memory by the H2 TCP server at "servidor" (the
 * stand-in launcher's), or, without "servidor", an in-memory database of this JVM. "usuario" and
 * "clave" as in OracleConf.
 */
package sustitutos;

import hvn.cm.dao.bd.IConfiguradorBd;

import java.sql.Driver;
import java.util.Map;

public class H2Conf implements IConfiguradorBd {

	private Map atributos;

	public H2Conf(Map atributos) {
		setAtributos(atributos);
	}

	public String getUrl() {
		Object servidor = atributos.get("servidor");
		String base = OracleH2Driver.PREFIJO + ((servidor == null) ? "mem:" : "tcp://" + servidor + "/mem:");
		return base + atributos.get("basedatos") + ";MODE=Oracle;DB_CLOSE_DELAY=-1";
	}

	public Map getAtributos() {
		return atributos;
	}

	public void setAtributos(Map atributos) {
		this.atributos = atributos;
	}

	public Driver getDriver() {
		return new OracleH2Driver();
	}
}
