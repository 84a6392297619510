package hvn.mod.jsf;

import hvn.cm.modelo.Mensaje;

import javax.faces.application.FacesMessage;

/**
 * Mensajes para Faces.
 * 
 */
public class MensajeFaces extends FacesMessage {

	
	public MensajeFaces() {
		super();
	}

	public MensajeFaces(String resumen) {
		super(resumen);
	}

	public MensajeFaces(String resumen, String detalle) {
		super(resumen, detalle);
	}

	public MensajeFaces(Mensaje m) {
		
		// super must come first, so the message starts as SEVERITY_ERROR and the switch below
		// replaces it.
		super(FacesMessage.SEVERITY_ERROR, m.getResumen(), m.getDetalle());
		
		Severity sev = getSeverity();
		// Maps 1 to INFO, 2 to WARN, 3 to ERROR and 4 to FATAL; any other value keeps the current severity.
		switch (m.getSeverity()) {
		case 2:
			sev = FacesMessage.SEVERITY_WARN;
			break;
		case 3:
			sev = FacesMessage.SEVERITY_ERROR;
			break;
		case 4:
			sev = FacesMessage.SEVERITY_FATAL;
			break;
		case 1:
			sev = FacesMessage.SEVERITY_INFO;
			break;
		}

		// Traduce la severidad del mensaje a la severidad de JSF
		setSeverity(sev);
	
	}
	
	public MensajeFaces(Severity severidad, String resumen, String detalle) {
		super(severidad, resumen, detalle);		
	}

	
	private final static long serialVersionUID = 1L;
	
	/**
	 * Spanish aliases for the same FacesMessage severity instances.
	 */
	public static final Severity SEVERIDAD_INFO  = SEVERITY_INFO;
	public static final Severity SEVERIDAD_AVISO = SEVERITY_WARN;
	public static final Severity SEVERIDAD_ERROR = SEVERITY_ERROR;
	public static final Severity SEVERIDAD_FATAL = SEVERITY_FATAL;
	
	
}
