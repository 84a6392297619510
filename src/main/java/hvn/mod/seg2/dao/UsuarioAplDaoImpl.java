/*
 * Extends the inherited user DAO to build a merged user list. Users returned by its getUsuarios
 * for objectClass=person are combined with the relational list from UsuarioAplRelacionalDaoImpl.
 * getAplicaciones reads applications by joining usu_aplicacion to usu_recursos on id_recurso.
 */
package hvn.mod.seg2.dao;

import hvn.cm.dao.DAOException;
import hvn.mod.seg2.modelo.dto.AplicacionDto;
import hvn.mod.seg2.modelo.dto.UsuarioAplDto;
import hvn.mod.usu.dao.UsuarioDaoImpl;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import java.util.ArrayList;
import java.util.List;

public class UsuarioAplDaoImpl extends UsuarioDaoImpl implements
    UsuarioAplDao {
  public UsuarioAplDaoImpl() throws DAOException {
  }

  public List<AplicacionDto> getAplicaciones(String login)
    throws DAOException {
    StringBuffer sql = new StringBuffer("SELECT ");
    sql.append("  id ").append(alias("id"));
    sql.append(" ,id_recurso ").append(alias("id_recurso"));
    sql.append(" ,nombre ").append(alias("nombre"));
    sql.append(" ,descripcion ").append(alias("descripcion"));
    sql.append(" FROM usu_aplicacion a, usu_recursos r ");
    sql.append(" WHERE a.id_recurso = r.id ");

    List<AplicacionDto> aplicaciones = consultarDtosFromSQL(sql.toString(),
      AplicacionDto.class);
    return aplicaciones;
  }

  public List<UsuarioAplDto> getUsuariosApl()
    throws DAOException {
    String atrib[] = {"objectClass"};
    String vAtrib[] = {"person"};
    List<UsuarioDto> usus = this.getUsuarios(atrib, vAtrib);
    
    // A new relational DAO is created on each call.
    UsuarioAplRelacionalDaoImpl usuDao = new UsuarioAplRelacionalDaoImpl();
    List<UsuarioAplDto> usus2 = usuDao.getUsuariosApl();

    UsuarioAplDto usu;
    UsuarioDto usu2;
    boolean encontrado = false;
    List<UsuarioAplDto> lista = new ArrayList();
    
    // A relational user is kept only if no inherited user has the same login, compared
    // case-sensitively. The inherited users are then appended, so with relational a,b and
    // inherited b,c the result is a, b, c, with b taken from the inherited side.
    for(int i = 0; i < usus2.size(); i++) {
      usu = usus2.get(i);
      encontrado = false;
      for (int j = 0; j < usus.size() && encontrado==false; j++) {
        usu2 = usus.get(j);
        if(usu.getLogin().compareTo(usu2.getLogin()) == 0) {
          encontrado = true;
        }
      }
      
      if(!encontrado) {
        lista.add(usu);
      }
    }
    
    for(int i = 0; i < usus.size(); i++) {
      usu = new UsuarioAplDto(usus.get(i));
      lista.add(usu);
    }

    return lista;
  }
}
