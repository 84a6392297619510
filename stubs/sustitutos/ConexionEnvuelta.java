/*
 * STAND-IN (stubs/): part of the database stand-ins (H2 standing in for Oracle and Multibase).
 * Wraps an H2 connection so that it answers as the replaced server does where H2 differs:
 * the SQL text may be translated before H2 runs it, and the difference of two dates comes back
 * as a number of days (Oracle's "date - date"), not as an H2 interval.
 */
package sustitutos;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.h2.api.Interval;

public class ConexionEnvuelta implements InvocationHandler {

	/** Translation of the SQL text of the replaced server into H2's. */
	public interface Traductor {
		String traducir(String sql);
	}

	private final Object real;
	private final Traductor traductor;

	private ConexionEnvuelta(Object real, Traductor traductor) {
		this.real = real;
		this.traductor = traductor;
	}

	public static Connection envolver(Connection conexion, Traductor traductor) {
		return (Connection) envolver(conexion, Connection.class, traductor);
	}

	private static Object envolver(Object real, Class<?> tipo, Traductor traductor) {
		return Proxy.newProxyInstance(ConexionEnvuelta.class.getClassLoader(), new Class<?>[] { tipo },
				new ConexionEnvuelta(real, traductor));
	}

	public Object invoke(Object proxy, Method metodo, Object[] args) throws Throwable {
		if (traductor != null && args != null && args.length > 0 && args[0] instanceof String
				&& !(real instanceof ResultSet) && !metodo.getName().startsWith("set")) {
			args[0] = traductor.traducir((String) args[0]);
		}
		Object resultado;
		try {
			resultado = metodo.invoke(real, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		Class<?> tipo = metodo.getReturnType();
		if (resultado instanceof Statement || resultado instanceof ResultSet) {
			return envolver(resultado, tipo, traductor);
		}
		if (resultado instanceof Interval) {
			return dias((Interval) resultado);
		}
		return resultado;
	}

	/** Days (with their fraction) of a day-to-second interval. */
	private static BigDecimal dias(Interval intervalo) {
		BigDecimal segundos = BigDecimal.valueOf(((Math.abs(intervalo.getDays()) * 24 + Math.abs(intervalo.getHours())) * 60
				+ Math.abs(intervalo.getMinutes())) * 60 + Math.abs(intervalo.getSeconds()));
		BigDecimal dias = segundos.divide(BigDecimal.valueOf(86400), 10, BigDecimal.ROUND_HALF_UP);
		return intervalo.isNegative() ? dias.negate() : dias;
	}
}
