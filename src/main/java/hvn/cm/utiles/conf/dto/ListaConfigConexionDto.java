package hvn.cm.utiles.conf.dto;

import hvn.cm.modelo.dto.BaseDto;

/**
 * <b>
 * Clase que contendrá una lista de ConfigConexionDto.
 * </b><p>
 * Para utilizarlas en conexiones estándar a base de datos.
 * 
 * @see ConfigConexionDto
 */
public class ListaConfigConexionDto extends BaseDto {
  private static final long serialVersionUID = 1L;

  private ConfigConexionDto listaConfiguracion[];
  /**
   * UtilXML takes the element class of listaConfiguracion from this field's type, found by the
   * name "clase" + "ListaConfiguracion".
   */
  private ConfigConexionDto claseListaConfiguracion = new ConfigConexionDto();

  public ConfigConexionDto[] getListaConfiguracion() {
    return listaConfiguracion;
  }

  public void setListaConfiguracion(ConfigConexionDto listaConfiguracion[]) {
    this.listaConfiguracion = listaConfiguracion;
  }

  public ConfigConexionDto getClaseListaConfiguracion() {
    return claseListaConfiguracion;
  }

  public void setClaseListaConfiguracion(ConfigConexionDto claseListaConfiguracion) {
    this.claseListaConfiguracion = claseListaConfiguracion;
  }

  /**
   * Metodo que buscara en la lista de la configuración de conexiones el nombre especificado en la varible y devolvera el archivo y
   * contenido que tenga cargado. 
   * @param nombreConexion Nombre del archivo de la conexion a la base de datos.
   * @return ConfigConexionDto, null si no ha encontrado nada.
   */
  public ConfigConexionDto getConfiguracion(String nombreConexion){
    ConfigConexionDto conex = null;
    // The first entry with an exactly equal nombre wins. The list, nombreConexion and each nombre
    // compared must be non-null, or a NullPointerException is thrown.
    for (int i=0;i<listaConfiguracion.length && conex==null ;i++){
      if (nombreConexion.compareTo(listaConfiguracion[i].getNombre())==0){
        conex=listaConfiguracion[i];
      }
    }
    return conex;
  }
}
