package hvn.cm.dao.bd;

import hvn.cm.dao.bd.impl.MultibaseConf;
import hvn.cm.modelo.BaseException;

import java.sql.Connection;

/**
 * La Interface IConfiguradorBdMB<BR/>
 * Implementación de clase Principal de configuración BBDD Multibase.
 * <br/>
 **/
public interface IConfiguradorBdMB {

  /**
   * BD is compared with the BaseMBDao names. GestionConexionMB serves only GESTION and CLINICA and
   * returns null for any other name.
   */
  public Connection getConexionMB(String BD) throws BaseException;

  public MultibaseConf confGestion() throws BaseException;

  public MultibaseConf confClinica() throws BaseException;

}
