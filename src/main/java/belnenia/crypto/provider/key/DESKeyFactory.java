/*
 * Converts between DES-family key specifications and RawSecretKey objects: engineGenerateSecret
 * picks the spec type with instanceof, and engineGetKeySpec tests the requested spec class against
 * three lazily loaded Class objects in a fixed order.
 */
package belnenia.crypto.provider.key;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

/** DES계열 키 팩토리 </br>
 * javax.crypto.SecretKeyFactorySpi의 기능을 구현한 클래스
 */
public final class DESKeyFactory extends SecretKeyFactorySpi
{
/**
 * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError, so callers
 * need no checked handling.
 */
public static Class getCls(String name) {
	try {
		return Class.forName(name);
	}
	catch(ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}

/**
 * Each is filled on first use by engineGetKeySpec and stays null until its test is reached.
 */
public Class desKeySpecClass, desedeKeySpecClass, secretKeySpecClass;


/**
 * @see javax.crypto.SecretKeyFactorySpi#engineGenerateSecret(java.security.spec.KeySpec)
 */
public SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException {
	// SecretKeySpec is tested first, so such a spec keeps its own algorithm name instead of DES or
	// DESede.
	if (keySpec instanceof SecretKeySpec)
		return new RawSecretKey((SecretKeySpec)keySpec);
	else if (keySpec instanceof DESKeySpec) {
		DESKeySpec dks = (DESKeySpec) keySpec;
		return new RawSecretKey(dks.getKey(), "DES");
	} else if (keySpec instanceof DESedeKeySpec) {
		DESedeKeySpec dks = (DESedeKeySpec) keySpec;
		return new RawSecretKey(dks.getKey(), "DESede");
	} else {
		System.out.println("KeySpec:"+keySpec.getClass().getName());
		throw new InvalidKeySpecException("DESKeySpec 또는 SecretKeySpec만 허용됩니다.");
	}
}


/**
 * @see javax.crypto.SecretKeyFactorySpi#engineGetKeySpec(javax.crypto.SecretKey, java.lang.Class)
 */
public KeySpec engineGetKeySpec(SecretKey key, Class keySpecCls) throws InvalidKeySpecException {
	try {
		Class cls;
		if (desKeySpecClass!=null)
			cls = desKeySpecClass;
		else {
			cls = getCls("javax.crypto.spec.DESKeySpec");
			desKeySpecClass = cls;
		}
		// True when the requested class is DESKeySpec or a subclass; that spec is built from the
		// first 8 key bytes even when the key is longer.
		if (cls.isAssignableFrom(keySpecCls))
			return new DESKeySpec(key.getEncoded());
		else {
			if (desedeKeySpecClass!=null)
				cls = desedeKeySpecClass;
			else {
				cls = getCls("javax.crypto.spec.DESedeKeySpec");
				desedeKeySpecClass = cls;
			}
		}
		if (cls.isAssignableFrom(keySpecCls))
			return new DESedeKeySpec(key.getEncoded());
		else {
			if (secretKeySpecClass!=null)
				cls = secretKeySpecClass;
			else {
				cls = getCls("javax.crypto.spec.SecretKeySpec");
				secretKeySpecClass = cls;
			}
		}
		if (cls.isAssignableFrom(keySpecCls))
			return new SecretKeySpec(key.getEncoded(), key.getAlgorithm());
		else
			throw new InvalidKeySpecException("키를 키 명세로 변환할 수 없습니다.");
	} catch (InvalidKeyException e) {
		// DESKeySpec and DESedeKeySpec throw InvalidKeyException when the encoded key is shorter
		// than 8 or 24 bytes, and that is reported here as an invalid spec.
		throw new InvalidKeySpecException("키 명세가 유효하지 않습니다.");
	}
}


/**
 * @see javax.crypto.SecretKeyFactorySpi#engineTranslateKey(javax.crypto.SecretKey)
 */
public SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException {
	return new RawSecretKey(key.getEncoded(), key.getAlgorithm());
}

}
