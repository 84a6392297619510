/*
 * Exception type carrying no members beyond what BaseException provides.
 */
package hvn.mod.paci;

import hvn.cm.modelo.BaseException;

public class UsuarioNoLocalizadoException extends BaseException
{
    
}
