/*
 * STAND-IN (stubs/): replaces the Multibase (CTSQL) JDBC driver, which no registry serves.
 * A real java.sql.Driver that accepts only "jdbc:ctsql://server/database[;options]" URLs and
 * hands the connection on to H2: the database "database" held in memory by the H2 TCP server
 * at "server" (jdbc:h2:tcp://server/mem:database). The Multibase options (DBPATH, DBTEMP...)
 * have no meaning for H2 and are dropped. The connection translates the Informix forms of the
 * library's SQL (sustitutos.TraductorInformix) and answers as Informix does where H2 differs.
 */
package com.transtools.jdbc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import sustitutos.DriverSustituto;
import sustitutos.ConexionEnvuelta;
import sustitutos.TraductorInformix;

public class CtsqlJdbcDriver extends DriverSustituto {

	public static final String PREFIJO = "jdbc:ctsql:";

	public CtsqlJdbcDriver() {
		super(PREFIJO);
	}

	/** H2 URL that stands for a CTSQL URL. */
	public static String getUrlH2(String url) {
		String resto = url.substring(PREFIJO.length());
		if (resto.startsWith("//")) {
			resto = resto.substring(2);
		}
		int fin = resto.indexOf(';');
		if (fin >= 0) {
			resto = resto.substring(0, fin);
		}
		int barra = resto.indexOf('/');
		String servidor = resto.substring(0, barra);
		String baseDatos = resto.substring(barra + 1);
		return "jdbc:h2:tcp://" + servidor + "/mem:" + baseDatos + ";DB_CLOSE_DELAY=-1";
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		return ConexionEnvuelta.envolver(new org.h2.Driver().connect(getUrlH2(url), info), new TraductorInformix());
	}
}
