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

import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.mail.smime.SMIMEEnvelopedGenerator;

/**
 * An application/pkcs7-mime enveloped-data part: the content given, encrypted for every recipient
 * added, with triple DES (the capability HvnEMail asks for).
 */
public class EnvelopedBodyPart {

	private final Multipart contenido;
	private final SMIMEEnvelopedGenerator generador = new SMIMEEnvelopedGenerator();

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
	}

	public DataHandler getDataHandler() throws MessagingException {
		try {
			MimeBodyPart parte = new MimeBodyPart();
			parte.setContent(contenido);
			MimeBodyPart cifrado = generador.generate(parte,
					new JceCMSContentEncryptorBuilder(CMSAlgorithm.DES_EDE3_CBC).setProvider("BC").build());
			return cifrado.getDataHandler();
		} catch (MessagingException e) {
			throw e;
		} catch (Exception e) {
			throw new MessagingException("No se pudo cifrar el mensaje", e);
		}
	}
}
