/*
 * Converts between key specifications and this package's RSA key classes. Public keys are built
 * from RSAPublicKeySpec or X.509 encodings, private keys from RSAPrivateKeySpec, including the CRT
 * subclass, or PKCS#8 encodings, and engineGetKeySpec goes the other way. engineTranslateKey
 * copies any other RSA key implementation into these classes.
 */
package belnenia.crypto.provider.rsa;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * KeyFactory "RSA": 키 명세(RSA*KeySpec, X509/PKCS8 부호)와 JeTS RSA 키 사이의 변환.
 */
public class RSAKeyFactory extends KeyFactorySpi {
	protected PublicKey engineGeneratePublic(KeySpec spec) throws InvalidKeySpecException {
		try {
			// An InvalidKeyException from a key constructor is rethrown as InvalidKeySpecException
			// with its message only.
			if (spec instanceof RSAPublicKeySpec)
				return new RSAPublicKey((RSAPublicKeySpec) spec);
			if (spec instanceof X509EncodedKeySpec)
				return new RSAPublicKey(((X509EncodedKeySpec) spec).getEncoded());
		} catch (InvalidKeyException e) {
			throw new InvalidKeySpecException(e.getMessage());
		}
		// Reached for any other spec type, including null.
		throw new InvalidKeySpecException("지원하지 않는 키 명세: " + spec);
	}

	protected PrivateKey engineGeneratePrivate(KeySpec spec) throws InvalidKeySpecException {
		try {
			if (spec instanceof RSAPrivateKeySpec)
				return new RSAPrivateKey((RSAPrivateKeySpec) spec);
			if (spec instanceof PKCS8EncodedKeySpec)
				return new RSAPrivateKey(((PKCS8EncodedKeySpec) spec).getEncoded());
		} catch (InvalidKeyException e) {
			throw new InvalidKeySpecException(e.getMessage());
		}
		throw new InvalidKeySpecException("지원하지 않는 키 명세: " + spec);
	}

	/**
	 * The requested class is matched with isAssignableFrom, so asking for KeySpec.class returns
	 * the first matching kind: RSAPublicKeySpec for a public key.
	 */
	protected KeySpec engineGetKeySpec(Key key, Class spec) throws InvalidKeySpecException {
		if (key instanceof java.security.interfaces.RSAPublicKey) {
			java.security.interfaces.RSAPublicKey k = (java.security.interfaces.RSAPublicKey) key;
			if (spec.isAssignableFrom(RSAPublicKeySpec.class))
				return new RSAPublicKeySpec(k.getModulus(), k.getPublicExponent());
			if (spec.isAssignableFrom(X509EncodedKeySpec.class))
				return new X509EncodedKeySpec(key.getEncoded());
		} else if (key instanceof java.security.interfaces.RSAPrivateCrtKey) {
			java.security.interfaces.RSAPrivateCrtKey k = (java.security.interfaces.RSAPrivateCrtKey) key;
			// Checked before the plain private-key case, so a CRT key asked for
			// RSAPrivateKeySpec.class gets the full RSAPrivateCrtKeySpec, a subclass.
			if (spec.isAssignableFrom(RSAPrivateCrtKeySpec.class))
				return new RSAPrivateCrtKeySpec(k.getModulus(), k.getPublicExponent(), k.getPrivateExponent(),
						k.getPrimeP(), k.getPrimeQ(), k.getPrimeExponentP(), k.getPrimeExponentQ(),
						k.getCrtCoefficient());
		}
		// Also reached by CRT keys whose requested class was not a CRT spec, such as
		// PKCS8EncodedKeySpec.
		if (key instanceof java.security.interfaces.RSAPrivateKey) {
			java.security.interfaces.RSAPrivateKey k = (java.security.interfaces.RSAPrivateKey) key;
			if (spec.isAssignableFrom(RSAPrivateKeySpec.class))
				return new RSAPrivateKeySpec(k.getModulus(), k.getPrivateExponent());
			if (spec.isAssignableFrom(PKCS8EncodedKeySpec.class))
				return new PKCS8EncodedKeySpec(key.getEncoded());
		}
		throw new InvalidKeySpecException("지원하지 않는 키 명세: " + spec);
	}

	protected Key engineTranslateKey(Key key) throws InvalidKeyException {
		// Keys already of this package's classes are returned as they are, not copied.
		if (key instanceof RSAPublicKey || key instanceof RSAPrivateKey)
			return key;
		if (key instanceof java.security.interfaces.RSAPublicKey)
			return new RSAPublicKey((java.security.interfaces.RSAPublicKey) key);
		if (key instanceof java.security.interfaces.RSAPrivateKey)
			return new RSAPrivateKey((java.security.interfaces.RSAPrivateKey) key);
		throw new InvalidKeyException("RSA 키가 아닙니다.");
	}
}
