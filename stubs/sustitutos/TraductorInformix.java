/*
 * STAND-IN (stubs/): part of the Multibase/Informix stand-in (CtsqlJdbcDriver over H2).
 * Translates the Informix forms that the library's SQL uses into what H2 runs, with the same
 * meaning: "today" is the current date, and the old outer join "FROM a, b, OUTER c WHERE ..."
 * keeps every row of a and b: the conditions that name c join it (LEFT JOIN c ON ...), the rest
 * stay in WHERE.
 */
package sustitutos;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TraductorInformix implements ConexionEnvuelta.Traductor {

	private static final Pattern HOY = Pattern.compile("(?i)\\btoday\\b");
	private static final Pattern FROM = Pattern.compile("(?i)\\sfrom\\s");
	private static final Pattern WHERE = Pattern.compile("(?i)\\swhere\\s");
	private static final Pattern FIN = Pattern.compile("(?i)\\s(order|group)\\s+by\\s");
	private static final Pattern OUTER = Pattern.compile("(?i)^outer\\s+");
	private static final Pattern AND = Pattern.compile("(?i)\\s+and\\s+");

	public String traducir(String sql) {
		String s = HOY.matcher(sql).replaceAll("CURRENT_DATE");
		Matcher from = FROM.matcher(s);
		if (!from.find()) {
			return s;
		}
		Matcher where = WHERE.matcher(s);
		if (!where.find(from.end())) {
			return s;
		}
		String[] tablas = s.substring(from.end(), where.start()).split(",");
		List<String> dominantes = new ArrayList<String>();
		List<String> externas = new ArrayList<String>();
		for (String tabla : tablas) {
			Matcher outer = OUTER.matcher(tabla.trim());
			if (outer.find()) {
				externas.add(tabla.trim().substring(outer.end()).trim());
			} else {
				dominantes.add(tabla.trim());
			}
		}
		if (externas.isEmpty()) {
			return s;
		}
		Matcher fin = FIN.matcher(s);
		int finWhere = fin.find(where.end()) ? fin.start() : s.length();
		List<String> condiciones = new ArrayList<String>();
		for (String c : AND.split(s.substring(where.end(), finWhere).trim())) {
			condiciones.add(c);
		}
		StringBuffer traducida = new StringBuffer(s.substring(0, from.end()));
		for (int i = 0; i < dominantes.size(); i++) {
			traducida.append(i == 0 ? "" : " CROSS JOIN ").append(dominantes.get(i));
		}
		for (String externa : externas) {
			String[] partes = externa.split("\\s+");
			Pattern nombre = Pattern.compile("(?i)\\b" + Pattern.quote(partes[partes.length - 1]) + "\\.");
			StringBuffer on = new StringBuffer();
			for (int i = 0; i < condiciones.size(); i++) {
				if (nombre.matcher(condiciones.get(i)).find()) {
					on.append(on.length() == 0 ? "" : " AND ").append(condiciones.remove(i--));
				}
			}
			traducida.append(" LEFT JOIN ").append(externa).append(" ON ").append(on.length() == 0 ? "1=1" : on);
		}
		traducida.append(" WHERE ");
		for (int i = 0; i < condiciones.size(); i++) {
			traducida.append(i == 0 ? "" : " AND ").append(condiciones.get(i));
		}
		if (condiciones.isEmpty()) {
			traducida.append("1=1");
		}
		return traducida.append(" ").append(s.substring(finWhere)).toString();
	}
}
