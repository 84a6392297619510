<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://hvn/componentes" prefix="hvn" %>
<%-- Los componentes JSF de la libreria: fecha y hora, cuenta bancaria, selectores y arbol. --%>
<f:view>
<html>
<head><title>Componentes</title></head>
<body>
	<h:form id="comp">
		<h:messages id="mensajes" showDetail="true"/>
		<p>Fecha y hora: <hvn:inputFechaHora id="fecha" valor="#{valores.fechaHora}" annoInicio="2000" annoFin="2030"/></p>
		<hvn:inputCuentaBanco id="cuenta" valor="#{valores.cuenta}"><f:validator validatorId="hvn.econom.CuentaBanco"/></hvn:inputCuentaBanco>
		<p>Elemento: <hvn:inputSelItem id="item" valor="#{valores.item}" campo="unidad" url="conversores.jsp"/></p>
		<p>Persona: <hvn:inputSelPer id="persona" valor="#{valores.persona}" campo="medico" url="conversores.jsp"/></p>
		<h:commandButton id="aceptar" value="Aceptar"/>
		<t:tree2 id="arbol" value="#{arbol.datosArbolExpandido}" var="nodo" binding="#{arbol.arbolHtml}"
				clientSideToggle="false">
			<f:facet name="carpeta">
				<h:commandLink id="sel" actionListener="#{arbol.accSelNodo}"><h:outputText value="#{nodo.description}"/></h:commandLink>
			</f:facet>
			<f:facet name="hoja">
				<h:outputText value="#{nodo.description}"/>
			</f:facet>
		</t:tree2>
		<h:commandButton id="expandir" value="Expandir" action="#{arbol.expandirNodos}"/>
	</h:form>
</body>
</html>
</f:view>
