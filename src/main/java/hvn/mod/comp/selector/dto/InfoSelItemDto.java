package hvn.mod.comp.selector.dto;

import hvn.cm.modelo.dto.BaseDto;

/**
 * Clase que contendrá un hvn.selector y su información asociada
 * 
 */

public class InfoSelItemDto extends BaseDto {

    /** Nombre por defecto para el campo associado al componente hvn.selector */
    protected static final String PARAM_CAMPO = "selper";

    /** Nombre por defecto para el formulario asociado al componente hvn.selector */
    protected static final String PARAM_NOMBRE_FORM = "CursoFormulario";

    /** Prefijo por defecto para los campos en JSF */
    protected static final String PARAM_PREFIJO_FORM = "contenido";

    /** Nombre de campo asociado ej: personalPon */
    private String campo;

    /**
     * Prefijo de formulario ej en JSF: contenido
     */
    private String prefijoForm;

    /** Nombre de formulario ej: CursoFormulario */
    private String nombreForm;

    /** Valor Id */
    private String valorId;

    /** Valor del propio item */
    private String valor;

    /**
     * URL que gestiona la selección del ítem
     */
    private String url;

    /**
     * Constructor
     */
    public InfoSelItemDto() {

    }

    /**
     * Never returns null: an unset field falls back to PARAM_CAMPO. An empty string is kept as is.
     */
    public String getCampo() {
        return campo == null ? PARAM_CAMPO : campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    /**
     * Falls back to PARAM_PREFIJO_FORM when unset.
     */
    public String getPrefijoForm() {
        return prefijoForm == null ? PARAM_PREFIJO_FORM : prefijoForm;
    }

    public void setPrefijoForm(String prefijoForm) {
        this.prefijoForm = prefijoForm;
    }

    /**
     * Falls back to PARAM_NOMBRE_FORM when unset; with both defaults the script in UIInputSelItem
     * looks up the form "contenidoCursoFormulario".
     */
    public String getNombreForm() {
        return nombreForm == null ? PARAM_NOMBRE_FORM : nombreForm;
    }

    public void setNombreForm(String nombreForm) {
        this.nombreForm = nombreForm;
    }

    /**
     * May be null; UIInputSelItem renders null as an empty hidden value and fills it from the
     * request parameter ending in "ID".
     */
    public String getValorId() {
        return valorId;
    }

    public void setValorId(String valorId) {
        this.valorId = valorId;
    }

    /**
     * @return the valor
     */
    public String getValor() {
        return valor;
    }

    /**
     * @param valor
     *            the valor to set
     */
    public void setValor(String valor) {
        this.valor = valor;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        // Concatenated into the link's onclick script; a null url becomes the text "null".
        return url;
    }

    /**
     * @param url
     *            the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

}
