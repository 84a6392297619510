/*
 * Editable DTO with a long id that carries a selection item, whose valorId mirrors that id when
 * the source record has one.
 */
package hvn.mod.comp.selector.dto;

import hvn.cm.modelo.dto.EditableIdLongDto;
import hvn.cm.modelo.dto.IPersistenteDto;
import hvn.cm.utiles.Util;

/**
 * Ítem modificable
 * 
 */
public class ItemModDto extends EditableIdLongDto {

	private static final long serialVersionUID = 1L;

	/**
	 * Ítem modificable
	 */
	private InfoSelItemDto selItem;

	/**
	 * Constructor
	 */
	public ItemModDto() {

	}

	/**
	 * Constructor
	 */
	public ItemModDto(IPersistenteDto datos) {
		this();
		if (datos != null) {
			// The id is copied even when it is empty; a selection item is created only for a
			// non-empty id, and otherwise selItem stays null.
			this.setId(datos.getId());

			// Información de selección asociada al identificador, si lo tiene
			if (!Util.isVacio(datos.getId())) {
				InfoSelItemDto selP = new InfoSelItemDto();
				selP.setValorId(datos.getId().toString());
				this.setSelItem(selP);
			}
		}
	}

	/**
	 * Redefinición de toString
	 */
	@Override
	public String toString() {
		// Example: id 5 with no selection item gives "[#id::5##selItem::null#]".
		StringBuffer valor = new StringBuffer();
		valor.append("[");
		valor.append("#id::" + this.getId() + "#");
		valor.append("#selItem::" + this.getSelItem() + "#");
		valor.append("]");

		return valor.toString();

	}

	public InfoSelItemDto getSelItem() {
		return selItem;
	}

	public void setSelItem(InfoSelItemDto selPer) {
		this.selItem = selPer;
	}
}
