/*
 * Backs a search screen that lists either doctors or other staff using the same four filter
 * fields. The acn methods build a MedicoDto or PersonalDto from the filters, query MedicoServicio
 * or UsuarioServicio, store the result with setListaDatos and record in tipoP which kind was
 * loaded. accConsultarPersonal later reruns the search for that kind. The code filter is shared:
 * it becomes the CNP for doctors and the NIF for staff.
 */
package hvn.mod.usu.iu.form;

import hvn.cm.iu.form.ListaBaseForm;
import hvn.cm.modelo.ServicioException;
import hvn.mod.usu.modelo.MedicoServicio;
import hvn.mod.usu.modelo.UsuarioServicio;
import hvn.mod.usu.modelo.dto.MedicoDto;
import hvn.mod.usu.modelo.dto.PersonalDto;

import java.util.List;

import javax.faces.event.ActionEvent;

public class ListaPersonalForm extends ListaBaseForm {

	public static final String ACC_VER_DIAGNOSTICOS = "selDiagnosticosFI";
	public static final String ACC_SEL_PERSONAL = "cerrar";
	
	/**
	 * Outcome strings returned by the two list actions, whether or not the search succeeded.
	 */
	public static final String ACN_SEL_MEDICO_EPISODIO = "selMedicoEpisodio";
	public static final String ACN_SEL_PERSONAL_EPISODIO = "selPersonalEpisodio";
	
	/**
	 * Values stored in tipoP; in accConsultarPersonal, M selects the doctor search and any other
	 * value selects the staff search.
	 */
	public static final String TIPOP_MEDICO = "M";
	public static final String TIPOP_PERSONAL = "P";
	/*--------------- FILTROS ---------------*/
	protected String filtroNombre;
	protected String filtroPrimerApellido;
	protected String filtroSegundoApellido;
	/**
	 * Code filter, used as the CNP for doctors and as the NIF for staff.
	 */
	protected String filtroCodigo;
	
	protected String tipoP;
	
	public static final String TXT_CNP = "CNP";
	public static final String TXT_NIF = "NIF";
	
	
	
	/**
	 * Exposes the constant through a getter so it can be read as a bean property.
	 */
	public String getTIPOP_MEDICO() {
		return TIPOP_MEDICO;
	}
	
	public String getTIPOP_PERSONAL() {
		return TIPOP_PERSONAL;
	}


	public String getTXT_CNP() {
		return TXT_CNP;
	}


	public String getTXT_NIF() {
		return TXT_NIF;
	}


	public String getFiltroCodigo() {
		return filtroCodigo;
	}

	public void setFiltroCodigo(String filtroCodigo) {
		// Empty input is stored as null, as in the other filter setters, so an empty field leaves
		// that criterion unset in the DTO.
		this.filtroCodigo = (filtroCodigo==null || filtroCodigo.equals("")) ? null:filtroCodigo;
	}

	public String getFiltroNombre() {
		return filtroNombre;
	}

	public void setFiltroNombre(String filtroNombre) {
		this.filtroNombre = (filtroNombre==null || filtroNombre.equals(""))?null:filtroNombre;
	}

	public String getFiltroPrimerApellido() {
		return filtroPrimerApellido;
	}

	public void setFiltroPrimerApellido(String filtroPrimerApellido) {
		this.filtroPrimerApellido = (filtroPrimerApellido==null || filtroPrimerApellido.equals(""))? null:filtroPrimerApellido;
	}

	public String getFiltroSegundoApellido() {
		return filtroSegundoApellido;
	}

	public void setFiltroSegundoApellido(String filtroSegundoApellido) {
		this.filtroSegundoApellido = (filtroSegundoApellido==null || filtroSegundoApellido.equals(""))? null:filtroSegundoApellido;
	}

	public String getTipoP() {
		return this.tipoP;
	}

	public void setTipoP(String tipoP) {
		this.tipoP = tipoP;
	}

	/**
	 * Carga la lista de medicos filtrada por nombre, apellidos y CNP.
	 */
	public String acnVerListaMedicos(){
		logInfo(">> acnVerListaMedicos");
		try {
			MedicoServicio medicoSvr = new MedicoServicio();
			MedicoDto filtro = new MedicoDto();
			filtro.setNombre(this.getFiltroNombre());
			filtro.setPrimerApellido(this.getFiltroPrimerApellido());
			filtro.setSegundoApellido(this.getFiltroSegundoApellido());
			filtro.setCnp(this.getFiltroCodigo());
			
			List<MedicoDto> lista = medicoSvr.getByFiltro(filtro);
			this.setListaDatos(lista);
			// Recorded so that accConsultarPersonal repeats the doctor search; the literal matches
			// TIPOP_MEDICO.
			setTipoP("M");
		} catch (ServicioException e) {
			// On a service error the previous list is kept and the errors are shown, and the
			// outcome below is still returned.
			this.mostrarErrores(e);
		} 		
		logInfo("<< acnVerListaMedicos");
		return ACN_SEL_MEDICO_EPISODIO;
	}

	/**
	 * Carga la lista de personal filtrada por nombre, apellidos y NIF.
	 */
	public String acnVerListaPersonal(){
		logInfo(">> acnVerListaPersonal");
		try {
			UsuarioServicio usuarioSvr = new UsuarioServicio();
			PersonalDto filtro = new PersonalDto();
			filtro.setNombre(this.getFiltroNombre());
			filtro.setPrimerApellido(this.getFiltroPrimerApellido());
			filtro.setSegundoApellido(this.getFiltroSegundoApellido());
			filtro.setNif(this.getFiltroCodigo());
			List lista = usuarioSvr.getByFiltro(filtro);
			this.setListaDatos(lista);
			setTipoP("P");
		} catch (ServicioException e) {
			this.mostrarErrores(e);
		} 		
		logInfo("<< acnVerListaPersonal");
		return ACN_SEL_PERSONAL_EPISODIO;
	}
		
	public void accConsultarPersonal(ActionEvent evento) {
		logInfo(">> accConsultarPersonal");
		
		try {
			List lDatos = null; 
			// Precondition: tipoP must already be set, normally by one of the acn methods. A null
			// value throws NullPointerException, which is not caught here, and any value other
			// than M runs the staff branch.
			if(getTipoP().equals("M")){
				MedicoDto filtro = new MedicoDto();
				filtro.setNombre(this.getFiltroNombre());
				filtro.setPrimerApellido(this.getFiltroPrimerApellido());
				filtro.setSegundoApellido(this.getFiltroSegundoApellido());
				filtro.setCnp(this.getFiltroCodigo());
			
				MedicoServicio medicoSvr = new MedicoServicio();
				lDatos = medicoSvr.getByFiltro(filtro);
			}else{
				PersonalDto filtro = new PersonalDto();
				filtro.setNombre(this.getFiltroNombre());
				filtro.setPrimerApellido(this.getFiltroPrimerApellido());
				filtro.setSegundoApellido(this.getFiltroSegundoApellido());
				filtro.setNif(this.getFiltroCodigo());
				
				UsuarioServicio usuarioSvr = new UsuarioServicio();
				lDatos = usuarioSvr.getByFiltro(filtro);
			}
			// The listed data is replaced only when the chosen search completes without
			// ServicioException.
			setListaDatos(lDatos);
		} catch (ServicioException e) {
			this.mostrarErrores(e);
		}
		
		logInfo("<< accConsultarPersonal");
	}
}
