/*
 * Editable DTO with a Long identifier that carries a description text, which toString prints
 * together with the id.
 */
package hvn.cm.modelo.dto;

public class CodigoDescripcionDto extends EditableIdLongDto {
    private static final long serialVersionUID = 1L; 
    
    private String descripcion;
     
    //---------------------------------------------------------------------------------           
    public String toString() {
        
        // For id 5 and description "Caja" the result is [#id::5##descripcion::Caja#]; null values
        // print as null.
        StringBuffer valor = new StringBuffer();
        valor.append("[");
        valor.append("#id::").append(getId()).append("#");
        valor.append("#descripcion::").append(getDescripcion()).append("#");        
        valor.append("]");
        
        return valor.toString();
    }
    
    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }    
}
