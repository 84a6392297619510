<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles" %>
<%-- Plantilla Tiles: cabecera comun y el cuerpo de la definicion. --%>
<f:view>
<html>
<head><title><tiles:getAsString name="titulo"/></title></head>
<body>
	<h1>Aplicacion de ejemplo: <tiles:getAsString name="titulo"/></h1>
	<f:subview id="cuerpo">
		<tiles:insert attribute="cuerpo" flush="false"/>
	</f:subview>
</body>
</html>
</f:view>
