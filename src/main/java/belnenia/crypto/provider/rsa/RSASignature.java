package belnenia.crypto.provider.rsa;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

import javax.crypto.Cipher;

import belnenia.certificate.wrapper.FileSystemPrivateKeyInstance;
import belnenia.certificate.wrapper.PrivateKeyInstance;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;

/**
 * 이 클래스는 RSA 서명의 기능을 제공합니다.
 */
public abstract class RSASignature extends Signature {
	public MessageDigest hash;
	public RSAPublicKey rpk;
	public RSAPrivateKey rsk;
	public PrivateKeyInstance sk = null;
	public byte[] buf = null;
	public AlgorithmID aid;

	public RSASignature() {
		super("RSA Signature");
	}

	public RSASignature(AlgorithmID id) {
		super(id.getName() + "/RSA");
		aid = id;
	}

	/**
	 * 엔진에 대한 매개변수를 가져옵니다. 지원하지 않으므로 항상 예외를 던집니다.
	 * 
	 * @param param
	 *            매개변수 이름
	 * @return 반환하지 않습니다.
	 * @throws InvalidParameterException
	 *             항상 발생합니다.
	 */
	public Object engineGetParameter(String param)
			throws InvalidParameterException {
		throw new InvalidParameterException("부적당한 매개변수입니다.");
	}

	/**
	 * 엔진을 서명에 대한 개인키로 초기화합니다. 파일 시스템 개인키가 아닌
	 * PrivateKeyInstance는 그대로 사용하고, 그 외의 키는 RSA 개인키로 변환합니다.
	 * 
	 * @param privateKey
	 *            서명 초기화를 위한 개인키
	 * @throws InvalidKeyException
	 *             주어진 키가 부적당할 경우
	 */
	public void engineInitSign(PrivateKey privateKey)
			throws InvalidKeyException {
		if (!(privateKey instanceof PrivateKeyInstance)
				|| (privateKey instanceof FileSystemPrivateKeyInstance)) {
			rsk = new RSAPrivateKey(privateKey.getEncoded());
		} else {
			sk = (PrivateKeyInstance) privateKey;
		}
	}

	/**
	 * 엔진을 검증에 대한 공개키로 초기화합니다.
	 * 
	 * @param publicKey
	 *            서명 검증에 대한 공개키
	 * @throws InvalidKeyException
	 *             주어진 키가 잘못된 경우.
	 */
	public void engineInitVerify(PublicKey publicKey)
			throws InvalidKeyException {
		rpk = new RSAPublicKey(publicKey.getEncoded());
	}

	/**
	 * 엔진의 매개변수를 설정합니다. 지원하지 않으므로 항상 예외를 던집니다.
	 * 
	 * @param param
	 *            매개변수 이름
	 * @param value
	 *            매개변수의 값
	 * @throws InvalidParameterException
	 *             항상 발생합니다.
	 */
	public void engineSetParameter(String param, Object value)
			throws InvalidParameterException {
		throw new InvalidParameterException("부적당한 매개변수입니다.");
	}

	/**
	 * 알고리즘 식별자와 다이제스트를 담은 SEQUENCE를 개인키로 암호화하여 서명을
	 * 생성합니다.
	 * 
	 * @return 서명 바이트 배열
	 * @throws SignatureException
	 *             암호화 중 오류가 있을 경우.
	 */
	public byte[] engineSign() throws SignatureException {
		byte[] sig = hash == null ? takeBuf() : hash.digest();
		Constructed cons = new SEQUENCE();
		cons.addComponent(aid.toASN1());
		cons.addComponent(new OctetString(sig));

		try {
			Cipher cipher = Cipher.getInstance("RSA/1/PKCS1Padding", "JeTS");
			cipher.init(Cipher.ENCRYPT_MODE,
					(sk == null) ? rsk : sk);
			return cipher.doFinal(new ASN1Info(cons).toByteArray());
		} catch (Exception e) {
			throw new SignatureException("암호화 오류: " + e.toString());
		}
	}

	/**
	 * 한 바이트를 서명 데이터에 갱신합니다.
	 * 
	 * @param b
	 *            입력 바이트
	 */
	public void engineUpdate(byte b) throws SignatureException {
		if (hash == null)
			appendBuf(new byte[] { b }, 0, 1);
		else
			hash.update(b);
	}

	/**
	 * 바이트 배열을 서명 데이터에 갱신합니다. 다이제스트가 없으면 데이터를 버퍼에
	 * 복사합니다.
	 * 
	 * @param sb
	 *            서명될 메시지를 가진 원시 바이트 배열
	 * @param o
	 *            서명 데이터의 오프세트
	 * @param n
	 *            데이터의 길이
	 */
	public void engineUpdate(byte[] sb, int o, int n)
			throws SignatureException {
		if (hash == null)
			appendBuf(sb, o, n);
		else
			hash.update(sb, o, n);
	}

	private void appendBuf(byte[] sb, int o, int n) {
		int len = (buf == null) ? 0 : buf.length;
		byte[] nb = new byte[len + n];
		if (buf != null)
			System.arraycopy(buf, 0, nb, 0, len);
		System.arraycopy(sb, o, nb, len, n);
		buf = nb;
	}

	private byte[] takeBuf() {
		byte[] data = (buf == null) ? new byte[0] : buf;
		buf = null;
		return data;
	}

	/**
	 * 주어진 서명을 공개키로 복호화하여 얻은 다이제스트와 계산한 다이제스트를
	 * 비교합니다.
	 * 
	 * @param sigBytes
	 *            암호화된 서명 데이터.
	 * @return 서명이 검증되면 true를 반환.
	 * @throws SignatureException
	 *             복호화나 디코딩에 실패할 경우.
	 */
	public boolean engineVerify(byte[] sigBytes)
			throws SignatureException {
		byte[] digest = hash == null ? takeBuf() : hash.digest();
		byte[] derSig;

		try {
			Cipher c = Cipher.getInstance("RSA/1/PKCS1Padding", "JeTS");
			c.init(Cipher.DECRYPT_MODE, rpk);
			derSig = c.doFinal(sigBytes);
		} catch (Exception e) {
			throw new SignatureException("서명 검증 오류: " + e.toString());
		}

		byte[] sig = null;
		AlgorithmID sigAid;

		try {
			ASN1Info s = new ASN1Info(derSig);
			sigAid = new AlgorithmID(s.getComponentAt(0));
			sig = (byte[]) (s.getComponentAt(1).getValue());
		} catch (ASN1Exception e) {
			throw new SignatureException(e.toString());
		}

		if (aid == null)
			aid = sigAid;
		else if (!aid.equals(sigAid))
			return false;

		if (digest.length != sig.length)
			return false;
		for (int i = 0; i < digest.length; i++) {
			if (digest[i] != sig[i])
				return false;
		}
		return true;
	}
}
