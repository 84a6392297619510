/*
 * Loads a properties file into a parameter map as soon as an instance is built, reading it from
 * the classpath when local is true and from the file system otherwise. After loading,
 * introduceEnContextoParametros copies every entry into the context cache, and getParameter looks
 * up single values by name.
 */
package hvn.mod.properties;

import hvn.cm.modelo.BaseServicio;
import hvn.cm.modelo.ServicioException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class CargaParametros extends BaseServicio {
	/**
	 * The no-argument constructor uses this name. When local is false it is opened as a
	 * file-system path, so a relative name resolves against the working directory.
	 */
	private String configurationFile = "configuracion.properties";
	private Map parameters;
	private boolean local = false;

	public CargaParametros() throws IOException {
		carga();
	}

	public CargaParametros(String file) throws IOException {
		configurationFile = file;
		carga();
	}

	/**
	 * Both fields are set before carga runs because carga reads both of them to choose the source.
	 */
	public CargaParametros(String file, boolean local) throws IOException {
		configurationFile = file;
		this.local = local;
		carga();
	}

	/**
	 * Calling this again after changing configurationFile or local reloads the parameters. It
	 * replaces the whole map instead of merging into it. A missing file makes FileInputStream
	 * throw FileNotFoundException.
	 */
	public void carga() throws IOException {
		Class<CargaParametros> parametrosConfiguracionClass = CargaParametros.class;
		ClassLoader classLoader = parametrosConfiguracionClass.getClassLoader();
		InputStream inputStream = null;
		if (local)
			inputStream = classLoader.getResourceAsStream(configurationFile);
		else
			inputStream = new FileInputStream(configurationFile);
		Properties properties = new Properties();
		try {
			properties.load(inputStream);
		} finally {
			if (inputStream != null)
				inputStream.close();
		}
		parameters = new HashMap(properties);
	}

	/**
	 * Entries are copied in HashMap iteration order. Any failure, including one thrown by the
	 * cache, is wrapped in a ServicioException.
	 */
	public void introduceEnContextoParametros() throws ServicioException {
		try {
			Set col = parameters.entrySet();
			for (Iterator it = col.iterator(); it.hasNext();) {
				Map.Entry<String,Object> ent = (Map.Entry)it.next();
				getContexto().setToCache(ent.getKey(), ent.getValue());				
			}
		} catch (Exception e) {
			throw new ServicioException(e);
		}
	}
	
	/**
	 * Returns null for an unknown name. The cast assumes string values, which holds for loaded
	 * data but not for maps passed to setParameters.
	 */
	public String getParameter(String name){
		String value = (String)parameters.get(name);
		return value;
	}

	public String getConfigurationFile() {
		return configurationFile;
	}

	public void setConfigurationFile(String configurationFile) {
		this.configurationFile = configurationFile;
	}

	public Map getParameters() {
		return parameters;
	}

	public void setParameters(Map parameters) {
		this.parameters = parameters;
	}

	public boolean isLocal() {
		return local;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

}
