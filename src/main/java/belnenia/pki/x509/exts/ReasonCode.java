/*
 * Holds a CRL revocation reason as a single int code and converts it to and from an ENUMERATED
 * value. init reads the code out of a decoded ASN.1 object, toASN1 wraps it back, and toString
 * maps it to a Korean label.
 */
package belnenia.pki.x509.exts;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ENUMERATED;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.x509.X509BasicExtension;

/**
 * 폐지사유 확장항목
 *
 * <p/> CRLReason ::= ENUMERATED {
 * <p/> unspecified(0),
 * <p/> keyCompromise(1),
 * <p/> cACompromise(2),
 * <p/> affiliationChanged(3),
 * <p/> superseded(4),
 * <p/> cessationOfOperation(5),
 * <p/> certificateHold(6),
 * <p/> removeFromCRL(8)
 * <p/> }
 * 
 */
public class ReasonCode extends X509BasicExtension {
    public static final ObjectID oid = new ObjectID("2.5.29.21", "ReasonCode");

    public static int unspecified = 0;
    public static int keyCompromise = 1;
    public static int cACompromise = 2;
    public static int affiliationChanged = 3;
    public static int superseded = 4;
    public static int cessationOfOperation = 5;
    public static int certificateHold = 6;
    public static int removeFromCRL = 8;

    /**
     * Raw reason code with no range check, so any int, including the unlisted 7, is stored and
     * encoded as given.
     */
    public int rc;

    /**
     * ReasonCode 항목 초기화
     */
    public ReasonCode() {
        super();
    }

    /**
     * ReasonCode 항목 초기화
     * 
     * @param rc
     *            폐지사유 코드값
     */
    public ReasonCode(int rc) {
        super();
        this.rc = rc;
    }

    public int getCode() {
        return rc;
    }

    public ObjectID getOID() {
        return oid;
    }

    /**
     * The hash depends only on the extension OID, so every ReasonCode hashes alike whatever its
     * code.
     */
    public int hashCode() {
        return oid.hashCode();
    }

    public void init(ASN1 obj) {
        // The decoded value must be an Integer; any other value type makes the cast throw
        // ClassCastException.
        this.rc = ((Integer) obj.getValue()).intValue();
    }

    public void setCode(int rc) {
        this.rc = rc;
    }

    public ASN1 toASN1() {
        return new ENUMERATED(rc);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        switch (rc) {
            case         0 : sb.append("명시 안됨"); break;
            case         1 : sb.append("키 손상"); break;
            case         2 : sb.append("CA 손상"); break;
            case         3 : sb.append("소속 변경"); break;
            case         4 : sb.append("대체"); break;
            case         5 : sb.append("운영 중지"); break;
            case         6 : sb.append("인증서 효력정지"); break;
            case         8 : sb.append("CRL에서 삭제"); break;
            // Codes outside the listed set fall here, so a code of 7 prints as the unknown-reason
            // label followed by 7.
            default      : sb.append("알 수 없는 사유 코드: " + rc);
        }

        return sb.toString();
    }
}
