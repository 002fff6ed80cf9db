/*
 * Turns certificate issue, renewal and reissue requests into CoreWrapper calls and returns their
 * int status unchanged. Each operation comes in two forms: one takes a plain password, the other a
 * keypad random value plus encrypted input.
 */
package unnamed;

import com.nortevia.xecure.core.CoreWrapper;

/**
 * 인증기관(caAddr:caPort)과 CMP 로 인증서를 발급(참조번호, 인가코드), 갱신, 재발급한다. 받은 인증서는 mediaId 매체에 저장된다.
 */
public class CMPClient {

    /**
     * A null array is sent with length 0 instead of failing here.
     */
    private static int length(byte[] b) {
        return b == null ? 0 : b.length;
    }

    public int issueCertificate(int caPort, String caAddr, int mediaId, String refNum, String authCode, int caType,
                                byte[] password, int option, String caName, String raName) {
        // CoreWrapper's argument order differs from this method's: mediaId comes first and caAddr
        // last.
        return CoreWrapper.requestCertificate(mediaId, caName, caPort, authCode, refNum, caType, password,
                length(password), raName, caAddr);
    }

    public int issueCertificateWithKeypad(int caPort, String caAddr, int mediaId, String refNum, String authCode,
                                          int caType, byte[] randomValue, String encryptedData, int option,
                                          String caName, String raName) {
        // The length passed is that of randomValue, not of encryptedData.
        return CoreWrapper.requestCertificateWithKDF(mediaId, caName, caPort, authCode, refNum, caType, randomValue,
                encryptedData, length(randomValue), raName, caAddr);
    }

    public int updateCertificate(int caPort, String caAddr, String subjectDn, int mediaId, int caType,
                                 byte[] oldPassword, byte[] newPassword, int option) {
        return CoreWrapper.renewCertificate(mediaId, caAddr, subjectDn, caType, caPort, oldPassword, newPassword,
                length(newPassword));
    }

    public int updateCertificateWithKeypad(int caPort, String caAddr, String subjectDn, int mediaId, int caType,
                                           byte[] randomValue, String encryptedData, String newEncryptedData, int option) {
        // The keypad renewal passes both the old and the new encrypted input, and it also forwards
        // option.
        return CoreWrapper.renewCertificateWithKDF(mediaId, caAddr, subjectDn, caType, caPort, randomValue,
                encryptedData, newEncryptedData, option);
    }

    /**
     * Despite its name, this method maps to CoreWrapper.reissueCertificate.
     */
    public int requestCertificate(int caPort, String caAddr, int mediaId, String refNum, String authCode, int caType,
                                  byte[] password) {
        return CoreWrapper.reissueCertificate(mediaId, caAddr, caPort, authCode, refNum, length(password), password);
    }

    public int requestCertificateWithKeypad(int caPort, String caAddr, int mediaId, String refNum, String authCode,
                                            int caType, byte[] randomValue, String encryptedData) {
        // Here the length comes before randomValue, the opposite order to the keypad issue call
        // above.
        return CoreWrapper.reissueCertificateWithKDF(mediaId, caAddr, caPort, authCode, refNum, length(randomValue),
                randomValue, encryptedData);
    }
}
