/*
 * Runs an LDAP subtree search and turns each hit into an instance of a caller-given class through
 * its setters. getObjetosLDAP gets a context from the connection, builds a filter with numbered
 * placeholders, searches under the connection's base and passes the results to extraeObjetosLDAP.
 * The context is closed in every case.
 */
package hvn.mod.seg2.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.dao.bd.impl.GestionConexionLDAP;
import hvn.cm.utiles.UtilClass;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class ObjetoLDAPDaoImpl extends BaseDao {

  public List getObjetosLDAP(String[] atrib, String[] vAtrib, String[] atributos, Class tipo, GestionConexionLDAP ldap) throws DAOException {
    List lObjetos = null;
    DirContext ctx = ldap.getContextoConectado();
    if (ctx == null) {
      throw new DAOException("No ha sido posible identificarse en el servidor");
    }
    String searchBase = ldap.getSearchBase();

    // One attribute gives (cn={0}) and two give (&(cn={0})(sn={1})); an empty atrib leaves the
    // filter empty.
    String searchFilter = "";
    if (atrib.length > 1) {
      searchFilter += "(&";
    }
    for (int i = 0; i < atrib.length; i++) {
      searchFilter += "(" + atrib[i] + "={" + i + "})";
    }
    if (atrib.length > 1) {
      searchFilter += ")";
    }

    SearchControls controls = new SearchControls();
    controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
    controls.setReturningAttributes(atributos);

    try {
      // The values fill each {i} as separate search arguments, which the search escapes; vAtrib
      // must be at least as long as atrib.
      Object[] filterArgs = new Object[atrib.length];
      for (int i = 0; i < atrib.length; i++) {
        filterArgs[i] = vAtrib[i];
      }
      NamingEnumeration<SearchResult> results = ctx.search(searchBase, searchFilter, filterArgs, controls);

      if (results == null) {
        throw new DAOException("Fallo en la b\u00fasqueda");
      }

      lObjetos = extraeObjetosLDAP(results, atributos, tipo);

    }
    catch (Exception e) {
      // Every failure, including the DAOException thrown above, is wrapped again in a new
      // DAOException.
      throw new DAOException(e);
    }
    finally {
      if (ctx != null) {
        try {
          // Close errors are only logged, falling back to standard error if logging itself fails,
          // so they never replace the result or the exception.
          ctx.close();
        }
        catch (Exception e) {
          try {
            this.getLog().error(e);
          }
          catch (Exception e2) {
            System.err.println(e);
          }
        }
      }
    }
    return lObjetos;
  }

  protected List extraeObjetosLDAP(NamingEnumeration<SearchResult> results, String[] atributos, Class tipo) throws Exception {
    List lObjects = new ArrayList();
    String usuario = "";
    String nCampo = null;

    while (results.hasMore()) {
      SearchResult searchResult = (SearchResult)results.next();
      if (searchResult == null) {
        throw new DAOException("No se han encontrado resultados");
      }
      Object fxml = tipo.newInstance();
      Attributes attributes = searchResult.getAttributes();
      for (String atributo: atributos) {

        Attribute attr = attributes.get(atributo);
        if (attr == null) {
          this.getLog().error("No se ha encontrado el " + atributo);
          continue;
        }
        String nfield = atributo;
        // For example, cn becomes setCn, whose parameter type comes from the cn field of tipo via
        // UtilClass.
        nCampo = nfield.substring(0, 1).toUpperCase() + nfield.substring(1);
        Class tp[] = {
            UtilClass.getTipoCampo(tipo, nfield)};
        // Only the attribute's first value is passed, and it must be a String.
        Object ag[] = {
            (String) attr.get()};
        Method metodo = tipo.getMethod("set" + nCampo, tp);
        metodo.invoke(fxml, ag);
      }

      lObjects.add(fxml);
    }
    return lObjects;
  }

}
