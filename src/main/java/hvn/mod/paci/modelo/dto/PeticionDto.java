/*
 * Abstract base for petitions tied to a historia, carrying state, description, requester, date and
 * time. Subclasses supply a state-to-image map and a default image, and getImg combines them, so
 * each subclass decides which icon a given estado shows.
 */
package hvn.mod.paci.modelo.dto;

import hvn.cm.modelo.dto.EditableIdLongDto;

import java.sql.Time;
import java.util.Date;
import java.util.Map;

public abstract class PeticionDto extends EditableIdLongDto {  

    private static final long serialVersionUID = 1L;

    /**
     * Produces bracketed #name::value# pairs, and the subclasses embed this text inside their own
     * toString.
     */
    @Override
    public String toString() {
        StringBuffer valor = new StringBuffer("[");
        valor.append("#id-ncita::"+ getId() +"#");
        valor.append("#historia::"+getHistoria()+"#");
        valor.append("#estado::"+getEstado()+"#");
        valor.append("#codpres::"+getDescripcion()+"#");
        valor.append("]");
        return valor.toString();
    }

    private Long historia;
    private String estado;
    private String descripcion;
    private String peticionario;


    private Time hora;
    private Date fecha;

    /*** APLICACIÓN ***/

    public String getEstado() {
        return estado;
    }
    public void setEstado(String estado) {
        this.estado = estado;
    }
    public Long getHistoria() {
        return historia;
    }
    public void setHistoria(Long historia) {
        this.historia = historia;
    }
    public Time getHora() {
        return hora;
    }
    public void setHora(Time horaini) {
        this.hora = horaini;
    }
    public Date getFecha() {
        return fecha;
    }
    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }
    public String getDescripcion() {
        return descripcion;
    }
    public void setDescripcion(String codpres) {
        this.descripcion = codpres;
    }
    /**
     * May return null, which makes getImg use the default image for every state.
     */
    protected abstract Map<String, String> getMap();
    protected abstract String getImgDefecto();

    public String getImg() {
        Map<String, String> imgMp = getMap();
        String valor=null;
        // The lookup uses the trimmed estado, so " I " finds the "I" key. With no map, no estado
        // or no matching key, the default image is used. For example, an Rx petition in state "X"
        // ends on rx_nodesc.png.
        if (imgMp!=null && getEstado()!=null) 
            valor= getMap().get(getEstado().trim()); 
        if (valor==null)
            valor = getImgDefecto();
        return valor;
    }




    public String getPeticionario() {
        return peticionario;
    }

    public void setPeticionario(String peticionario) {
        this.peticionario = peticionario;
    }
    /*** FIN APLICACIÓN ***/
}
