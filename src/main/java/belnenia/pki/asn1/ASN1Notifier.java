package belnenia.pki.asn1;

/**
 * ASN1 객체가 부호화되기 직전에 호출되는 통지 인터페이스.
 */
public interface ASN1Notifier {
	public void callNotified(ASN1 obj, int nid) throws ASN1Exception;
}
