package belnenia.pki.x509.exts;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.GeneralNames;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

/**
 * <PRE>
 * 발급자 필드명이 나타내는 개체의 대체 명칭 확장필드를 나타낸다.
 * </PRE>
 */
public class IssuerAltName extends X509BasicExtension {
    /**
     * 이 인증서 확장필드의 oid 정보
     */
    public static final ObjectID oid = new ObjectID("2.5.29.18", "IssuerAltName");

    public GeneralNames ian;

    /**
     * 생성자
     */
    public IssuerAltName() {
    }

    /**
     * 생성자
     * @param names  발급자를 나타내는 대체 명칭들
     */
    public IssuerAltName(GeneralNames names) {
        this.ian = names;
    }

    /**
     * 대체 명칭 정보를 반환한다.
     * @return 발급자를 나타내는 대체 명칭들
     */
    public GeneralNames getNames() {
        return ian;
    }

    @Override
    public ObjectID getOID() {
        return oid;
    }

    @Override
    public int hashCode() {
        // Uses only the static OID, so every instance has the same hash.
        return oid.hashCode();
    }

    @Override
    public void init(ASN1 x) throws X509ExtensionException {
        try {
            // Replaces any names set earlier. An ASN1Exception is rewrapped, and only its message
            // is kept.
            ian = new GeneralNames(x);
        }catch(ASN1Exception e) {
            throw new X509ExtensionException(e.getMessage());
        }
    }

    /**
     * 대체 명칭 정보를 설정한다.
     * @param names  발급자를 나타내는 대체 명칭들
     */
    public void setNames(GeneralNames names) {
        this.ian = names;
    }

    @Override
    public ASN1 toASN1() {
        // toASN1 and toString use ian directly. An instance made with the no-argument constructor
        // needs setNames or init first, or both throw NullPointerException.
        return ian.toASN1();
    }

    @Override
    public String toString() {
        return ian.toString();
    }

}
