/*
 * Holds an extension whose OID has no registered type: init stores the raw ASN.1 value and toASN1
 * returns that same object, so it is written back unchanged.
 */
package belnenia.pki.x509;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ObjectID;

/**
 * 등록되지 않은 OID의 확장필드. 값을 해석하지 않고 그대로 보관한다.
 */
public class UnknownExtension extends X509BasicExtension {
	public ObjectID oid;
	public ASN1 value;

	public UnknownExtension(ObjectID oid) {
		this.oid = oid;
	}

	public ObjectID getOID() {
		return oid;
	}

	public void init(ASN1 value) {
		this.value = value;
	}

	public ASN1 toASN1() {
		return value;
	}

	public String toString() {
		return oid.getID() + ": " + value;
	}
}
