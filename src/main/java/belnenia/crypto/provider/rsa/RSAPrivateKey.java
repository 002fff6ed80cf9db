/*
 * Holds an RSA private key as the eight PKCS#1 values and performs the private operation, using
 * the Chinese remainder theorem when all CRT values are present and m^d mod n otherwise. Keys are
 * built from raw values, a PKCS#8 encoding, a key spec or another RSAPrivateKey; encode and decode
 * map the values to and from the PKCS#1 SEQUENCE.
 */
package belnenia.crypto.provider.rsa;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.RSAPrivateKeySpec;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkcs.PrivateKeyInfo;

/**
 * RSA 개인키(PKCS#1 RSAPrivateKey 를 담은 PKCS#8). CRT 값이 없으면 d 로 계산한다.
 */
public class RSAPrivateKey extends PrivateKeyInfo implements RSAPrivateCrtKey {
	public static final long serialVersionUID = 1L;

	/**
	 * Any CRT field may be null when the key came from a plain modulus-and-exponent source, and e
	 * is then zero.
	 */
	public BigInteger n, e, d, p, q, dP, dQ, qInv;

	public RSAPrivateKey(BigInteger n, BigInteger e, BigInteger d, BigInteger p, BigInteger q,
			BigInteger dP, BigInteger dQ, BigInteger qInv) {
		this.n = n;
		this.e = e;
		this.d = d;
		this.p = p;
		this.q = q;
		this.dP = dP;
		this.dQ = dQ;
		this.qInv = qInv;
		// A copy of the shared rsaEncryption identifier, so changes to this key's alg do not reach
		// the shared constant.
		alg = (AlgorithmID) AlgorithmID.rsaEncryption.clone();
	}

	public RSAPrivateKey(byte[] pkcs8) throws InvalidKeyException {
		alg = (AlgorithmID) AlgorithmID.rsaEncryption.clone();
		decodePrivateKeyInfo(pkcs8);
	}

	public RSAPrivateKey(RSAPrivateKeySpec spec) {
		// Starts as a plain key with e = 0 and no CRT values; the CRT subclass then fills them in.
		this(spec.getModulus(), BigInteger.ZERO, spec.getPrivateExponent(), null, null, null, null, null);
		if (spec instanceof java.security.spec.RSAPrivateCrtKeySpec) {
			java.security.spec.RSAPrivateCrtKeySpec c = (java.security.spec.RSAPrivateCrtKeySpec) spec;
			e = c.getPublicExponent();
			p = c.getPrimeP();
			q = c.getPrimeQ();
			dP = c.getPrimeExponentP();
			dQ = c.getPrimeExponentQ();
			qInv = c.getCrtCoefficient();
		}
	}

	public RSAPrivateKey(java.security.interfaces.RSAPrivateKey key) {
		this(key.getModulus(), BigInteger.ZERO, key.getPrivateExponent(), null, null, null, null, null);
		if (key instanceof RSAPrivateCrtKey) {
			RSAPrivateCrtKey c = (RSAPrivateCrtKey) key;
			e = c.getPublicExponent();
			p = c.getPrimeP();
			q = c.getPrimeQ();
			dP = c.getPrimeExponentP();
			dQ = c.getPrimeExponentQ();
			qInv = c.getCrtCoefficient();
		}
	}

	/** m^d mod n (CRT 값이 있으면 CRT로). */
	public BigInteger crypt(BigInteger m) {
		// A decoded key whose missing values were written as zero has p = 0, so it also falls back
		// to m^d mod n.
		if (p == null || q == null || dP == null || dQ == null || qInv == null || p.signum() == 0)
			return m.modPow(d, n);
		// With p = 5, q = 11, dP = 3, dQ = 7, qInv = 1 and m = 2: m1 = 8 mod 5 = 3 and m2 = 128
		// mod 11 = 7.
		BigInteger m1 = m.modPow(dP, p);
		BigInteger m2 = m.modPow(dQ, q);
		// BigInteger.mod never returns a negative value, so h lies in [0, p): (1 * (3 - 7)) mod 5
		// = 1.
		BigInteger h = qInv.multiply(m1.subtract(m2)).mod(p);
		// 7 + 1 * 11 = 18, which equals 2^27 mod 55, the direct result with d = 27.
		return m2.add(h.multiply(q));
	}

	private static BigInteger zeroIfNull(BigInteger v) {
		return v == null ? BigInteger.ZERO : v;
	}

	/**
	 * Writes version 0 and then n, e, d, p, q, dP, dQ, qInv in PKCS#1 order; a null value is
	 * written as 0.
	 */
	public byte[] encode() {
		Constructed seq = new SEQUENCE();
		seq.addComponent(new INTEGER(BigInteger.ZERO));
		BigInteger[] v = { n, e, d, p, q, dP, dQ, qInv };
		for (int i = 0; i < v.length; i++)
			seq.addComponent(new INTEGER(zeroIfNull(v[i])));
		return DERCoder.encode(seq);
	}

	public void decode(byte[] key) throws InvalidKeyException {
		try {
			ASN1Info info = new ASN1Info(key);
			BigInteger[] v = new BigInteger[8];
			// Component 0 is the version and is skipped; components 1 to 8 fill the fields in
			// encode's order.
			for (int i = 0; i < 8; i++)
				v[i] = (BigInteger) info.getComponentAt(i + 1).getValue();
			n = v[0];
			e = v[1];
			d = v[2];
			p = v[3];
			q = v[4];
			dP = v[5];
			dQ = v[6];
			qInv = v[7];
		} catch (ASN1Exception ex) {
			throw new InvalidKeyException("RSA 개인키가 아닙니다: " + ex.getMessage());
		}
	}

	public String getAlgorithm() {
		return "RSA";
	}

	public BigInteger getModulus() {
		return n;
	}

	public BigInteger getPublicExponent() {
		return e;
	}

	public BigInteger getPrivateExponent() {
		return d;
	}

	public BigInteger getPrimeP() {
		return p;
	}

	public BigInteger getPrimeQ() {
		return q;
	}

	public BigInteger getPrimeExponentP() {
		return dP;
	}

	public BigInteger getPrimeExponentQ() {
		return dQ;
	}

	public BigInteger getCrtCoefficient() {
		return qInv;
	}

	/**
	 * Equality needs only the same modulus and private exponent, and any RSAPrivateKey
	 * implementation can match.
	 */
	public boolean equals(Object o) {
		return (o instanceof java.security.interfaces.RSAPrivateKey)
				&& n.equals(((java.security.interfaces.RSAPrivateKey) o).getModulus())
				&& d.equals(((java.security.interfaces.RSAPrivateKey) o).getPrivateExponent());
	}

	/**
	 * Built from the same two values as equals, so equal keys share a hash code.
	 */
	public int hashCode() {
		return n.hashCode() ^ d.hashCode();
	}
}
