/*
 * Lazily created singleton that passes each storage request to static CoreWrapper calls. Its own
 * logic only shapes the results: null strings become "", a media reload reports 0 or -1, and
 * String passwords or PINs become default-charset bytes, with null kept as null. Aliases call a
 * primary method rather than CoreWrapper, so changing that method changes them too. Overloads that
 * share a name are told apart only by their parameter types, so a caller's argument types choose
 * the plain or keypad-encrypted form.
 */
package unnamed;

import com.nortevia.xecure.core.CoreWrapper;

/**
 * 인증서 저장소 창구: 매체(101 SD, 1401 앱 데이터, 401 보안토큰)의 인증서를 찾고, 비밀번호와 본인(VID)을 확인하고,
 * 가져오기/내보내기/삭제/비밀번호 변경을 CoreWrapper 에 맡긴다. 호출하는 곳마다 부르는 이름이 달라 같은 일을 여러 이름으로 둔다.
 * 실패하면 CoreWrapper 의 마지막 오류(ErrorInfo)에 남는다.
 */
public class CertStorage {
    /**
     * Created by the first getInstance call and reused after that; nothing here resets it.
     */
    private static CertStorage instance;

    /**
     * synchronized so that two threads arriving on first use cannot build two instances.
     */
    public static synchronized CertStorage getInstance() {
        if (instance == null) {
            // Loads the core before the first instance is published, so callers of getInstance can
            // go straight to CoreWrapper.
            CoreWrapper.ensureLoaded();
            instance = new CertStorage();
        }
        return instance;
    }

    /* ---- 매체 목록: kind 는 매체 ID 의 백 단위(100, 400, 1400) ---- */

    public String queryCertIds(int kind, int from, int to) {
        String list = CoreWrapper.getMediaList(kind, from, to);
        // A null list becomes "", so callers can split it or test its length without a null check.
        return list == null ? "" : list;
    }

    /**
     * Same arguments and result as queryCertIds.
     */
    public String getCertIdList(int kind, int from, int to) {
        return queryCertIds(kind, from, to);
    }

    public String queryIndexes(int kind, int from, int to) {
        return queryCertIds(kind, from, to);
    }

    public int reloadMedia(int kind, int from, int to) {
        // Discards the list and reports only whether the core returned one: 0 for any non-null
        // result, an empty string included, and -1 for null.
        return CoreWrapper.getMediaList(kind, from, to) == null ? -1 : 0;
    }

    public int refreshCertList(int kind, int from, int to) {
        return reloadMedia(kind, from, to);
    }

    /* ---- 인증서 목록: 항목은 "\t\n", 필드는 "$" 로 나뉜다 ---- */

    public String queryCerts(int mediaId, int certType, int filter, int format, String searchValue, String password) {
        String tree = CoreWrapper.getCertTree(mediaId, certType, filter, format, searchValue, password);
        // Null becomes "", so from the string alone a caller cannot tell "no match" apart from a
        // core failure.
        return tree == null ? "" : tree;
    }

    public String queryEntries(int mediaId, int certType, int filter, int format, String searchValue, String password) {
        return queryCerts(mediaId, certType, filter, format, searchValue, password);
    }

    public String queryCertEntries(int mediaId, int certType, int filter, int format, String searchValue, String password) {
        return queryCerts(mediaId, certType, filter, format, searchValue, password);
    }

    public String findCertificates(int mediaId, int certType, int filter, int format, String searchValue, String password) {
        return queryCerts(mediaId, certType, filter, format, searchValue, password);
    }

    public boolean hasCertificate(String subjectDN) {
        // Searches app data (1401) first and the SD card (101) only if that finds nothing. Any
        // non-empty result counts, whatever it contains. The type 2, filter 0, format 0 and null
        // password are fixed here.
        return queryCerts(1401, 2, 0, 0, subjectDN, null).length() > 0
                || queryCerts(101, 2, 0, 0, subjectDN, null).length() > 0;
    }

    /* ---- 비밀번호 확인 ---- */

    public int checkPassword(int mediaId, int algorithm, String subjectDN, byte[] password) {
        return CoreWrapper.verifyPassword(mediaId, algorithm, subjectDN, password);
    }

    public int checkPassword(int mediaId, int algorithm, String subjectDN, String password) {
        // Encodes the String with the platform default charset. A null password stays null and
        // does not become an empty array.
        return checkPassword(mediaId, algorithm, subjectDN, password == null ? null : password.getBytes());
    }

    public int verifyPassword(int mediaId, int algorithm, String subjectDN, byte[] password) {
        return checkPassword(mediaId, algorithm, subjectDN, password);
    }

    public int verifyPassword(int mediaId, int algorithm, String subjectDN, String password) {
        return checkPassword(mediaId, algorithm, subjectDN, password);
    }

    public int checkPasswordText(int mediaId, int algorithm, String subjectDN, String password) {
        return checkPassword(mediaId, algorithm, subjectDN, password);
    }

    public int verifyPasswordBytes(int mediaId, int algorithm, String subjectDN, byte[] password) {
        return checkPassword(mediaId, algorithm, subjectDN, password);
    }

    /** 보안 키패드가 암호화한 비밀번호 (randomValue 와 암호문) */
    public int checkEncryptedPassword(int mediaId, String subjectDN, byte[] randomValue, String encryptedData) {
        return CoreWrapper.verifyPasswordWithKDF(mediaId, subjectDN, randomValue, encryptedData);
    }

    public int verifyEncryptedPassword(int mediaId, String subjectDN, byte[] randomValue, String encryptedData) {
        return checkEncryptedPassword(mediaId, subjectDN, randomValue, encryptedData);
    }

    /**
     * Picked by its (int, String, byte[], String) signature. Unlike the plain-password
     * verifyPassword overloads, it takes no algorithm.
     */
    public int verifyPassword(int mediaId, String subjectDN, byte[] randomValue, String encryptedData) {
        return checkEncryptedPassword(mediaId, subjectDN, randomValue, encryptedData);
    }

    public int verifyPasswordWithSalt(int mediaId, String subjectDN, byte[] salt, String encryptedData) {
        // The salt is passed in the random-value slot; this is the same core call under another
        // parameter name.
        return checkEncryptedPassword(mediaId, subjectDN, salt, encryptedData);
    }

    /* ---- 본인 확인 (VID) ---- */

    public int verifyVid(int mediaId, int algorithm, String subjectDN, byte[] password, byte[] idNum) {
        // Checks the password and the identity number against the certificate in one core call;
        // both arrive as raw bytes.
        return CoreWrapper.verifyCertOwner(mediaId, algorithm, subjectDN, password, idNum);
    }

    public int verifyVidWithSalt(int mediaId, String subjectDN, byte[] salt, String encryptedPassword, String encryptedIdNum) {
        return CoreWrapper.verifyCertOwnerWithKDF(mediaId, subjectDN, salt, encryptedPassword, encryptedIdNum);
    }

    public int verifyEncryptedVid(int mediaId, String subjectDN, byte[] randomValue, String encryptedPassword, String encryptedIdNum) {
        // The random value goes in the salt slot of verifyVidWithSalt.
        return verifyVidWithSalt(mediaId, subjectDN, randomValue, encryptedPassword, encryptedIdNum);
    }

    /* ---- 관리 ---- */

    public int changePassword(int mediaId, String subjectDN, byte[] oldPassword, byte[] newPassword) {
        // Takes plain bytes. The five-argument overload below takes the keypad's random value and
        // two ciphertexts instead.
        return CoreWrapper.changeCertPassword(mediaId, subjectDN, oldPassword, newPassword);
    }

    public int changePassword(int mediaId, String subjectDN, byte[] randomValue, String encryptedOld, String encryptedNew) {
        return CoreWrapper.changeCertPasswordWithKDF(mediaId, subjectDN, randomValue, encryptedOld, encryptedNew);
    }

    public int deleteCert(int mediaId, int cryptoType, String subjectDN) {
        // Finds the certificate by subject DN. The four-argument deleteCertificate overload finds
        // it by name and id instead.
        return CoreWrapper.deleteCertificateWithSubjectDN(mediaId, cryptoType, subjectDN);
    }

    public int deleteCertificate(int mediaId, int cryptoType, String subjectDN) {
        return deleteCert(mediaId, cryptoType, subjectDN);
    }

    public int deleteCertificateWithSubjectDN(int mediaId, int cryptoType, String subjectDN) {
        return deleteCert(mediaId, cryptoType, subjectDN);
    }

    public int deleteCertificate(int mediaId, int cryptoType, String name, String id) {
        return CoreWrapper.deleteCertificate(mediaId, cryptoType, name, id);
    }

    /** 인증서/개인키 파일(signCert, signKey, kmCert, kmKey)을 매체에 저장한다. */
    public int importCertificate(int mediaId, String password, String salt, String caPassword,
                                 String signCertPath, String signKeyPath, String kmCertPath, String kmKeyPath) {
        return CoreWrapper.importCert(mediaId, password, salt, caPassword, signCertPath, signKeyPath, kmCertPath, kmKeyPath);
    }

    public int importCert(int mediaId, String password, String salt, String caPassword,
                          String signCertPath, String signKeyPath, String kmCertPath, String kmKeyPath) {
        return importCertificate(mediaId, password, salt, caPassword, signCertPath, signKeyPath, kmCertPath, kmKeyPath);
    }

    public int importCert(int mediaId, String caPassword, String signCertPath, String signKeyPath,
                          String kmCertPath, String kmKeyPath, int noLock) {
        // Unlike the eight-argument form, this one takes no password or salt and passes noLock
        // through to the core.
        return CoreWrapper.importCertificateWithDer(mediaId, caPassword, signCertPath, signKeyPath, kmCertPath, kmKeyPath, noLock);
    }

    /** 저장한 인증서의 주체 DN 을 돌려준다 (실패하면 ""). */
    public String importCertificate(int mediaId, String signCertPath, String signKeyPath, String subjectDN, String passwordSet) {
        String dn = CoreWrapper.importCertSubjectDN(mediaId, signCertPath, signKeyPath, subjectDN, passwordSet);
        return dn == null ? "" : dn;
    }

    public int exportCert(int mediaId, String subjectDN, String pin, String password, String destPath) {
        // CoreWrapper takes its arguments in another order: destination path second and subject DN
        // last. The PIN and password become default-charset bytes, and null stays null.
        return CoreWrapper.exportCert(mediaId, destPath,
                pin == null ? null : pin.getBytes(), password == null ? null : password.getBytes(), subjectDN);
    }

    public int putCACert(int mediaId, String xaddr, String data) {
        return CoreWrapper.putCACert(mediaId, xaddr, data);
    }

    /** 인증서 상태(유효기간, 서명) 확인: 0 이면 유효 */
    public int checkStatus(int mediaId, int certType, String subjectDN, int option) {
        return CoreWrapper.verifyCert(mediaId, certType, subjectDN, option);
    }

    public String findRootSubject(int mediaId, int algorithm, String issuerRDN) {
        return CoreWrapper.verifyRootCaCert(mediaId, algorithm, issuerRDN);
    }

    public int getCachedCertState(long sessionId, String xaddr) {
        // The order is swapped here: hasCachedData takes xaddr first, then sessionId.
        return CoreWrapper.hasCachedData(xaddr, sessionId);
    }

    public int clearCachedData(String key, int mode) {
        return CoreWrapper.clearCachedData(key, mode);
    }

    public int setIssuerConvertTable(String srcIssuer, String serialStart, String serialEnd, int destIssuer) {
        return CoreWrapper.setIssuerConvertTable(srcIssuer, serialStart, serialEnd, destIssuer);
    }
}
