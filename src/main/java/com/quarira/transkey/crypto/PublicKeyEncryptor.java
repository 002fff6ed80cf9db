package com.quarira.transkey.crypto;

import android.util.Base64;

import com.quarira.transkey.PopupWindows;
import com.quarira.transkey.util.AppLogger;
import com.quarira.transkey.util.SecureRandomHelper;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * Encryptor for encrypting data with a public key and packing it with a payload.
 */
public class PublicKeyEncryptor {

    public static final String EMPTY = "";

    static {
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    /**
     * It generates a random string with the given length.
     *
     * @param randomStringLength The length of generated string
     * @return A random string with the given length
     */
    public static String randomString(int randomStringLength) {
        SecureRandomHelper helper = SecureRandomHelper.getInstance();
        StringBuffer strRandom = new StringBuffer();
        for (int i = 0; i < randomStringLength; i++) {
            if (helper.nextBoolean()) {
                strRandom.append((char) (helper.nextInt(26) + 97));
            } else {
                strRandom.append(helper.nextInt(10));
            }
        }

        return strRandom.toString();
    }

    /**
     * It encrypts the given bytes with the public key and combines the result with the data.
     *
     * @param publicKeyModulus Base64-encoded X.509 public key
     * @param data             The data appended after the encrypted part
     * @param origData         The bytes to encrypt with the public key
     * @return The packed string, or the error message on failure
     */
    public static String encryptPayload(String publicKeyModulus, String data, byte[] origData) {

        String inputString;
        try {

            // Create a public key with X509 encoding format and Base64 decoding
            PublicKey publicKey = KeyFactory.getInstance(
                    PopupWindows.decode(EMPTY),
                    PopupWindows.decode(EMPTY))
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKeyModulus, Base64.DEFAULT)));

            // Encrypt the given bytes with the public key
            Cipher rsaCipher = Cipher.getInstance(PopupWindows.decode(EMPTY), PopupWindows.decode(EMPTY));
            rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encodedSecret = rsaCipher.doFinal(origData);

            // Change the encrypted byte array to string
            inputString = String.format(PopupWindows.decode(EMPTY),
                    Base64.encodeToString(encodedSecret, Base64.DEFAULT));
            inputString = inputString.replace(PopupWindows.decode(EMPTY), EMPTY);

            // Random filler that brings the encrypted part up to 256 characters
            String addString = randomString(256 - inputString.length());
            String strLenSecret = String.valueOf(inputString.length());
            String strLenData = String.valueOf(data.length());
            int sizeSecret = strLenSecret.length();
            int sizeData = strLenData.length();

            // Prefix the length of the cipher string once per missing digit up to four
            for (int i = 0; i < (4 - sizeSecret); i++) {
                strLenSecret = PopupWindows.decode(EMPTY) + strLenSecret;
            }
            // Prefix the length of the data once per missing digit up to four
            for (int i = 0; i < (4 - sizeData); i++) {
                strLenData = PopupWindows.decode(EMPTY) + strLenData;
            }

            // Cipher length, cipher string, filler, data length, data
            inputString = strLenSecret + inputString + addString + strLenData + data;

        } catch (Exception exep) {
            exep.printStackTrace();
            AppLogger.error(EMPTY, PopupWindows.decode(EMPTY) + exep.getMessage());
            inputString = exep.getMessage() + PopupWindows.decode(EMPTY);
        }

        return inputString;
    }
}
