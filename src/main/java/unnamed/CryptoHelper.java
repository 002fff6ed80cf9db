package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the encrypted fields of a push message: hex text, AES/ECB/PKCS5, with the first 32
 * characters of the key (16 when it is shorter).
 */
public class CryptoHelper {
    public static byte[] decrypt(String msg, String key) throws Exception {
        String keyString = key.length() >= 32 ? key.substring(0, 32) : key.substring(0, 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyString.getBytes("utf-8"), "AES"));
        return cipher.doFinal(AesCipherUtil.hexToBytes(msg));
    }
}
