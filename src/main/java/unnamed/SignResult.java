/*
 * Immutable holder whose two values are fixed at construction. getSigned and getSignedData both
 * return the same signed field.
 */
package unnamed;

/**
 * XecureSmart.signFileInfo 의 결과: 서명값과 VID 정보.
 */
public class SignResult {
    public final String vid;
    public final String signed;

    public SignResult(String vid, String signed) {
        this.vid = vid;
        this.signed = signed;
    }

    public String getVid() {
        return vid;
    }

    public String getSigned() {
        return signed;
    }

    public String getSignedData() {
        return signed;
    }
}
