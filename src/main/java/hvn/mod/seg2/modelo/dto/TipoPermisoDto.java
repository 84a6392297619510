package hvn.mod.seg2.modelo.dto;

import hvn.cm.modelo.dto.CodigoDescripcionDto;

/**
 * Clase TipoPermisoDto: tipo de un permiso (tabla usu_tpermiso).
 */
public class TipoPermisoDto extends CodigoDescripcionDto {
	private static final long serialVersionUID = 1L;

	protected String nombre;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
