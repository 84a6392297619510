/*
 * Reads patient data through PacienteDao: a patient by nuhsa or by historia, and the pending
 * CitaPeticionDto list for a historia. Each operation builds a fresh PacienteDao, passes it the
 * current dePool flag, makes one DAO call and rethrows any DAOException wrapped in a
 * ServicioException, so callers see a single checked exception type. No DAO is kept between calls,
 * and the only state the methods share is dePool.
 */
package hvn.mod.paci.modelo;

import hvn.cm.dao.DAOException;
import hvn.cm.modelo.BaseServicio;
import hvn.cm.modelo.ServicioException;
import hvn.mod.paci.dao.PacienteDao;
import hvn.mod.paci.modelo.dto.CitaPeticionDto;
import hvn.mod.paci.modelo.dto.PacienteDto;

import java.util.List;

public class PacienteSvr extends BaseServicio {

    /**
     * Copied into each new DAO just before its query. It defaults to true, and a change through
     * setDePool affects only the calls made after it.
     */
    protected boolean dePool = true;

    /**** OPERACIONES *****/
    public PacienteDto getPaciente(String nuhsa) throws ServicioException {
        PacienteDto paciente = null;
        try {
            PacienteDao us = new PacienteDao();
            us.setDePool(dePool);
            paciente = us.getUsuarioByNuhsa(nuhsa);
        } catch (DAOException e) {
            throw new ServicioException(e);
        }
        return paciente;
    }

    public PacienteDto getPacienteByHistoria(Long historia) throws ServicioException {
        PacienteDto paciente = null;
        try {
            PacienteDao us = new PacienteDao();
            us.setDePool(dePool);
            paciente = us.getPacienteByHistoria(historia);
        } catch (DAOException e) {
            throw new ServicioException(e);
        }
        return paciente;
    }

    public List<CitaPeticionDto> getCitasPeticion(Long historia) throws ServicioException {
        List<CitaPeticionDto> citas = null;
        try {
            PacienteDao us = new PacienteDao();
            us.setDePool(dePool);
            citas = us.getPeticionesPendientes(historia);
        } catch (DAOException e) {
            throw new ServicioException(e);
        }
        return citas;
    }

    /**** FIN OPERACIONES *****/

    /*** GETTER AND SETTER ***/
    public boolean isDePool() {
        return dePool;
    }

    public void setDePool(boolean dePool) {
        this.dePool = dePool;
    }
    /*** FIN GETTER AND SETTER **/

}
