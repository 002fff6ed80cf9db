package unnamed;

import com.nortevia.xecure.core.CoreWrapper;

/**
 * 비밀번호로 봉투된 파일을 푼다 (XecureSmart.FileDeEnvelop).
 */
public class FileCrypto {
    public final long sessionId;

    public FileCrypto(long sessionId) {
        this.sessionId = sessionId;
    }

    public int decryptFile(String inFilePath, String outFilePath, byte[] password) {
        return CoreWrapper.deenvelopeFileWithPasswd(sessionId, inFilePath, outFilePath, password);
    }
}
