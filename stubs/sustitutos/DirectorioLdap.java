/*
 * STAND-IN (stubs/): the hospital's directory (Active Directory), which can't be had here.
 * An UnboundID in-memory LDAP directory on 127.0.0.1 without schema checking, so that it holds the
 * attributes the DAOs read (sAMAccountName, physicalDeliveryOfficeName, memberOf...). As a real
 * Active Directory does, it takes a simple bind by userPrincipalName ("ana@hvn.local") as well as
 * by DN, and refuses a wrong password.
 */
package sustitutos;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.SimpleBindRequest;

import java.net.InetAddress;

public class DirectorioLdap {

	/**
	 * Starts the directory on 127.0.0.1 at that port (0: any free one) with the base DN and the
	 * entries of an LDIF file (the base entry among them). An entry binds with its userPassword.
	 */
	public static InMemoryDirectoryServer arrancar(int puerto, String baseDn, String ldif) throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(baseDn);
		config.setSchema(null);
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
				InetAddress.getByName("127.0.0.1"), puerto, null));
		final InMemoryDirectoryServer[] servidor = new InMemoryDirectoryServer[1];
		config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
			public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest peticion) throws LDAPException {
				SimpleBindRequest bind = peticion.getRequest();
				String nombre = bind.getBindDN();
				if (nombre.indexOf('@') > 0 && nombre.indexOf('=') < 0) {
					SearchResultEntry entrada = servidor[0].searchForEntry(servidor[0].getBaseDNs().get(0).toString(),
							SearchScope.SUB, Filter.createEqualityFilter("userPrincipalName", nombre));
					String dn = (entrada == null) ? "cn=" + nombre.replace('@', '_') : entrada.getDN();
					peticion.setRequest(new SimpleBindRequest(dn, bind.getPassword().getValue(), bind.getControls()));
				}
			}
		});
		servidor[0] = new InMemoryDirectoryServer(config);
		servidor[0].importFromLDIF(true, ldif);
		servidor[0].startListening();
		return servidor[0];
	}
}
