/*
 * Holds a key string (llave) and a seed string (semilla); EncriptDES builds one from its
 * constants, and EncriptadorDao returns one read from the database.
 */
package hvn.mod.encrip;

import hvn.cm.modelo.dto.BaseDto;

public class FiltroEncrip extends BaseDto {
    String semilla ;
    String llave ;

    public FiltroEncrip() {
    }

    public FiltroEncrip(String llave, String semilla){
        this();
        this.setLlave(llave);
        this.setSemilla(semilla);
    }

    public String getLlave() {
        return llave;
    }

    public void setLlave(String llave) {
        this.llave = llave;
    }

    public String getSemilla() {
        return semilla;
    }

    public void setSemilla(String semilla) {
        this.semilla = semilla;
    }    
    
}
