package hvn.cm.dao.bd.impl;

import hvn.cm.dao.BaseDao;

/**
 * La Clase MaximosRegistrosBDDaoImpl<BR/>
 * Calcula el n&uacute;mero m&aacute;ximo de registros a recuperar seg&uacute;n
 * la tabla seleccionada.
 * <BR/>
 */
public class MaximosRegistrosBDDaoImpl extends BaseDao {

    protected boolean maximoPermitido = false;

    protected String tablaSeleccionada = "";

    public MaximosRegistrosBDDaoImpl(String nombreConector, boolean dePool) {
        super(nombreConector, dePool);
    }

    public MaximosRegistrosBDDaoImpl() { }

    @Override
    public long getMAX_REGISTROS_SQL() {
        // 150 is the limit whenever the full-table maximum is not enabled.
        long nReg = 150;
        BasicosBDDaoImpl basico = new BasicosBDDaoImpl();
        basico.setNombreConector(getNombreConector());
        basico.setDePool(isDePool());
        basico.setTipoBD(getTipoBD());
        if (isMaximoPermitido()) {
            try {
                // Example: 40 rows give a limit of 50. With the default empty table name, or
                // when the count query fails, getNumLineas throws and the limit stays 150.
                nReg = basico.getNumLineas(tablaSeleccionada);
                nReg = nReg + 10;
            } catch (Exception ex) {
                nReg = 150;
            }
        }
        return nReg;
    }

    @Override
    public boolean isMaximoPermitido() {
        return maximoPermitido;
    }

    @Override
    public void setMaximoPermitido(boolean maximoPermitido) {
        this.maximoPermitido = maximoPermitido;
    }

    @Override
    public String getTablaSeleccionada() {
        return tablaSeleccionada;
    }

    @Override
    public void setTablaSeleccionada(String tablaSeleccionada) {
        this.tablaSeleccionada = tablaSeleccionada;
    }

}
