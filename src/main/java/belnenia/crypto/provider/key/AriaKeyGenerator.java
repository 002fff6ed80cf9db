/*
 * Produces random ARIA secret keys: the init methods set the byte length and the random source,
 * and engineGenerateKey fills that many bytes from the source and wraps them in a RawSecretKey.
 */
package belnenia.crypto.provider.key;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/** ARIA 알고리즘용 키 발생기 구현 클래스
 */
public class AriaKeyGenerator extends KeyGeneratorSpi
{
/**
 * Length in bytes, not bits; it stays 16 until a bit size is given.
 */
public int keysize = 16;	//키 크기(바이트)
public SecureRandom r = new SecureRandom();

/**
 * @see javax.crypto.KeyGeneratorSpi#engineGenerateKey()
 */
public SecretKey engineGenerateKey() {
	byte[] raw = new byte[keysize];
	r.nextBytes(raw);
	return new RawSecretKey(raw, "ARIA");
}


/**
 * @see javax.crypto.KeyGeneratorSpi#engineInit(int, java.security.SecureRandom)
 */
public void engineInit(int keysize, SecureRandom random) {
	if (keysize!=128 && keysize!=192 && keysize!=256)
		throw new RuntimeException("이 알고리즘은 "+keysize+" 비트 키 크기를 지원하지 않습니다.");
	// Must run before the assignment below because it resets keysize to 16; for example, 192 bits
	// ends up as 24 bytes.
	engineInit(random);
	this.keysize = keysize / 8;
}


/**
 * @see javax.crypto.KeyGeneratorSpi#engineInit(java.security.SecureRandom)
 */
public void engineInit(SecureRandom random) {
	this.r = random;
	keysize = 16;
}


/**
 * @see javax.crypto.KeyGeneratorSpi#engineInit(java.security.spec.AlgorithmParameterSpec, java.security.SecureRandom)
 */
public void engineInit(AlgorithmParameterSpec param, SecureRandom random) throws InvalidAlgorithmParameterException {
	throw new InvalidAlgorithmParameterException("매개변수는 필요하지 않습니다.");
}

}
