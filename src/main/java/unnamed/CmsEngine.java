/*
 * Each password-based sign path first verifies the password with the core and returns "" on any
 * nonzero code. Only then does sign create the CMS signature and read it back from the session as
 * an attribute. File-info signing, VID setup, enveloping and verification call CoreWrapper
 * directly. They turn null strings into "" or pass the core's int codes through.
 */
package unnamed;

import android.util.Base64;

import com.nortevia.xecure.core.CoreWrapper;

/**
 * 전자서명(CMS SignedData)과 전자봉투(CMS EnvelopedData) 엔진. 브리지(XecureSmart)가 고른 인증서와 비밀번호로
 * CoreWrapper 에 서명/봉투/복호를 맡긴다. 결과는 Base64 문자열이고 실패하면 "" 이며 오류는 ErrorInfo 에 남는다.
 */
public class CmsEngine {
    /** 서명 결과를 세션 속성으로 돌려받는 이름 */
    public static final String SIGNED_DATA = "signed_data";

    /**
     * A wrong password returns "" before any signature is made. algorithm is used only for this
     * check, because sign itself uses SHA256withRSA.
     */
    public String signData(long sessionId, String xaddr, int mediaId, String subjectDN, byte[] password,
                           String plainData, int algorithm, int option) {
        if (CoreWrapper.verifyPassword(mediaId, algorithm, subjectDN, password) != 0) {
            return "";
        }
        return sign(sessionId, mediaId, subjectDN, plainData, option);
    }

    public String signDataAdd(long sessionId, String xaddr, int mediaId, String subjectDN, String password,
                              String plainData, int algorithm, int option) {
        // The String password becomes default-charset bytes. A null password stays null and
        // reaches the core check as null.
        return signData(sessionId, xaddr, mediaId, subjectDN, password == null ? null : password.getBytes(),
                plainData, algorithm, option);
    }

    public String signDataWithPin(long sessionId, String xaddr, int mediaId, String subjectDN, String pin,
                                  String plainData, int algorithm, int option) {
        // The PIN takes the same path as a text password.
        return signDataAdd(sessionId, xaddr, mediaId, subjectDN, pin, plainData, algorithm, option);
    }

    /** 보안 키패드가 암호화한 비밀번호로 서명 */
    public String signDataEncrypted(long sessionId, String xaddr, int mediaId, String subjectDN, byte[] randomValue,
                                    String encryptedPassword, String plainData, int option) {
        if (CoreWrapper.verifyPasswordWithKDF(mediaId, subjectDN, randomValue, encryptedPassword) != 0) {
            return "";
        }
        return sign(sessionId, mediaId, subjectDN, plainData, option);
    }

    /**
     * signDataCMS leaves the result in the session under SIGNED_DATA, so the attribute read must
     * use the same sessionId as the signing call.
     */
    private String sign(long sessionId, int mediaId, String subjectDN, String plainData, int option) {
        try {
            // A null plaintext is signed as zero bytes. Other text is encoded as UTF-8, unlike
            // passwords, which use the default charset.
            int ret = CoreWrapper.signDataCMS(sessionId, null, mediaId, "SHA256withRSA",
                    plainData == null ? new byte[0] : plainData.getBytes("UTF-8"), subjectDN, null, 0, option);
            if (ret != 0) {
                return "";
            }
            String signed = CoreWrapper.getAttribute(sessionId, SIGNED_DATA);
            return signed == null ? "" : signed;
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        } finally {
            // Runs after success, failure or exception alike, so data the core cached for this
            // subject DN is cleared after every signing attempt.
            CoreWrapper.clearCachedData(subjectDN, 0);
        }
    }

    /** 파일 정보 서명: 발급자와 일련번호로 인증서를 찾는다. */
    public String signFileInfo(long sessionId, String xaddr, int mediaId, String issuer, String serial,
                               byte[] password, String fileSignData, int signTime) {
        String[] out = new String[1];
        byte[] data = fileSignData == null ? new byte[0] : fileSignData.getBytes();
        // The certificate is named by issuer and serial joined with "$"; for example, "CA1" and
        // "1234" give "CA1$1234". The file data makes a default-charset round trip, and a null
        // fileSignData is sent as "".
        int ret = CoreWrapper.signFileInfo(sessionId, issuer + "$" + serial, mediaId, null, xaddr, password,
                new String(data), out, signTime);
        // The core writes its result into out[0]. A nonzero return or a null result gives "".
        return ret == 0 && out[0] != null ? out[0] : "";
    }

    public String signFileInfoEncrypted(long sessionId, String xaddr, int mediaId, String issuer, String serial,
                                        byte[] randomValue, String encryptedPassword, String fileSignData, int signTime) {
        String[] out = new String[1];
        // Unlike signFileInfo, this passes fileSignData through unchanged, so a null value reaches
        // the core as null.
        int ret = CoreWrapper.signFileInfoWithKDF(sessionId, issuer + "$" + serial, mediaId, null, xaddr, randomValue,
                encryptedPassword, fileSignData, out, signTime);
        return ret == 0 && out[0] != null ? out[0] : "";
    }

    /* ---- 본인확인(VID) 정보 ---- */

    public int setIdNum(String idNum) {
        // A null number is sent as an empty array; a String is encoded with the default charset.
        return CoreWrapper.setIdNum(idNum == null ? new byte[0] : idNum.getBytes());
    }

    public int setVid(byte[] vid) {
        return CoreWrapper.setIdNum(vid == null ? new byte[0] : vid);
    }

    public int setEncryptedVid(byte[] randomValue, String encryptedVid) {
        return CoreWrapper.setIdNumWithKDF(randomValue, encryptedVid);
    }

    public int envelopIdNum(long sessionId, String xaddr, int mediaId, String subjectDN, byte[] password,
                            int algorithm, String idNum) {
        // The password length goes as a separate argument, 0 for a null password. algorithm is not
        // forwarded.
        return CoreWrapper.envelopIdNum(sessionId, xaddr, mediaId, subjectDN, password,
                password == null ? 0 : password.length, idNum);
    }

    public int envelopIdNumWithPin(long sessionId, String xaddr, int mediaId, String subjectDN, String pin,
                                   int algorithm, String idNum) {
        return envelopIdNum(sessionId, xaddr, mediaId, subjectDN, pin == null ? null : pin.getBytes(), algorithm, idNum);
    }

    public int envelopIdNumEncrypted(long sessionId, String xaddr, int mediaId, String subjectDN, byte[] randomValue,
                                     String encryptedPassword, String idNum) {
        return CoreWrapper.envelopIdNumWithKDF(sessionId, xaddr, mediaId, subjectDN, randomValue, encryptedPassword, idNum);
    }

    public String getVidInfo() {
        String vid = CoreWrapper.getVidInfo();
        return vid == null ? "" : vid;
    }

    /* ---- 전자봉투 ---- */

    /** certData: 받는 사람 인증서 (PEM 또는 Base64 DER) */
    public String envelopWithCertData(String plainData, int certType, String certData) {
        // certType is not forwarded; the core receives the fixed type argument 1.
        String env = CoreWrapper.envelopeDataWithPEM(plainData, 1, certData);
        return env == null ? "" : env;
    }

    /** 저장소에서 고른 인증서(매체 ID, 주체 DN)를 받는 사람으로 */
    public String envelopWithSelectedCert(String plainData, int certType, String mediaId, String subjectDN) {
        byte[] cert;
        try {
            // mediaId arrives as text. A non-numeric value sets last error 10000013 and returns ""
            // without fetching a certificate.
            cert = CoreWrapper.getExportRawSignCert(Integer.parseInt(mediaId), subjectDN);
        } catch (NumberFormatException e) {
            ErrorInfo.getInstance().setLastError(10000013);
            return "";
        }
        if (cert == null) {
            return "";
        }
        // The raw certificate bytes are Base64-encoded on a single line (NO_WRAP), which is the
        // Base64 DER form that envelopWithCertData accepts.
        return envelopWithCertData(plainData, certType, Base64.encodeToString(cert, Base64.NO_WRAP));
    }

    public String envelopWithPassword(String plainData, int certType, String password) {
        // The type argument is fixed at 0 and certType is not used; a null password stays null.
        String env = CoreWrapper.envelopeDataWithPasswd(plainData, 0, password == null ? null : password.getBytes());
        return env == null ? "" : env;
    }

    public String deEnvelopWithCert(String envelopedData, int mediaId, String subjectDN, byte[] password) {
        String plain = CoreWrapper.deEnvelopeDataWithCert(envelopedData, mediaId, subjectDN, password);
        return plain == null ? "" : plain;
    }

    public String deEnvelopWithEncryptedPassword(String envelopedData, int mediaId, String subjectDN,
                                                 byte[] randomValue, String encryptedPassword) {
        String plain = CoreWrapper.deEnvelopeDataWithCertWithKDF(envelopedData, mediaId, subjectDN, randomValue,
                encryptedPassword);
        return plain == null ? "" : plain;
    }

    public String deEnvelopWithPassword(String envelopedData, String password) {
        String plain = CoreWrapper.deEnvelopeDataWithPasswd(envelopedData, password == null ? null : password.getBytes());
        return plain == null ? "" : plain;
    }

    /** envType[0]: 1 = 인증서 봉투, 2 = 비밀번호 봉투. serialNumber[0]: 받는 사람 인증서 일련번호 */
    public int getEnvelopType(String envelopedData, int[] envType, String[] serialNumber) {
        // The caller supplies one-element arrays and reads slot 0 after the call; the int return
        // is the core's status code.
        return CoreWrapper.getEnvelopeTypeAndCertSerial(envelopedData, envType, serialNumber);
    }

    /* ---- 확인 ---- */

    /** 서명 검증 후 원문을 돌려준다. */
    public String verifySignedData(String signedData, int searchCertReason, String vid) {
        String plain = CoreWrapper.verifySignedData(signedData, searchCertReason, vid);
        return plain == null ? "" : plain;
    }

    /** 서명값에서 원문(plainMessage[0])과 서명 정보(signedInfo[0])를 꺼낸다. */
    public int extractSignedMessage(String signedData, String[] plainMessage, String[] signedInfo) {
        return CoreWrapper.getPlainData(signedData, plainMessage, signedInfo);
    }

    public String getCertInfo(String cert, String saveDir, int index, int allVerifyCert, int version) {
        // The core takes saveDir before cert, which is the reverse of this method's order.
        String info = CoreWrapper.getCertInfoEx(saveDir, cert, index, allVerifyCert, version);
        return info == null ? "" : info;
    }
}
