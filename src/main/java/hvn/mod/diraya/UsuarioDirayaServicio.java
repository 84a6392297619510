package hvn.mod.diraya;

import hvn.cm.modelo.BaseServicio;
import hvn.mod.hphis.modelo.dto.UsuarioClinicaDto;
import hvn.mod.usu.modelo.dto.UsuarioDto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.StringTokenizer;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;

/**
 * Objeto que da acceso al programa de Diraya y proporciona el usuario del operador que usa el programa
 * 
 */
public class UsuarioDirayaServicio extends BaseServicio {

    /**
     * Llamada inicial a Diraya (propiedad del sistema diraya.consultaOperador, si se da)
     */
    protected String llamadaInicial = System.getProperty("diraya.consultaOperador", "http://gestion.example:8088/ConsultaOperador/?operacion=");

    /**
     * Tipo de acceso. En este caso devuelve login, clave y dni
     */
    protected String operacion = "CONSULTA3";

    /**
     * Método constructor simple
     */
    public UsuarioDirayaServicio() {
        super();
    }

    /**
     * Método que busca los datos del usuario a partir del código del operador de Diraya.
     * 
     * @param codigoOperadorDiraya
     *        código numérico del operador que usa Diraya
     * @return UsuarioDto usuario del sistema clínico que se encuentra asociado al operador.
     */
    public UsuarioDto getUsuario(String codigoOperadorDiraya) {
        int statusCode = -1;
        UsuarioClinicaDto datos = null;
        String contents = null;
        String llamadaurl = llamadaInicial + operacion + "%7C" + codificarParametro(String.valueOf(codigoOperadorDiraya));
        HttpClient client = new HttpClient();
        GetMethod method = new GetMethod(llamadaurl);

        method.setFollowRedirects(true);
        try {

            statusCode = client.executeMethod(method);
            if (statusCode == HttpStatus.SC_OK) {
                contents = method.getResponseBodyAsString();
                try {
                    // La respuesta contiene la clave del operador: no se registra su contenido
                    getLog().info("\tCONSULTA: " + codigoOperadorDiraya);
                }
                catch (Exception e) {
                    System.err.println(e);
                }
            }
        }
        catch (Exception e) {
            try {
                getLog().info("\tCONSULTA: " + codigoOperadorDiraya);
            }
            catch (Exception e2) {
                System.err.println(e);
            }
        }
        finally {
            method.releaseConnection();
        }

        if (contents != null && contents.indexOf("ERROR:") < 0) {
            datos = new UsuarioClinicaDto();
            StringTokenizer dataToken = new StringTokenizer(contents, "|");
            // Línea está bien construida
            int i = 0;
            String token = null;
            while (dataToken.hasMoreTokens()) {
                token = dataToken.nextToken().trim();
                switch (i) {
                case 0:
                    datos.setLogin(token);
                    break;
                case 1:
                    datos.setClave(token);
                    break;
                case 2:
                    datos.setNif(token);
                    break;
                default:
                    break;
                }
                i++;
            }

            return datos;
        }
        else {

            try {
                getLog().info("\t" + contents);
            }
            catch (Exception e) {
                System.err.println(e);
            }

            return datos;
        }
    }

    /**
     * Codifica un valor para incluirlo en la consulta de la URL.
     */
    private static String codificarParametro(String valor) {
        try {
            return URLEncoder.encode(valor, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

}
