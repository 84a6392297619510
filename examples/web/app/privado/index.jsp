<%@ page contentType="text/html; charset=UTF-8" %>
<%-- Carpeta protegida por el contenedor: Tomcat pide usuario y clave y pregunta al reino. --%>
<html>
<head><title>Carpeta privada</title></head>
<body><p>Carpeta privada. Usuario: <%= request.getUserPrincipal().getName() %></p></body>
</html>
