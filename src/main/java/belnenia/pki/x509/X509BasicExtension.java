package belnenia.pki.x509;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ObjectID;

/**
 * X.509 확장필드의 추상 슈퍼 클래스. 각 확장필드는 자신의 OID와 값(extnValue 안의 ASN1)을 다룬다.
 */
public abstract class X509BasicExtension {
	public boolean critical;

	public abstract ObjectID getOID();

	/** extnValue 의 ASN1 값으로 초기화한다. */
	public abstract void init(ASN1 value) throws X509ExtensionException;

	/** extnValue 에 들어갈 ASN1 값을 만든다. */
	public abstract ASN1 toASN1() throws X509ExtensionException;

	public String getName() {
		return getOID().getName();
	}

	public boolean isCritical() {
		return critical;
	}

	public void setCritical(boolean critical) {
		this.critical = critical;
	}

	public int hashCode() {
		return getOID().hashCode();
	}

	public String toString() {
		return getName();
	}
}
