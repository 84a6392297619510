/*
 * Checks rules of the security DAOs on fixture "reglas". Role and permission queries must still
 * return rows when the relation tables are empty. A filter by plain password must find a key that
 * is stored encrypted. Partial updates must not overwrite fields left unset or duplicate rows.
 */
package hvn.mod.seg2;

import hvn.mod.seg2.dao.ClaveDaoImpl;
import hvn.mod.seg2.dao.RecursoDaoImpl;
import hvn.mod.seg2.dao.RolDaoImpl;
import hvn.mod.seg2.modelo.dto.ClaveDto;
import hvn.mod.seg2.modelo.dto.PermisoDto;
import hvn.mod.seg2.modelo.dto.RolDto;
import hvn.mod.seg2.modelo.dto.UsuarioRolDto;

import junit.framework.TestCase;
import prueba.Entorno;

/**
 * Reglas de los DAOs de seguridad: consultas con las tablas de relacion vacias, claves cifradas
 * y cambios parciales.
 */
public class ReglasSeguridadTest extends TestCase {

	protected void setUp() throws Exception {
		Entorno.seguridad("reglas");
	}

	public void testTablasDeRelacionVacias() throws Exception {
		// Both relation tables are emptied first, so the role and permission lookups below must
		// return rows without any matching relation entries.
		Entorno.ejecutar(Entorno.conectar("reglas"), "DELETE FROM usu_rolrol; DELETE FROM usu_rolpermisos");
		RolDto filtro = new RolDto(null);
		filtro.setNombre("Informatica");
		assertEquals(1, new RolDaoImpl().getRolesByFiltro(filtro, true).size());
		PermisoDto permiso = new PermisoDto();
		permiso.setNombre("Admitir");
		assertEquals(Long.valueOf(101), new RolDaoImpl().getPermisosByFiltro(permiso, true).get(0).getId());
	}

	public void testRecursosDeUnRol() throws Exception {
		assertEquals("Servidor BD", new RecursoDaoImpl().getRecursosRol(3L).get(0).getNombre());
	}

	public void testClavesCifradasYCambiosParciales() throws Exception {
		ClaveDaoImpl dao = new ClaveDaoImpl();
		ClaveDto filtro = new ClaveDto();
		// The filter carries the plain-text password. A match on the "sistema" key shows the
		// comparison is made against the decrypted value.
		filtro.setContrasena("Sistema.2020");
		ClaveDto clave = dao.getClavesByFiltro(filtro, true).get(0);
		assertEquals("sistema", clave.getUsuario());

		ClaveDto cambio = new ClaveDto();
		cambio.setId(clave.getId());
		cambio.setObservaciones("Rotada");
		dao.actualizarClave(cambio);
		// Only observaciones was set on the change, so periodicidad must keep the stored 90
		// instead of being cleared.
		assertEquals(90, ((Number) Entorno.valor(Entorno.conectar("reglas"), "SELECT periodicidad FROM usu_clave WHERE id = 1")).intValue());

		UsuarioRolDto sinCambios = new UsuarioRolDto();
		sinCambios.setIdRol(1L);
		sinCambios.setIdUsuario("12345678Z");
		new RolDaoImpl().actualizarUsuarioRol(sinCambios);
		// Updating an assignment that changes nothing must leave exactly one row for role 1 and
		// that NIF, neither removed nor duplicated.
		assertEquals(1, ((Number) Entorno.valor(Entorno.conectar("reglas"), "SELECT COUNT(*) FROM usu_usurol WHERE id_rol = 1 AND nif = '12345678Z'")).intValue());
	}
}
