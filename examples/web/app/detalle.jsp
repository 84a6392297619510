<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%-- Cuerpo de la vista maestro-detalle (se compone con plantilla.jsp): las filas con su estado de
     persistencia, paginadas, y el detalle de la fila activa. --%>
<h:form id="detalle">
	<h:dataTable id="filas" var="fila" rows="5" value="#{detalleForm.listaItem.listaDatos}"
			binding="#{detalleForm.listaItem.listaBinding}">
		<h:column><h:outputText value="#{fila.id}"/></h:column>
		<h:column><h:outputText value="#{fila.estadoPersistencia}"/></h:column>
		<h:column><h:commandLink id="editar" value="Editar" actionListener="#{detalleForm.accEditarRegistro}"/></h:column>
		<h:column><h:commandLink id="eliminar" value="Eliminar" actionListener="#{detalleForm.accEliminarRegistro}"/></h:column>
	</h:dataTable>
	<t:dataScroller id="paginas" for="filas" paginator="true"/>
	<p>Identificador: <h:inputText id="id" value="#{detalleForm.datos.id}"><f:converter converterId="hvn.Long"/></h:inputText></p>
	<h:commandButton id="nuevo" value="Nuevo" actionListener="#{detalleForm.accNuevoRegistro}"/>
	<h:commandButton id="aceptar" value="Aceptar" actionListener="#{detalleForm.accAceptarRegistro}"/>
	<h:commandButton id="ventana" value="Abrir ventana" action="#{detalleForm.acnAbrirVentana}"/>
</h:form>
