/*
 * STAND-IN (stubs/): replaces the S/MIME library that HvnEMail was written for, which no registry
 * serves. Only the members HvnEMail calls, doing the real work on BouncyCastle.
 */
package com.isnetworks.smime;

import java.io.IOException;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;

import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.mail.smime.SMIMESignedGenerator;

/**
 * A multipart/signed: its first part is the content given, its second a detached CMS signature
 * over it by every signer added. The signature is made the first time the multipart is read, so
 * signers and certificates must be added before that.
 */
public class SignedMultipart extends MimeMultipart {

	private final MimeMultipart contenido;
	private final SMIMESignedGenerator generador = new SMIMESignedGenerator();
	private final List<X509Certificate> certificados = new ArrayList<X509Certificate>();
	private boolean firmado = false;

	public SignedMultipart(MimeMultipart contenido) throws MessagingException {
		super("signed");
		this.contenido = contenido;
	}

	public void addSigner(PrivateKey clave, X509Certificate certificado, String algoritmo)
			throws MessagingException {
		SMIMEUtils.configureSMIME();
		try {
			generador.addSignerInfoGenerator(new JcaSimpleSignerInfoGeneratorBuilder().setProvider("BC")
					.build(algoritmo, clave, certificado));
		} catch (Exception e) {
			throw new MessagingException("No se pudo preparar la firma", e);
		}
	}

	public void addCertificate(X509Certificate certificado) {
		certificados.add(certificado);
	}

	private synchronized void firmar() throws MessagingException {
		if (firmado) {
			return;
		}
		firmado = true;
		try {
			generador.addCertificates(new JcaCertStore(certificados));
			MimeBodyPart parte = new MimeBodyPart();
			parte.setContent(contenido);
			MimeMultipart firma = generador.generate(parte);
			contentType = firma.getContentType();
			for (int i = 0; i < firma.getCount(); i++) {
				super.addBodyPart(firma.getBodyPart(i));
			}
		} catch (MessagingException e) {
			throw e;
		} catch (Exception e) {
			throw new MessagingException("No se pudo firmar el mensaje", e);
		}
	}

	public String getContentType() {
		try {
			firmar();
		} catch (MessagingException e) {
			throw new IllegalStateException(e);
		}
		return super.getContentType();
	}

	public synchronized int getCount() throws MessagingException {
		firmar();
		return super.getCount();
	}

	public synchronized BodyPart getBodyPart(int indice) throws MessagingException {
		firmar();
		return super.getBodyPart(indice);
	}

	public synchronized void writeTo(OutputStream salida) throws IOException, MessagingException {
		firmar();
		super.writeTo(salida);
	}

	protected synchronized void updateHeaders() throws MessagingException {
		firmar();
		super.updateHeaders();
	}
}
