package hvn.cm.dao.hibernate;

import hvn.cm.dao.DAOException;
import hvn.cm.modelo.dto.IPersistenteDto;

import java.util.Iterator;
import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.classic.Session;

/**
 * The DTO class is injected through the constructor or setClaseDto, and every data operation
 * throws DAOException. Only the configuration and session plumbing can be used.
 */
public abstract class BaseDaoImpl<TipoID> implements IBaseDao<TipoID> {

	/**
	 * Static and shared by all BaseDaoImpl instances, separately from BaseDao's own list. It must
	 * be set before the first getConfiguracion call.
	 */
	public void setListaConfiguradores(List listaConf0)  {
		listaConf = listaConf0;
	}

	/**
	 * Obtiene la configuracion de Hibernate.
	 *
	 * Llama al configurador basado en ficheros y recorra la lista de configuradores (ficheros de configurador parciales
	 * recuperados por ApplicationContext). y carga los datos de cada fichero.
	 * En cada fichero se incorpora una entrada por cada entidad gestionada por hibernate:
	 * <mapping class="hvn.cm.dao.hibernate.dto.ColumnaListaImpl"/>
	 *
	 * @return
	 */
	protected Configuration getConfiguracion() {

		// Built once per class. listaConf changes are ignored until setConfiguracion(null) clears
		// it.
		if (cfg == null) {
			cfg = new Configuration().configure("hvn/cm/dao/hibernate/hibernate.cfg.xml"); // configures settings from hibernate.cfg.xml

			if (listaConf != null) {
				
				// Entries are applied in list order after the base file, and each must be a String
				// resource name.
				for (Iterator it = listaConf.iterator(); it.hasNext();) {
					String item = (String) it.next();

					// cargamos las configuraciones adicionales que pueda haber
					cfg.configure(item);
				}
			}
		}
		return cfg;
	}

	protected void setConfiguracion(Configuration cfg0) {
		cfg = cfg0;
	}

	/**
	 * The factory is per instance, built lazily from the shared static configuration.
	 */
	protected SessionFactory getSesionFactoria() {

		if (sesionFactoria == null) {
			// Create the SessionFactory
			try {
				sesionFactoria = getConfiguracion().buildSessionFactory();
			} catch (Throwable ex) {
				// Make sure you log the exception, as it might be swallowed
				System.err.println("Initial SessionFactory creation failed." + ex);
				throw new ExceptionInInitializerError(ex);
			}
		}
		return sesionFactoria;
	}

	protected void setSesionFactoria(SessionFactory sesionFactoria) {
		this.sesionFactoria = sesionFactoria;
	}

	/**
	 * Opens a new session on every call and overwrites the field without closing the previous one.
	 */
	public Session getSesion() {
		sesion = getSesionFactoria().openSession();
		return sesion;
	}

	public void setSesion(Session sesion) {
		this.sesion = sesion;
	}

	 /**
	 * @return the claseDto
	 */
	public Class getClaseDto() {
		// Null unless it was given to the constructor or to setClaseDto.
		return claseDto;
	}

	/**
	 * @param claseDto the claseDto to set
	 */
	public void setClaseDto(Class claseDto) {
		this.claseDto = claseDto;
	}

	public BaseDaoImpl() {}

	public BaseDaoImpl(Class dto) { setClaseDto(dto); }

	private SessionFactory sesionFactoria;

	private static Configuration cfg;

	private static List listaConf;

	private Session sesion;

	private Class claseDto;

    /**
     * This overload takes an IPersistenteDto, not the id, so concrete subclasses still have to
     * provide borrar(TipoID).
     */
    public void borrar(IPersistenteDto<TipoID> objeto) throws DAOException {
		throw new DAOException("Operacion no soportada.");
	}

    public List<IPersistenteDto<TipoID>> buscarPor(IPersistenteDto<TipoID> filtro) throws DAOException {
		throw new DAOException("Operacion no soportada.");
	}

	public IPersistenteDto<TipoID> buscarPorId(TipoID id) throws DAOException {
		throw new DAOException("Operacion no soportada.");
	}

	/* (non-Javadoc)
	 * @see hvn.cm.dao.hibernate.IDtoBaseDao#insertar(java.lang.Object)
	 */
	public TipoID insertar(IPersistenteDto<TipoID> objeto) throws DAOException {
		throw new DAOException("Operacion no soportada.");
	}

	/* (non-Javadoc)
	 * @see hvn.cm.dao.hibernate.IDtoBaseDao#modificar(java.lang.Object)
	 */
	public void modificar(IPersistenteDto<TipoID> objeto) throws DAOException {
		throw new DAOException("Operacion no soportada.");
	}

	/* (non-Javadoc)
	 * @see hvn.cm.dao.hibernate.IDtoBaseDao#buscarTodos()
	 */
	public List<IPersistenteDto<TipoID>> buscarTodos() throws DAOException {
		throw new DAOException("Operacion no soportada.");
	}
}
