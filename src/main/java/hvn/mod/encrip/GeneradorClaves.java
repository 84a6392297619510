package hvn.mod.encrip;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Clase que genera claves y semillas aleatorias
 * 
 */
public class GeneradorClaves {
    public GeneradorClaves() {
    }

    public String generaLlave() {
        return generaLlave(8);
    }

    public byte[] generaSemilla() {
        return generaSemilla(8);
    }

    public String generaLlave(int numBytes) {
        byte[] llaveB = generaSemilla(numBytes);
        String llave = new String(llaveB, StandardCharsets.ISO_8859_1);
        return llave;
    }

    public byte[] generaSemilla(int numBytes) {
        // Genera numBytes bytes aleatorios con el SecureRandom por defecto
        SecureRandom random = new SecureRandom();
        byte[] semilla = random.generateSeed(numBytes);
        return semilla;
    }

}
