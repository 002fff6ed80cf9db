/*
 * Stores the start and end of a private key's usage period as two optional ChoiceOfTime values,
 * the start under tag 0 and the end under tag 1. The Date constructor and init fill them, toASN1
 * writes whichever are set, and the getters and toString read them back.
 */
package belnenia.pki.x509.exts;

import java.util.Date;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Type;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

/**
 * <PRE>
 * 이 클래스는 인증서의 공개키와 쌍을 이루는 서브젝트 개인키의 사용기간을 나타낸다.
 * 시작시점(notBefore)과 종료시점(notAfter)은 GeneralizedTime으로 인코딩된다.
 * </PRE>
 */
public class PrivateKeyUsagePeriod extends X509BasicExtension {
    /**
     * 이 인증서 확장필드의 oid 정보
     */
    public static final ObjectID oid = new ObjectID("2.5.29.16", "PrivateKeyUsagePeriod");

    public ChoiceOfTime nb;
    public ChoiceOfTime na;

    /**
     * 생성자
     */
    public PrivateKeyUsagePeriod() {
    }

    /**
     * 생성자
     * @param start 개인키 사용 시작시점
     * @param end 개인키 사용 종료시점
     */
    public PrivateKeyUsagePeriod(Date start, Date end) {
        // A null date leaves its field null, which keeps that bound out of toASN1. A bound that is
        // set is forced to GeneralizedTime encoding.
        if(start != null) {
            nb = new ChoiceOfTime(start);
            nb.setEncodingType(ASN1Type.GeneralizedTime);
        }
        if(end != null) {
            na = new ChoiceOfTime(end);
            na.setEncodingType(ASN1Type.GeneralizedTime);
        }
    }

    /**
     * 개인키 사용 종료시점을 돌려준다.
     * @return 개인키 사용 종료시점
     */
    public Date getNotAfter() {
        // Needs na to be set; if it is null this call throws NullPointerException. getNotBefore
        // has the same rule for nb.
        return na.getDate();
    }

    /**
     * 개인키 사용 시작시점을 돌려준다.
     * @return 개인키 사용 시작시점
     */
    public Date getNotBefore() {
        return nb.getDate();
    }

    @Override
    public ObjectID getOID() {
        return oid;
    }

    @Override
    public int hashCode() {
        return oid.hashCode();
    }

    @Override
    public void init(ASN1 x) throws X509ExtensionException {
        try {
            ConSpec cs;
            ASN1 tmp;
            for(int i=0; i<x.countComponents(); i++) {
                cs = (ConSpec)x.getComponentAt(i);
                // The implicit tag must be set before getValue so that the tagged content is read
                // as GeneralizedTime. Tags other than 0 and 1 are ignored.
                cs.setImplicitTag(ASN1Type.GeneralizedTime);
                tmp = (ASN1)cs.getValue();
                switch(cs.getAsn1Type().getTagNumber()) {
                    case 0: nb = new ChoiceOfTime(tmp); break;
                    case 1: na = new ChoiceOfTime(tmp); break;
                }
            }
        }catch(ASN1Exception e) { throw new X509ExtensionException(e.toString()); }
    }

    @Override
    public ASN1 toASN1() {
        // Tag 0 is added before tag 1, and with neither bound set the result is an empty SEQUENCE.
        SEQUENCE seq = new SEQUENCE();
        if(nb != null) {
            seq.addComponent(new ConSpec(0, nb.toASN1(), true));
        }
        if(na != null) {
            seq.addComponent(new ConSpec(1, na.toASN1(), true));
        }
        return seq;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("유효기간 시작시각: "+nb+"\n");
        // A bound that was never set prints as "null" through string concatenation.
        buf.append("유효기간 종료시각 : "+na);
        return buf.toString();
    }

}
