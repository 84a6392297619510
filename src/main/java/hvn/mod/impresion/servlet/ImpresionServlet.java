package hvn.mod.impresion.servlet;

import hvn.mod.contexto.base.BaseContexto;
import hvn.mod.impresion.jr.IModeloInforme;
import hvn.mod.impresion.jr.JRDto;
import hvn.mod.impresion.jr.JRDtoDataProvider;

import hvnx.contexto.base.FactoriaContexto;
import hvnx.contexto.base.IContextoAplWeb;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.util.JRXmlUtils;

import org.w3c.dom.Document;

/**
 * Servlet genérico que genera informes en PDF a partir de plantillas jasper
 */
public abstract class ImpresionServlet extends HttpServlet
{
	private static final long serialVersionUID = 1L;

	/** Parametro con el nombre de la plantilla Jasper a usar */
	public static final String PARAM_NOMBRE_PLANTILLA = "plInforme";
	/** Parametro con el nombre del xml a procesar */
	public static final String PARAM_NOMBRE_XML = "xmlInforme";
	/** Parametro con el camino donde se almacenan las plantillas */
	public static final String PARAM_PATH_INFORMES = "pathInforme";
	/** Parametro de la sentencia select a lanzar en imprimir SQL */
	public static final String PARAM_SQL_INFORME = "sqlInforme";
	/** Parametro con la clase del modelo del informe en imprimir SQL */
	public static final String PARAM_SQL_MODELO = "sqlModelo";
	/**  Camino donde se almacenan los informes */
	public static final String PATH_INFORMES = "/informes/";
	
	/** Modelo del informe para el acceso a datos del informe */
	private IModeloInforme modeloI;


	/**
	 * Para invocar este servlet se pueden pasar los siguientes parametros:
	 * 
	 * - plInforme: Plantilla del informe jaxper
	 * - xmlInforme: Plantilla del xml del informe jaxper
	 * - pathInforme: Camino de donde almacenar las plantillas 
	 * 						jasper para que funcione el subreport. \jv00\informes\
	 * - sqlInforme: Sentencia SQL lanzar contra la BBDD
	 * - sqlModelo: Clase JAVA del modelo del informe (RnModelo). Debe implementar
	 * 				el interfaz IModeloInforme
	 * 
	 * @see IModeloInforme
	 */
	
	@Override
	public void init(ServletConfig conf) throws ServletException
	{
		super.init(conf);
	}
	
	public void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{
		String nombrePlantilla = req.getParameter(PARAM_NOMBRE_PLANTILLA);
		String pathInformes = req.getParameter(PARAM_PATH_INFORMES);
		String nombreXml = req.getParameter(PARAM_NOMBRE_XML);
		String sqlInforme = req.getParameter(PARAM_SQL_INFORME);
		ServletContext ctx = getServletContext();
		
		if(contieneSubida(pathInformes) || contieneSubida(nombrePlantilla) || contieneSubida(nombreXml))
		{
			res.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		
		String plantilla = ctx.getRealPath((pathInformes==null?PATH_INFORMES:pathInformes)+
												nombrePlantilla+".jasper"); 
				
		res.setContentType("application/pdf");
		
		if(nombreXml != null)
		{
			String datosXml = ctx.getRealPath((pathInformes==null?PATH_INFORMES:pathInformes)+
												nombreXml+".xml");
	
			imprimirXml(plantilla, datosXml, res.getOutputStream());
		}
		else if(sqlInforme != null)
		{
			String modelo = req.getParameter(PARAM_SQL_MODELO);
		
			synchronized(this)
			{
				setModeloI(modelo);
				imprimirSQL(plantilla, sqlInforme, res.getOutputStream());
			}
		}

	}
	
	private static boolean contieneSubida(String s)
	{
		return s != null && s.contains("..");
	}
	
	/**
	 * Construye un informe (report API) a partir de una plantilla jasper
	 * 
	 * @param informe Camino donde se almacena el informe
	 * @param datosXml Camino donde se almacenan los datos
	 * @param salida Buffer de salida
	 */
	public void imprimirXml(String informe, String datosXml, OutputStream salida)
	{
		try 
        {
            JasperReport jasperReport = (JasperReport)JRLoader.loadObject(informe);
            Document document = JRXmlUtils.parse(datosXml);
            Map parameters = new HashMap(); 
            parameters.put("XML_DATA_DOCUMENT",document);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,parameters);
            JasperExportManager.exportReportToPdfStream(jasperPrint, salida);
        } 
        catch (JRException e) 
        {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
	}	

	
	/**
	 * Construye un informe (report API) a partir de una plantilla jasper
	 * 
	 * @param informe Camino donde se almacena el informe
	 * @param sql Sentencia sql con la que extraer los datos
	 * @param salida Buffer de salida
	 */
	public void imprimirSQL(String informe, String sql, OutputStream salida)
	{
		try 
        {
			IModeloInforme modelo = getModeloI();
			
			List lDatos = modelo.getDatos();
            
			IContextoAplWeb ctx = (IContextoAplWeb)FactoriaContexto.getContexto(getServletContext());

            JasperReport jasperReport = (JasperReport)JRLoader.loadObject(informe);

            JRDtoDataProvider jr = new JRDtoDataProvider(new JRDto(lDatos, modelo.getTipoDatos()));
            
            Map parameters = new HashMap(); 

            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, jr.create(jasperReport));
            
            JasperExportManager.exportReportToPdfStream(jasperPrint, salida);
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
	}	

	/**
	 * @return the modeloI
	 */
	public IModeloInforme getModeloI()
	{
		return modeloI;
	}

	/**
	 * @param modeloI the modeloI to set
	 */
	public void setModeloI(IModeloInforme modeloI)
	{
		this.modeloI = modeloI;
	}

	/**
	 * @param modeloI Nombre de la clase que implementa el modelo.
	 * @see IModeloInforme
	 */
	public void setModeloI(String modeloI)
	{
		this.modeloI = null;
		try
		{
			// The class is checked to be a model before it is initialised or instantiated.
			Class<? extends IModeloInforme> tipo = Class.forName(modeloI, false, ImpresionServlet.class.getClassLoader()).asSubclass(IModeloInforme.class);
			
			this.modeloI = tipo.newInstance();
		}
		catch(Exception e)
		{
			BaseContexto.getStcLog().error("Modelo incorrecto: "+modeloI+" :: "+e.getCause());
		}
		
	}
	
}
