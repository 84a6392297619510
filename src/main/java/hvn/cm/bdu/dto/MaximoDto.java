package hvn.cm.bdu.dto;

/**
 * Valor m&aacute;ximo de un c&oacute;digo (max(codigo)), le&iacute;do en codigo como un contador.
 */
public class MaximoDto extends ContadorDto {
	private static final long serialVersionUID = 1L;
}
