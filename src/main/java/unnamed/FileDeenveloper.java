package unnamed;

import com.nortevia.xecure.core.CoreWrapper;

/**
 * 파일 전자봉투 풀기 작업 하나 (인증서 또는 비밀번호).
 */
public class FileDeenveloper {
    public final long sessionId;

    public FileDeenveloper(long sessionId) {
        this.sessionId = sessionId;
    }

    public int deenvelopWithCert(String inFilePath, String outFilePath, int mediaId, String subjectDn, byte[] password) {
        return CoreWrapper.deenvelopeFileWithCert(sessionId, inFilePath, outFilePath, mediaId, subjectDn, password);
    }

    public int deenvelopWithPasswd(String inFilePath, String outFilePath, byte[] password) {
        return CoreWrapper.deenvelopeFileWithPasswd(sessionId, inFilePath, outFilePath, password);
    }

    public int getProgress() {
        return CoreWrapper.getDeEnvelopePercent(sessionId);
    }

    public void cancel() {
        CoreWrapper.setDeEnvelopeIsCancel(sessionId);
    }
}
