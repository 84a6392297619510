package hvn.mod.contexto.ctxweb;

import hvn.cm.modelo.BaseException;
import hvn.cm.modelo.IAplicacion;

import hvnx.contexto.base.FactoriaContexto;
import hvnx.contexto.base.IContextoAplWeb;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Manejador de escucha de contexto servlet
 * 
 * 
 */
public class ContextoWebListener implements ServletContextListener {

    /**
     * Contexto servlet
     */
    protected ServletContext sc = null;

    /**
     * Inicio del contexto de servlet
     * 
     * @param ctx
     *        Evento de inicio
     */

    public void iniciar(ServletContextEvent ctx) {
        IAplicacion aplicacion = null;
        try {
            sc = ctx.getServletContext();

            /*
             * Crear un pool de contextos de aplicación web
             */
            String nombreApl = (String) sc.getInitParameter("hvn.cm.aplicacion");
            if (nombreApl != null) {
                try {
                    Class claseApp = Class.forName(nombreApl);
                    aplicacion = (IAplicacion) claseApp.newInstance();
                }
                catch (Exception e) {
                    e.printStackTrace();
                    throw new IllegalStateException("No se puede crear la aplicación " + nombreApl, e);
                }
            }

            registrarPool(sc, aplicacion);

            /*
             * Inicializar el contexto asociado al servletContext
             */
            IContextoAplWeb contexto = (IContextoAplWeb) FactoriaContexto.getContexto();
            if (aplicacion != null) {
                aplicacion.iniciar(contexto);
            }
        }
        /*
         * TODO: Mejorar por base exception
         */
        catch (BaseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Implementación del servicio de contexto. Se debe sobrecargar para añadir servicios adicionales.
     * 
     * @param sc
     * @throws BaseException
     */
    public void registrarPool(ServletContext sc, IAplicacion aplicacion) throws BaseException {
        FactoriaContexto.registrarPoolWeb(sc, aplicacion);
    }

    /**
     * Destrucción del contexto de servlet
     * 
     * @param evento
     */
    public void contextDestroyed(ServletContextEvent evento) {
        sc = null;
    }

    /**
     * Inicio del contexto de servlet
     * 
     * @param evento
     */
    public void contextInitialized(ServletContextEvent evento) {
        iniciar(evento);
    }
}
