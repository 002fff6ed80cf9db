/*
 * Generates DESede keys of 16 or 24 random bytes. It passes the offset of each 8-byte segment to
 * DESKeyGenerator.setParity before wrapping the bytes as a RawSecretKey.
 */
package belnenia.crypto.provider.key;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * KeyGenerator "DESede": 세 개의 DES 키(24 바이트, 112 비트이면 16 바이트), 각각 패리티를 맞춘다.
 */
public class TripleDESKeyGenerator extends KeyGeneratorSpi
{
public SecureRandom r = new SecureRandom();
public int keysize = 24;

public SecretKey engineGenerateKey() {
	if (r==null)
		r = new SecureRandom();
	byte[] raw = new byte[keysize];
	r.nextBytes(raw);
	// i takes the values 0 and 8, plus 16 for a 24-byte key, so there is one setParity call per
	// 8-byte DES key.
	for (int i=0; i<keysize; i+=8)
		DESKeyGenerator.setParity(raw, i);
	return new RawSecretKey(raw, "DESede");
}

public void engineInit(int keysize, SecureRandom random) {
	if (keysize!=112 && keysize!=168 && keysize!=128 && keysize!=192)
		throw new RuntimeException("이 알고리즘은 "+keysize+" 비트 키 크기를 지원하지 않습니다.");
	// 112 and 128 both give a 16-byte key, and 168 and 192 give 24 bytes. For example, init(128)
	// yields 16 raw bytes and two setParity calls.
	this.keysize = (keysize==112 || keysize==128) ? 16 : 24;
	this.r = random;
}

public void engineInit(SecureRandom random) {
	this.r = random;
}

public void engineInit(AlgorithmParameterSpec param, SecureRandom random) throws InvalidAlgorithmParameterException {
	throw new InvalidAlgorithmParameterException("매개변수는 필요하지 않습니다.");
}
}
