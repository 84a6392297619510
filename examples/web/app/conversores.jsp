<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%-- Los conversores de la libreria (META-INF/faces-config.xml de su jar), de texto a valor y de vuelta. --%>
<f:view>
<html>
<head><title>Conversores</title></head>
<body>
	<h:form id="valores">
		<h:messages id="mensajes"/>
		<p>Entero: <h:inputText id="entero" value="#{valores.entero}"><f:converter converterId="hvn.Entero"/></h:inputText></p>
		<p>Long: <h:inputText id="largo" value="#{valores.largo}"><f:converter converterId="hvn.Long"/></h:inputText></p>
		<p>Long sin validar: <h:inputText id="largoSV" value="#{valores.largoSV}"><f:converter converterId="hvn.LongSV"/></h:inputText></p>
		<p>Fecha: <h:inputText id="fecha" value="#{valores.fecha}"><f:converter converterId="hvn.Fecha"/></h:inputText></p>
		<p>Fecha y hora: <h:inputText id="fechaHora" value="#{valores.fechaHora}"><f:converter converterId="hvn.FechaHora"/></h:inputText></p>
		<p>Hora: <h:inputText id="hora" value="#{valores.hora}"><f:converter converterId="hvn.Hora"/></h:inputText></p>
		<h:commandButton id="aceptar" value="Aceptar"/>
	</h:form>
</body>
</html>
</f:view>
