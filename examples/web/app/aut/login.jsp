<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<html>
<head><title>Entrada</title></head>
<body>
	<h:form id="entrada">
		<h:messages id="mensajes"/>
		<p>Usuario: <h:inputText id="usuario" value="#{loginForm.usuario}"/></p>
		<p>Clave: <h:inputSecret id="clave" value="#{loginForm.clave}"/></p>
		<h:commandButton id="entrar" value="Entrar" action="#{loginForm.acnAutenticarUsuario}"/>
		<h:commandButton id="salir" value="Cerrar sesion" action="#{loginForm.acnCerrarSesion}"/>
	</h:form>
</body>
</html>
</f:view>
