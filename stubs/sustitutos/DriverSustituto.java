/*
 * STAND-IN (stubs/): the part that the stand-in JDBC drivers share (OracleH2Driver, the Multibase
 * CtsqlJdbcDriver and the JDBC-ODBC JdbcOdbcDriver): each accepts only the URLs that begin with
 * its prefix and opens them on H2.
 */
package sustitutos;

import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public abstract class DriverSustituto implements Driver {

	private final String prefijo;

	protected DriverSustituto(String prefijo) {
		this.prefijo = prefijo;
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(prefijo);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
