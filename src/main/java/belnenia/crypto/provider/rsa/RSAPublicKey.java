package belnenia.crypto.provider.rsa;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.interfaces.RSAKey;
import java.security.spec.RSAPublicKeySpec;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.JetsErrorException;
import belnenia.pki.x509.X509PublicKeyInfo;

/**
 * 이 클래스는 일반적인 RSA 공개키 객체입니다.
 */
public class RSAPublicKey extends X509PublicKeyInfo implements Serializable,
        RSAKey, java.security.interfaces.RSAPublicKey {
	public static final long serialVersionUID = 1L;

	public transient ASN1Info arpk;
	public BigInteger n;
	public BigInteger e;

	/**
	 * 입력 스트림으로부터 부호화된 공개키를 읽어 객체를 생성합니다.
	 * 
	 * @param s
	 *            부호화한 RSA 공개키를 제공하는 스트림입니다.
	 * @throws IOException
	 *             입력 스트림을 읽는 도중에 실패하는 경우에 발생합니다.
	 * @throws InvalidKeyException
	 *             읽은 데이터가 유효한 RSA 공개키를 나타내지 못하는 경우에
	 *             발생합니다.
	 * @see java.security.interfaces.RSAPublicKey
	 */
	public RSAPublicKey(InputStream s) throws IOException, InvalidKeyException {
		super(s);
	}

	/**
	 * 계수(Modulus)와 공개 지수(Public Exponent)를 사용하여 공개키를 객체로
	 * 생성합니다.
	 * 
	 * @param N
	 *            (Key)생성에 필요한 계수입니다.
	 * @param E
	 *            (Key)생성에 필요한 공개 지수입니다.
	 */
	public RSAPublicKey(BigInteger N, BigInteger E) {
		this.n = N;
		this.e = E;
		setRsaParams();
	}

	/**
	 * (Java 표준)RSA 공개키객체를 변환합니다. 계수와 공개 지수만을 가져옵니다.
	 * 
	 * @param old
	 *            변환하고자 하는 (Java SDK)RSA 공개키입니다.
	 */
	public RSAPublicKey(java.security.interfaces.RSAPublicKey old) {
		this(old.getModulus(), old.getPublicExponent());
	}

	/**
	 * (Java 표준)RSA 키명세 객체를 변환합니다. 계수와 공개 지수만을 가져옵니다.
	 * 
	 * @param spec
	 *            RSA공개키 변환에 필요한 객체로서 RSA공개키 계수와 지수 정보를 지니고
	 *            있어야 합니다.
	 */
	public RSAPublicKey(RSAPublicKeySpec spec) {
		this(spec.getModulus(), spec.getPublicExponent());
	}

	/**
	 * 이미 존재하는 ASN.1 객체로부터 공개키를 복원합니다.
	 * 
	 * @param decoded
	 *            공개키를 담은 ASN.1 객체입니다.
	 * @throws InvalidKeyException
	 *             디코딩된 오브젝트가 유효한 RSA 키를 포함한 것이 아닐 경우입니다.
	 * @see java.security.interfaces.RSAPublicKey
	 */
	public RSAPublicKey(ASN1 decoded) throws InvalidKeyException {
		super(decoded);
	}

	/**
	 * 바이트 배열 형태로 정보가 표현된 객체의 인스턴스를 생성합니다.
	 * 
	 * @param data
	 *            정보가 담겨진 바이트 배열입니다.
	 * @throws InvalidKeyException
	 *             디코딩된 오브젝트가 RSA 키가 아닐 경우.
	 */
	public RSAPublicKey(byte[] data) throws InvalidKeyException {
		super(data);
	}

	private void setRsaParams() {
		try {
			Constructed cons = new SEQUENCE();
			cons.addComponent(new INTEGER(n));
			cons.addComponent(new INTEGER(e));
			arpk = new ASN1Info(cons);
			alg = (AlgorithmID) AlgorithmID.rsaEncryption.clone();
		} catch (ASN1Exception e) {
			throw new JetsErrorException(e);
		}
		createPublicKeyInfo();
	}

	/**
	 * RSA 연산을 직접 수행합니다 (msg^e mod n).
	 * 
	 * @param msg
	 *            연산할 정수입니다.
	 * @return RSA 연산을 수행한 결과값
	 * @see java.security.interfaces.RSAPublicKey
	 */
	public BigInteger crypt(BigInteger msg) {
		return msg.modPow(e, n);
	}

	/**
	 * 입력 배열로부터 공개키 정보(계수, 공개 지수 순서의 SEQUENCE)를 읽습니다.
	 * 
	 * @param data
	 *            공개키가 포함된 바이트 배열
	 * @throws InvalidKeyException
	 *             디코딩한 개체가 실제 RSA 공개키가 아닌경우
	 */
	public void decode(byte[] data) throws InvalidKeyException {
		try {
			arpk = new ASN1Info(data);
			n = (BigInteger) arpk.getComponentAt(0).getValue();
			this.e = (BigInteger) arpk.getComponentAt(1).getValue();
		} catch (Exception e) {
			throw new InvalidKeyException("RSA 공개키가 아닙니다: " + e.toString());
		}
	}

	/**
	 * 이 클래스에 저장된 공개키 정보를 부호화합니다.
	 */
	public byte[] encode() {
		return arpk.toByteArray();
	}

	/**
	 * 이 객체와 넘어온 객체를 비교합니다. 두 공개키가 같으려면 반드시 넘어온 객체는
	 * RSA 공개키 형식이어야 합니다. 또한 계수와 공개지수 값이 동일해야 합니다.
	 * 
	 * @param o
	 *            비교하고자 하는 객체
	 * @return 같은 객체이면 true, 같은 객체가 아니면 false.
	 */
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof RSAPublicKey))
			return false;

		RSAPublicKey other = (RSAPublicKey) o;
		return (n.equals(other.n) && e
				.equals(other.e));
	}

	/**
	 * 이 키의 알고리즘 명칭을 반환합니다.
	 * 
	 * @return "RSA"
	 */
	public String getAlgorithm() {
		return "RSA";
	}

	/**
	 * 이 공개키의 지문을 반환합니다.
	 * 
	 * @return 지문정보 바이트 배열입니다.
	 */
	public byte[] getFingerprint() {
		return arpk.getFingerprint();
	}

	/**
	 * 이 개체가 표현하는 계수(modulus)를 반환합니다.
	 * 
	 * @return 계수
	 * @see java.security.interfaces.RSAPublicKey
	 */
	public BigInteger getModulus() {
		return n;
	}

	/**
	 * 이 개체가 표현하는 공개 지수(public exponent)를 반환합니다.
	 * 
	 * @return 공개 지수
	 * @see java.security.interfaces.RSAPublicKey
	 */
	public BigInteger getPublicExponent() {
		return e;
	}

	/**
	 * 이 객체에 대한 해쉬(hash) 값을 반환합니다
	 * 
	 * @return 이 객체의 해쉬값입니다.
	 * @see #equals(Object)
	 */
	public int hashCode() {
		return e.hashCode() ^ n.hashCode();
	}

	/**
	 * 공개 지수와 계수를 16진수로 나타낸 문자열 표현을 생성합니다.
	 * 
	 * @return 현재 객체에 대한 문자열 표현
	 */
	public String toString() {
		return new StringBuffer().append(
				"공개 지수(public exponent) [E]: "
						+ e.toString(16) + "\n").append(
				"모듈러스(modulus) [N]: " + n.toString(16) + "\n")
				.toString();
	}
}
