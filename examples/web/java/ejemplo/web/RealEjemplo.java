package ejemplo.web;

import hvn.mod.tomcat.aut.RealBase;

/**
 * Reino de la aplicacion de ejemplo: los roles se comprueban en el recurso 10 (Historia clinica).
 */
public class RealEjemplo extends RealBase {

	public Long getRecursoBase() {
		return 10L;
	}
}
