package belnenia.crypto.provider.key;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/** DES계열 알고리즘 키 생성기 구현 클래스 </br>
 * 파라미터 없음. 키 길이 : 64비트 키
 */
public class DESKeyGenerator extends KeyGeneratorSpi
{
public SecureRandom r = new SecureRandom();
public static byte[] b = {0x02, 0x04, 0x08, 0x10, 0x20, 0x40, (byte) 0x80};	//패리티 계산 대상 비트


private boolean isWeak(byte[] key) {
	int a = ((key[0] & 0xfe)<<8) | (key[1] & 0xfe);
	int b = ((key[2] & 0xfe)<<8) | (key[3] & 0xfe);
	int c = ((key[4] & 0xfe)<<8) | (key[5] & 0xfe);
	int d = ((key[6] & 0xfe)<<8) | (key[7] & 0xfe);
	if (a!=0 && a!=0xfefe) return false;
	if (b!=0 && b!=0xfefe) return false;
	if (c!=0 && c!=0xfefe) return false;
	if (d!=0 && d!=0xfefe) return false;
	return true;
}

public static void setParity(byte bytes[], int offset) {
	for (int i=0; i<8; i++) {
		int n = 0;
		for (int j=0; j<b.length; j++)
			if ((bytes[i+offset] & b[j]) == b[j]) n++;
		if ((n&0x01)>0)		//홀수면
			bytes[i+offset] = (byte) (bytes[i+offset] & 0xfe);		//최하위 비트를 0으로
		else				//짝수면
			bytes[i+offset] = (byte) (bytes[i+offset] | 0x01);		//최하위 비트를 1로
	}
}

/**
 * @see javax.crypto.KeyGeneratorSpi#engineGenerateKey()
 */
public SecretKey engineGenerateKey() {
	if (r==null)
		r = new SecureRandom();
	byte[] raw;
	do {
		raw = new byte[8];
		r.nextBytes(raw);
		setParity(raw, 0);
	} while (isWeak(raw));	//약한 키면 바로 다시 반복
	return new RawSecretKey(raw, "DES");
}


/**
 * @see javax.crypto.KeyGeneratorSpi#engineInit(int, java.security.SecureRandom)
 */
public void engineInit(int keysize, SecureRandom random) {
	this.r = random;
}


/**
 * @see javax.crypto.KeyGeneratorSpi#engineInit(java.security.SecureRandom)
 */
public void engineInit(SecureRandom random) {
	this.r = random;
}


/**
 * @see javax.crypto.KeyGeneratorSpi#engineInit(java.security.spec.AlgorithmParameterSpec, java.security.SecureRandom)
 */
public void engineInit(AlgorithmParameterSpec param, SecureRandom random) throws InvalidAlgorithmParameterException {
	throw new InvalidAlgorithmParameterException("매개변수는 필요하지 않습니다.");
}

}
