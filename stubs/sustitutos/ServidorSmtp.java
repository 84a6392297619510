/*
 * STAND-IN (stubs/): the hospital's mail server, which can't be had here. GreenMail's SMTP server
 * on 127.0.0.1; every message it receives is also written, as it arrived, to a file of the folder
 * given (1.eml, 2.eml...), so that it can be read or checked with standard tools (openssl smime).
 */
package sustitutos;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import javax.mail.internet.MimeMessage;

public class ServidorSmtp {

	public static GreenMail arrancar(int puerto, final String carpeta) {
		final GreenMail smtp = new GreenMail(new ServerSetup(puerto, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		new File(carpeta).mkdirs();
		Thread copia = new Thread() {
			public void run() {
				// GreenMail da los mensajes por buzon, uno por destinatario: cada mensaje se escribe
				// una vez, por su Message-ID.
				Set<String> escritos = new HashSet<String>();
				int vistos = 0;
				try {
					while (true) {
						smtp.waitForIncomingEmail(Long.MAX_VALUE, vistos + 1);
						MimeMessage[] recibidos = smtp.getReceivedMessages();
						vistos = recibidos.length;
						for (MimeMessage mensaje : recibidos) {
							if (escritos.add(mensaje.getMessageID())) {
								OutputStream salida = new FileOutputStream(new File(carpeta, escritos.size() + ".eml"));
								mensaje.writeTo(salida);
								salida.close();
							}
						}
					}
				} catch (Exception e) {
					System.err.println("ServidorSmtp: " + e);
				}
			}
		};
		copia.setDaemon(true);
		copia.start();
		return smtp;
	}
}
