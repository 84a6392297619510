/*
 * STAND-IN (stubs/): replaces the JDBC-ODBC bridge, which left the JDK in Java 8.
 * A real java.sql.Driver that accepts only "jdbc:odbc:dsn" URLs and hands the connection on to
 * an H2 in-memory database named after the data source (jdbc:h2:mem:dsn), kept while the JVM runs.
 */
package sun.jdbc.odbc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import sustitutos.DriverSustituto;

public class JdbcOdbcDriver extends DriverSustituto {

	public static final String PREFIJO = "jdbc:odbc:";

	public JdbcOdbcDriver() {
		super(PREFIJO);
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String dsn = url.substring(PREFIJO.length());
		return new org.h2.Driver().connect("jdbc:h2:mem:" + dsn + ";DB_CLOSE_DELAY=-1", info);
	}
}
