/*
 * STAND-IN (stubs/): replaces the S/MIME library that HvnEMail was written for, which no registry
 * serves. Only the members HvnEMail calls, doing the real work on BouncyCastle.
 */
package com.isnetworks.smime;

import java.security.cert.X509Certificate;

import javax.activation.DataHandler;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.internet.MimeBodyPart;

import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.mail.smime.SMIMEEnvelopedGenerator;

/**
 * An application/pkcs7-mime enveloped-data part: the content given, encrypted for every recipient
 * added, with the content cipher of the recipients' capabilities.
 */
public class EnvelopedBodyPart {

	private final Multipart contenido;
	private final SMIMEEnvelopedGenerator generador = new SMIMEEnvelopedGenerator();
	private Capabilities capacidades = new Capabilities(true, false, false, false, false);

	public EnvelopedBodyPart(Multipart contenido) {
		this.contenido = contenido;
	}

	public void addRecipient(X509Certificate certificado, Capabilities capacidades) throws MessagingException {
		SMIMEUtils.configureSMIME();
		try {
			generador.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(certificado).setProvider("BC"));
		} catch (Exception e) {
			throw new MessagingException("Certificado de destinatario no válido", e);
		}
		this.capacidades = capacidades;
	}

	public DataHandler getDataHandler() throws MessagingException {
		try {
			MimeBodyPart parte = new MimeBodyPart();
			parte.setContent(contenido);
			JceCMSContentEncryptorBuilder cifrador = (capacidades.getAlgoritmo().equals(
					org.bouncycastle.cms.CMSAlgorithm.RC2_CBC))
					? new JceCMSContentEncryptorBuilder(capacidades.getAlgoritmo(), capacidades.getLongitudClave())
					: new JceCMSContentEncryptorBuilder(capacidades.getAlgoritmo());
			MimeBodyPart cifrado = generador.generate(parte, cifrador.setProvider("BC").build());
			return cifrado.getDataHandler();
		} catch (MessagingException e) {
			throw e;
		} catch (Exception e) {
			throw new MessagingException("No se pudo cifrar el mensaje", e);
		}
	}
}
