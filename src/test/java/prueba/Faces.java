/*
 * Builds a MyFaces FacesContext outside any container through the library's FacesContextFactory,
 * for code that reads the client address from the request. The application and render-kit
 * factories are set in FactoryFinder first. The servlet context, request and response are JDK
 * dynamic proxies that share one handler, which answers by method name and return type.
 */
package prueba;

import hvn.mod.jsf.FacesContextFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;

import javax.faces.FactoryFinder;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.myfaces.lifecycle.LifecycleImpl;

/**
 * FacesContext de MyFaces, creado por la factoria de la libreria, sobre una peticion HTTP de un
 * cliente con la direccion indicada (la peticion y el contexto de servlet son objetos minimos).
 */
public class Faces {

	public static FacesContext contexto(final String ipCliente) {
		FactoryFinder.setFactory(FactoryFinder.APPLICATION_FACTORY, "org.apache.myfaces.application.ApplicationFactoryImpl");
		FactoryFinder.setFactory(FactoryFinder.RENDER_KIT_FACTORY, "org.apache.myfaces.renderkit.RenderKitFactoryImpl");
		// Answers by method name first, then by return type: false for boolean, 0 for int, an
		// empty enumeration for Enumeration, and null otherwise. A method returning any other
		// primitive would get null, which the proxy turns into a NullPointerException.
		InvocationHandler respuestas = new InvocationHandler() {
			public Object invoke(Object proxy, Method metodo, Object[] args) {
				String nombre = metodo.getName();
				Class<?> tipo = metodo.getReturnType();
				if (nombre.equals("getRemoteAddr")) {
					return ipCliente;
				}
				if (nombre.equals("getServletPath") || nombre.equals("getContextPath")) {
					return "/prueba";
				}
				if (tipo == boolean.class) {
					return Boolean.FALSE;
				}
				if (tipo == int.class) {
					return Integer.valueOf(0);
				}
				if (tipo == java.util.Enumeration.class) {
					return Collections.enumeration(Collections.emptyList());
				}
				// toString gives "prueba"; equals falls under boolean and answers false, and
				// hashCode falls under int and answers 0.
				return nombre.equals("toString") ? "prueba" : null;
			}
		};
		Object[] objetos = new Object[3];
		Class<?>[] tipos = { ServletContext.class, HttpServletRequest.class, HttpServletResponse.class };
		for (int i = 0; i < tipos.length; i++) {
			// Each proxy implements only its own interface, but all three share the same handler.
			objetos[i] = Proxy.newProxyInstance(Faces.class.getClassLoader(), new Class<?>[] { tipos[i] }, respuestas);
		}
		return new FacesContextFactory().getFacesContext(objetos[0], objetos[1], objetos[2], new LifecycleImpl());
	}
}
