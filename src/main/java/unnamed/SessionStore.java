package unnamed;

import com.nortevia.xecure.core.CoreWrapper;

/**
 * 서버(xaddr)와 맺은 보안 세션 목록과 각 세션의 인증서 정보.
 */
public class SessionStore {
    private static SessionStore instance;

    public static synchronized SessionStore getInstance() {
        if (instance == null) {
            CoreWrapper.ensureLoaded();
            instance = new SessionStore();
        }
        return instance;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public String getSessionList() {
        return orEmpty(CoreWrapper.getSessionList());
    }

    public String getSessionInfo(String xaddr) {
        return orEmpty(CoreWrapper.getSessionDetail(xaddr));
    }

    public String getCertInfo(String xaddr) {
        return orEmpty(CoreWrapper.getSessionServerCert(xaddr));
    }

    public int removeSession(String xaddr) {
        return CoreWrapper.deleteSession(xaddr);
    }

    /** 이 세션에서 쓴 사용자 인증서의 매체 ID */
    public int getMediaId(String xaddr) {
        return CoreWrapper.getSessionClientMedia(xaddr);
    }

    /** 이 세션에서 쓴 사용자 인증서의 주체 DN */
    public String getSubjectDN(String xaddr) {
        return orEmpty(CoreWrapper.getSessionClientRDN(xaddr));
    }
}
