/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, turning UTF-8 text into
 * MIME Base64 and back. Each instance keeps two Cipher objects, one for encryption and one for
 * decryption, and setKey initializes both with the same secret key and IV. encriptar and
 * desencriptar then reuse those ciphers on every call. The no-argument constructor takes the key
 * and IV from a static FiltroEncrip built from class constants, while the other constructor takes
 * them as arguments. Errors during use surface as BaseException.
 */
package hvn.mod.encrip;

import hvn.cm.modelo.BaseException;

import hvnx.encrip.IEncriptador;
import hvnx.encrip.UtilEncrip;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * <p>Implementaci&oacute;n del encriptador por algoritmo de encriptaci&oacute;n DES</p>
 *
 * @className: EncriptDES.java
 */
public class EncriptDES implements IEncriptador {

   /**
    * setKey puts this cipher in ENCRYPT_MODE; if the no-argument constructor fails it stays null,
    * and encriptar then fails with BaseException.
    */
   private Cipher cifrador = null;
   private Cipher descifrador = null;
   
   private static String ENCRIPT_LLAVE = "CAMBIAME";
   private static String ENCRIPT_SEMILLA = "0123456789ABCDEF";
   /**
    * Created once, when the class loads, from the two constants above; only the no-argument
    * constructor reads it.
    */
   private static FiltroEncrip datosEncript = new FiltroEncrip(ENCRIPT_LLAVE, ENCRIPT_SEMILLA);
   
   private String key = null;
   private SecretKey secretKey = null;
   

   /** Constructores
     * 
     */
   public EncriptDES() {
      super();
      
      try {
          this.cifrador = Cipher.getInstance("DES/CBC/PKCS5Padding");
          this.descifrador = Cipher.getInstance("DES/CBC/PKCS5Padding");
          // The semilla string goes through UtilEncrip.stringToHex, and the resulting bytes become
          // the IV.
          this.setKey(
                  datosEncript.getLlave(), 
                  UtilEncrip.stringToHex(datosEncript.getSemilla()));
      } catch (Exception e) {
          this.cifrador = null;
          this.descifrador = null;
      }
   }

   public EncriptDES(String key, byte[] iv) {
       super();
       try {
           this.cifrador = Cipher.getInstance("DES/CBC/PKCS5Padding");
           this.descifrador = Cipher.getInstance("DES/CBC/PKCS5Padding");
           this.setKey(key, iv);
       } catch (Exception e) {
           this.key = null;
           this.secretKey = null;
       }
   }

   public String getKey() {
       return key;
   }

   public void setKey(String key, byte[] iv) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, InvalidAlgorithmParameterException {
       
       this.key = key;
       // Creamos una clave desCrypt con DESKeySpec para DES, etc
       DESKeySpec desKeySpec;
       // DESKeySpec takes the first 8 bytes of the key in the platform charset; a key shorter than
       // 8 bytes throws InvalidKeyException.
       desKeySpec = new DESKeySpec(key.getBytes());
       SecretKeyFactory keyFact = SecretKeyFactory.getInstance("DES");
       
       // convertimos la instancia DESKeySpec en una SecretKey de un algoritmo específico
       secretKey = keyFact.generateSecret(desKeySpec);
       // Both ciphers get the same IV, so encriptar's output is reversed only by this instance's
       // desencriptar or by one built with the same key and IV.
       if (iv != null) {
           AlgorithmParameterSpec paramSpec = new IvParameterSpec(iv);
           cifrador.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);
           descifrador.init(Cipher.DECRYPT_MODE, secretKey, paramSpec);
       } else {
           cifrador.init(Cipher.ENCRYPT_MODE, secretKey, (AlgorithmParameterSpec)null);
           descifrador.init(Cipher.DECRYPT_MODE, secretKey, (AlgorithmParameterSpec)null);
       }
   }

   /**
    * @param textoPlano
    * @return
    * @throws BaseException 
    */
   public String encriptar(String textoPlano) throws BaseException {
       String salida = null;
       try {
           // Codificamos los datos* porque getBytes() produce un byte[].
           byte[] utf8 = textoPlano.getBytes("UTF8");
           // doFinal pads with PKCS5 to whole 8-byte blocks, so 5 bytes become 8 and 8 bytes
           // become 16, and it resets the cipher for the next call.
           byte[] enc = cifrador.doFinal(utf8);
           // Base64 en lineas de 76 caracteres, como se guardan los valores cifrados.
           salida = Base64.getMimeEncoder(76, System.lineSeparator().getBytes()).encodeToString(enc);
           return salida;
       } catch (Exception e) {
           salida = null;
           e.printStackTrace();
           throw new BaseException(e);
       }
   }

   /**
    * 
    * @param textoEncriptado
    * @return
    * @throws BaseException 
    */
   public String desencriptar(String textoEncriptado) throws BaseException {
       String salida = null;
       try {
           // The MIME decoder skips line separators, so the wrapped output of encriptar decodes
           // directly.
           byte[] dec = Base64.getMimeDecoder().decode(textoEncriptado);
           byte[] utf8 = descifrador.doFinal(dec);
           salida = new String(utf8, "UTF8");
           return salida;
       } catch (Exception e) {
           salida = null;
           throw new BaseException(e);
       }
   }

   public IEncriptador getEncriptador() {
       return this;
   }
}
