package hvn.cm.dao.hibernate;

import hvn.cm.dao.DAOException;
import hvn.cm.modelo.dto.IBaseDto;
import hvn.cm.modelo.dto.IPersistenteDto;
import hvn.mod.contexto.base.BaseContexto;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.classic.Session;

/**
 * Base comun para todos lo DAO.
 *
 * @param <TipoID>  Tipo de objecto que se usa como identificador de los objectos gestionados
 *
 */
public abstract class BaseDao<TipoID> implements IBaseDao<TipoID> {

    /**
     * Shared by every DAO; it is read once when the class loads, from BaseContexto.
     */
    protected static Log log = BaseContexto.getStcLog();

	/**
	 * The list is static, so setting it on any instance affects all BaseDao instances. It only
	 * takes effect if set before the first getConfiguracion call, because the configuration is
	 * built once.
	 */
	public void setListaConfiguradores(List listaConf0)  {
		listaConf = listaConf0;
	}

	/**
	 * Obtiene la configuracion de Hibernate.
	 *
	 * Llama al configurador basado en ficheros y recorra la lista de configuradores (ficheros de configurador parciales recugperados por ApplicationContext). y carga los datos de cada fichero.
	 * En cada fichero se incorpora una entrada por cada entidad gestionada por hibernate:
	 * <mapping class="hvn.cm.dao.hibernate.dto.ColumnaListaImpl"/>
	 *
	 * @return
	 */
	protected Configuration getConfiguracion() {

		// Built once and shared by all instances, since cfg is static. Later changes to listaConf
		// are ignored unless setConfiguracion(null) clears it first.
		synchronized (BaseDao.class) {
		if (cfg == null) {
			Configuration nueva = new Configuration().configure("hvn/cm/dao/hibernate/hibernate.cfg.xml"); // configures settings from hibernate.cfg.xml

			if (listaConf != null) {
				
				// Each entry is a classpath resource name applied after the base file, in list
				// order. A non-String entry throws ClassCastException.
				for (Iterator it2 = listaConf.iterator(); it2.hasNext();) {
					String item = (String) it2.next();

					// cargamos las configuraciones adicionales que pueda haber
					nueva.configure(item);
				}
			}
			cfg = nueva;
		}
		return cfg;
		}
	}

	protected void setConfiguracion(Configuration cfg0) {
		cfg = cfg0;
	}

	protected SessionFactory getSesionFactoria() {

		// Unlike cfg, the factory is per instance, so each DAO builds its own SessionFactory from
		// the shared configuration on first use.
		if (sesionFactoria == null) {
			// Create the SessionFactory
			try {
				sesionFactoria = getConfiguracion().buildSessionFactory();
			} catch (Throwable ex) {
				// Make sure you log the exception, as it might be swallowed
				System.err.println("Initial SessionFactory creation failed." + ex);
				// Any failure, Errors included, surfaces as ExceptionInInitializerError rather
				// than DAOException.
				throw new ExceptionInInitializerError(ex);
			}
		}
		return sesionFactoria;
	}

	protected void setSesionFactoria(SessionFactory sesionFactoria) {
		this.sesionFactoria = sesionFactoria;
	}

	/**
	 * Every call opens a new session and overwrites the sesion field. The previous session is not
	 * closed here.
	 */
	public Session getSesion() {
		sesion = getSesionFactoria().openSession();
		return sesion;
	}

	public void setSesion(Session sesion) {
		this.sesion = sesion;
	}

	abstract public Class getClaseDto() ;

	/**
	 * Listing and modification default to the same mapped class as getClaseDto; subclasses may
	 * override either one.
	 */
	public Class getClaseListaDto() {
		return getClaseDto();
	}

	public Class getClaseModDto() {
		return getClaseDto();
	}

	public BaseDao() { }

	private SessionFactory sesionFactoria;

	private static Configuration cfg;

	private static List listaConf;

	private Session sesion;

	/**
	 * When true, borrar neither begins nor commits a transaction and leaves that to the caller.
	 */
	private boolean enTX = false;

	public boolean isEnTX() {
		return enTX;
	}

	public void setEnTX(boolean enTX) {
		this.enTX = enTX;
	}
	/* (non-Javadoc)
	 * @see hvn.cm.dao.hibernate.IDtoBaseDao#borrar(java.lang.Object)
	 */
	@SuppressWarnings("unchecked")
    public void borrar(TipoID objID) throws DAOException {

		Transaction t = null;
		try {
			Session sesion = (isEnTX() && this.sesion != null) ? this.sesion : getSesion();

			boolean enTx = isEnTX();

			if (!enTx) {
				t = iniciarTx(sesion);

			}
			@SuppressWarnings("unused")
			Criteria c = sesion.createCriteria(getClaseDto());

			// The DTO class needs an accessible no-argument constructor. Only the id is set, so
			// the delete is addressed by identifier alone.
			IPersistenteDto<TipoID> obj = (IPersistenteDto<TipoID>) getClaseDto().newInstance();
			obj.setId(objID);

			// Eliminamos el objeto.
			sesion.delete(obj);

			if (!enTx) {
				if (t != null) {
					terminarTx(t);
				}
			}
		} catch (Exception e) {

			// Only the transaction begun here is rolled back; in caller-managed mode the caller
			// decides.
			if (t != null) {
				try {
					abortarTx(t);
				} catch (Exception e2) {
					log.warn("No se pudo deshacer la transaccion.", e2);
				}
			}
			throw new DAOException(e);
		}
	}

    /**
     * @param filtro
     * @param c
     * @return
     * @throws Exception
     */
    protected Criteria comprobarFiltro(IBaseDto filtro, Criteria c) throws Exception {  return c; }

    /**
     * A null filtro returns every row of getClaseListaDto. Otherwise subclasses narrow the query
     * in comprobarFiltro.
     */
    @SuppressWarnings("unchecked")
    public List<IPersistenteDto<TipoID>> buscarPor(IBaseDto filtro ) throws DAOException {
		List lista = null;
		try {

			Session sesion = getSesion();

			Criteria criterios = sesion.createCriteria(getClaseListaDto());

			// Aplicamos filtros
			if (filtro != null) {
                criterios = comprobarFiltro(filtro, criterios);
			}

			lista = criterios.list();
		} catch (Exception e) {
			throw new DAOException(e);
		}

		return lista;
	}
	
	/* (non-Javadoc)
	 * @see hvn.cm.dao.hibernate.IDtoBaseDao#buscarPor(hvn.cm.modelo.dto.IBaseDto, int)
	 */
	public List<IPersistenteDto<TipoID>>  buscarPor(IBaseDto filtro, int tipoBusqueda) throws DAOException {
		// tipoBusqueda does not affect the result here; a subclass must override this method to
		// use it.
		return buscarPor(filtro);
	}

	public IPersistenteDto<TipoID> buscarPorId(TipoID id) throws DAOException {
		IPersistenteDto<TipoID> item = null;
		try {
			Session sesion = this.getSesion();
			// load may return an uninitialised proxy, so a missing id usually fails only when the
			// object is first accessed.
			item = (IPersistenteDto<TipoID>) sesion.load(getClaseDto(), (Serializable) id);
			if(item != null){
				item.setEstadoPersistencia("Nm");
			}
		} catch (HibernateException e) {
			throw new DAOException(e);
		}
		return item;
	}

	public TipoID insertar(IPersistenteDto<TipoID> objeto) throws DAOException {
		TipoID oid = null;
		Session sesion = null;
		Transaction t1 = null;
		try {
			sesion = this.getSesion();
			t1 = iniciarTx(sesion);
			Serializable id;
			// A preset id is saved as given and returned; a null id returns the generated value.
			if (objeto.getId() != null) { // Si ya lo ponemos nosotros
				id = (Serializable) objeto.getId();
				oid = objeto.getId();
				sesion.save(objeto, (Serializable) objeto.getId()); // le pasados el ID en el objeto y que lo almacene
			} else {
				id = sesion.save(objeto);
				oid = (TipoID) id;
			}
			BaseContexto.getStcLog().info("Objeto creado con ID: " + id.toString());

			terminarTx(t1);
		} catch (HibernateException e) {
			try {
				if (t1 != null) {
					t1.rollback();
				}
			} catch (HibernateException e2) {
				log.warn("No se pudo deshacer la transaccion.", e2);
			} finally {
				try {
					if (sesion != null) {
						sesion.close();
					}
				} catch (HibernateException e3) {
					log.warn("No se pudo cerrar la sesion.", e3);
				}
			}
			throw new DAOException(e);
		}
		return oid;
	}

	@SuppressWarnings("unchecked")
	public void modificar(IPersistenteDto<TipoID> item) throws DAOException {
		try {

			Session sesion = this.getSesion();

			Transaction t = iniciarTx(sesion);

			@SuppressWarnings("unused")
			Criteria criterio = sesion.createCriteria(getClaseModDto());

			// Realizmos la actualizacion
			sesion.update(item);

			terminarTx(t);
			// The state is marked only after the commit succeeded.
			if (item != null)
				item.setEstadoPersistencia("Nm");

		} catch (HibernateException e) {
			abortarTx(null);
			throw new DAOException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public List<IPersistenteDto<TipoID>> buscarTodos() throws DAOException {

		List lista = null;

		try {
			Session sesion = this.getSesion();
			Criteria criterios = sesion.createCriteria(getClaseListaDto());
			lista = criterios.list();
		} catch (Exception e) {
			throw new DAOException(e);
		}

		return lista;
	}

	/**
	 * Last transaction opened by iniciarTx; terminarTx and abortarTx use it when passed null.
	 */
	private Transaction tx;

	/**
	 * Abri3 una transaccion de gestion en Hibernate.
	 *
	 * @return Devuelve la instancia creada por Hibernate en la que opera.
	 * @throws DAOException
	 */
	protected Transaction iniciarTx(Session s) throws DAOException {

		Session sesion = s;

		// With a null argument, a fresh session is opened through getSesion.
		if (s == null) {
			sesion = getSesion();
		}
		tx = sesion.beginTransaction();

		return tx;
	}

	/**
	 * @param t
	 * @throws DAOException  Manda un mensaje de Excepcion si se intenta cerrar una transaccion no abierta.
	 */
	protected void terminarTx(Transaction t) throws DAOException {
		Transaction t1 = t;
		// A null argument commits the last transaction begun by this instance instead.
		if (t1 == null)
			t1 = tx;

		if (t1 == null) {
			throw (new DAOException("Error intentado cerrar una transaccion no abierta."));
		} else
			t1.commit();
	}

	/**
	 * @param t
	 * @throws DAOException si intenta abortrar una transaccion no abierta.
	 *
	 */
	protected void abortarTx(Transaction t) throws DAOException {
		Transaction t1 = t;
		if (t1 == null)
			t1 = tx;
		if (t1 == null) {
			throw (new DAOException("Error hacer rollback de una transaccion no abierta."));
		} else

			t1.rollback();
	}



}
