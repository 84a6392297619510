/*
 * STAND-IN (stubs/): replaces the JDBC-ODBC bridge, which left the JDK in Java 8.
 * A real java.sql.Driver that accepts only "jdbc:odbc:dsn" URLs and hands the connection on to
 * an H2 in-memory database named after the data source (jdbc:h2:mem:dsn), kept while the JVM runs.
 */
package sun.jdbc.odbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {

	public static final String PREFIJO = "jdbc:odbc:";

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String dsn = url.substring(PREFIJO.length());
		return new org.h2.Driver().connect("jdbc:h2:mem:" + dsn + ";DB_CLOSE_DELAY=-1", info);
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIJO);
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
