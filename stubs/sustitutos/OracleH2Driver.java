/*
 * STAND-IN (stubs/): the JDBC driver of the Oracle database, which can't be had here.
 * Accepts only "jdbc:oracle-h2:<H2 URL without jdbc:h2:>" (the URLs of H2Conf) and opens that H2
 * database in Oracle mode, wrapped so that it answers as Oracle does (ConexionEnvuelta).
 */
package sustitutos;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class OracleH2Driver extends DriverSustituto {

	public static final String PREFIJO = "jdbc:oracle-h2:";

	public OracleH2Driver() {
		super(PREFIJO);
	}

	static {
		try {
			DriverManager.registerDriver(new OracleH2Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		return ConexionEnvuelta.envolver(new org.h2.Driver().connect("jdbc:h2:" + url.substring(PREFIJO.length()), info),
				null);
	}
}
