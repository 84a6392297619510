/*
 * Patient record for someone in urgencias, extending PacienteDto with admission data (numicu,
 * fecha, hora, consulta, localizacion), age, sex, an allergy flag and the x-prefixed petition
 * strings. It overrides two inherited answers: getNomapel returns a stored string instead of
 * building one from the surname and name fields, and isEnUrgencias returns true where PacienteDto
 * returns false. The derived values are the padded time text and the allergy check.
 */
package hvn.mod.paci.modelo.dto;

import java.sql.Time;
import java.util.HashMap;
import java.util.Map;

public class PacienteUrgenciasDto extends PacienteDto {

    private static final long serialVersionUID = 1L;

    {
        imgLab.put(PTLAB_CREADA_PDT_CONF, "/img/peticiones/lb_pdteconf.png");
        imgLab.put(PTLAB_PENDIENTE, "/img/peticiones/lb_confirmada.png");
        imgLab.put(PTLAB_CREADA_B, "/img/peticiones/lb_varios.png");
        imgLab.put(PTLAB_CREADA_D, "/img/peticiones/lb_varios.png");
        imgLab.put(PTLAB_CREADA_E, "/img/peticiones/lb_varios.png");
        imgLab.put(PTLAB_FINALIZADA, "/img/peticiones/lb_finalizada.png");
    }

    private static String PTLAB_CREADA_PDT_CONF = "F",
            PTLAB_PENDIENTE = "P",
            PTLAB_FINALIZADA = "F",PTLAB_CREADA_E="E", PTLAB_CREADA_D="D", PTLAB_CREADA_B="B"; 
    private static String PTLAB_NODEF = "ND";
    /**
     * Static, so every instance shares one map keyed by state code. Refilling it on each
     * construction leaves its contents unchanged.
     */
    private static Map<String, String> imgLab = new HashMap<String, String>();

    private String nomapel;
    private String alergia;
    private Long numicu;
    private String fecha;
    private Time hora;
    private String consulta;
    private String localizacion;

    private Integer edad;
    private Integer sexo;

    private String xespecialista;
    private String xrx;
    private String xprescripcion;
    private String xenfermeria;
    private String xanalitica;

    /** MÉTODOS **/
    public String getNomapel(){
        // Returns whatever setNomapel stored, possibly null, not the surname-and-name text that
        // PacienteDto composes.
        return nomapel;
    }
    public void setNomapel(String nombre){
        nomapel=nombre;
    }
    public String getXespecialista() {
        return xespecialista;
    }
    public void setXespecialista(String peticionEspecialidad) {
        this.xespecialista = peticionEspecialidad;
    }
    public String getXrx() {
        return xrx;
    }
    public void setXrx(String peticionRX) {
        this.xrx = peticionRX;
    }
    public String getXprescripcion() {
        return xprescripcion;
    }
    public void setXprescripcion(String xprescripcion) {
        this.xprescripcion = xprescripcion;
    }
    public String getXenfermeria() {
        return xenfermeria;
    }
    public void setXenfermeria(String xenfermeria) {
        this.xenfermeria = xenfermeria;
    }
    public String getXanalitica() {
        return xanalitica;
    }
    public void setXanalitica(String xanalitica) {
        this.xanalitica = xanalitica;
    }
    public String getAlergia() {
        return alergia;
    }
    public void setAlergia(String alergia) {
        this.alergia = alergia;
    }
    public Long getNumicu() {
        return numicu;
    }
    public void setNumicu(Long numicu) {
        this.numicu = numicu;
    }
    public String getFecha() {
        return fecha;
    }
    public void setFecha(String fechaIngreso) {
        this.fecha = fechaIngreso;
    }
    public String getConsulta() {
        return consulta;
    }
    public void setConsulta(String consulta) {
        this.consulta = consulta;
    }
    public String getLocalizacion() {
        return localizacion;
    }
    public void setLocalizacion(String localizacion) {
        this.localizacion = localizacion;
    }

    public Time getHora() {
        return hora;
    }
    public String getHoraFormateada(){
        String sHora="";
        if (hora!=null){
            // Builds H:MM:SS. Hours are not padded, while minutes and seconds get a leading zero
            // below 10. For example, 9:05:07 gives "9:05:07" and 14:30:00 gives "14:30:00". A null
            // hora gives an empty string.
            sHora=hora.getHours()+":"+(hora.getMinutes()<10? "0" : "");
            sHora+=hora.getMinutes()+":"+(hora.getSeconds()<10? "0" : "");
            sHora+=hora.getSeconds();

        }

        return sHora;
    }
    public void setHora(Time hora) {
        this.hora = hora;
    }

    public Integer getEdad() {
        return edad;
    }
    public void setEdad(Integer edad) {
        this.edad = edad;
    }
    public Integer getSexo() {
        return sexo;
    }
    public void setSexo(Integer sexo) {
        this.sexo = sexo;
    }

    /*** APLICACIÓN ***/
    public boolean isAlergico(){
        // True only for exactly "S". Null, "s" and " S" all count as not allergic, because the
        // value is neither trimmed nor case-folded.
        if (getAlergia()!=null && 
                getAlergia().equals("S"))
            return true;
        return false;
    }

    public boolean isEnUrgencias() {
        return true;
    }
    /*** FIN APLICACIÓN ***/
}
