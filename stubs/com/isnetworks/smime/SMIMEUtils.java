/*
 * STAND-IN (stubs/): replaces the S/MIME library that HvnEMail was written for, which no registry
 * serves. Only the members HvnEMail calls, doing the real work on BouncyCastle (bcmail, bcpkix,
 * bcprov).
 */
package com.isnetworks.smime;

import java.security.Security;

import javax.activation.CommandMap;
import javax.activation.MailcapCommandMap;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Prepares JavaMail for S/MIME: registers the BouncyCastle provider and the mail handlers of the
 * pkcs7 and multipart/signed types. Calling it again does nothing new.
 */
public class SMIMEUtils {

	private static final String HANDLERS = "org.bouncycastle.mail.smime.handlers.";

	public static synchronized void configureSMIME() {
		if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
		CommandMap actual = CommandMap.getDefaultCommandMap();
		MailcapCommandMap mailcap = (actual instanceof MailcapCommandMap) ? (MailcapCommandMap) actual
				: new MailcapCommandMap();
		mailcap.addMailcap("application/pkcs7-signature;; x-java-content-handler=" + HANDLERS + "pkcs7_signature");
		mailcap.addMailcap("application/pkcs7-mime;; x-java-content-handler=" + HANDLERS + "pkcs7_mime");
		mailcap.addMailcap("application/x-pkcs7-signature;; x-java-content-handler=" + HANDLERS + "x_pkcs7_signature");
		mailcap.addMailcap("application/x-pkcs7-mime;; x-java-content-handler=" + HANDLERS + "x_pkcs7_mime");
		mailcap.addMailcap("multipart/signed;; x-java-content-handler=" + HANDLERS + "multipart_signed");
		CommandMap.setDefaultCommandMap(mailcap);
	}
}
