package hvn.mod.usu.modelo.dto;

/**
 * POJO que define la entidad r&eacute;gimen de personal (tabla regpers).
 */
public class RegpersDto extends TablaAuxiliarTextoDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;
}
