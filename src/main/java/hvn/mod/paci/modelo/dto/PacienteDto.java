package hvn.mod.paci.modelo.dto;

import hvn.cm.modelo.dto.EditableIdLongDto;

/**
 * Patient data. The String setters trim and keep null as null. historia is stored as given.
 */
public class PacienteDto extends EditableIdLongDto {  

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        // nombreC shows getNomapel(), so a PacienteUrgenciasDto prints its stored nomapel here.
        StringBuffer valor = new StringBuffer("[");
        valor.append("#historia::"+getHistoria()+"#");
        valor.append("#nuhsa::"+getNuhsa()+"#");
        valor.append("#nombreC::"+getNomapel()+"#");
        valor.append("#direccion::"+getDireccion()+"#");
        valor.append("#provincia::"+getProvincia()+"#");
        valor.append("]");
        return valor.toString();
    }

    private String nombre;
    private String apellido1;
    private String apellido2;


    private String nuhsa;
    private Long historia;
    private String direccion;
    private String provincia;

    public String getNomapel(){
        // Built as "apellido1 apellido2, nombre", with each null part left empty. For example,
        // "A","B","C" gives "A B, C"; "A",null,"C" gives "A , C"; all null gives a single space.
        String nombreC=
                (apellido1==null? "" : apellido1)
                    +" "+
             (apellido2==null? "" : apellido2)
                            +(nombre==null? "" : ", "+nombre);
        return nombreC;
    }
    /**
     * @return the nombre
     */
    public String getNombre() {
        return nombre;
    }
    /**
     * @param nombre the nombre to set
     */
    public void setNombre(String nombre) {
        // Surrounding spaces are dropped here, so a value read back can differ from the one passed
        // in.
        this.nombre = nombre==null? nombre : nombre.trim();
    }
    /**
     * @return the nuhsa
     */
    public String getNuhsa() {
        return nuhsa;
    }
    /**
     * @param nuhsa the nuhsa to set
     */
    public void setNuhsa(String nuhsa) {
        this.nuhsa = nuhsa==null? nuhsa : nuhsa.trim();
    }
    /**
     * @return the historia
     */
    public Long getHistoria() {
        return historia;
    }
    /**
     * @param historiaClinica the historia to set
     */
    public void setHistoria(Long historiaClinica) {
        this.historia = historiaClinica;
    }
    /**
     * @return the direccion
     */
    public String getDireccion() {
        return direccion;
    }
    /**
     * @param direccion the direccion to set
     */
    public void setDireccion(String direccion) {
        this.direccion = direccion==null? direccion : direccion.trim();
    }
    /**
     * @return the provincia
     */
    public String getProvincia() {
        return provincia;
    }
    /**
     * @param provincia the provincia to set
     */
    public void setProvincia(String provincia) {
        this.provincia = provincia==null? provincia : provincia.trim();
    }
    /**
     * @return the apellido1
     */
    public String getApellido1() {
        return apellido1;
    }
    /**
     * @param apellido1 the apellido1 to set
     */
    public void setApellido1(String apellido1) {
        this.apellido1 = apellido1==null? apellido1 : apellido1.trim();
    }
    /**
     * @return the apellido2
     */
    public String getApellido2() {
        return apellido2;
    }
    /**
     * @param apellido2 the apellido2 to set
     */
    public void setApellido2(String apellido2) {
        this.apellido2 = apellido2==null? apellido2 : apellido2.trim();
    }

    /*** APlICACIÓN **/
    /**
     * Es VERDADERA cuando el paciente está en urgencias en ese momento
     */
    public boolean isEnUrgencias() {
        // Always false here. PacienteUrgenciasDto returns true, so the answer depends on the
        // runtime type, not on any stored field.
        return false;
    }
    /*** FIN APLICACIÓN **/

}
