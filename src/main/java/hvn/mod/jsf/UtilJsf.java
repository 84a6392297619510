package hvn.mod.jsf;

import javax.faces.context.FacesContext;

public class UtilJsf {

  /**
   * By default,  passing "true" or "false" as textual String literals to attribute values
   * of type boolean does not cause a ValueBinding expression to be created,
   * so we need a little help here to convert it properly.
   * @param fc contexto JSF con el que se evalua la expresion
   * @param valorEL expresion EL o literal "true"/"false"
   * @return valor booleano resultante; false si valorEL es null
   */
  public static Boolean getBooleanEL(FacesContext fc, String valorEL){

      // A null valorEL gives FALSE without touching fc.
      Boolean valor = Boolean.FALSE;

      if(valorEL!=null){
        if(isReferenciaEL(valorEL)){

           // The expression must evaluate to a Boolean or null; any other type fails this cast
           // with ClassCastException.
           valor = (Boolean)fc.getApplication().
                   createValueBinding(valorEL).getValue(fc);
        }else{
           // Case-insensitive "true" gives TRUE; any other text gives FALSE.
           valor = Boolean.valueOf(valorEL).booleanValue();
        }
      }
      return valor;
  }
  
  /**
   * Indica si una expresion es EL o no.
   *
   * @param value expression valor expression to be evaluated.
   * @return verdadero si es expresion evaluado.
   */

  public static boolean isReferenciaEL(String value){
      if (value == null) {
          throw new NullPointerException("value");
      }
      // Only needs "#{" followed later by some '}': "#{x} y" is true, while "a #{x" and "}#{" are
      // false.
      int start = value.indexOf("#{");
      if (start < 0) {
          return false;
      }
      int end = value.lastIndexOf('}');
      if (end < 0 || !(start < end)) {
          return false;
      }
      return true;
  }
  
  
}
