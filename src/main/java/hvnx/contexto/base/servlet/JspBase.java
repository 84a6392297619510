package hvnx.contexto.base.servlet;

import hvn.cm.modelo.BaseException;
import hvn.mod.contexto.ctxfaces.ContextoFaces;

import hvnx.aut.AutenticacionException;
import hvnx.aut.AutorizacionException;
import hvnx.aut.ICredencial;
import hvnx.aut.IValidadorCredencial;
import hvnx.aut.SinAutenticacionException;
import hvnx.contexto.base.FactoriaContexto;
import hvnx.contexto.base.IContextoIu;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.HttpJspPage;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Clase que servirá como implementación base para las páginas jsps,
 * comprobando credenciales y permisos antes de servirlas.
 *
 */
public abstract class JspBase implements HttpJspPage {
	
	/**
	 * Dirección relativa especial destinada a comunicar la petición
	 * de autenticación si se produjera algún error en la misma.
	 */
	public static final String URL_PAGINA_AUTENTICACION			= "/faces/aut/login.jsp";
	/**
	 * Dirección relativa que se redireccionará cuando falla la autenticación,
	 * se personaliza el error y la respuesta no dispone de búfer.
	 */
	public static final String URL_PAGINA_ERROR_AUTORIZACION	= "/faces/aut/sin-autorizacion.jsp";
	/**
	 * Parámetro que personalizará la comunicación de error en caso de produccirse
	 * la misma y la forma en la que querríamos recontextualizarlo.
	 */
	public static final String PARAMETRO_SI_ERROR_PERSONALIZA = "siErrorPersonaliza";

	private ServletConfig config;
	/**
	 * Almacenará el contexto que luego se podrá usar desde las jsps.
	 */
	private IContextoIu ctx;
	/**
	 * Contexto asociado al hilo que atiende la petición en curso.
	 */
	private final ThreadLocal<IContextoIu> contextoPeticion = new ThreadLocal<IContextoIu>();
	/**
	 * Petición asociada al hilo que la atiende.
	 */
	private final ThreadLocal<HttpServletRequest> peticionActual = new ThreadLocal<HttpServletRequest>();
	protected Long[]		permisos;
	
	/**
	 * La petición asociada a la instancia en cada petición
	 */
	HttpServletRequest req;

	public final ServletConfig getServletConfig()	{ return config; }
	
	public String getServletInfo()					{ return "Clase JSP base- HvnFaces-"; }

	public void jspInit()						{ }

	public void jspDestroy()					{ }

	/**
	 * Escribe el mensaje y la excepción en el log del contexto del servlet; el código que genera
	 * Jasper para las páginas lo llama.
	 */
	public void log(String mensaje, Throwable t) {
		getServletConfig().getServletContext().log(mensaje, t);
	}

	public Long[] getPermisos(){
		return permisos;
	}

	public void setPermisos(Long[] nuevos) {
		this.permisos = nuevos;
	}

	/**
	 * Inciliazación de la página
	 */
	public final void init(ServletConfig config)
			throws ServletException {
		this.config = config;
		this.jspInit();

		setPermisos(getPermisos());
	}

	/**
	 * Destrucción de la página
	 */
	public final void destroy() {
		jspDestroy();
	}

	/**
	 * Devuelve el contexto de aplicación actual
	 * @return El contexto
	 * @throws BaseException Fallo en la comunicación
	 */
	public IContextoIu getContexto() throws BaseException {
		IContextoIu contexto = contextoPeticion.get();
		
		if(contexto == null) {
			contexto = (IContextoIu)FactoriaContexto.getContexto(getRequest());
			contextoPeticion.set(contexto);
		}
		return contexto;
	}
	
	/**
	 * Permite establecer el contexto indicado.
	 */
	protected void setContexto(IContextoIu ctx) {
		contextoPeticion.set(ctx);
	}

	/**
	 * Tratamiento de página JSP
	 * @see javax.servlet.jsp.HttpJspPage
	 */
	public final void service(ServletRequest req, ServletResponse res)
		throws ServletException, IOException {
		
		HttpServletRequest 	request		= (HttpServletRequest) req;
		HttpServletResponse response	= (HttpServletResponse) res;
		IContextoIu			contexto	= null;
		ICredencial			credenciales;
		
		boolean volverPagAut = request.getParameter(JspBase.PARAMETRO_SI_ERROR_PERSONALIZA) == null;
		contextoPeticion.remove();
		try{
			setRequest((HttpServletRequest) req);
			
			//Comprobación de credenciales y permisos comunes
			contexto = getContexto();
			if (contexto instanceof ContextoFaces){
				credenciales = contexto.getCredenciales();
			}
			else{
				credenciales = contexto.getCredenciales(request.getSession().getId());
			}
			IValidadorCredencial validador = contexto.getValidadorCredenciales();
			if (getPermisos() != null && getPermisos().length > 0){
				validador.validarCredenciales(credenciales);
				if (permisos != null){
					for (int i = 0; i < permisos.length; i++) {
						validador.comprobarPermiso(credenciales, permisos[i]);
					}
				}
			}

			//Procesamiento servicio jsp			
			this._jspService(request, response);
		}
		catch(SinAutenticacionException ex){
			response.sendRedirect(getUrlAutenticacion(request, JspBase.URL_PAGINA_AUTENTICACION));
		}
		catch(AutorizacionException ex){
			try{
				try{
					contexto.logError(ex.getMessage());
					contexto.nuevoMensaje(null, 
							3,
							"El usuario no dispone de los permisos requeridos.", 
							"El usuario no dispone de los permisos requeridos.");
				}
				catch(Exception e){
					e.printStackTrace();
				}
				if(volverPagAut){
					response.sendRedirect(getUrlAutenticacion(request, JspBase.URL_PAGINA_AUTENTICACION));
				}
				else if(response.getBufferSize()==0){
					response.sendRedirect(getUrlAutenticacion(request,JspBase.URL_PAGINA_AUTENTICACION));
				}
				else{
					service(request, response);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		catch(AutenticacionException ex){
			try{
				contexto.logError(ex.getMessage());
				if(volverPagAut){
					response.sendRedirect(getUrlAutenticacion(request, JspBase.URL_PAGINA_AUTENTICACION));
				}
				else if(response.getBufferSize()==0){
					response.sendRedirect(getUrlAutenticacion(request,JspBase.URL_PAGINA_ERROR_AUTORIZACION));
				}
				else{
					service(request, response);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		catch(BaseException e){
			try{
				if (contexto != null)
					contexto.logError(e.getMessage());
				response.sendRedirect(getUrlAutenticacion(request, JspBase.URL_PAGINA_AUTENTICACION));
			}catch(Exception x){
				throw new ServletException(x);
			}
		}
		finally{
			contextoPeticion.remove();
			peticionActual.remove();
		}
	}

	/**
	 * Método de servicio para el tratamiento de la lógica de negocio de la jsp
	 * @param request  La petición en formato {@link HttpServletRequest}
	 * @param response La respuesta en formato {@link HttpServletResponse}
	 * @throws ServletException La página no pudiso ser servida
	 * @throws IOException  La página no pudiso ser servida
	 */
	public abstract void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException;

	/**
	 * Escribe en la respuesta el aviso de acceso no autorizado.
	 */
	public void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		JspFactory _jspxFactory = JspFactory.getDefaultFactory();
		response.setContentType("text/html");
		PageContext _jspxPageContext = _jspxFactory.getPageContext(this, request,
				response, null, true, 8192, true);
		try {
			JspWriter out = _jspxPageContext.getOut();

			out.write("<br><table><tr><td class='hvn_error'>Acceso no autorizado</td></tr></table>");
		} finally {
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(_jspxPageContext);
		}
	}
	
	/**
	 * Construye la dirección de la página de autenticación.
	 * @param request La petición, que va a ser usado como referencia
	 * para indicar el contexto de aplicación.
	 * @param url La página para la generación contextualizada
	 * @return El path completo
	 */
	public String getUrlAutenticacion(HttpServletRequest request, String url){
		return request.getContextPath() + url;
	}

	/**
	 * Obtiene la petición
	 * @return La petición
	 */
	public HttpServletRequest getRequest() {
		return peticionActual.get();
	}

	/**
	 * Establece la petición 
	 * @param req La petición.
	 */
	public void setRequest(HttpServletRequest req) {
		this.req = req;
		peticionActual.set(req);
	}
}
