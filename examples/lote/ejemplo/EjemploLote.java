package ejemplo;

import hvn.cm.bdu.dto.PacienteBduBean;
import hvn.cm.bdu.modelo.GestorPaciente;
import hvn.cm.bdu.utiles.ConexionSshBean;
import hvn.cm.bdu.utiles.UtilesTerminalSsh;
import hvn.cm.dao.bd.impl.GestionConexionMB;
import hvn.cm.dao.bd.impl.MultibaseConf;
import hvn.cm.utiles.HvnEMail;
import hvn.cm.utiles.conf.dto.ConfigConexionDto;
import hvn.mod.diraya.UsuarioDirayaServicio;
import hvn.mod.ftp.seguro.ClienteFtpSeguro;
import hvn.mod.seg2.iu.form.LoginForm;
import hvn.mod.seg2.modelo.AplicacionServicio;
import hvn.mod.seg2.modelo.dto.AplicacionDto;
import hvn.mod.seg2.modelo.dto.PerfilUsuarioDto;
import hvn.mod.usu.dao.LocalidadDaoImpl;
import hvn.mod.usu.modelo.MedicoServicio;
import hvn.mod.usu.modelo.UsuarioServicio;
import hvn.mod.usu.modelo.dto.LocalidadDto;
import hvn.mod.usu.modelo.dto.MedicoDto;
import hvn.mod.usu.modelo.dto.PersonalDto;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import hvnx.aut.FactoriaValidador;
import hvnx.contexto.base.FactoriaContexto;
import hvnx.contexto.base.IContextoAplRestringido;

import java.util.HashMap;
import java.util.Map;

import javax.faces.context.FacesContext;

import prueba.Faces;
import sustitutos.H2Conf;

/**
 * Programa por lotes de ejemplo: registra su contexto, apunta "poolBD" a la base de datos
 * sustituta (sustitutos.Lanzador) y usa los servicios de la libreria.
 * <ul>
 * <li>personal: lista el personal.</li>
 * <li>medicos: lista los medicos.</li>
 * <li>localidades provincia: lista las localidades de una provincia (tabla auxiliar).</li>
 * <li>paciente nhc: busca un paciente en la base de datos de la clinica (conf/ClinicaConf.xml).</li>
 * <li>bdu nuhsa: toma el paciente del registro regional (bdu.properties) y, si no esta ya en la
 * clinica, lo da de alta con el siguiente numero de historia del contador SSH y lo enlaza con su
 * NUHSA.</li>
 * <li>operador codigo: consulta el operador de Diraya (propiedad diraya.consultaOperador; por
 * omision, el servicio sustituto de 127.0.0.1:8088).</li>
 * <li>remoto "orden": ejecuta una orden en el servidor SSH de jAdmision.properties y muestra su salida.</li>
 * <li>copiar fichero destino: copia un fichero local al servidor por SFTP.</li>
 * <li>correo destinatario [firma.p12 clave] [destinatario.cer]: envia un correo por el servidor SMTP
 * de 127.0.0.1 (puerto mail.smtp.port, 3025 si no se da), firmado y cifrado si se dan la clave y el
 * certificado.</li>
 * <li>entrar usuario clave [permiso]: identifica al usuario en el directorio, comprueba un permiso y
 * lista sus aplicaciones.</li>
 * </ul>
 */
public class EjemploLote {

	public static void main(String[] args) throws Exception {
		FactoriaContexto.registrarPoolApl("ejemplo", null);
		IContextoAplRestringido ctx = (IContextoAplRestringido) FactoriaContexto.getContexto();
		Map<String, String> bd = new HashMap<String, String>();
		bd.put("servidor", "127.0.0.1:9092");
		bd.put("basedatos", "hvn");
		bd.put("usuario", "sa");
		bd.put("clave", "");
		ctx.setToCache("poolBD", new H2Conf(bd));

		String orden = (args.length > 0) ? args[0] : "personal";
		if (orden.equals("personal")) {
			for (PersonalDto p : new UsuarioServicio().getByFiltro(new PersonalDto())) {
				System.out.println(p.getNif() + " " + p.getNombre() + " " + p.getPrimerApellido() + " " + p.getCnp());
			}
		} else if (orden.equals("medicos")) {
			for (MedicoDto m : new MedicoServicio().getByFiltro(new MedicoDto())) {
				System.out.println(m.getCnp() + " " + m.getNombre() + " " + m.getPrimerApellido() + " " + m.getTipoDescripcion());
			}
		} else if (orden.equals("localidades")) {
			LocalidadDto filtro = new LocalidadDto();
			filtro.setProvincia(Integer.valueOf(args[1]));
			for (LocalidadDto l : new LocalidadDaoImpl().buscarPorTodo(filtro)) {
				System.out.println(l.getCodigo() + " " + l.getDescripcion());
			}
		} else if (orden.equals("paciente")) {
			// Una aplicacion de la clinica tiene sus conexiones en la base de datos Multibase.
			MultibaseConf clinica = new GestionConexionMB().confClinica();
			ctx.setToCache("poolBD", clinica);
			ctx.setToCache("poolClinicaBD", clinica);
			hvn.cm.bdu.dto.PacienteDto p = new GestorPaciente().buscaPacientePorNhc(args[1], "ejemplo", null);
			System.out.println(p == null ? "No encontrado" : p.getNhc() + " " + p.getNombre().trim() + " "
					+ p.getApellido1().trim() + " " + p.getApellido2().trim() + ", NUHSA " + p.getNuhsa()
					+ ", alergias " + p.getAlergias());
		} else if (orden.equals("bdu")) {
			MultibaseConf clinica = new GestionConexionMB().confClinica();
			ctx.setToCache("poolBD", clinica);
			ctx.setToCache("poolClinicaBD", clinica);
			// Los metodos de alta toman la direccion del cliente de la peticion JSF.
			FacesContext faces = Faces.contexto("127.0.0.1");
			GestorPaciente gestor = new GestorPaciente();
			PacienteBduBean bdu = gestor.buscaPacienteBduPorNuhsa(args[1], "agarcia", faces);
			if (bdu == null) {
				System.out.println("No esta en el registro regional");
				return;
			}
			hvn.cm.bdu.dto.PacienteDto his = gestor.comparaPacienteBDUHIS(bdu, "agarcia", faces);
			if (his != null) {
				System.out.println("Ya registrado con NHC " + his.getNhc());
				return;
			}
			his = gestor.conviertePacienteAHis(bdu);
			his.setNhc(gestor.guardarPaciente(his, "agarcia", faces));
			gestor.guardarPacienteBduNuhsa(bdu, his, "agarcia", faces);
			System.out.println(his.getNombreCompletoSinCodifi() + " registrado con NHC " + his.getNhc());
		} else if (orden.equals("operador")) {
			if (System.getProperty("diraya.consultaOperador") == null) {
				System.setProperty("diraya.consultaOperador", "http://127.0.0.1:8088/ConsultaOperador/?operacion=");
			}
			UsuarioDto operador = new UsuarioDirayaServicio().getUsuario(args[1]);
			System.out.println(operador == null ? "Operador no encontrado" : operador.getLogin() + " " + operador.getNif());
		} else if (orden.equals("remoto") || orden.equals("copiar")) {
			ConexionSshBean ssh = UtilesTerminalSsh.configuracionPorDefecto();
			ConfigConexionDto conf = new ConfigConexionDto();
			conf.setServidor(ssh.getServidor());
			conf.setUsuario(ssh.getUsuario());
			conf.setClave(ssh.getClave());
			if (orden.equals("remoto")) {
				System.out.println(hvn.mod.tremoto.ssh.UtilesTerminalSsh.getResultadoOK(
						new String[] { "echo \"RES: $(" + args[1] + ")\"\n" }, conf, true));
			} else {
				ClienteFtpSeguro.enviar(args[1], args[2], conf, true);
				System.out.println("Copiado " + args[1] + " en " + args[2]);
			}
		} else if (orden.equals("correo")) {
			if (System.getProperty("mail.smtp.port") == null) {
				System.setProperty("mail.smtp.port", "3025");
			}
			HvnEMail correo = new HvnEMail();
			correo.setStmpHost("127.0.0.1");
			correo.setFromDir("ejemplo@hvn.local", "Ejemplo");
			correo.addToDir(args[1]);
			correo.setAsunto("Correo de ejemplo");
			correo.setMensaje("Mensaje enviado por el programa de ejemplo.");
			if (args.length > 3) {
				correo.setFirmaPKCS12(args[2], args[3]);
			}
			// El certificado de destino es el ultimo argumento: solo o tras la firma y su clave.
			if (args.length == 3 || args.length > 4) {
				correo.setEncriptaCX509(args[args.length - 1]);
			}
			correo.enviaMail();
			System.out.println("Enviado a " + args[1]);
		} else if (orden.equals("entrar")) {
			LoginForm form = new LoginForm();
			form.setUsuario(args[1]);
			form.setClave(args[2]);
			if (form.acnAutenticarUsuario() == null) {
				System.out.println("Usuario o clave incorrectos");
				return;
			}
			PerfilUsuarioDto perfil = (PerfilUsuarioDto) ctx.getCredenciales();
			System.out.println("Usuario " + perfil.getUsuario().getLogin() + " (" + perfil.getUsuario().getNif() + ")");
			Long permiso = Long.valueOf(args.length > 3 ? args[3] : "100");
			try {
				FactoriaValidador.getValidador().comprobarPermiso(perfil, permiso);
				System.out.println("Tiene el permiso " + permiso);
			} catch (Exception e) {
				System.out.println("No tiene el permiso " + permiso);
			}
			for (AplicacionDto apl : new AplicacionServicio().getAplicacionesUsuario(perfil)) {
				System.out.println("Aplicacion " + apl.getId() + ": " + apl.getNombre() + " " + apl.getUrl());
			}
		}
	}
}
