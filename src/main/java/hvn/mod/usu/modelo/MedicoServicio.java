package hvn.mod.usu.modelo;

import hvn.cm.dao.DAOException;
import hvn.cm.modelo.BaseServicio;
import hvn.cm.modelo.ServicioException;
import hvn.mod.usu.dao.MedicoDao;
import hvn.mod.usu.dao.MedicoDaoImpl;
import hvn.mod.usu.modelo.dto.MedicoDto;

import java.util.List;

/**
 * Servicio para la consulta de médicos.
 */
public class MedicoServicio extends BaseServicio {


    /**
     * Devuelve una lista de MedicoDto que coincidan con los parámetros pasados en el MedicoDto
     *
     * @param filtro datos con los que buscar.
     * @return Listado con los médicos obtenidos.
     * @throws ServicioException si se produce un error de acceso a datos.
     */
    public List<MedicoDto> getByFiltro(MedicoDto filtro) throws ServicioException {
        // A new DAO is created on every call, so no DAO state carries over between searches.
        MedicoDao dao = new MedicoDaoImpl();
        List<MedicoDto> lMedicos = null;
        try {
            lMedicos = dao.getByFiltro(filtro);
        } catch (DAOException e) {
            // DAO failures reach the caller only as ServicioException; the list is returned as the
            // DAO gives it.
            throw new ServicioException(e);
        }
        return lMedicos;
    }

}
