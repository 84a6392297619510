/*
 * Sends mail through HvnEMail to a GreenMail SMTP server on a free local port, and checks each
 * message with BouncyCastle. Four cases are covered: a plain message with an attachment, a signed
 * one, an encrypted one, and one both signed and encrypted. The first setUp creates the server, an
 * RSA key pair, a self-signed certificate, a PKCS12 file and a .cer file, all kept in static
 * fields for later tests. Every setUp empties the mailboxes, because enviar expects exactly one
 * received message.
 */
package hvn.cm.utiles;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import junit.framework.TestCase;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.mail.smime.SMIMEEnveloped;
import org.bouncycastle.mail.smime.SMIMESigned;
import org.bouncycastle.mail.smime.SMIMEUtil;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import prueba.Entorno;

/**
 * R7: correo normal con adjunto, firmado, cifrado y firmado y cifrado, por el servidor SMTP
 * sustituto; las claves y certificados de prueba se crean aqui.
 */
public class HvnEMailTest extends TestCase {

	/**
	 * Static because JUnit 3 creates a new instance per test method. The server and key material
	 * are built once and shared.
	 */
	private static GreenMail smtp;
	private static KeyPair claves;
	private static X509Certificate certificado;
	private static File pkcs12;
	private static File cer;

	protected void setUp() throws Exception {
		// Only the first setUp sees null here, so the initialisation runs once.
		if (smtp == null) {
			int puerto = Entorno.puertoLibre();
			smtp = new GreenMail(new ServerSetup(puerto, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
			smtp.start();
			// HvnEMail is only given the host, so the chosen port is passed through the
			// mail.smtp.port system property.
			System.setProperty("mail.smtp.port", String.valueOf(puerto));
			KeyPairGenerator generador = KeyPairGenerator.getInstance("RSA");
			generador.initialize(2048);
			claves = generador.generateKeyPair();
			X500Name nombre = new X500Name("CN=Prueba HVN, E=prueba@hvn.local");
			// Subject and issuer use the same name, so the certificate is self-signed. It has
			// serial 1 and is valid for 86400000 ms, that is 24 hours from now.
			certificado = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(nombre,
					BigInteger.ONE, new Date(), new Date(System.currentTimeMillis() + 86400000L), nombre, claves.getPublic())
					.build(new JcaContentSignerBuilder("SHA256withRSA").build(claves.getPrivate())));
			KeyStore almacen = KeyStore.getInstance("PKCS12");
			almacen.load(null, null);
			// Alias "firma" and password "clave". enviar passes the same password to
			// setFirmaPKCS12.
			almacen.setKeyEntry("firma", claves.getPrivate(), "clave".toCharArray(), new Certificate[] { certificado });
			pkcs12 = File.createTempFile("firma", ".p12");
			FileOutputStream salida = new FileOutputStream(pkcs12);
			almacen.store(salida, "clave".toCharArray());
			salida.close();
			cer = File.createTempFile("destino", ".cer");
			// The DER-encoded certificate goes to the .cer file that setEncriptaCX509 uses as the
			// recipient.
			Files.write(cer.toPath(), certificado.getEncoded());
		}
		// Each test starts with empty mailboxes, so the received message count reflects only its
		// own sends.
		smtp.purgeEmailFromAllMailboxes();
	}

	private MimeMessage enviar(File firma, boolean cifrar) throws Exception {
		HvnEMail correo = new HvnEMail();
		correo.setStmpHost("127.0.0.1");
		correo.setFromDir("admision@hvn.local", "Admision");
		correo.addToDir("agarcia@hvn.local", "Ana Garcia");
		correo.setAsunto("Informe");
		correo.setMensaje("Adjunto el informe.");
		File adjunto = File.createTempFile("informe", ".txt");
		Files.write(adjunto.toPath(), "contenido del informe".getBytes());
		correo.addFichero(adjunto.getPath(), "informe.txt");
		if (firma != null) {
			correo.setFirmaPKCS12(firma.getPath(), "clave");
		}
		if (cifrar) {
			correo.setEncriptaCX509(cer.getPath());
		}
		correo.enviaMail();
		MimeMessage[] recibidos = smtp.getReceivedMessages();
		// Exactly one message is expected, so a test that sends twice has to purge in between.
		assertEquals(1, recibidos.length);
		return recibidos[0];
	}

	private void comprobarFirma(MimeMultipart firmado) throws Exception {
		SMIMESigned firma = new SMIMESigned(firmado);
		// The first signer is verified against the test certificate. The signed content's first
		// body part must be the message text.
		SignerInformation firmante = (SignerInformation) firma.getSignerInfos().getSigners().iterator().next();
		assertTrue(firmante.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider("BC").build(certificado)));
		MimeMultipart contenido = (MimeMultipart) firma.getContent().getContent();
		assertEquals("Adjunto el informe.", contenido.getBodyPart(0).getContent());
	}

	private MimeBodyPart descifrar(MimeMessage mensaje) throws Exception {
		// The first recipient is decrypted with the private key that matches the .cer certificate.
		RecipientInformation destinatario = (RecipientInformation) new SMIMEEnveloped(mensaje).getRecipientInfos()
				.getRecipients().iterator().next();
		return SMIMEUtil.toMimeBodyPart(destinatario.getContent(new JceKeyTransEnvelopedRecipient(claves.getPrivate())
				.setProvider("BC")));
	}

	public void testCorreoConAdjunto() throws Exception {
		MimeMessage mensaje = enviar(null, false);
		assertEquals("Informe", mensaje.getSubject());
		MimeMultipart partes = (MimeMultipart) mensaje.getContent();
		// Body part 0 holds the text and part 1 the attachment with its display name and content.
		assertEquals("informe.txt", partes.getBodyPart(1).getFileName());
		assertEquals("contenido del informe", partes.getBodyPart(1).getContent());
	}

	public void testFirmado() throws Exception {
		MimeMessage mensaje = enviar(pkcs12, false);
		// A signed-only message is sent as multipart/signed.
		assertTrue(mensaje.getContentType().startsWith("multipart/signed"));
		comprobarFirma((MimeMultipart) mensaje.getContent());
	}

	public void testCifradoYFirmadoYCifrado() throws Exception {
		MimeMessage mensaje = enviar(null, true);
		// An encrypted message is sent as application/pkcs7-mime, and decrypting it yields the
		// multipart with the attachment at index 1.
		assertTrue(mensaje.getContentType().startsWith("application/pkcs7-mime"));
		MimeMultipart claro = (MimeMultipart) descifrar(mensaje).getContent();
		assertEquals("contenido del informe", claro.getBodyPart(1).getContent());

		smtp.purgeEmailFromAllMailboxes();
		// Signed and encrypted: after decryption, the inner part must still verify as signed.
		comprobarFirma((MimeMultipart) descifrar(enviar(pkcs12, true)).getContent());

		// Con un PKCS12 sin clave privada el mensaje no se firma, pero va cifrado.
		KeyStore soloCertificado = KeyStore.getInstance("PKCS12");
		soloCertificado.load(null, null);
		// The store holds only the certificate entry, with no private key under any alias.
		soloCertificado.setCertificateEntry("destino", certificado);
		File sinClave = File.createTempFile("sinclave", ".p12");
		FileOutputStream salida = new FileOutputStream(sinClave);
		soloCertificado.store(salida, "clave".toCharArray());
		salida.close();
		smtp.purgeEmailFromAllMailboxes();
		claro = (MimeMultipart) descifrar(enviar(sinClave, true)).getContent();
		assertEquals("contenido del informe", claro.getBodyPart(1).getContent());
	}
}
