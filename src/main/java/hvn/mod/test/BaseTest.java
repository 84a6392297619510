/*
 * Base for JUnit tests. The constructor registers an application pool named "test" and then calls
 * iniciarContexto, which builds an OracleConf from fixed connection values and puts it in the
 * context cache under "poolBD".
 */
package hvn.mod.test;

import hvn.cm.dao.bd.impl.OracleConf;
import hvn.cm.modelo.BaseException;

import hvnx.contexto.base.FactoriaContexto;
import hvnx.contexto.base.IContextoAplRestringido;

import java.util.HashMap;

import junit.framework.TestCase;

public abstract class BaseTest extends TestCase{
	
public BaseTest(String args) throws BaseException {
	super(args);
	// Registration happens before iniciarContexto, which reads its context from FactoriaContexto.
	FactoriaContexto.registrarPoolApl("test", null);
	this.iniciarContexto();	
	
	
}
//---------------------------- MEDIOS DE INICIALIZACION --------------------
/**
* Muestra la información de log.
* 	
*/
public void logInfo(Object str){
	System.out.println(str.toString());
}

/**
* Inicia el contexto de la aplicación
* 	
*/
public void iniciarContexto(){		
	try {
		IContextoAplRestringido ctx = (IContextoAplRestringido) FactoriaContexto.getContexto();
		HashMap param = new HashMap();
		param.put("servidor", "localhost");
		param.put("basedatos", "namek");
		param.put("usuario","namek");
		param.put("clave","<CLAVE>");
		OracleConf conf = new OracleConf(param);
		ctx.setToCache("poolBD", conf);
	} catch (Exception e) {
		// Failures are only printed, so the test is still constructed, just without "poolBD"
		// cached.
		e.printStackTrace();
	}
}


	
}
