/*
 * Keeps the two policy-constraint counts as ints, requireExplicitPolicy under tag 0 and
 * inhibitPolicyMapping under tag 1, where -1 means the value is absent. init reads them from
 * tagged components, toASN1 writes only the ones not equal to -1, and toString prints those same
 * ones.
 */
package belnenia.pki.x509.exts;

import java.math.BigInteger;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

/**
 * <PRE>
 * 인증서 정책 제약 확장필드
 * requireExplicitPolicy와 inhibitPolicyMapping 값을 가진다.
 * </PRE>
 */
public class PolicyConstraints extends X509BasicExtension {
    /**
     * 이 인증서 확장필드의 oid 정보
     */
    public static final ObjectID oid = new ObjectID("2.5.29.36", "PolicyConstraints");

    /**
     * -1 is the absent marker used by every method here. Setting -1 through a setter removes that
     * field from the encoding and from toString.
     */
    public int rep = -1;
    public int ipm = -1;

    /**
     * 생성자
     */
    public PolicyConstraints() {
    }

    /**
     * inhibitPolicyMapping(skipCerts) 값을 반환한다. 설정되지 않았으면 -1이다.
     * @return skipCerts
     */
    public int getIPM() {
        return ipm;
    }

    @Override
    public ObjectID getOID() {
        return oid;
    }

    /**
     * requireExplicitPolicy 를 반환한다.
     * @return requireExplicitPolicy
     */
    public int getREP() {
        return rep;
    }

    @Override
    public int hashCode() {
        return oid.hashCode();
    }

    @Override
    public void init(ASN1 x) throws X509ExtensionException {
        try {
            ConSpec cs;
            for(int i=0; i<x.countComponents(); i++) {
                cs = (ConSpec)x.getComponentAt(i);
                switch(cs.getAsn1Type().getTagNumber()) {
                    case 0:
                        // A component value may arrive as a decoded ASN1 object holding a
                        // BigInteger, or as raw bytes read as a big-endian two's-complement
                        // number, so bytes 0x00 0x80 give 128. intValue keeps only the low 32
                        // bits.
                        rep = cs.getValue() instanceof ASN1 ?
                              ((BigInteger)((ASN1)cs.getValue()).getValue()).intValue() :
                              new BigInteger((byte[])cs.getValue()).intValue();
                        break;
                    case 1:
                        ipm = cs.getValue() instanceof ASN1 ?
                              ((BigInteger)((ASN1)cs.getValue()).getValue()).intValue() :
                              new BigInteger((byte[])cs.getValue()).intValue();
                        break;
                    // Unknown tags are ignored. Fields absent from the input keep their earlier
                    // values, because init does not reset them to -1.
                    default:
                }
            }
        }catch(ASN1Exception e) { throw new X509ExtensionException(e.toString()); }
    }

    /**
     * skipCerts 값을 설정한다.
     * @param i skipCerts 값
     */
    public void setIPM(int i) {
        ipm = i;
    }

    /**
     * requireExplicitPolicy 값을 설정한다.
     * @param i requireExplicitPolicy 값
     */
    public void setREP(int i) {
        rep = i;
    }

    @Override
    public ASN1 toASN1() {
        SEQUENCE seq = new SEQUENCE();
        if(rep != -1) {
            seq.addComponent(new ConSpec(0, new INTEGER(rep),true));
        }
        if(ipm != -1) {
            seq.addComponent(new ConSpec(1, new INTEGER(ipm),true));
        }
        return seq;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        if(rep != -1) {
            buf.append("인증서 정책 검사 요구: "+rep+"\n");
        }
        if(ipm != -1) {
            buf.append("인증서 정책 매핑 금지: "+ipm+"\n");
        }
        if(buf.length() > 0) {
            // Removes the newline after the last printed line; when both values are -1 the result
            // is an empty string.
            buf.setLength(buf.length()-1);
        }
        return buf.toString();
    }

}
