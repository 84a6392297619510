package hvn.mod.comp.selector.dto;

/**
 * Clase que contendrá un hvn.selector de personal y su información asociada
 * 
 */

public class InfoSelPerDto extends InfoSelItemDto {

    /** Nombre por defecto para el campo associado al componente hvn.selector */
    protected static final String PARAM_CAMPO = "selper";

    /** Nombre por defecto para el formulario asociado al componente hvn.selector */
    protected static final String PARAM_NOMBRE_FORM = "CursoFormulario";

    /** Prefijo por defecto para los campos en JSF */
    protected static final String PARAM_PREFIJO_FORM = "contenido";

    /**
     * Valor Nif
     */
    private String valorNif;

    /**
     * Valor tipo
     */
    private String valorTipo;

    /**
     * Constructor
     */
    public InfoSelPerDto() {

    }

    /**
	 * @return the nif
	 */
    public String getValorNif() {
        // Rendered by UIInputSelPer into the hidden field ending in "NIF"; null renders as an
        // empty value.
        return valorNif;
    }

    /**
	 * @param valor
	 *            the nif to set
	 */
    public void setValorNif(String valor) {
        // Set on decode only when the request carries that "NIF" parameter; otherwise the previous
        // value stays.
        this.valorNif = valor;
    }

    /**
	 * @return the tipo
	 */
    public String getValorTipo() {
        return valorTipo;
    }

    /**
	 * @param valorTipo
	 *            the tipo to set
	 */
    public void setValorTipo(String valorTipo) {
        // Likewise filled from the request parameter ending in "TIPO".
        this.valorTipo = valorTipo;
    }

}
