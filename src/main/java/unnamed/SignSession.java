/*
 * Wraps one native file-signing job keyed by sessionId. sign runs CoreWrapper.fileSign, and
 * progress, file name and cancel all reach the core under that same id. The output file's base
 * name is passed along with its full path.
 */
package unnamed;

import com.nortevia.xecure.core.CoreWrapper;

import java.io.File;

/**
 * 파일 전자서명 작업 하나. 결과는 서명 파일 이름, 취소되면 "CANCEL".
 */
public class SignSession {
    public final long sessionId;
    /**
     * volatile because cancel can be called from a thread other than the one inside sign.
     */
    public volatile boolean cancelled;

    public SignSession(long sessionId) {
        this.sessionId = sessionId;
    }

    public String sign(int signOption, String xaddr, String inFilePath, String outFilePath, int mediaId,
                       String subjectDn, byte[] password) {
        String result = CoreWrapper.fileSign(sessionId, mediaId, inFilePath, outFilePath, null, xaddr, subjectDn,
                password, String.valueOf(signOption), new File(outFilePath).getName());
        // A cancel made during signing overrides whatever fileSign returned.
        if (cancelled) {
            return "CANCEL";
        }
        // A null result from the core becomes an empty string.
        return result == null ? "" : result;
    }

    public int getProgress() {
        return CoreWrapper.getSignPercent(sessionId);
    }

    /** 1 = 서명 중, 2 = 저장 중 */
    public int getProcessState() {
        // For example, 57 percent gives 1 and 100 gives 2.
        return getProgress() < 100 ? 1 : 2;
    }

    public String getStatusMessage() {
        String name = CoreWrapper.getSignFileName(sessionId);
        return name == null ? "" : name;
    }

    public void cancel() {
        // The flag is set before the core is told, so a sign call that returns right after still
        // reports CANCEL.
        cancelled = true;
        CoreWrapper.setSignIsCancel(sessionId);
    }
}
