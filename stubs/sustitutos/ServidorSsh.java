/*
 * STAND-IN (stubs/): the hospital's SSH/SFTP servers (the remote terminal, the file server and the
 * host of the next-id counter), which can't be had here. An Apache MINA SSHD server on 127.0.0.1
 * speaking the old algorithms of the library's client (j2ssh): key exchange
 * diffie-hellman-group1-sha1, host key ssh-rsa, ciphers blowfish-cbc and 3des-cbc, MACs hmac-sha1
 * and hmac-md5. It takes one user and password, runs the lines it receives in /bin/sh (in its
 * working directory) and serves SFTP over the folder it is given. Its host key line goes into the
 * known_hosts file that j2ssh reads, ${user.home}/.ssh/known_hosts.
 */
package sustitutos;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.common.cipher.BuiltinCiphers;
import org.apache.sshd.common.cipher.Cipher;
import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.kex.BuiltinDHFactories;
import org.apache.sshd.common.mac.BuiltinMacs;
import org.apache.sshd.common.mac.Mac;
import org.apache.sshd.common.signature.BuiltinSignatures;
import org.apache.sshd.common.signature.Signature;
import org.apache.sshd.server.ServerBuilder;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.shell.ProcessShellFactory;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

public class ServidorSsh {

	public static final String HOST = "127.0.0.1";

	/**
	 * Starts the server on 127.0.0.1 at that port, with the host key kept in that file, the user
	 * and password it accepts and the folder that SFTP serves.
	 */
	public static SshServer arrancar(int puerto, String claveHost, final String usuario, final String clave,
			String carpetaSftp) throws Exception {
		SshServer servidor = SshServer.setUpDefaultServer();
		servidor.setHost(HOST);
		servidor.setPort(puerto);
		SimpleGeneratorHostKeyProvider claves = new SimpleGeneratorHostKeyProvider(Paths.get(claveHost));
		claves.setAlgorithm("RSA");
		servidor.setKeyPairProvider(claves);
		servidor.setKeyExchangeFactories(NamedFactory.setUpTransformedFactories(false,
				Collections.singletonList(BuiltinDHFactories.dhg1), ServerBuilder.DH2KEX));
		servidor.setCipherFactories(Arrays.<NamedFactory<Cipher>> asList(BuiltinCiphers.blowfishcbc,
				BuiltinCiphers.tripledescbc));
		servidor.setMacFactories(Arrays.<NamedFactory<Mac>> asList(BuiltinMacs.hmacsha1, BuiltinMacs.hmacmd5));
		servidor.setSignatureFactories(Arrays.<NamedFactory<Signature>> asList(BuiltinSignatures.rsa));
		servidor.setPasswordAuthenticator((u, c, sesion) -> usuario.equals(u) && clave.equals(c));
		servidor.setShellFactory(new ProcessShellFactory("/bin/sh", "/bin/sh"));
		servidor.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		Path raiz = Paths.get(carpetaSftp).toAbsolutePath();
		Files.createDirectories(raiz);
		servidor.setFileSystemFactory(new VirtualFileSystemFactory(raiz));
		servidor.start();
		KeyPair par = claves.loadKeys(null).iterator().next();
		escribirKnownHosts(HOST + " " + PublicKeyEntry.toString(par.getPublic()));
		return servidor;
	}

	/** Puts the host's line in ${user.home}/.ssh/known_hosts, replacing an earlier one. */
	private static void escribirKnownHosts(String linea) throws Exception {
		Path fichero = Paths.get(System.getProperty("user.home"), ".ssh", "known_hosts");
		Files.createDirectories(fichero.getParent());
		List<String> lineas = new ArrayList<String>();
		if (new File(fichero.toString()).exists()) {
			for (String l : Files.readAllLines(fichero, StandardCharsets.UTF_8)) {
				if (!l.startsWith(HOST + " ")) {
					lineas.add(l);
				}
			}
		}
		lineas.add(linea);
		Files.write(fichero, lineas, StandardCharsets.UTF_8);
	}
}
