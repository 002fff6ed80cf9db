/*
 * Represents one policy qualifier, either a CPS URI or a user notice, chosen by the qualifier
 * ObjectID in cpi. Each constructor fills only the fields of its kind and leaves the others null.
 * The ASN.1 constructor dispatches on cpi to read cps or to walk the UserNotice parts, and toASN1
 * dispatches the same way to rebuild the SEQUENCE. Any other identifier is rejected in both
 * directions.
 */
package belnenia.pki.asn1;

import java.math.BigInteger;

import belnenia.pki.util.JetsErrorException;

/**
 * <pre>
 * PolicyQualifierInfo ::= SEQUENCE {
 *      policyQualifierId                   PolicyQualifierID,
 *      qualifier                           ANY DEFINED BY policyQualifierId }
 *
 * PolicyQualifierId ::= OBJECT IDENTIFIER
 * ( id-qt-cps id-qt-unotice )
 *
 * Qualifier ::= CHOICE {
 *      cPSuri CPSuri,
 *      userNotice UserNotice }
 *
 * CPSuri ::= IA5String
 *
 * UserNotice ::= SEQUENCE {
 *      noticeRef NoticeReference OPTIONAL,
 *      explicitText DisplayText OPTIONAL }
 *
 * NoticeReference ::= SEQUENCE {
 *      organization DisplayText,
 *      noticeNumbers SEQUENCE OF INTEGER }
 *
 * DisplayText ::= CHOICE {
 *      ia5String IA5String (SIZE (1..200)),
 *      visibleString VisibleString (SIZE (1..200)),
 *      bmpString BMPString (SIZE (1..200)),
 *      utf8String UTF8String (SIZE (1..200))
 * }
 * </pre>*/
public class PolicyQualifierInfo {
    public ObjectID cpi;
    public String cps;
    public String org;
    /**
     * Notice numbers, which are set or cleared together with org.
     */
    public int[] nn;
    public String un;

    public PolicyQualifierInfo(String cpsUri) {
        this.cpi = ObjectID.id_pkix_cps;
        this.cps = cpsUri;
        this.org = null;
        this.nn = null;
        this.un = null;
    }

    public PolicyQualifierInfo(String org, int[] nums, String notice) {
        this.cpi = ObjectID.id_pkix_unotice;
        this.org = org;
        this.nn = nums;

        // Organization and notice numbers form one notice reference, so if either is null both are
        // cleared. Example: org "X" with nums null keeps neither, and org null with nums {1, 2}
        // keeps neither.
        if (this.org == null)
            this.nn = null;

        if (this.nn == null)
            this.org = null;

        this.un = notice;
        this.cps = null;
    }

    // 정책식별자(object identifier)에 따라 필요로 할 때
    public PolicyQualifierInfo(ASN1 seq) throws ASN1Exception {
        if (!seq.instanceOf(ASN1Type.Sequence))
            throw new ASN1Exception("PolicyQualifierInfo가 없습니다.");

        this.cpi = (ObjectID) seq.getComponentAt(0);

        // cps-uri
        if (this.cpi.equals(ObjectID.id_pkix_cps)) {
            // Relies on the second component's getValue returning a String.
            cps = (String) seq.getComponentAt(1).getValue();
        } else if (this.cpi.equals(ObjectID.id_pkix_unotice)) {
            // notice
            ASN1 userNotice2 = seq.getComponentAt(1);
            // Parts are accepted in any order: a SEQUENCE is read as the notice reference and any
            // listed string type as the explicit text, so a repeated part overwrites the earlier
            // one.
            for (int i = 0; i < userNotice2.countComponents(); i++) {
                ASN1 asn1 = userNotice2.getComponentAt(i);
                if (asn1.instanceOf(ASN1Type.Sequence)) {
                    org = (String) asn1.getComponentAt(0).getValue();

                    ASN1 sequence = asn1.getComponentAt(1);
                    nn = new int[sequence.countComponents()];

                    for (int j = 0; j < sequence.countComponents(); j++) {
                        ASN1 component = sequence.getComponentAt(j);
                        // intValue keeps only the low 32 bits, so a number outside the int range
                        // decodes to a different value.
                        nn[j] = ((BigInteger) component.getValue()).intValue();
                    }
                } else if (asn1.instanceOf(ASN1Type.UTF8String)
                    || asn1.instanceOf(ASN1Type.IA5String)
                    || asn1.instanceOf(ASN1Type.VisibleString)
                    || asn1.instanceOf(ASN1Type.GeneralString)
                    || asn1.instanceOf(ASN1Type.BMPString)) {
                    this.un = (String) asn1.getValue();
                } else {
                    throw new ASN1Exception("알 수 없는 사용자 공지(UserNotice)입니다.");
                }
            }
        } else
            throw new ASN1Exception("알 수 없는 정책 한정 식별자(policyQualifierId)입니다.");
    }

    public String getCpsUri() {
        return this.cps;
    }

    public int[] getNoticeNumbers() {
        return this.nn;
    }

    public String getOrganizationName() {
        return this.org;
    }

    public ObjectID getPolicyQualifierID() {
        return this.cpi;
    }

    public String getUserNotice() {
        return this.un;
    }

    public ASN1 toASN1() {
        SEQUENCE seq = new SEQUENCE();
        seq.addComponent(cpi);

        ASN1 pqId = null;
        if (this.cpi.equals(ObjectID.id_pkix_cps)) {
            pqId = new IA5String(cps);
        } else if (this.cpi.equals(ObjectID.id_pkix_unotice)) {
            SEQUENCE seqData = new SEQUENCE();
            pqId = seqData;

            // The notice reference is written only when org is set, and then reads nn on the
            // constructors' rule that org and nn are set together. Organization and text are
            // always written as BMPString, whatever string type they were decoded from.
            if (org != null) {
                SEQUENCE noticeRef = new SEQUENCE();
                noticeRef.addComponent(new BMPString(this.org));

                SEQUENCE intSeq = new SEQUENCE();
                for (int i = 0; i < nn.length; i++) {
                    intSeq.addComponent(new INTEGER(this.nn[i]));
                }
                noticeRef.addComponent(intSeq);
                seqData.addComponent(noticeRef);
            }
            // With neither org nor un set, the UserNotice becomes an empty SEQUENCE, which the two
            // OPTIONAL fields allow.
            if (this.un != null) {
                BMPString bmpString = new BMPString(un);
                seqData.addComponent(bmpString);
            }
        } else
            throw new JetsErrorException("알 수 없는 policyQualifierId입니다.");

        seq.addComponent(pqId);
        return seq;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("정책 한정 식별자: " + cpi.getName() + "\n");

        if (this.cpi.equals(ObjectID.id_pkix_cps)) {
            buf.append("CPS URI: " + this.cps + "\n");
        } else {
            if (org != null)
                buf.append("기관명: " + org + "\n");

            if (nn != null) {
                for (int i = 0; i < nn.length; i++) {
                    buf.append("공지번호" + "[" + i + "]: " + nn[i] + "\n");
                }
            }
            if (un != null)
                buf.append("사용자 공지: " + un + "\n");
        }

        // Drops the final newline; the identifier line always exists, so the length is at least
        // one.
        buf.setLength(buf.length() - 1);
        return buf.toString();
    }
}
