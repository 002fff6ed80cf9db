/*
 * Pairwise consistency checks for an RSA key pair. One method signs and verifies fresh random
 * data, and the other encrypts and decrypts it. Each throws InvalidKeyException on a mismatch or
 * on any provider error.
 */
package belnenia.selftest;

import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Arrays;

import javax.crypto.Cipher;

/**
 * 조건부 자가시험: 키 쌍이 서로 맞는지 서명/검증(RSASSA)과 암호화/복호화(RSAES)로 확인한다.
 */
public final class ConditionalTest {
	private ConditionalTest() {
	}

	private static byte[] sample() {
		// Gives 20 new random bytes on every call, so each check runs on a fresh message.
		byte[] m = new byte[20];
		new SecureRandom().nextBytes(m);
		return m;
	}

	public static void RSASSAPairWise(KeyPair kp) throws InvalidKeyException {
		try {
			byte[] m = sample();
			Signature s = Signature.getInstance("SHA256WithRSA", "JeTS");
			s.initSign(kp.getPrivate());
			s.update(m);
			byte[] sig = s.sign();
			// The same Signature object is reinitialised for verification; initVerify resets its
			// state, so the message has to be fed again.
			s.initVerify(kp.getPublic());
			s.update(m);
			if (!s.verify(sig))
				throw new InvalidKeyException("서명 키 쌍 일치 시험 실패");
		} catch (InvalidKeyException e) {
			throw e;
		} catch (Exception e) {
			throw new InvalidKeyException("서명 키 쌍 일치 시험 실패: " + e.getMessage());
		}
	}

	public static void RSAESPairWise(KeyPair kp) throws InvalidKeyException {
		try {
			byte[] m = sample();
			Cipher c = Cipher.getInstance("RSA/2/PKCS1Padding", "JeTS");
			c.init(Cipher.ENCRYPT_MODE, kp.getPublic());
			byte[] ct = c.doFinal(m);
			c.init(Cipher.DECRYPT_MODE, kp.getPrivate());
			// Compares the decrypted bytes with the 20-byte original by content.
			if (!Arrays.equals(m, c.doFinal(ct)))
				throw new InvalidKeyException("암호화 키 쌍 일치 시험 실패");
		} catch (InvalidKeyException e) {
			throw e;
		} catch (Exception e) {
			throw new InvalidKeyException("암호화 키 쌍 일치 시험 실패: " + e.getMessage());
		}
	}
}
