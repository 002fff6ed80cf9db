/*
 * Offers two ways into CoreWrapper's certificate revocation: one with a raw password, and one with
 * a random value plus an encrypted password for the KDF call. Both reorder their arguments for the
 * native call and pass the byte array's length, which is 0 when the array is null.
 */
package unnamed;

import com.nortevia.xecure.core.CoreWrapper;

/**
 * 인증서 폐지 요청 (인증기관 caAddress 로).
 */
public class DataBuffer {

    public int revokeCertificate(int reason, String caAddress, String subjectDN, int mediaId, int raPort,
                                 int raAddress, int caType, byte[] password) {
        return CoreWrapper.revokeCertificate(mediaId, caAddress, subjectDN, caType, raPort, reason,
                password == null ? 0 : password.length, password);
    }

    /**
     * Here the length passed is that of randomValue, while the encrypted password goes on as a
     * string with no length.
     */
    public int revokeCertificateEncrypted(int reason, String caAddress, String subjectDN, int mediaId, int raPort,
                                          int raAddress, int caType, byte[] randomValue, String encryptedPassword) {
        return CoreWrapper.revokeCertificateWithKDF(mediaId, caAddress, subjectDN, caType, raPort, reason,
                randomValue == null ? 0 : randomValue.length, randomValue, encryptedPassword);
    }
}
