package hvn.cm.modelo.dto;

/**
 * Identifier contract that reports whether it is null and whether it is valid.
 */
public interface IdentificadorDto
{
	public boolean	isNull();
    public boolean	isValido();
}
