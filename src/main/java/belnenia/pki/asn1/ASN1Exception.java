package belnenia.pki.asn1;

/**
 * ASN1Exception은 ASN.1 타입과 관련한 오류가 발생했을 때 던져지는 예외이다.
 */
public class ASN1Exception extends Exception {
    /**
     * A fixed id keeps the serialized form compatible across recompiles.
     */
    public static final long serialVersionUID = 7763698723744068892L;

    /**
     * 예외 설명 없는 ASN1Exception 생성
     */
    public ASN1Exception() {
        super();
    }

    /**
     * 예외 설명 포함 ASN1Exception 생성
     */
    public ASN1Exception(String message) {
        super(message);
    }
}
