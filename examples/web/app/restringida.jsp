<%@ page extends="hvnx.contexto.base.servlet.JspBase" contentType="text/html; charset=UTF-8" %>
<%-- Pide el permiso 999, que no tiene ningun rol de los datos de ejemplo. --%>
<%! public void jspInit() { setPermisos(new Long[] { Long.valueOf(999) }); }
	// El codigo que genera Jasper 6 llama a log(), que JspBase no tiene.
	public void log(String mensaje, Throwable t) { getServletConfig().getServletContext().log(mensaje, t); } %>
<html>
<head><title>Pagina restringida</title></head>
<body><p>Pagina restringida.</p></body>
</html>
