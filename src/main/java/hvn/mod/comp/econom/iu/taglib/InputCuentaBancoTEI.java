package hvn.mod.comp.econom.iu.taglib;

import hvn.mod.comp.iu.taglib.InputBaseTEI;

/**
 * Esta clase proporciona inmormación sobre las variables de scripting disponibles
 * a usar en el cuerpo de la etiqueta InputCuentaBancoTag.
 *
 */
public class InputCuentaBancoTEI extends InputBaseTEI {
}
