<%@ page extends="hvnx.contexto.base.servlet.JspBase" contentType="text/html; charset=UTF-8" %>
<%-- Pagina protegida: JspBase comprueba las credenciales de la sesion y el permiso 100. --%>
<%! public void jspInit() { setPermisos(new Long[] { Long.valueOf(100) }); } %>
<% hvn.mod.seg2.modelo.dto.PerfilUsuarioDto perfil = (hvn.mod.seg2.modelo.dto.PerfilUsuarioDto) getContexto().getCredenciales(); %>
<html>
<head><title>Pagina protegida</title></head>
<body>
	<p>Pagina protegida. Usuario: <%= perfil.getUsuario().getLogin() %> (<%= perfil.getUsuario().getNif() %>)</p>
	<p><a href="<%= request.getContextPath() %>/faces/restringida.jsp">Pagina con un permiso que no tiene</a></p>
	<p><a href="<%= request.getContextPath() %>/faces/aut/login.jsp">Cerrar sesion</a></p>
</body>
</html>
