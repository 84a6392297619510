/*
 * STAND-IN (stubs/): part of the database stand-ins (H2 standing in for Oracle and Multibase).
 * Wraps an H2 connection so that it answers as the replaced server does where H2 differs:
 * the SQL text may be translated before H2 runs it; a quoted day-month-year date ('17-12-2026',
 * '17/12/2026'), which both servers read as a date (Oracle's NLS_DATE_FORMAT, Informix's DBDATE),
 * reaches H2 as a date; a column compared by LIKE with part of such a date is shown as Oracle shows
 * a date (DD-MM-YYYY), not as H2 does; and the difference of two dates comes back as a number of
 * days (Oracle's "date - date"), not as an H2 interval.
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
import java.util.regex.Pattern;

import org.h2.api.Interval;

public class ConexionEnvuelta implements InvocationHandler {

	/** Translation of the SQL text of the replaced server into H2's. */
	public interface Traductor {
		String traducir(String sql);
	}

	private static final Pattern LIKE_FECHA = Pattern.compile("(?i)([\\w.]+)(\\s+LIKE\\s+'%\\d{2}-\\d{2}-\\d{4}%')");
	private static final Pattern FECHA_DMA = Pattern.compile("(?i)(?<!to_date\\()'(\\d{2})[-/](\\d{2})[-/](\\d{4})'");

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
		if (args != null && args.length > 0 && args[0] instanceof String && !(real instanceof ResultSet)
				&& !metodo.getName().startsWith("set")) {
			String sql = LIKE_FECHA.matcher((String) args[0]).replaceAll("TO_CHAR($1, 'DD-MM-YYYY')$2");
			sql = FECHA_DMA.matcher(sql).replaceAll("DATE '$3-$2-$1'");
			args[0] = (traductor == null) ? sql : traductor.traducir(sql);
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
