package belnenia.crypto.provider.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;

import belnenia.crypto.provider.key.RawSecretKey;
import belnenia.pki.util.BlockUtil;

/** 3중 DES 암호시스템"DESede"<br/>
 *가변 키(16바이트 또는 24바이트) 암호
 */
public class RawTripleDES extends RawCipher
{

public int lr[] = new int[2];
public RawDES des1 = new RawDES(), des2 = new RawDES(), des3 = new RawDES();
public byte[] iv;
public int l, r;	//CBC 모드의 체인 값(좌, 우)

/**
 * @see belnenia.crypto.provider.cipher.RawCipher#decrypt(byte[], int, int, byte[], int)
 */
public void decrypt(byte[] in, int inOff, int inLen, byte[] out, int outOff) {
	//암호 블록 구성
	BlockUtil.bytesToIntsLE(in, inOff, lr, 0, 2);
	//복호
	if (mode==2) {
		int lastLeft = lr[0];
		int lastRight = lr[1];
		RawDES.initialPermutation(lr);
		des1.decryptBase(lr);
		int t = lr[0]; lr[0] = lr[1]; lr[1] = t;	//교체
		des2.encryptBase(lr);
		t = lr[0]; lr[0] = lr[1]; lr[1] = t;	//교체
		des3.decryptBase(lr);
		RawDES.finalPermutation(lr);
		lr[0] ^= l;
		lr[1] ^= r;
		l = lastLeft;
		r = lastRight;
	} else {	//ECB
		RawDES.initialPermutation(lr);
		des1.decryptBase(lr);
		int t = lr[0]; lr[0] = lr[1]; lr[1] = t;	//교체
		des2.encryptBase(lr);
		t = lr[0]; lr[0] = lr[1]; lr[1] = t;	//교체
		des3.decryptBase(lr);
		RawDES.finalPermutation(lr);
	}
	//출력 저장
	BlockUtil.intsToBytesLE(lr, 0, out, outOff, 2);
}


/**
 * @see belnenia.crypto.provider.cipher.RawCipher#encrypt(byte[], int, int, byte[], int)
 */
public void encrypt(byte[] in, int inOff, int inLen, byte[] out, int outOff) {
	//평문 블록 구성
	BlockUtil.bytesToIntsLE(in, inOff, lr, 0, 2);
	//암호화
	if (mode==2) {
		lr[0] ^= l;
		lr[1] ^= r;
		RawDES.initialPermutation(lr);
		des1.encryptBase(lr);
		int t = lr[0]; lr[0] = lr[1]; lr[1] = t;	//교체
		des2.decryptBase(lr);
		t = lr[0]; lr[0] = lr[1]; lr[1] = t;	//교체
		des3.encryptBase(lr);
		RawDES.finalPermutation(lr);
		l = lr[0];
		r = lr[1];
	} else {	//ECB
		RawDES.initialPermutation(lr);
		des1.encryptBase(lr);
		int t = lr[0]; lr[0] = lr[1]; lr[1] = t;	//교체
		des2.decryptBase(lr);
		t = lr[0]; lr[0] = lr[1]; lr[1] = t;	//교체
		des3.encryptBase(lr);
		RawDES.finalPermutation(lr);
	}
	//출력 저장
	BlockUtil.intsToBytesLE(lr, 0, out, outOff, 2);
}


/**
 *@see javax.crypto.CipherSpi#engineGetIV()
 */
public byte[] engineGetIV() {
	return iv;
}


/**
 * @see javax.crypto.CipherSpi#engineInit(int, java.security.Key, java.security.spec.AlgorithmParameterSpec, java.security.SecureRandom)
 */
public void engineInit(int transOpm, Key key, AlgorithmParameterSpec param, SecureRandom rnd) throws InvalidKeyException, InvalidAlgorithmParameterException {
	//암호 키 바이트 배열
	byte[] keyBytes = key.getEncoded();
	//키 형식 및 길이 확인
	if (!key.getFormat().equals("RAW") || (keyBytes.length!=16 && keyBytes.length!=24))
		throw new InvalidKeyException("키 포맷은 \"RAW\"이며, 16 또는 24 바이트 길이가 되어야 합니다.");
	RawSecretKey key1 = new RawSecretKey(keyBytes, 0, 8, "DES");
	RawSecretKey key2 = new RawSecretKey(keyBytes, 8, 8, "DES");
	RawSecretKey key3;
	if (keyBytes.length==24)
		key3 = new RawSecretKey(keyBytes, 16, 8, "DES");
	else
		key3 = key1;
	//각 DES 초기화
	if (transOpm==Cipher.ENCRYPT_MODE) {
		des1.engineInit(Cipher.ENCRYPT_MODE, key1, param, rnd);
		des2.engineInit(Cipher.DECRYPT_MODE, key2, param, rnd);
		des3.engineInit(Cipher.ENCRYPT_MODE, key3, param, rnd);
	} else {
		des1.engineInit(Cipher.DECRYPT_MODE, key3, param, rnd);
		des2.engineInit(Cipher.ENCRYPT_MODE, key2, param, rnd);
		des3.engineInit(Cipher.DECRYPT_MODE, key1, param, rnd);
	}
	//(CBC 모드 사용시) 초기 벡터 준비
	if (mode==2) {
		iv = getIV(transOpm, param, rnd, 8);
		BlockUtil.bytesToIntsLE(iv, 0, lr, 0, 2);
		l = lr[0];
		r = lr[1];
	} else
		iv = null;
}


/**
 * @see belnenia.crypto.provider.cipher.RawCipher#getBlockSize()
 */
public int getBlockSize() {
	return 8;
}


/**
 * @see belnenia.crypto.provider.cipher.RawCipher#getName()
 */
public String getName() {
	if (mode==2)
		return "DESede(TripleDES) CBC 모드";
	else
		return "DESede(TripleDES)";
}


/**
 * @see belnenia.crypto.provider.cipher.RawCipher#setMode(int, int)
 */
public boolean setMode(int mode, int encTexLen) {
	switch (mode) {
	case 1:
	case 2:
		this.mode = mode;						//지원하는 모드이면 true 반환
		return true;								
	default:
		this.mode = 0;
		return false;
	}
}

}
