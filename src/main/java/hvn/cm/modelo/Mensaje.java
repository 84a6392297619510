/*
 * Serializable message with a severity level, a short summary and an optional detail text.
 * Constructors that take no severity default to SEVERIDAD_INFO. The full constructor and the
 * severity setter reject zero. getDetalle falls back to the summary when no detail is set.
 */
package hvn.cm.modelo;

import java.io.Serializable;

public class Mensaje implements Serializable 
{
	private static final long	serialVersionUID	= 1L;

	/**
	 * Levels run from 1 to 4. Zero is rejected as unset, but other values outside that range are
	 * accepted unchecked.
	 */
	public static final int SEVERIDAD_INFO  = 1;
	public static final int SEVERIDAD_AVISO  = 2;
	public static final int SEVERIDAD_ERROR  = 3;
	public static final int SEVERIDAD_FATAL  = 4;

	private int severidad;
	private String resumen;
	private String detalle;

	// -------------------------------------------
	public Mensaje() 
	{
		severidad = SEVERIDAD_INFO;
	}
	
	// -------------------------------------------
	public Mensaje(String resumen) 
	{
		this.resumen = resumen;
		severidad = SEVERIDAD_INFO;
	}

	// -------------------------------------------
	public Mensaje(String resumen, String detalle) 
	{
		this.resumen = resumen;
		this.detalle = detalle;		
		severidad = SEVERIDAD_INFO;
	}

	// -------------------------------------------
	public Mensaje(int severidad, String summary, String detail) 
	{

		// Zero is treated as a missing severity and raises NullPointerException; for example, new
		// Mensaje(0, "a", null) throws.
		if (severidad == 0)
			throw new NullPointerException("severidad");

		this.severidad = severidad;
		this.resumen = summary;
		this.detalle = detail;
	}

	// -------------------------------------------
	public int getSeverity() 
	{
		return severidad;
	}

	// -------------------------------------------
	public void setSeverity(int severidad) {
		if (severidad == 0)
			throw new NullPointerException("severidad");
		this.severidad = severidad;
	}

	// -------------------------------------------
	public String getResumen() 
	{
		return resumen;
	}

	// -------------------------------------------
	public void setResumen(String resumen) 
	{
		this.resumen = resumen;
	}

	// -------------------------------------------
	public String getDetalle() 
	{
		// For example, new Mensaje("Fallo") returns "Fallo" here because detalle is still null.
		if (detalle == null)
			return resumen;

		return detalle;
	}

	// -------------------------------------------
	public void setDetalle(String detail) 
	{
		this.detalle = detail;
	}

}
