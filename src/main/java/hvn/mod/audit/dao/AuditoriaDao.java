/*
 * Writes audit records to a database table by building an INSERT statement from an AuditoriaDto
 * and running it through the inherited procesarSQL. The target table is held in destinoAuditoria,
 * which either constructor sets, and auditar, the IAudita entry point, forwards straight to
 * insertar.
 */
package hvn.mod.audit.dao;

import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.utiles.UtilBd;
import hvn.mod.audit.modelo.dto.AuditoriaDto;

import hvnx.audit.IAudita;

public class AuditoriaDao extends BaseDao implements IAudita {

    /**
     * Default target used by the no-argument constructor; the three-argument constructor replaces
     * it with the given destination.
     */
    private static final String TABLA_AUDITORIA = "gen_auditoria";
    /** Destino en BBDD de las auditorias  */
    private String destinoAuditoria;

    public AuditoriaDao()
    {
        setDestinoAuditoria(TABLA_AUDITORIA);
    }

    public AuditoriaDao(String conector, boolean pool, String destino) {
        setNombreConector(conector);
        setDePool(pool);
        setDestinoAuditoria(destino);
    }

    public String getDestinoAuditoria() {
        return destinoAuditoria;
    }

    public void setDestinoAuditoria(String tablaAuditoria) {
        this.destinoAuditoria = tablaAuditoria;
    }

///////////////////////   METODOS para definir el objeto DAO /////////////////////

    public void insertar(AuditoriaDto auditoria) throws DAOException {
        // The table name is appended as raw text, so destinoAuditoria has to hold a valid table
        // identifier.
        StringBuffer sql = new StringBuffer("INSERT INTO ");
        sql.append(getDestinoAuditoria());
        // The id column is filled by the database from the AUDIT_SEQ_PK sequence, not from the
        // DTO.
        sql.append(" (id, usuario, accion, fecha, origen, info)  VALUES ( " +
                "AUDIT_SEQ_PK.NEXTVAL," );
        sql.append(UtilBd.prepararCampo( auditoria.getUsuario()) );
        sql.append(", " + UtilBd.prepararCampo( auditoria.getAccion()) );
        sql.append(", " + UtilBd.prepararCampo( auditoria.getFecha()) );
        sql.append(", " + UtilBd.prepararCampo( auditoria.getOrigen()) );
        sql.append(", " + UtilBd.prepararCampo( auditoria.getInfo()) + ")" );
        // The row count returned by procesarSQL is only logged, not checked.
        int cod = procesarSQL(sql.toString());
        this.logInfo("AuditoriaDao.insertar-> procesados: " + cod + " registros");
    }

	public void auditar(AuditoriaDto aud) throws DAOException {
		insertar(aud);
	}

}
