/*
 * STAND-IN (stubs/): the Oracle package STIC of the HR database, which can't be had here. Only
 * what the staff sync calls: STIC.obtieneultimocontrato(cnp), the row (nfila) of ger_descarga
 * that holds the last contract of that CNP, the one that starts last.
 */
package sustitutos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class PaqueteStic {

	/** Creates the package's functions in the H2 database. */
	public static void crear(Statement st) throws SQLException {
		st.execute("CREATE SCHEMA IF NOT EXISTS STIC");
		st.execute("CREATE ALIAS IF NOT EXISTS STIC.OBTIENEULTIMOCONTRATO FOR '"
				+ PaqueteStic.class.getName() + ".obtieneUltimoContrato'");
	}

	public static Integer obtieneUltimoContrato(Connection con, String cnp) throws SQLException {
		PreparedStatement ps = con.prepareStatement(
				"SELECT nfila FROM ger_descarga WHERE cnp = ? ORDER BY fecini DESC, nfila DESC");
		try {
			ps.setString(1, cnp);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? Integer.valueOf(rs.getInt(1)) : null;
		} finally {
			ps.close();
		}
	}
}
