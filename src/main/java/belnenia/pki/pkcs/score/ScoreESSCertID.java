package belnenia.pki.pkcs.score;

import java.util.Arrays;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkcs.IssuerAndSerialNumber;

/**
 * ESS의 SigningCertificate에서 SET OF certs로 사용됨
 */
public class ScoreESSCertID implements ASN1Structure {

    /**
     * Compared by content in equals and written as an OCTET STRING by toASN1.
     */
    public byte[] certHash;
    /**
     * Optional; null means the encoding has only the hash.
     */
    public IssuerAndSerialNumber issuerSerial;

   
    /**
     * ASN1를 가지고 만들기
     * @param asn1 ASN1
     * @throws ASN1Exception
     */
    public ScoreESSCertID(ASN1 asn1) throws ASN1Exception {
        decode(asn1);
    }

   
    /**
     * certHash 설정해서 만들기 - IssuerAndSerialNumber는 null 처리
     * @param cerHash cerHash
     */
    public ScoreESSCertID(byte[] cerHash) {
        this.certHash = cerHash;
    }

   
    /**
     * certHash, issuerSerial 설정해서 만들기
     * @param cerHash cerHash
     * @param issuerSerial issuerSerial
     */
    public ScoreESSCertID(byte[] cerHash, IssuerAndSerialNumber issuerSerial) {
        this.certHash = cerHash;
        this.issuerSerial = issuerSerial;
    }
  
   
    /**
     * certHash, issuerSerial 분석하기
     * @param asn1 ASN1
     */
    public void decode(ASN1 asn1) throws ASN1Exception {
        // Component 0 must be an OCTET STRING, otherwise the cast throws ClassCastException.
        this.certHash = (byte[]) ((OctetString) asn1.getComponentAt(0)).getValue();
        // issuerSerial is read only when exactly two components exist; otherwise it keeps its
        // current value.
        if (asn1.countComponents() == 2)
            this.issuerSerial = new IssuerAndSerialNumber(asn1.getComponentAt(1));
    }

   
    /**
     * 같은 객체 인지 비교
     * @param obj 비교 대상 object
     * @return 같으면 true, 다르면 false
     */
    public boolean equals(Object obj) {

        if (!(obj instanceof ScoreESSCertID)) return false;
        boolean result = true;
        ScoreESSCertID obj2 = (ScoreESSCertID) obj;

        result &= Arrays.equals(certHash, obj2.certHash);
        // A null issuerSerial equals only another null issuerSerial.
        result &= issuerSerial == null ? obj2.issuerSerial == null : issuerSerial.equals(obj2.issuerSerial);

        return result;
    }

    public byte[] getCertHash() {
        return certHash;
    }

    public IssuerAndSerialNumber getIssuerSn() {
        return issuerSerial;
    }

    public void setCertHash(byte[] cerHash) {
        this.certHash = cerHash;
    }

    public void setIssuerSn(IssuerAndSerialNumber issuerSerial) {
        this.issuerSerial = issuerSerial;
    }

    /**
     * ESS의 SigningCertificate에서 SET OF certs로 사용됨
     */
    public ASN1 toASN1() {
        Constructed asn1 = new SEQUENCE();
        asn1.addComponent(new OctetString(certHash));
        // Leaving out a null issuerSerial gives a one-element SEQUENCE, which decode reads back
        // with issuerSerial unset.
        if (issuerSerial != null)
            asn1.addComponent(issuerSerial.toASN1());
        return asn1;
    }
}
