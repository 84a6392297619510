package ejemplo.web;

import hvn.mod.impresion.servlet.ImpresionServlet;

/**
 * Servlet de informes de la aplicacion de ejemplo (/informe): el de la libreria, sin cambios.
 */
public class InformeServlet extends ImpresionServlet {

	private static final long serialVersionUID = 1L;
}
