/*
 * Loads connection settings from a classpath properties file into static fields shared by every
 * instance, picking the url and server keys by the server type given to the constructor and
 * falling back to built-in values when the file can't be read. MakeConnect rereads url, user and
 * password, opens a JDBC connection and the one Statement that Order, OrderSinInfo, Search and
 * comprueba_campo all run on, so it must succeed before them. Close releases both.
 */
package hvn.cm.bdu.utiles;

import hvn.cm.bdu.dao.PacienteDao;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.PropertyResourceBundle;

import org.apache.catalina.Manager;

public class ConexionBdu
{
	private Connection LocalConnect;

	private Statement Sentencia;

	protected static String bdu_url = "";
	protected static String bdu_servidor = "";
	protected static short bdu_puerto;
	protected static String bdu_usuario = "";
	protected static String bdu_clave = "";
	private static String fileProperties = "hvn/cm/bdu/utiles/bdu.properties";
	private static int servidor = PacienteDao.TOMCAT;

	public ConexionBdu (int servidor)
	{
		// The field is static, so the most recently constructed instance decides which keys later
		// loads use for all instances.
		ConexionBdu.servidor = servidor;
		inicializa();
	}

	protected void inicializa()
	{
		configuracionFicheroProperties(fileProperties);
	}
	
	public static void configuracionFicheroProperties(String fileName) 
	{
		String cad = "";
		try
		{
			// A missing resource comes back as null; turning it into an IOException sends control
			// to the catch that sets the fallback values.
			InputStream inputStream = Manager.class.getClassLoader().getResourceAsStream(fileName);
			if (inputStream == null)
				throw new IOException(fileName);
			PropertyResourceBundle bundle = new PropertyResourceBundle(inputStream);
			inputStream.close();
			if (servidor == PacienteDao.TOMCAT)
			{
				cad = bundle.getString("bdu.url").trim();
			}
			else if (servidor == PacienteDao.WEBLOGIC)
			{
				cad = bundle.getString("bduWL.url").trim();
			}
			// An empty value keeps the field's previous value; with a server type other than the
			// two handled, cad stays empty and the url is left unchanged.
			if ((cad != null) && (!cad.isEmpty()))
			{
				bdu_url = cad;
			}
			if (servidor == PacienteDao.TOMCAT)
			{
				cad = bundle.getString("bdu.servidor").trim();
			}
			else if (servidor == PacienteDao.WEBLOGIC)
			{
				cad = bundle.getString("bduWL.servidor").trim();
			}
			if ((cad != null) && (!cad.isEmpty()))
			{
				bdu_servidor = cad;
			}
			cad = bundle.getString("bdu.puerto").trim();
			if ((cad != null) && (!cad.isEmpty()))
			{
				// Short.decode also accepts hex and octal forms; "8088" gives 8088, while anything
				// above 32767 throws NumberFormatException, which this catch does not handle.
				bdu_puerto = Short.decode(cad).shortValue();
			}
			cad = bundle.getString("bdu.usuario").trim();
			if ((cad != null) && (!cad.isEmpty()))
			{
				bdu_usuario = cad;
			}
			cad = bundle.getString("bdu.clave").trim();
			if ((cad != null) && (!cad.isEmpty()))
			{
				bdu_clave = cad;
			}
		}
		catch(IOException e)
		{
			// Valores por defecto si no se puede leer el fichero de propiedades
			if (servidor == PacienteDao.TOMCAT)
			{
				// Only this branch sets the port; the other server type keeps whatever port was
				// already loaded.
				bdu_url =  "http://203.0.113.10:8088/BDUconnector?data=CDUSU01|11|usuario01|";
				bdu_servidor =  "203.0.113.10";
				bdu_puerto = (short) 8088 ;
			}
			else if (servidor == PacienteDao.WEBLOGIC)
			{
				bdu_url =  "http://aplicaciones.example/BDUConnector?data=CDUSU01|11|usuario01|";
				bdu_servidor =  "aplicaciones.example";
			}
			bdu_usuario = "bdu";
			bdu_clave = "CHANGE_ME";
		}
	}	
	public Connection MakeConnect()
	{
		Connection Conexion;

		try
		{
			// Passing null turns off DriverManager logging.
			DriverManager.setLogWriter(null);
			InputStream inputPropStream = Manager.class.getClassLoader().getResourceAsStream(fileProperties);
			PropertyResourceBundle bundle = new PropertyResourceBundle(inputPropStream);
			inputPropStream.close();
			// Values are read untrimmed here, and any server type other than WEBLOGIC uses the
			// bdu.url key.
			bdu_url = bundle.getString(servidor == PacienteDao.WEBLOGIC ? "bduWL.url" : "bdu.url");
			bdu_usuario=bundle.getString("bdu.usuario");
			bdu_clave=bundle.getString("bdu.clave");
			Conexion = DriverManager.getConnection (bdu_url, bdu_usuario, bdu_clave);
			Sentencia = Conexion.createStatement();
		}
		catch (Exception Ex)
		{
			// Any failure, including a missing file, ends here and gives a null connection.
			System.out.println(Ex.getMessage());
			Conexion = null;
		}
		this.LocalConnect = Conexion;
		return Conexion;
	}

	/**
	 * Returns 1 on success and 0 on SQLException, discarding the update count; needs a successful
	 * MakeConnect first.
	 */
	public int Order(String OrdenSQL, String Error)
	{
		try
		{
			Sentencia.executeUpdate(OrdenSQL.toString());
		}
		catch (SQLException ex)
		{
			return 0;
		}
		return 1;
	}
	public int Order(String OrdenSQL, String Error,String masinfo)
	{
		try
		{
			Sentencia.executeUpdate(OrdenSQL.toString());
		}
		catch (SQLException ex)
		{
			return 0;
		}
		return 1;
	}
	public int OrderSinInfo(String OrdenSQL)
	{
		try
		{
			Sentencia.executeUpdate(OrdenSQL.toString());
		}
		catch (SQLException ex)
		{
			return 0;
		}
		return 1;
	}
	
	/**
	 * Because the Statement is shared, running another statement on it closes a ResultSet returned
	 * earlier.
	 */
	public ResultSet Search(String OrdenSQL, String Error)
	{
		ResultSet RS = null;

		try
		{
			RS = Sentencia.executeQuery(OrdenSQL);
		}
		catch (SQLException Ex)
		{
			System.out.println(Error + ": " + Ex.getMessage());
		}

		return RS;
	}
	
	public boolean comprueba_campo(String tabla, String campo, String valor)
	{
		// Se duplican las comillas simples para que el valor no altere la sentencia
		String valorSql = (valor == null) ? null : valor.replace("'", "''");
		ResultSet resultado=this.Search("select * from "+tabla+" where ("+campo+"='"+valorSql+"');","Error en la BD");
		// A null result means the query failed, which is reported as an exception rather than as
		// false.
		if (resultado == null)
			throw new IllegalStateException("Error en la BD");
		try
		{
			if (!resultado.next())
				return (false);
			else
				return (true);
		}
		catch (Exception e)
		{
			return (false);
		}
	}
	
	/**
	 * Closes the statement before the connection; an SQLException from either is ignored.
	 */
	public void Close()
	{
		try
		{
			Sentencia.close();
			LocalConnect.close();
		}
		catch(SQLException Ex) { }
	}

	/**
	 * These accessors act on the shared static values; MakeConnect reloads url, user and password
	 * from the file on every call, replacing what the setters stored.
	 */
	public static String getBdu_url()
	{
		return bdu_url;
	}

	public static void setBdu_url(String bdu_url)
	{
		ConexionBdu.bdu_url = bdu_url;
	}

	public static String getBdu_servidor()
	{
		return bdu_servidor;
	}

	public static void setBdu_servidor(String bdu_servidor)
	{
		ConexionBdu.bdu_servidor = bdu_servidor;
	}

	public static short getBdu_puerto()
	{
		return bdu_puerto;
	}

	public static void setBdu_puerto(short bdu_puerto)
	{
		ConexionBdu.bdu_puerto = bdu_puerto;
	}

	public static String getBdu_usuario()
	{
		return bdu_usuario;
	}

	public static void setBdu_usuario(String bdu_usuario)
	{
		ConexionBdu.bdu_usuario = bdu_usuario;
	}

	public static String getBdu_clave()
	{
		return bdu_clave;
	}

	public static void setBdu_clave(String bdu_clave)
	{
		ConexionBdu.bdu_clave = bdu_clave;
	}
	
}
