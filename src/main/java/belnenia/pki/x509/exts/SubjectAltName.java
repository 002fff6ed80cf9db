/*
 * Wraps a GeneralNames value as the subject alternative name extension. init parses it from a
 * decoded ASN.1 object, while toASN1 and toString pass straight through to the held GeneralNames.
 */
package belnenia.pki.x509.exts;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.GeneralNames;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

/**
 * 주체 대체 이름 확장항목
 *
 * <p/> SubjectAltName ::= GeneralNames
 * 
 */
public class SubjectAltName extends X509BasicExtension {
    public static final ObjectID oid = new ObjectID("2.5.29.17", "SubjectAltName");
    public GeneralNames san;

    /**
     * SubjectAltName 확장항목을 초기화한다.
     */
    public SubjectAltName() {
        super();
    }

    /**
     * SubjectAltName 확장항목을 초기화한다.
     * 
     * @param names
     *            대체 이름들
     */
    public SubjectAltName(GeneralNames names) {
        super();
        this.san = names;
    }

    public GeneralNames getNames() {
        return san;
    }

    public ObjectID getOID() {
        return oid;
    }

    public int hashCode() {
        // Keyed only on the OID, so all instances share one hash value regardless of the names
        // held.
        return oid.hashCode();
    }

    public void init(ASN1 obj) throws X509ExtensionException {
        try {
            // Any ASN1Exception from parsing is rethrown as X509ExtensionException carrying only
            // the message, so the original exception is not attached as a cause.
            this.san = new GeneralNames(obj);
        } catch (ASN1Exception e) {
            throw new X509ExtensionException(e.getMessage());
        }
    }

    public void setNames(GeneralNames names) {
        this.san = names;
    }

    public ASN1 toASN1() {
        return san.toASN1();
    }

    public String toString() {
        return san.toString();
    }
}
