package belnenia.pki.asn1.exception;

/**
 * 지정된 값이 지정된 ASN.1타입에 적합하지 않은 때 발생하는 예외입니다.
 *
 */
public class ASN1ChoiceException extends Exception {
	/**
	 * Fixed value, so serialized instances stay compatible while the class is unchanged.
	 */
	public static final long serialVersionUID = 1L;
	public ASN1ChoiceException() {
        super();
    }

    public ASN1ChoiceException(String msg) {
        super(msg);
    }
}
