<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Sin autorizacion</title></head>
<body>
	<p>No tiene autorizacion para ver la pagina pedida.</p>
	<p><a href="<%= request.getContextPath() %>/faces/aut/login.jsp">Entrar</a></p>
</body>
</html>
