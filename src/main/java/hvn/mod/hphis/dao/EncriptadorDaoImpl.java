package hvn.mod.hphis.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.iu.converter.CadenaConverter;
import hvn.mod.encrip.FiltroEncrip;

public class EncriptadorDaoImpl extends BaseDao implements EncriptadorDao {

    @Override
    protected void iniciarDao() {
        this.setNombreConector("poolClinicaBD");
        setTipoBD(1);
    }

    /**
     * Devuelve un scriplet con los campos base del encriptador, acompa&ntilde;ado
     * del alias asociado segun el equivalente de la clave correspondiente de la entidad de persistencia y la BD usada.
     * 
     * El mapeo es el siguiente :
     * <UL>
     * <li>encrkey --&gt; llave</li>
     * <li>encriv --&gt; semilla</li>
     * </UL>
     *
     * @return alias del nombre del campo acuerdo con el mapeo
     */

    protected StringBuffer sqlCampos() {
        StringBuffer sql = new StringBuffer();
        
        sql.append(new StringBuilder(" encrkey ").append(alias("llave")).toString());
        sql.append(new StringBuilder(" ,encriv ").append(alias("semilla")).toString());
        
        return sql;
    }

    public FiltroEncrip getEncriptador() throws DAOException {
        StringBuffer sql = new StringBuffer();
        
        sql.append("SELECT ");
        sql.append(sqlCampos());
        sql.append("FROM doc_hl7tipodoc ");
        sql.append(new StringBuilder(" WHERE idtipodoc =").append(prepararCampo(Integer.valueOf(8))).toString());
        FiltroEncrip encrip = (FiltroEncrip) consultarDtoFromSQL(sql.toString(),FiltroEncrip.class);
        formateaCadenas(encrip);
        return encrip;
    }


    protected void formateaCadenas(FiltroEncrip filtro) {
        String aux;
        if (filtro != null) {
            if (filtro.getLlave() != null) {
                aux = CadenaConverter.getCodWin(filtro.getLlave().trim());
                filtro.setLlave(aux);
            }
            if (filtro.getSemilla()!= null) {
                aux = CadenaConverter.getCodWin(filtro.getSemilla().trim());
                filtro.setSemilla(aux);
            }
        }
    }

}
