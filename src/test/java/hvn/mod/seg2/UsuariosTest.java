/*
 * Reads users of the applications from the directory and from the database for fixture "s7". It
 * also finds, filters and updates directory users and lists directory groups. The tests only read,
 * apart from the change of one user's ubicacion.
 */
package hvn.mod.seg2;

import hvn.mod.seg2.dao.UsuarioAplRelacionalDaoImpl;
import hvn.mod.seg2.modelo.ObjetoLDAPServicio;
import hvn.mod.seg2.modelo.UsuarioAplServicio;
import hvn.mod.seg2.modelo.dto.AplicacionDto;
import hvn.mod.seg2.modelo.dto.GrupoLDAPDto;
import hvn.mod.seg2.modelo.dto.UsuarioAplDto;
import hvn.mod.seg2.modelo.dto.UsuarioLDAPDto;
import hvn.mod.usu.dao.UsuarioDaoImpl;
import hvn.mod.usu.dao.UsuarioRelacionalDaoImpl;
import hvn.mod.usu.modelo.UsuarioServicio;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import junit.framework.TestCase;
import prueba.Entorno;

/**
 * S7 y S8: usuarios de las aplicaciones (directorio y base de datos) y usuarios y grupos del
 * directorio.
 */
public class UsuariosTest extends TestCase {

	protected void setUp() throws Exception {
		Entorno.seguridad("s7");
	}

	public void testUsuariosDeAplicacion() throws Exception {
		UsuarioAplServicio servicio = new UsuarioAplServicio();
		List<String> logins = new ArrayList<String>();
		for (UsuarioAplDto usuario : servicio.getUsuariosApl()) {
			// A "+" marks a user with linked personal data. The list is sorted so the comparison
			// does not depend on the order getUsuariosApl returns.
			logins.add(usuario.getLogin() + (usuario.getPersonal() == null ? "" : "+"));
		}
		Collections.sort(logins);
		assertEquals("[agarcia+, lperez+, mruiz+]", logins.toString());
		assertEquals(3, new UsuarioDaoImpl().getUsuarios().size());

		UsuarioAplDto ana = servicio.getUsuarioAplCById("12345678Z");
		assertEquals("agarcia", ana.getLogin());
		assertEquals("Garcia", ana.getPersonal().getPrimerApellido());
		// Las aplicaciones de un usuario son todas las de usu_aplicacion con su recurso.
		List<Long> recursos = new ArrayList<Long>();
		for (Object aplicacion : ana.getAplicaciones()) {
			recursos.add(((AplicacionDto) aplicacion).getId_recurso());
		}
		Collections.sort(recursos);
		// Application resource ids are collected and sorted before comparing, so the check does
		// not depend on list order.
		assertEquals("[10, 11]", recursos.toString());
		// A NIF with no user gives null instead of an exception.
		assertNull(new UsuarioDaoImpl().getUsuarioAplicacionById("00000000T"));

		assertEquals(2, new UsuarioAplRelacionalDaoImpl().getAplicaciones("mruiz").size());
		// The relational DAO checks the login together with the password and returns the matching
		// user's NIF.
		assertEquals("11223344B", new UsuarioRelacionalDaoImpl().getUsuarioByLoginClave("mruiz", "clave-marta").getNif());
	}

	public void testUsuariosYGruposDelDirectorio() throws Exception {
		UsuarioServicio servicio = new UsuarioServicio();
		UsuarioLDAPDto luis = servicio.getUsuarioLDAPByLogin("lperez");
		assertEquals("87654321X", luis.getNif());
		assertEquals("Luis Perez", luis.getNombreMostrar());
		assertEquals("lperez", servicio.getUsuarioLDAPByNIF("87654321X").getLogin());
		// The user found by operator code must belong to two groups.
		assertEquals(2, servicio.getUsuarioLDAPByCodOperadorDiraya("7001").getGrupos().size());
		assertNull(servicio.getUsuarioLDAPByLogin("nadie"));

		UsuarioLDAPDto filtro = new UsuarioLDAPDto();
		filtro.setNombreCompleto("Perez");
		assertEquals(1, servicio.getUsuarioByFiltro(filtro, false).size());
		// The same name filter returns one user with the flag off and none with it on.
		assertEquals(0, servicio.getUsuarioByFiltro(filtro, true).size());
		UsuarioDto porNif = new UsuarioDto();
		porNif.setNif("12345678Z");
		assertEquals("agarcia", servicio.getByFiltro(porNif).get(0).getLogin());

		UsuarioLDAPDto cambio = new UsuarioLDAPDto();
		cambio.setDistinguishedName(luis.getDistinguishedName());
		cambio.setUbicacion("Urgencias");
		// Only the distinguished name and ubicacion are set on the change. The read that follows
		// finds the new value on the same user.
		servicio.actualizarUsuarioLDAP(cambio);
		assertEquals("Urgencias", servicio.getUsuarioLDAPByLogin("lperez").getUbicacion());

		List<GrupoLDAPDto> grupos = new ObjetoLDAPServicio().getGrupos();
		assertEquals(2, grupos.size());
		// The groups come back in a fixed order, with the first one's distinguished name checked
		// exactly.
		assertEquals("cn=facultativos,ou=grupos,dc=hvn,dc=local", grupos.get(0).getDistinguishedName());
	}
}
