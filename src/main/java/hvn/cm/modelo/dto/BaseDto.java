package hvn.cm.modelo.dto;

import java.io.Serializable;

/**
 * Clase base de los objetos de transferencia de datos (DTO). Guarda el estado de persistencia,
 * que empieza en {@link IBaseDto#NO_PERSISTENTE}.
 */
public class BaseDto implements IBaseDto, Serializable {

	private static final long serialVersionUID = 1L;

	private String estadoPersistencia = NO_PERSISTENTE;

	public BaseDto() {
		super();
	}

	public String getEstadoPersistencia() {
		return estadoPersistencia;
	}

	public void setEstadoPersistencia(String estadoPersistencia) {
		this.estadoPersistencia = estadoPersistencia;
	}
}
