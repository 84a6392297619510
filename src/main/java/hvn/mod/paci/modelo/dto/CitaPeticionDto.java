/*
 * Appointment-type petition that adds a numicu to PeticionDto. Because getMap returns null, getImg
 * always falls back to the fixed cita image. toString nests the parent's bracketed text inside its
 * own.
 */
package hvn.mod.paci.modelo.dto;

import java.util.Map;

public class CitaPeticionDto extends PeticionDto {  

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        StringBuffer valor = new StringBuffer("[");
        valor.append("#id-ncita::"+ getId() +"#");
        valor.append("#numicu::"+getNumicu()+"#");
        valor.append("#pto::"+super.toString()+"#");
        valor.append("]");
        return valor.toString();
    }

    protected String getImgDefecto(){
        return "/img/cita.png";
    };

    /**
     * A null map makes PeticionDto.getImg skip the state lookup entirely.
     */
    protected Map<String,String> getMap() {
        return null;
    };

    /*** APLICACIÓN ***/

    private Long numicu;

    /*** FIN APLICACIÓN ***/

    public Long getNumicu() {
        return numicu;
    }

    public void setNumicu(Long numicu) {
        this.numicu = numicu;
    }

}
