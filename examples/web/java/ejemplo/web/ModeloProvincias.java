/*
 * Supplies the report's rows as a fixed list of three province code and description pairs, each
 * put into a MaestraSimpleDto, which getTipoDatos names as the row type.
 */
package ejemplo.web;

import hvn.cm.bdu.dto.MaestraSimpleDto;
import hvn.mod.impresion.jr.IModeloInforme;

import java.util.ArrayList;
import java.util.List;

/**
 * Modelo del informe de ejemplo (informes/ejemplo.jrxml): unas provincias.
 */
public class ModeloProvincias implements IModeloInforme {

	public List getDatos() {
		List<MaestraSimpleDto> provincias = new ArrayList<MaestraSimpleDto>();
		// Each pair is {codigo, descripcion}; every call builds a new list.
		String[][] datos = { { "41", "Sevilla" }, { "29", "Malaga" }, { "11", "Cadiz" } };
		for (String[] d : datos) {
			MaestraSimpleDto provincia = new MaestraSimpleDto();
			provincia.setCodigo(d[0]);
			provincia.setDescripcion(d[1]);
			provincias.add(provincia);
		}
		return provincias;
	}

	public Class getTipoDatos() {
		return MaestraSimpleDto.class;
	}
}
