/*
 * JSF validator that passes a submitted CuentaBancoDto to CuentaBancoServicio.validar and turns a
 * failure result into an error message. The checks run in a fixed order, and the first matching
 * result throws; any other result lets validation pass.
 */
package hvn.mod.comp.econom.iu;

import hvn.mod.comp.econom.dto.CuentaBancoDto;
import hvn.mod.comp.econom.modelo.CuentaBancoServicio;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

public class CuentaBancoValidator implements Validator {
	
	

	@Override
	public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException {				
		// The component value has to be a CuentaBancoDto; any other non-null type fails this cast
		// with ClassCastException.
		CuentaBancoDto cuenta = (CuentaBancoDto) value;
        
		CuentaBancoServicio.ResultadoValidacion r = CuentaBancoServicio.validar(cuenta);
		
        // Each message pairs a short summary with a detail that names the field at fault.
        if (r == CuentaBancoServicio.ResultadoValidacion.ENTIDAD_INVALIDA )
			throw new ValidatorException(new FacesMessage(FacesMessage.SEVERITY_ERROR, "Entidad no valida", "Valor incorrecto en el campo Entidad de la cuenta."));

		if (r == CuentaBancoServicio.ResultadoValidacion.OFICINA_INVALIDA )
			throw new ValidatorException(new FacesMessage(FacesMessage.SEVERITY_ERROR, "Oficina no valida", "Valor incorrecto en el campo Oficina."));

		if (r == CuentaBancoServicio.ResultadoValidacion.DCONTROL_INVALIDO )
			throw new ValidatorException(new FacesMessage(FacesMessage.SEVERITY_ERROR, "Digito de control no valido", "Valor incorrecto en el campo Dígito de control."));

		if (r == CuentaBancoServicio.ResultadoValidacion.NCUENTA_INVALIDA )
			throw new ValidatorException(new FacesMessage(FacesMessage.SEVERITY_ERROR, "Nº Cuenta no valido", "Valor incorrecto en el campo Nº Cuenta."));

		// CUENTA_INVALIDA concerns the account code as a whole rather than a single field.
		if (r == CuentaBancoServicio.ResultadoValidacion.CUENTA_INVALIDA )
			throw new ValidatorException(new FacesMessage(FacesMessage.SEVERITY_ERROR, "Cuenta no valida", "Valor incorrecto en el Codigo Cuenta Cliente."));
	}

}
