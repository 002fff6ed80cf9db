/*
 * Known-answer self-test for JeTS RSA signing and encryption, driven by perform with the vectors
 * in RSA_Vectors. KAT rebuilds each key pair from the modulus, public exponent and private
 * exponent. It signs, compares the signature byte for byte and verifies it. KATCipher encrypts
 * with a seeded FixedSecureRandom, compares the ciphertext, then decrypts back to the plaintext.
 */
package belnenia.selftest;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.util.JetsUtil;
import belnenia.util.TestUtil;

public class RSATest {

	public static SecureRandom rand = new SecureRandom();


	/**
	 * n[i], privateE[i], m[i] and expected_s[i] are paired by index, while the single public
	 * exponent e is shared by every vector.
	 */
	public static void KAT(String alg_name, byte[][] n, byte[] e, byte[][] privateE, byte[][] m,
			byte[][] expected_s)    throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, SignatureException, IOException
	{

		Signature sig;
		RSAPublicKey publicKey = null;
		RSAPrivateKey privateKey = null;
		KeyFactory keyFactory = null;
		RSAPrivateKeySpec privateKeySpec = null;
		RSAPublicKeySpec publicKeySpec = null;
		byte[] tmp;
		String tmpnString;
		String tmpePrivate;

		for (int i = 0; i < m.length; i++) {
			sig = Signature.getInstance(alg_name,"JeTS");
			// 1 : initSign, initVerify
			tmpnString = JetsUtil.toString(n[i]);
			tmpePrivate = JetsUtil.toString(privateE[i]);

			publicKeySpec = new RSAPublicKeySpec(new BigInteger(tmpnString,16), new  BigInteger(e));
			privateKeySpec = new RSAPrivateKeySpec(new BigInteger(tmpnString,16), new  BigInteger(tmpePrivate,16));

			keyFactory = KeyFactory.getInstance("RSA","JeTS");

			// create a public key
			publicKey = (RSAPublicKey)keyFactory.generatePublic(publicKeySpec);

			// create a private key
			privateKey = (RSAPrivateKey)keyFactory.generatePrivate(privateKeySpec);
			sig.initSign(privateKey);

			// 2 : sign
			sig.update(m[i]);

			// 3 : compare with the expected signature
			tmp = sig.sign();

			// The byte-for-byte match relies on the signature being a fixed function of key and
			// message; verification then checks the same signature with the public key.
			if(!Arrays.equals(tmp, expected_s[i]))
				throw new RuntimeException("KAT 테스트 실패");

			// 4 : verify
			sig.initVerify(publicKey);

			sig.update(m[i]);
			if(!sig.verify(tmp))
				throw new RuntimeException("KAT 테스트 실패");
		}
	}

	/**
	 * Vector i uses the first key pair except index 3, which uses the second, so n and privateE
	 * need at least two entries when p has four or more.
	 */
	public static void KATCipher(String cipher_name, byte[][] n, byte[] e, byte[][] privateE, String[] seed, byte[][] p, byte[][] expected_c)	throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, SignatureException, IOException, NoSuchPaddingException
	{
	    Cipher cipher;
		RSAPublicKey publicKey = null;
		RSAPrivateKey privateKey = null;
		KeyFactory keyFactory = null;
		RSAPrivateKeySpec privateKeySpec = null;
		RSAPublicKeySpec publicKeySpec = null;

		byte[] tmp;
		String tmpnString;
		String tmpePrivate;

		for(int i = 0; i < p.length; i++) {

			// PKCS#1 v1.5 encryption padding is randomized, so the fixed ciphertext comparison
			// depends on the encryptor drawing from this FixedSecureRandom built from seed[i].
			FixedSecureRandom fsr = new FixedSecureRandom(JetsUtil.toByteArray(seed[i]));

			// the fourth vector uses the second key pair
			if(i == 3) {
				tmpnString = JetsUtil.toString(n[1]);
				tmpePrivate = JetsUtil.toString(privateE[1]);
			}
			else{
				tmpnString = JetsUtil.toString(n[0]);
				tmpePrivate = JetsUtil.toString(privateE[0]);
			}

			publicKeySpec = new RSAPublicKeySpec(new BigInteger(tmpnString,16), new  BigInteger(e));
			privateKeySpec = new RSAPrivateKeySpec(new BigInteger(tmpnString,16), new  BigInteger(tmpePrivate,16));

			keyFactory = KeyFactory.getInstance("RSA","JeTS");

			// 4 : create the key pair
			publicKey = (RSAPublicKey)keyFactory.generatePublic(publicKeySpec);
			privateKey = (RSAPrivateKey)keyFactory.generatePrivate(privateKeySpec);

			cipher = Cipher.getInstance(cipher_name, "JeTS");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey, fsr);

			// 5 : encrypt
			tmp = cipher.doFinal(p[i]);

			if(!Arrays.equals(tmp, expected_c[i])) {
				throw new RuntimeException("KAT 테스트 실패");
			}

			// A separate Cipher instance is initialized for decryption with the private key; it
			// must recover exactly p[i].
			cipher = Cipher.getInstance(cipher_name, "JeTS");
			cipher.init(Cipher.DECRYPT_MODE, privateKey);

			// 6 : decrypt
			tmp = cipher.doFinal(tmp);

			if(!Arrays.equals(tmp, p[i]))
				throw new RuntimeException("KAT 테스트 실패");
		}
	}

	/**
	 * Checks that the Signature reports the expected algorithm name and compares its provider with
	 * a new JeTS instance.
	 */
	public static void otherMethods(Signature sig, String algo_name) {
		TestUtil.assertEquals(sig.getAlgorithm(),algo_name);
		TestUtil.assertEquals(sig.getProvider(),new JeTS());
	}

	public static void perform() {
		try {
			KAT("SHA1WithRSA", RSA_Vectors.pkcs1v15_n, RSA_Vectors.pkcs1v15_e, RSA_Vectors.pkcs1v15_d,
					RSA_Vectors.pkcs1v15_m, RSA_Vectors.pkcs1v15_sig);
			KATCipher("RSA/2/PKCS1Padding", RSA_Vectors.pkcs1v15_Enc_n, RSA_Vectors.pkcs1v15_Enc_e,
					RSA_Vectors.pkcs1v15_Enc_d, RSA_Vectors.pkcs1v15_Enc_seed, RSA_Vectors.pkcs1v15_Enc_m,
					RSA_Vectors.pkcs1v15_Enc_encrypt);

		} catch (Exception e) {
			// Any failure in either test, including a mismatch, is replaced by this single
			// exception naming the RSA test.
			throw new RuntimeException("전원인가 시험 테스트 실패 : RSA 알고리즘 시험 ");
		}

	}

	public static void testMain() throws Exception {
		perform();
	}


}
