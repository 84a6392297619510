package hvn.mod.usu.modelo.dto;

import hvn.cm.modelo.dto.BaseDto;

/**
 * POJO que define la entidad valor de un periodo en otra tabla (tabla periodos_var): el periodo, la tabla y el identificador en ella.
 */
public class PeriodosVarDto extends BaseDto {

	/** Identificador. */
	private static final long serialVersionUID = 1L;

	private Integer idperiodo;
	private String idtabla;
	private String tabla;

	public Integer getIdperiodo() {
		return idperiodo;
	}

	public void setIdperiodo(Integer idperiodo) {
		this.idperiodo = idperiodo;
	}

	public String getIdtabla() {
		return idtabla;
	}

	public void setIdtabla(String idtabla) {
		this.idtabla = idtabla;
	}

	public String getTabla() {
		return tabla;
	}

	public void setTabla(String tabla) {
		this.tabla = tabla;
	}
}
