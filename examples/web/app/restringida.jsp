<%@ page extends="hvnx.contexto.base.servlet.JspBase" contentType="text/html; charset=UTF-8" %>
<%-- Pide el permiso 999, que no tiene ningun rol de los datos de ejemplo. --%>
<%! public void jspInit() { setPermisos(new Long[] { Long.valueOf(999) }); } %>
<html>
<head><title>Pagina restringida</title></head>
<body><p>Pagina restringida.</p></body>
</html>
