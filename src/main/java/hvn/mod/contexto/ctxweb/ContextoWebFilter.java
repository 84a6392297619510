package hvn.mod.contexto.ctxweb;

import hvn.mod.contexto.base.BaseContexto;

import hvnx.contexto.base.FactoriaContexto;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Clase de filtro de aplicaciones web. Inicia el contexto de aplicación para cada petición.
 * 
 */
public class ContextoWebFilter implements Filter {

    /**
     * Config de filtro
     */
    FilterConfig fc = null;

    /**
     * Contexto servlet
     */
    ServletContext sc = null;

    /**
     * Clave para recursos de vistas
     */
    public static final String VISTA_ORIGINAL = "VISTA_ORIGINAL";

    /**
     * Inicialización del filtro de peticiones web
     */
    public void init(FilterConfig fc) throws ServletException {
        this.fc = fc;
        sc = fc.getServletContext();
    }

    /**
     * Destrucción de la instancia del filtro
     */
    public void destroy() {
    }

    /**
     * Método del filtro. Inicia el contexto de aplicación correspondiente a la petición.
     * 
     * @param sreq
     *        Petición al servidor
     * @param sresp
     *        Respuesta del servidor
     * @param cadena
     *        Cadena de filtros
     * @exception IOException
     *            Error de peticiones
     * @exception ServletException
     *            Error de peticiones servlet
     */
    public void doFilter(ServletRequest sreq, ServletResponse sresp, FilterChain cadena) throws IOException, ServletException {
        BaseContexto.getStcLog().info("--->Iniciando recurso svlctx");

        /* Inicializar el contexto asociado al thread */
        try {
            FactoriaContexto.setContextoActual(sreq);

            /* Siguiente elemento del filtro */
            cadena.doFilter(sreq, sresp);
        }
        catch (Exception e) {
            e.printStackTrace();
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            if (e instanceof ServletException) {
                throw (ServletException) e;
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new ServletException(e);
        }
        BaseContexto.getStcLog().info("<---Liberando recurso svlctx");
    }
}
