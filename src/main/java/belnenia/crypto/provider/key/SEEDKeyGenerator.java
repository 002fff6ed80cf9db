/*
 * Generates 128-bit SEED keys. engineGenerateKey fills 16 bytes from the current SecureRandom and
 * wraps them as a RawSecretKey, and the init methods only replace that random source.
 */
package belnenia.crypto.provider.key;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * KeyGenerator "SEED": 128 비트 키.
 */
public class SEEDKeyGenerator extends KeyGeneratorSpi
{
public SecureRandom r = new SecureRandom();

public SecretKey engineGenerateKey() {
	// An init call may have stored a null random. In that case a fresh SecureRandom is created
	// here on the next generate.
	if (r==null)
		r = new SecureRandom();
	byte[] raw = new byte[16];
	r.nextBytes(raw);
	return new RawSecretKey(raw, "SEED");
}

public void engineInit(int keysize, SecureRandom random) {
	// Only 128 is accepted. Any other size fails with an unchecked exception, not
	// InvalidParameterException.
	if (keysize!=128)
		throw new RuntimeException("이 알고리즘은 "+keysize+" 비트 키 크기를 지원하지 않습니다.");
	this.r = random;
}

public void engineInit(SecureRandom random) {
	this.r = random;
}

public void engineInit(AlgorithmParameterSpec param, SecureRandom random) throws InvalidAlgorithmParameterException {
	throw new InvalidAlgorithmParameterException("매개변수는 필요하지 않습니다.");
}
}
