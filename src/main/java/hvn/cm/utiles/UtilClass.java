/*
 * Reflection helpers that choose a class loader and find the type of a named field or bean
 * property.
 */
package hvn.cm.utiles;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class UtilClass {

	public static ClassLoader getClassLoader(Object defaultObject) {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();

		// Uses defaultObject's class loader only when the thread has no context loader, so
		// defaultObject must then be non-null.
		if (loader == null) {
			loader = defaultObject.getClass().getClassLoader();
		}

		return loader;
	}

	public static Class getTipoCampo(Class clase, String nombre) {
		Class claseCampo = null;
		Field fld;
		Class claseBase = clase;
		try {
			fld = clase.getDeclaredField(nombre);
		} catch (Exception e) {
			fld = null;
		}
		// Superclasses are searched upward. At each level lacking the field, the public no-arg
		// getter getXxx on clase is tried, and its return type wins over a field found higher up.
		// If neither is found, Object.class results.
		if (fld == null) {
			claseBase = claseBase.getSuperclass();
			while ((fld == null) && (claseBase != null)) {
				try {
					fld = claseBase.getDeclaredField(nombre);
				} catch (Exception e2) {
					fld = null;
					String nm = "get" + nombre.substring(0, 1).toUpperCase()
							+ nombre.substring(1);
					try {
						Method m = clase.getMethod(nm, new Class[] {});
						claseCampo = m.getReturnType();
					} catch (Exception e3) {
						claseCampo = null;
					}
				}
				claseBase = claseBase.getSuperclass();
			}
		}
		if (claseCampo == null) {
    		if (fld == null) {
    			claseCampo = Object.class;
    		} else {
        		claseCampo = fld.getType();
    		}
		}
		return claseCampo;
	}
	
	public static Class getTipoAtributoBean(Class clase, String atributo) {
		Class claseCampo = null;
		String nm = "get" + atributo.substring(0, 1).toUpperCase()
				+ atributo.substring(1);
		try {
			// Unlike getTipoCampo, a missing getter gives null rather than Object.class.
			Method m = clase.getMethod(nm, new Class[] {});
			claseCampo = m.getReturnType();
		} catch (Exception e2) {
			claseCampo = null;
		}
		return claseCampo;
	}

}
