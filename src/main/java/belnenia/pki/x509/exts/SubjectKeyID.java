/*
 * Carries a key identifier as a raw byte array that is read from and written as an OCTET STRING.
 * Identifiers are compared by content through BlockUtil.
 */
package belnenia.pki.x509.exts;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.util.BlockUtil;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.X509BasicExtension;

/**
 * 소유자 키 식별자 확장항목
 *
 * <p/> SubjectKeyID ::= OCTET STRING
 * 
 */
public class SubjectKeyID extends X509BasicExtension {
    public static final ObjectID oid = new ObjectID("2.5.29.14", "SubjectKeyID");
    public byte[] ki;

    /**
     * SubjectKeyID 확장항목을 초기화한다
     */
    public SubjectKeyID() {
        super();
    }

    /**
     * SubjectKeyID 확장항목을 초기화한다
     * 
     * @param id
     *            키 식별자 값
     */
    public SubjectKeyID(byte[] id) {
        super();
        this.ki = id;
    }

    /**
     * Only a direct call with a SubjectKeyID argument reaches this content comparison, because
     * equals(Object) is not overridden here.
     */
    public boolean equals(SubjectKeyID ski) {
        byte[] otherID = ski.getKeyID();
        return BlockUtil.equals(ki, otherID);
    }

    public byte[] getKeyID() {
        return ki;
    }

    public ObjectID getOID() {
        return oid;
    }

    public int hashCode() {
        return oid.hashCode();
    }

    public void init(ASN1 obj) {
        // The decoded value is cast to byte[] and stored as is, with no copy made here.
        this.ki = (byte[]) obj.getValue();
    }

    public void setKeyID(byte[] id) {
        this.ki = id;
    }

    public ASN1 toASN1() {
        return new OctetString(ki);
    }

    public String toString() {
        return new StringBuffer()
            .append("소유자 키 식별자: " + JetsUtil.toString(ki))
            .toString();
    }
}
