/*
 * Editable DTO whose identifier is a Long, null until set.
 */
package hvn.cm.modelo.dto;

public class EditableIdLongDto extends EditableDto<Long> {
	private static final long serialVersionUID = 1L;
	
	protected Long _id;
	
	public EditableIdLongDto() {
	
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) 
	{
		_id = (id);
	}	
	
	public void setId(Object id) 
	{
		// The Object overload casts, so any non-Long argument throws ClassCastException.
		_id = (Long)id;
	}	
	
}
