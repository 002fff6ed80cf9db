package belnenia.pki.x509;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.BitString;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.BlockUtil;
import belnenia.pki.util.JetsErrorException;

/**
 * Base for X.509 SubjectPublicKeyInfo keys. pki holds the whole SEQUENCE, alg is its component 0
 * and spk is component 1. Subclasses supply decode(byte[]) for the key bytes inside the BIT STRING
 * and encode() for the reverse.
 */
abstract public class X509PublicKeyInfo implements Serializable, PublicKey, ASN1Structure {
	public ASN1Info pki; /// ASN.1 디코딩 결과
	public AlgorithmID alg; /// 공개키 알고리즘 명세 정보
	public BitString spk; /// 공개키 부호화 정보
	
	/**
	 * X509PublicKeyInfo의 기본 생성자.
	 */
	public X509PublicKeyInfo() {
	}
	
	/**
	 * 입력 스트림 안의 데이터로부터 X509PublicKeyInfo 객체를 생성한다.
	 * @param in 입력 스트림
	 * @throws InvalidKeyException 인자값이 X509PublicKeyInfo 객체를 생성하기에 부적절할 때 발생
	 */
	public X509PublicKeyInfo(InputStream in) throws 
		InvalidKeyException, IOException {
		try {
			pki = new ASN1Info(in);
			decodePubKeyInfo();
		} catch (ASN1Exception ae) {
			throw new InvalidKeyException("공개키 정보가 없습니다: " + ae.toString());
		}
	}
	
	/**
	 * 주어진 ASN1 객체로부터 X509PublicKeyInfo 객체를 생성한다.
	 * @param asn ASN1 객체
	 * @throws InvalidKeyException 인자값이 X509PublicKeyInfo 객체를 생성하기에 부적절할 때 발생
	 */
	public X509PublicKeyInfo(ASN1 asn) throws InvalidKeyException {
		try {
			pki = new ASN1Info(asn);
			decodePubKeyInfo();
		} catch (ASN1Exception ae) {
			throw new InvalidKeyException("공개키 정보가 없습니다: " + ae.toString());
		}
	}
	
	/**
	 * 주어진 인코딩 데이터로부터 X509PublicKeyInfo 객체를 생성한다.
	 * @param encoded 인코딩한 데이터
	 * @throws InvalidKeyException 인자값이 X509PublicKeyInfo 객체를 생성하기에 부적절할 때 발생
	 */
	public X509PublicKeyInfo(byte[] encoded) throws InvalidKeyException {
		try {
			pki = new ASN1Info(encoded);
			decodePubKeyInfo();
		} catch (ASN1Exception ae) {
			throw new InvalidKeyException("공개키 정보가 없습니다: " + ae.toString());
		}
	}

	/**
	 * pki로부터 디코딩을 재개한다.
	 * @see java.security.InvalidKeyException
	 */
	private void decodePubKeyInfo() throws InvalidKeyException {
		try {
			// The order matters: alg comes first, then the subclass fields are filled from the raw
			// BIT STRING bytes. spk is rebuilt from encode() afterwards, so it holds the
			// re-encoded key rather than the input bits. Any failure here, including a bad cast,
			// becomes an InvalidKeyException.
			alg = new AlgorithmID(pki.getComponentAt(0));
			decode((byte[])pki.getComponentAt(1).getValue());
			spk = new BitString(encode());
		} catch (Exception e) {
			e.printStackTrace();
			throw new InvalidKeyException("공개키 정보가 없습니다: " + e.toString());
		}
	}
	
	/**
	 * 주어진 ASN1 객체를 해독하여 공개키(PublicKey) 객체를 생성한다. 
	 * @param asn ASN1 객체
	 * @return 생성된 공개키(PublicKey) 객체
	 * @throws InvalidKeyException 주어진 데이터를 해독할 수 없는 경우 발생
	 */
	public static PublicKey getPublicKey(ASN1 asn) throws InvalidKeyException { // static method
		AlgorithmID algor = null;
		try {
			// The DER bytes are taken before the algorithm is parsed. If the AlgorithmID
			// constructor throws, algor stays null, but that only lands in the ASN1Exception
			// branch. The NoSuchAlgorithmException branch can use algor.getName() because algor is
			// set by then.
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(DERCoder.encode(asn));
			algor = new AlgorithmID(asn.getComponentAt(0));
			// A provider registered under the name "JeTS" is required; without it the caller gets
			// InvalidKeyException.
			return KeyFactory.getInstance
				(algor.getImplName(), "JeTS").generatePublic(keySpec);
		} catch (NoSuchAlgorithmException nsae) {
			throw new InvalidKeyException
				("공개키 알고리즘 " + algor.getName() + "이 구현되지 않았습니다.");
		} catch (NoSuchProviderException nspe) {
			throw new InvalidKeyException("JeTS 제공자가 설정되지 않았습니다.");
		} catch (InvalidKeySpecException ikse) {
			throw new InvalidKeyException("공개키 정보를 파싱할 수 없습니다.");
		} catch (ASN1Exception ae) {
			throw new InvalidKeyException("공개키 정보를 파싱할 수 없습니다.");
		}
	}
	
	/**
	 * 주어진 인코딩 데이터를 해독하여 공개키(PublicKey) 객체를 생성한다. 
	 * @param encoded 인코딩된 데이터
	 * @return 생성된 공개키(PublicKey) 객체
	 * @throws InvalidKeyException 주어진 데이터를 해독할 수 없는 경우 발생
	 */
	public static PublicKey getPublicKey(byte[] encoded) throws InvalidKeyException { // static method
		try {
			return getPublicKey(DERCoder.decode(encoded));
		} catch(ASN1Exception ae) { // ASN1Exception
			throw new InvalidKeyException("공개키 정보를 파싱할 수 없습니다.");
		}
	}
	
	/**
	 * 객체를 읽어들일 때 호출된다. 지정된 스트림에 있는 데이터로부터 디코딩을 재개한다.
	 */
	private void readObject(ObjectInputStream ois) throws IOException {
		try {
			// The serial form is only the DER bytes written by writeObject, with no default field
			// data. The two methods must stay symmetric, and every field is rebuilt from pki.
			pki = new ASN1Info(ois);
			decodePubKeyInfo();
		} catch (ASN1Exception ae) {
			throw new IOException("공개키 정보를 복구할 수 없습니다: " + ae.toString());
		} catch (InvalidKeyException ike) {
			throw new IOException("공개키 정보를 복구할 수 없습니다: " + ike.toString());
		}
	}
	
	/**
	 * 객체를 저장할 때 호출된다. 지정된 스트림에 인코딩 값을 쓴다.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		// Writes the same bytes that readObject parses back through ASN1Info.
		oos.write(getEncoded());
	}
	
	/**
	 * Call this after changing alg or the subclass key fields. Otherwise getEncoded, equals,
	 * toASN1 and writeTo keep returning the old pki.
	 */
	public void createPublicKeyInfo() {
		try {
			Constructed info = new SEQUENCE();
			info.addComponent(alg.toASN1());
			info.addComponent(new BitString(encode()));
			pki = new ASN1Info(info);
		} catch (ASN1Exception ae) {
			throw new JetsErrorException("ASN1Exception 발생!");
		}
	}
	
	abstract public void decode(byte[] encoded) throws InvalidKeyException;
	
	public void decode(ASN1 subjectPublicKey) throws ASN1Exception {
		// pki 로부터 디코딩
		pki = new ASN1Info(subjectPublicKey);
		try {
			decodePubKeyInfo();
		} catch (InvalidKeyException ike) {
			// Converted so callers of this overload see only ASN1Exception.
			throw new ASN1Exception(ike.toString());
		}
	}
	
	abstract public byte[] encode();
	
	/**
	 * 파라미터 obj와 객체의 공개키가 일치하는지를 테스트한다.
	 * @param obj 객체
	 * @return 값이 일치하면 true, 그렇지 않으면 false 
	 */
	public boolean equals(Object obj) {
		if(!(obj instanceof PublicKey)) {
			return false;
		}
		// Compares full encodings, algorithm identifier included, against any PublicKey
		// implementation.
		return BlockUtil.equals(getEncoded(), ((PublicKey)obj).getEncoded());
	}
	
	/**
	 * equals와 일치하도록 인코딩 값으로부터 해시 코드를 계산한다.
	 * @return 해시 코드
	 */
	public int hashCode() {
		return Arrays.hashCode(getEncoded());
	}
	
	/**
	 * 객체의 공개키를 표현하는 명칭인 RSA, DSA 등을 반환한다.
	 * @return 공개키 표현 명칭
	 */
	abstract public String getAlgorithm();
	
	/**
	 * getEncoded 메소드는 인코딩한 결과를 byte[]로 반환한다.
	 * @return ASN.1로 인코딩한 결과
	 */
	public byte[] getEncoded() {
		return pki.toByteArray();
	}
	
	/**
	 * getFingerprint 메소드는 객체의 공개키에 해당하는 MD5 지문을 반환한다.
	 * @return MD5 지문
	 */
	public byte[] getFingerprint() {
		// Hashes encode(), the subclass key bytes, not getEncoded(), so the algorithm identifier
		// is not part of the fingerprint. Both a missing MD5 and a missing JeTS provider surface
		// as unchecked exceptions.
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5","JeTS");
		} catch (NoSuchAlgorithmException nsae) {
			throw new RuntimeException("MD5 알고리즘을 찾을 수 없습니다.");
		} catch(NoSuchProviderException nspe) {
			throw new RuntimeException("JeTS 제공자를 찾을 수 없습니다.");
		}
		md.update(encode());
		return md.digest();
	}
	
	/**
	 * 객체의 공개키 정보에 대한 인코딩 규칙을 표현하는 명칭을 반환한다.
	 * @return 인코딩 규칙 명칭
	 */
	public String getFormat() {
		return "X.509";
	}
	
	/**
	 * 피검증자의 공개키 부호화 값을 반환한다. 
	 * @return 피검증자의 공개키 부호화 값
	 */
	public byte[] getSubjectPublicKey() {
		return (byte[])spk.getValue();
	}

	/**
	 * 객체의 공개키 정보를 ASN1 객체로 변환한다.
	 */
	public ASN1 toASN1() {
		return pki.toASN1();
	}
	
	/**
	 * 객체의 공개키 정보를 읽기 쉬운 문자열로 반환한다.
	 * @return 공개키 정보 문자열
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("현재 공개키 정보는 ");
		// RSA is detected by comparing algorithm names, not OIDs.
		buf.append(alg.getName()
			.equals(AlgorithmID.rsaEncryption.getName()) ? 
			"RSA 공개키를 포함하고 있습니다." :
			alg.getName() + " 키를 포함하고 있습니다.");
		return buf.toString();
	}
	
	/**
	 * 객체의 공개키 정보를 출력 스트림에 쓴다.
	 * @param out 출력 스트림
	 * @throws IOException 스트림을 쓰는 동안 예외가 발생한 경우 
	 */
	public void writeTo(OutputStream out) throws IOException {
		pki.writeTo(out);
	}
}
