package belnenia.pki.asn1;

/**
 * ASN1 객체로부터 해독되고 다시 ASN1 객체로 부호화되는 구조체.
 */
public interface ASN1Structure {
	public void decode(ASN1 asn1) throws ASN1Exception;

	public ASN1 toASN1() throws ASN1Exception;
}
