/*
 * Runs one entity through the Hibernate BaseDao: insert, read by id, modify, list all and delete.
 * The table is created by SQL, and each result is checked either through the DAO or directly with
 * SQL. The test depends on its steps running in order, because each later step reads the rows left
 * by the earlier ones.
 */
package hvn.cm.dao.hibernate;

import hvn.cm.modelo.dto.EditableIdLongDto;
import hvn.cm.modelo.dto.IPersistenteDto;

import java.util.Collections;
import java.util.List;

import junit.framework.TestCase;
import prueba.Entorno;

/**
 * C4: altas, lecturas, cambios y bajas de una entidad mapeada por una aplicacion con Hibernate.
 */
public class MaterialDaoTest extends TestCase {

	public static class MaterialDto extends EditableIdLongDto {
		private static final long serialVersionUID = 1L;
		private String nombre;
		public String getNombre() { return nombre; }
		public void setNombre(String nombre) { this.nombre = nombre; }
	}

	/**
	 * getClaseDto is the only member the subclass supplies. It tells the generic DAO which mapped
	 * class to use.
	 */
	public static class MaterialDao extends BaseDao<Long> {
		public Class getClaseDto() {
			return MaterialDto.class;
		}
	}

	private MaterialDto material(Long id, String nombre) {
		MaterialDto dto = new MaterialDto();
		dto.setId(id);
		dto.setNombre(nombre);
		return dto;
	}

	public void testAltaLecturaCambioYBaja() throws Exception {
		// DROP ALL OBJECTS clears the database first, so the ids 50 and 51 are free.
		Entorno.ejecutar(Entorno.conectar("c4"), "DROP ALL OBJECTS; CREATE TABLE material (id NUMBER(19) PRIMARY KEY, nombre VARCHAR2(40))");
		MaterialDao dao = new MaterialDao();
		// Only this first DAO gets the configuration list. The later MaterialDao instances are
		// created without it and are still expected to reach the same table.
		dao.setListaConfiguradores(Collections.singletonList("prueba/hibernate-prueba.cfg.xml"));
		assertEquals(Long.valueOf(50), dao.insertar(material(50L, "Bisturi")));
		// With an explicit id, insertar returns 50. With a null id, the next one, 51, is assigned
		// and returned.
		assertEquals(Long.valueOf(51), dao.insertar(material(null, "Pinzas")));

		MaterialDto leido = (MaterialDto) new MaterialDao().buscarPorId(50L);
		assertEquals("Bisturi", leido.getNombre());
		// A freshly read entity reports REGISTRO_NO_MODIFICADO as its persistence state.
		assertEquals(IPersistenteDto.REGISTRO_NO_MODIFICADO, leido.getEstadoPersistencia());

		// A new detached DTO carrying id 51 is enough to update that row's name, as the direct SQL
		// check confirms.
		new MaterialDao().modificar(material(51L, "Pinzas finas"));
		List lista = new MaterialDao().buscarTodos();
		assertEquals(2, lista.size());
		assertEquals("Pinzas finas", Entorno.valor(Entorno.conectar("c4"), "SELECT nombre FROM material WHERE id = 51"));

		new MaterialDao().borrar(50L);
		// Deleting id 50 leaves only row 51.
		assertEquals(1L, ((Number) Entorno.valor(Entorno.conectar("c4"), "SELECT COUNT(*) FROM material")).longValue());
	}
}
