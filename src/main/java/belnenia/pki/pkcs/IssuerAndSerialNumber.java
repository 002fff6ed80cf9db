/*
 * Holds a certificate issuer name paired with a serial number, filled from an X509Certificate,
 * from a decoded two-part ASN.1 structure, or from the two values directly. Equality and
 * sameIssuer match the issuer with Name.equals and compare the serial numerically, and toASN1
 * writes the pair out in the same order that the ASN.1 constructor reads it.
 */
package belnenia.pki.pkcs;

import java.math.BigInteger;
import java.security.cert.X509Certificate;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.Name;
import belnenia.pki.asn1.SEQUENCE;

/**
 * <dl>
 * <dt>[제 목]
 * <dd>IssuerAndSerialNumber 클래스<br>
 * <dt>[내 용]
 * <dd>IssuerAndSerialNumber는 X.509 인증서의 발급자(issuer)의 DN(Distinguished Name)과 일련번호(serialNumber) 쌍입니다.
 * </dl>
 */
public class IssuerAndSerialNumber {

    public Name id;
    public BigInteger sn;

    public IssuerAndSerialNumber(X509Certificate cert) {
        // The cast needs the certificate's issuer principal to be this package's Name type, and
        // any other Principal class raises ClassCastException.
        id = (Name) cert.getIssuerDN();
        sn = cert.getSerialNumber();
    }

    public IssuerAndSerialNumber(ASN1 asn)
            throws ASN1Exception {
        // Component 0 must be the issuer name, and component 1 must be an INTEGER whose value is a
        // BigInteger.
        id = new Name(asn.getComponentAt(0));
        sn = (BigInteger) asn.getComponentAt(1).getValue();
    }

    public IssuerAndSerialNumber(Name name, BigInteger serialNumber) {
        this.id = name;
        this.sn = serialNumber;
    }

    public boolean equals(Object obj) {
        if ((obj instanceof IssuerAndSerialNumber)) {
            IssuerAndSerialNumber is = (IssuerAndSerialNumber) obj;

            if ((this.id.equals(is.id)) &&
                    (this.sn.compareTo(is.sn) == 0)) {
                return true;
            }
        }

        return false;
    }

    public int hashCode() {
        // Hashing only the serial keeps hashCode consistent with equals, because equal objects
        // always have numerically equal serials.
        return (sn != null) ? sn.hashCode() : 0;
    }

    public Name getIssuer() {
        return id;
    }

    public BigInteger getSerialNumber() {
        return sn;
    }

    public boolean sameIssuer(X509Certificate cert) {
        return (id.equals(cert.getIssuerDN())) &&
                (sn.compareTo(cert.getSerialNumber()) == 0);
    }

    public ASN1 toASN1() {
        Constructed c = new SEQUENCE();

        c.addComponent(id.toASN1());
        c.addComponent(new INTEGER(sn));

        return c;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("일련번호: " + sn + "\n");
        sb.append("발급자: " + id + "\n");

        return sb.toString();
    }
}
