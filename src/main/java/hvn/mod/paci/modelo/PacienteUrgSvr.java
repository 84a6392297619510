/*
 * Urgent-care lookups over PacienteUrgDao: whether a historia is currently in urgencias, the
 * PacienteUrgenciasDto for a historia or a nuhsa, and the Rx and lab petitions for a numicu. Each
 * method creates its own PacienteUrgDao, hands it dePool, makes one call and converts a
 * DAOException into a ServicioException. Results, including null or empty values, pass through
 * unchanged. The calls share no state except dePool.
 */
package hvn.mod.paci.modelo;

import hvn.cm.dao.DAOException;
import hvn.cm.modelo.BaseServicio;
import hvn.cm.modelo.ServicioException;
import hvn.mod.paci.dao.PacienteUrgDao;
import hvn.mod.paci.modelo.dto.PacienteUrgenciasDto;
import hvn.mod.paci.modelo.dto.PeticionLabDto;
import hvn.mod.paci.modelo.dto.PeticionRxDto;

import java.util.List;

public class PacienteUrgSvr extends BaseServicio {

    /**
     * Read at the start of every operation and pushed into that operation's DAO, so setting it to
     * false before a call changes the DAO for that call. The default is true.
     */
    protected boolean dePool = true;

    /**** OPERACIONES *****/

    public boolean isPacienteEnUrgencias(Long historia) throws ServicioException {
        // This false is not a fallback: it is either replaced by the DAO's answer or the method
        // throws.
        boolean enUrg = false;
        try {
            PacienteUrgDao us = new PacienteUrgDao();
            us.setDePool(dePool);
            enUrg = us.isPacienteEnUrgencias(historia);
        } catch (DAOException e) {
            throw new ServicioException(e);
        }
        return enUrg;
    }

    public PacienteUrgenciasDto getPacienteUrgenciasPorHistoria(Long historia) throws ServicioException {
        PacienteUrgenciasDto paciente = null;
        try {
            PacienteUrgDao us = new PacienteUrgDao();
            us.setDePool(dePool);
            paciente = us.getPacienteUrgenciasPorHistoria(historia);
        } catch (DAOException e) {
            throw new ServicioException(e);
        }
        return paciente;
    }

    public PacienteUrgenciasDto getPacienteUrgenciasPorNuhsa(String Nuhsa)
            throws ServicioException {
        PacienteUrgenciasDto paciente = null;
        try {
            PacienteUrgDao us = new PacienteUrgDao();
            us.setDePool(dePool);
            paciente = us.getPacienteUrgenciasPorNuhsa(Nuhsa);
        } catch (DAOException e) {
            throw new ServicioException(e);
        }
        return paciente;
    }

    /**
     * Keyed by numicu rather than historia, like getPeticionesLab below. The DAO decides what an
     * unknown numicu returns.
     */
    public List<PeticionRxDto> getPeticionesRx(Long numicu) throws ServicioException {
        List<PeticionRxDto> peticiones = null;
        try {
            PacienteUrgDao us = new PacienteUrgDao();
            us.setDePool(dePool);
            peticiones = us.getPeticionesRx(numicu);
        } catch (DAOException e) {
            throw new ServicioException(e);
        }
        return peticiones;
    }

    public List<PeticionLabDto> getPeticionesLab(Long numicu) throws ServicioException {
        List<PeticionLabDto> peticiones = null;
        try {
            PacienteUrgDao us = new PacienteUrgDao();
            us.setDePool(dePool);
            peticiones = us.getPeticionesLab(numicu);
        } catch (DAOException e) {
            throw new ServicioException(e);
        }
        return peticiones;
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
