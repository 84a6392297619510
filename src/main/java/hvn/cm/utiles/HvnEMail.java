package hvn.cm.utiles;

import com.isnetworks.smime.Capabilities;
import com.isnetworks.smime.EnvelopedBodyPart;
import com.isnetworks.smime.SMIMEUtils;
import com.isnetworks.smime.SignedMultipart;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Builds a mail and sends it over SMTP, optionally signed with a PKCS12 key, encrypted to one
 * X.509 certificate, or both. The constructor sets a host, sender, subject and body that the
 * setters replace.
 */
public class HvnEMail 
{
	
	boolean firmar		= false;
	boolean encriptar	= false;
	
	String stmpHost;
	Vector<String[]> toDirLista;
	Vector<String[]> ccDirLista;
	String fromDireccion;
	String fromNomDir;
	String asunto;
	String mensaje;
	Vector<String[]> ficheros_adjuntos; // Ruta + Nombre
	
	/**
	 * An empty string means no file is set; the boolean setters will not enable signing or
	 * encryption while it is empty.
	 */
	String fileCertX509 = "";
	String clavePKCS12 = "";
	String filePKCS12 = "";
	
	public HvnEMail()
	{
		// Used as mail.smtp.host when sending, so it must name a reachable SMTP server.
		stmpHost = "smtp";
		fromDireccion = "prueba@correo.example";
		fromNomDir = "Remitente prueba";
		asunto = "Prueba e-mail.";
		mensaje = "Hola.\n\nMensaje de prueba.\n\nSaludos.\nCentro de Pruebas";
		toDirLista = new Vector<String[]>();
		ccDirLista = new Vector<String[]>();
		ficheros_adjuntos = new Vector<String[]>();
	}
	
	// -----------------------------------
	// STMP
	public void setStmpHost(String a_host)
	{
		stmpHost = a_host;
	}
	public String getStmpHost()
	{
		return stmpHost;
	}
	
	// -----------------------------------
	// FROM
	public void setFromDir(String a_dir, String a_nom)
	{
		fromDireccion = a_dir;
		fromNomDir = a_nom;
	}
	public String getFromDir()
	{
		return fromDireccion;
	}
	public String getFromDirNom()
	{
		return fromNomDir;
	}
	
	// -----------------------------------
	// TO
	public void addToDir(String a_dir, String a_nom)
	{
		// Each entry is {address, display name}; the getters and enviaMail read indexes 0 and 1.
		String[] datos = new String[2];
		datos[0] = a_dir;
		datos[1] = a_nom;
		toDirLista.add(datos); 
	}
	public void addToDir(String a_dir)
	{
		// The display name defaults to the literal "Sin nombre", which then appears in the
		// recipient header.
		this.addToDir(a_dir, "Sin nombre");
	}
	public String getToDir(int index)
	{      
		// An index out of range throws ArrayIndexOutOfBoundsException from Vector.get.
		String[] datos = toDirLista.get(index);
		return datos[0];
	}
	public String getToDirNom(int index)
	{      
		String[] datos = toDirLista.get(index);
		return datos[1];
	}
	public int getNumeroToDir()
	{
		return toDirLista.size();
	}

	// -----------------------------------
	// Cc
	public void addCcDir(String a_dir, String a_nom)
	{
		String[] datos = new String[2];
		datos[0] = a_dir;
		datos[1] = a_nom;
		ccDirLista.add(datos); 
	}
	public void addCcDir(String a_dir)
	{
		this.addCcDir(a_dir, "Sin nombre");
	}
	public String getCcDir(int index)
	{      
		String[] datos = ccDirLista.get(index);
		return datos[0];
	}
	public String getCcDirNom(int index)
	{      
		String[] datos = ccDirLista.get(index);
		return datos[1];
	}
	public int getNumeroCcDir()
	{
		return ccDirLista.size();
	}
	
	// -----------------------------------
	// Asunto
	public void setAsunto(String a_asunto)
	{
		asunto = a_asunto;
	}
	public String getAsunto()
	{
		return asunto;
	}
	
	// -----------------------------------
	// mensaje
	public void setMensaje(String a_texto)
	{
		mensaje = a_texto;
	}
	public String getMensaje()
	{
		return mensaje;
	}
	
	// -----------------------------------
	// ficheros
	public void addFichero(String a_dir, String a_nom)
	{
		String[] datos = new String[2];
		datos[0] = a_dir;
		datos[1] = a_nom;
		ficheros_adjuntos.add(datos); 
	}
	public void addFichero(String a_file)
	{
		// The file name shown for the attachment defaults to the full path given.
		this.addFichero(a_file, a_file);
	}
	public String getFichero(int index)
	{      
		String[] datos = ficheros_adjuntos.get(index);
		return datos[0];
	}
	public String getNombreFichero(int index)
	{      
		String[] datos = ficheros_adjuntos.get(index);
		return datos[1];
	}
	public int getNumeroFicheros()
	{
		return ficheros_adjuntos.size();
	}
	
	// -----------------------------------
	// encriptar
	public void setEncriptaCX509(String a_fichero)
	{
		// Setting a file always enables encryption. The file is read only in enviaMail, so a bad
		// path fails there.
		encriptar = true;
		fileCertX509 = a_fichero;
	}
	public void setEncriptaCX509(boolean a_encripta)
	{
		// Enabling is ignored until a certificate file has been set; disabling always works.
		if (fileCertX509.equals(""))
			encriptar = false;
		else
			encriptar = a_encripta;
	}
	
	// -----------------------------------
	// firmar
	public void setFirmaPKCS12(String a_fichero, String a_clave)
	{
		filePKCS12 = a_fichero;
		clavePKCS12 = a_clave;
		// The same password opens the store and recovers the private key.
		firmar = true;
	}
	public void setFirmaPKCS12(boolean a_firma)
	{
		if (filePKCS12.equals(""))
			firmar = false;
		else
			firmar = a_firma;
	}
	
	// -----------------------------------
	// enviar
	public void enviaMail()  throws MessagingException, CertificateException, KeyStoreException, NoSuchAlgorithmException, IOException, UnrecoverableKeyException
	{
		
		// These are the JVM-wide system properties, so setting the host here changes it for all
		// code in the process.
		Properties props = System.getProperties();
		props.setProperty("mail.smtp.host", stmpHost);
		
		// A new session is built on every send, so it picks up the host that was just set.
		Session session = Session.getInstance(props, null);

        // Definimos mensaje
        MimeMessage message = new MimeMessage(session);
        message.setSubject(asunto);

        MimeMultipart multipart = new MimeMultipart();
        MimeBodyPart messageBodyPart = new MimeBodyPart();
        // The text body is always the first part; attachments follow in the order they were added.
        messageBodyPart.setText(mensaje);
        multipart.addBodyPart(messageBodyPart);
        
        message.setFrom(new InternetAddress(fromDireccion, fromNomDir));
        
        // Recipients are not required here; with none at all, Transport.send throws.
        if (toDirLista.size() > 0)
	        for (int i = 0; i < toDirLista.size(); i++)
	        {  
	           	String[] toDato = toDirLista.get(i);
	           	// Encoding the display name may throw UnsupportedEncodingException, which
	           	// enviaMail passes on as an IOException.
	           	message.addRecipient(Message.RecipientType.TO, new InternetAddress(toDato[0], toDato[1]));
	        }        
        
        if (ccDirLista.size() > 0)
	        for (int i = 0; i < ccDirLista.size(); i++)
	        {  
	           	String[] ccDato = ccDirLista.get(i);
	           	message.addRecipient(Message.RecipientType.CC, new InternetAddress(ccDato[0], ccDato[1]));
	        }
        
        if (ficheros_adjuntos.size() > 0)
        	for (int i = 0; i < ficheros_adjuntos.size(); i++)
	        {  
           		messageBodyPart = new MimeBodyPart();
	           	String[] ccDato = ficheros_adjuntos.get(i);
	           	// The file is read only when the message is written during sending, so a missing
	           	// file fails in Transport.send.
	           	DataSource source = new FileDataSource(ccDato[0]);
	           	messageBodyPart.setDataHandler(new DataHandler(source));
	           	messageBodyPart.setFileName(ccDato[1]);
	           	multipart.addBodyPart(messageBodyPart);
	        }        
        
       
        // The plain content is set first. The branches below replace it, and the signing-only
        // no-key fallback sends it unchanged.
        message.setContent(multipart);
        
        // With both options on, the mail is signed first and the signed part is then encrypted, so
        // only the recipient can see the signature.
        if (encriptar && firmar)
        {
        		
        	// Configura JavaMail para S/MIME
        	SMIMEUtils.configureSMIME();

        	// Se carga el fichero que contiene el certificado de entidad final
        	// y su clave privada.  En este caso estan en formato PKCS12
        	KeyStore keyStore = KeyStore.getInstance("PKCS12");

        	// Se crea un InputStream para el fichero PKCS12.
        	// Una vez ha creado el InputStream, lo pasa al KeyStore para
        	// que cargue el certificado y la clave privada.
        	cargarAlmacen(keyStore, filePKCS12, clavePKCS12);
        	PrivateKey privateKey = null;
        	X509Certificate certificate = null;
        	boolean encontrado = false;

        	// Se recorren todos los pares clave/certificado del KeyStore inicial
        	// Se selecciona el primer par clave/certificado que encuentra y se detiene
        	String alias;
        	// Only the first alias holding a private key is used, and certificate-only entries are
        	// skipped. Alias order depends on the KeyStore.
        	Enumeration aliases = keyStore.aliases();
        	while (aliases.hasMoreElements())
        	{
            	alias = (String)aliases.nextElement();
            	if(keyStore.isKeyEntry(alias))
            	{
                	privateKey = (PrivateKey)keyStore.getKey(alias, clavePKCS12.toCharArray());
                	certificate = (X509Certificate)keyStore.getCertificate(alias);
                	encontrado = true;
                	break;
            	}
        	}

        	// Sin clave privada el mensaje se cifra sin firmar
        	MimeMultipart aCifrar = multipart;
        	if (encontrado)
        	{
        		SignedMultipart signedMultipart = new SignedMultipart(multipart);
        		signedMultipart.addSigner(privateKey, certificate, "SHA1withRSA");
        		// Se incluye el certificado en la firma, para que el receptor pueda verificarla
        		signedMultipart.addCertificate(certificate);
        		aCifrar = signedMultipart;
        	}

        	// 1. Se carga el certificado del destinatario del fichero.
        	// 2. Se establecen las capacidades del cifrado (algoritmo/longitud/...)
        	// 3. Se cifra y se pone destino en el objeto, junto con las
        	//    capacidades configuradas antes
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // Encryption uses this single certificate, whatever the TO and CC lists contain.
            X509Certificate recipientCertificate = leerCertificado(cf, fileCertX509);
            EnvelopedBodyPart envelopedPart = new EnvelopedBodyPart(aCifrar);
            envelopedPart.addRecipient(recipientCertificate, new Capabilities(true, false, false, false, false));

            // Replaces the earlier content with the enveloped data, so the plain multipart is not
            // sent.
            message.setDataHandler(envelopedPart.getDataHandler());
        	message.setDisposition("attachment; filename=smime.p7m"); 
        	message.setDescription("S/MIME Encrypted Message");
        }
        else if (firmar) //Firma
        {
        	// Configura JavaMail para S/MIME
            SMIMEUtils.configureSMIME();

            // Se carga el fichero que contiene el certificado de entidad final
            // y su clave privada.  En este caso estan en formato PKCS12
            KeyStore keyStore = KeyStore.getInstance("PKCS12");

            // Se crea un InputStream para el fichero PKCS12.
            // Una vez ha creado el InputStream, lo pasa al KeyStore para
            // que cargue el certificado y la clave privada.
            cargarAlmacen(keyStore, filePKCS12, clavePKCS12);
            PrivateKey privateKey = null;
            X509Certificate certificate = null;
            boolean encontrado = false;

            // Se recorren todos los pares clave/certificado del KeyStore inicial
            // Se selecciona el primer par clave/certificado que encuentra y se detiene
            String alias;
            Enumeration aliases = keyStore.aliases();
            while (aliases.hasMoreElements())
            {
                alias = (String)aliases.nextElement();
                if(keyStore.isKeyEntry(alias))
                {
                    privateKey = (PrivateKey)keyStore.getKey(alias, clavePKCS12.toCharArray());
                    certificate = (X509Certificate)keyStore.getCertificate(alias);
                    encontrado = true;
                    break;
                }
            }

            // Sin clave privada el mensaje se envia sin firmar
            if (!encontrado)
            {
                Transport.send(message);
                return;
            }

            // Ahora que se tienen los objetos de la clave y certificado ...
            // Se define el SignedMultipart que contendra el mensaje y las firmas
            SignedMultipart signedMultipart = new SignedMultipart(multipart);
            // Se añade una firma con la clave privada y el certificado
            signedMultipart.addSigner(privateKey, certificate, "SHA1withRSA");
            // A la anterior firma se le añade el certificado completo, para que el receptor
            // disponga de toda la informacion necesaria al verificar la firma
            signedMultipart.addCertificate(certificate);
            // Finalmente, el contenido del objeto se añade al mensaje de correo
            message.setContent(signedMultipart);

        }
        else if (encriptar)
        {

            // Se carga el certificado del destinatario y se cifra el mensaje
    		
        	// Configura JavaMail para S/MIME
            SMIMEUtils.configureSMIME();

            // 1. Se carga el certificado del destinatario del fichero.
            // 2. Se establecen las capacidades del cifrado (algoritmo/longitud/...)
            // 3. Se cifra y se pone destino en el objeto, junto con las
            //    capacidades configuradas antes
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate recipientCertificate = leerCertificado(cf, fileCertX509);
            // Encrypts the plain multipart without any signature.
            EnvelopedBodyPart envelopedPart = new EnvelopedBodyPart(multipart);
    		// Se añade el certificado del destinatario
            envelopedPart.addRecipient(recipientCertificate, new Capabilities(true, false, false, false, false));

            message.setDataHandler(envelopedPart.getDataHandler());
            message.setDisposition("attachment; filename=smime.p7m");
            message.setDescription("S/MIME Encrypted Message");
    		
        }
        
        // Signed, encrypted and plain messages all reach this line; only the signing-only no-key
        // fallback returns earlier.
        Transport.send(message);		
		
	}

	/**
	 * Carga en el almac&eacute;n el fichero PKCS12 con su clave y cierra el fichero.
	 */
	private static void cargarAlmacen(KeyStore keyStore, String fichero, String clave) throws IOException, NoSuchAlgorithmException, CertificateException
	{
		FileInputStream fIn = new FileInputStream(fichero);
		try
		{
			keyStore.load(fIn, clave.toCharArray());
		}
		finally
		{
			fIn.close();
		}
	}

	/**
	 * Lee el certificado X.509 del fichero y cierra el fichero.
	 */
	private static X509Certificate leerCertificado(CertificateFactory cf, String fichero) throws IOException, CertificateException
	{
		FileInputStream certIn = new FileInputStream(fichero);
		try
		{
			return (X509Certificate) cf.generateCertificate(certIn);
		}
		finally
		{
			certIn.close();
		}
	}

}
