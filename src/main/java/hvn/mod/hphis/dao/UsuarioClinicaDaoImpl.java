package hvn.mod.hphis.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.dao.ParametroIncorrectoNuloDAOException;
import hvn.cm.iu.converter.CadenaConverter;
import hvn.mod.hphis.modelo.dto.UsuarioClinicaDto;

/**
 * <p>Implementaci&oacute;n de UsuarioClinicaDao para la obtenci&oacute;n
 * de usuarios de la cl&iacute;nica</p>
 *
 */
public class UsuarioClinicaDaoImpl extends BaseDao implements UsuarioClinicaDao {


    public UsuarioClinicaDto getUsuarioByLogin(String login) throws DAOException {
        if (login == null || login.length() == 0) {
            throw new ParametroIncorrectoNuloDAOException("Se ha de recibir un login no nulo");
        }
        StringBuffer sql = new StringBuffer();

        sql.append("SELECT ");
        sqlCamposUsuario(sql);
        sql.append("FROM us_usuarios ");
        sql.append(new StringBuilder(" WHERE us_nombre =").append(prepararCampo(login)).toString());

        UsuarioClinicaDto usuario = (UsuarioClinicaDto) consultarDtoFromSQL(sql.toString(),UsuarioClinicaDto.class);
        formateaCadenas(usuario);
        return usuario;

    }

    public UsuarioClinicaDto getUsuarioByNIF(String nif) throws DAOException {
        if (nif == null || nif.length() == 0) {
            throw new ParametroIncorrectoNuloDAOException("Se ha de recibir un nif no nulo");
        }
        StringBuffer sql = new StringBuffer();

        sql.append("SELECT ");
        sqlCamposUsuario(sql);
        sql.append("FROM us_usuarios ");
        sql.append(new StringBuilder(" WHERE us_dni =").append(prepararCampo(nif)).toString());
        UsuarioClinicaDto usuario = (UsuarioClinicaDto) consultarDtoFromSQL(sql.toString(),UsuarioClinicaDto.class);        
        formateaCadenas(usuario);
        return usuario;

    }

    protected void formateaCadenas(UsuarioClinicaDto filtro) {
        String aux;
        if (filtro != null) {

            if (filtro.getId() != null) {
                aux = CadenaConverter.getCodWin(filtro.getId().trim());
                filtro.setId(aux);
            }
            if (filtro.getLogin() != null) {
                aux = CadenaConverter.getCodWin(filtro.getLogin().trim());
                filtro.setLogin(aux);
            }
            if (filtro.getClave() != null) {
                aux = CadenaConverter.getCodWin(filtro.getClave().trim());
                filtro.setClave(aux);
            }
        }
    }

    @Override
    protected void iniciarDao() {
        this.setNombreConector("poolClinicaBD");
        setTipoBD(1);
    }

    /**
     * Devuelve un scriplet con los campos base del usuario, acompa&ntilde;ado
     * del alias asociado segun el equivalente de la clave correspondiente de la entidad de persistencia y la BD usada.
     * 
     * El mapeo es el siguiente :
     * <UL>
     * <li>us_dni --&gt; id</li>
     * <li>us_nombre --&gt; login</li>
     * <li>us_password --&gt; clave</li>
     * <li>us_nplantilla --&gt; plantilla</li>
     * </UL>
     *
     * @return alias del nombre del campo acuerdo con el mapeo
     */
    protected StringBuffer sqlCamposUsuario(StringBuffer sql) {

        sql.append(new StringBuilder(" us_dni ").append(alias("id")).toString());
        sql.append(new StringBuilder(" ,us_nombre ").append(alias("login")).toString());
        sql.append(new StringBuilder(" ,us_password ").append(alias("clave")).toString());
        sql.append(new StringBuilder(" ,us_nplantilla ").append(alias("plantilla")).toString());


        return sql;
    }

}
