/*
 * Supplies the relational side of the application-user lookups, reading users from usu_usuario and
 * applications from the join of usu_aplicacion and usu_recursos.
 */
package hvn.mod.seg2.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.seg2.modelo.dto.AplicacionDto;
import hvn.mod.seg2.modelo.dto.UsuarioAplDto;
import hvn.mod.usu.dao.UsuarioRelacionalDaoImpl;

import java.util.List;

public class UsuarioAplRelacionalDaoImpl extends UsuarioRelacionalDaoImpl implements
    UsuarioAplDao {

  public List<AplicacionDto> getAplicaciones(String login)
    throws DAOException {
    StringBuffer sql = new StringBuffer("SELECT ");
    sql.append("  id ").append(alias("id"));
    sql.append(" ,id_recurso ").append(alias("id_recurso"));
    sql.append(" ,nombre ").append(alias("nombre"));
    sql.append(" ,descripcion ").append(alias("descripcion"));
    sql.append(" FROM usu_aplicacion a, usu_recursos r ");
    sql.append(" WHERE a.id_recurso = r.id ");

    // Each row maps to an AplicacionDto through the aliases set above.
    List<AplicacionDto> aplicaciones = consultarDtosFromSQL(sql.toString(),
      AplicacionDto.class);
    return aplicaciones;
  }

  public List<UsuarioAplDto> getUsuariosApl()
    throws DAOException {
    StringBuffer sql = new StringBuffer();

    sql.append("SELECT ");
    sqlCamposUsuario(sql);
    sql.append("FROM usu_usuario ");
    // Only rows with codigo above 199 are returned, so 200 is included and 199 is not. The columns
    // come from the inherited sqlCamposUsuario and each row maps to UsuarioAplDto.
    sql.append(" WHERE  codigo > 199");

    List<UsuarioAplDto> listaUsuarios = consultarDtosFromSQL(sql.toString(),
      UsuarioAplDto.class);
    return listaUsuarios;
  }
}
