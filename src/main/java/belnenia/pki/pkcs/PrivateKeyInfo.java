package belnenia.pki.pkcs;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.PrivateKey;

import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;

/**
 * PKCS#8 PrivateKeyInfo ::= SEQUENCE { version INTEGER, privateKeyAlgorithm AlgorithmIdentifier,
 * privateKey OCTET STRING, attributes [0] IMPLICIT Attributes OPTIONAL }
 */
public abstract class PrivateKeyInfo implements PrivateKey {
	public static final long serialVersionUID = 1L;

	public AlgorithmID alg;

	/** 알고리즘별 개인키 바이트(privateKey OCTET STRING 의 내용)를 만든다. */
	public abstract byte[] encode();

	/** 알고리즘별 개인키 바이트로부터 값을 채운다. */
	public abstract void decode(byte[] privateKey) throws InvalidKeyException;

	/** PKCS#8 부호에서 privateKey 의 내용을 꺼낸다. */
	public void decodePrivateKeyInfo(byte[] pkcs8) throws InvalidKeyException {
		try {
			ASN1Info info = new ASN1Info(pkcs8);
			alg = new AlgorithmID(info.getComponentAt(1));
			decode((byte[]) info.getComponentAt(2).getValue());
		} catch (ASN1Exception e) {
			throw new InvalidKeyException("PKCS#8 개인키 정보가 아닙니다: " + e.getMessage());
		} catch (RuntimeException e) {
			throw new InvalidKeyException("PKCS#8 개인키 정보가 아닙니다: " + e.toString());
		}
	}

	public byte[] getEncoded() {
		Constructed seq = new SEQUENCE();
		seq.addComponent(new INTEGER(BigInteger.ZERO));
		seq.addComponent(alg.toASN1());
		seq.addComponent(new OctetString(encode()));
		return DERCoder.encode(seq);
	}

	public String getFormat() {
		return "PKCS#8";
	}

	/**
	 * PKCS#8 부호의 알고리즘에 맞는 개인키를 만든다. 지금은 RSA 만 있다.
	 */
	public static PrivateKey getPrivateKey(byte[] pkcs8) throws InvalidKeyException {
		AlgorithmID id;
		try {
			ASN1 asn = DERCoder.decode(pkcs8);
			id = new AlgorithmID(asn.getComponentAt(1));
		} catch (ASN1Exception e) {
			throw new InvalidKeyException("PKCS#8 개인키 정보가 아닙니다: " + e.getMessage());
		}
		if (id.equals(AlgorithmID.rsaEncryption) || id.equals(AlgorithmID.rsa))
			return new RSAPrivateKey(pkcs8);
		throw new InvalidKeyException("지원하지 않는 개인키 알고리즘: " + id.getName());
	}
}
