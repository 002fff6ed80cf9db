/*
 * Derives secret keys from a password with the PKCS#12 method. engineInit with a
 * PKCS12ParameterSpec stores the salt, count, length, ID byte and digest, and sets the sizes u and
 * v. engineGenerateKey then runs the derivation on that stored state. The parameter init must come
 * first because the derivation reads the digest, u and v that it sets.
 */
package belnenia.crypto.provider.key;

import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

import belnenia.crypto.spec.PKCS12ParameterSpec;

public class PKCS12KeyGenerator extends KeyGeneratorSpi
{
public MessageDigest digest;
public SecureRandom r = new SecureRandom();
public String messageDigest, encAlgorithm;
public int iterationCount, keyLength, idByte;
public int u, v;	//다이제스트 길이(u), 블록 길이(v)
public byte[] password, salt;

/**
 * Writes each byte as a big-endian two-byte unit with a zero high byte and leaves two zero bytes
 * at the end, so a 3-byte password yields 8 bytes; an empty input yields an empty array.
 */
public static byte[] PKCS12PasswordToBytes(byte[] pass) {
	if (pass.length>0) {
		byte[] ret = new byte[(pass.length+1)*2];
		for (int i=0; i!=pass.length; i++) {
			ret[i*2] = (byte)((pass[i] & 0xff) >>> 8);
			ret[i*2+1] = pass[i];
		}
		return ret;
	}
	return new byte[0];
}

public static byte[] PKCS12PasswordToBytes(char[] pass) {
	if (pass.length>0) {
		byte[] ret = new byte[(pass.length+1)*2];
		for (int i=0; i!=pass.length; i++) {
			ret[i*2] = (byte)(pass[i] >>> 8);
			ret[i*2+1] = (byte)pass[i];
		}
		return ret;
	}
	return new byte[0];
}

/**
 * Adds b plus one to the block of data starting at off, both read as big-endian unsigned numbers,
 * carrying from the last byte toward the first and dropping the final carry; for example, last
 * bytes 0xFF and 0x00 give 0x100, which stores 0x00 and carries 1.
 */
private void adjust(byte[] data, int off, byte[] b) {
	int x = (b[b.length-1] & 0xff) + (data[off+b.length-1] & 0xff) + 1;
	data[off+b.length-1] = (byte)x;
	x >>>= 8;
	for (int i=b.length-2; i>=0; i--) {
		x = x + (b[i] & 0xff) + (data[off+i] & 0xff);
		data[off+i] = (byte)x;
		x >>>= 8;
	}
}

private byte[] generateDerivedKey(int keyLen, byte[] salt, int iterationCount, byte[] password) throws NoSuchAlgorithmException, NoSuchProviderException {
	byte[] out = new byte[keyLen];
	byte[] id = new byte[v];
	byte[] passwdBlock;
	for (int i=0; i!=id.length; i++) {
		id[i] = (byte)idByte;
	}
	byte[] saltBlock;
	if (salt!=null && salt.length!=0) {
		// Repeats the salt up to the next multiple of v; an 8-byte salt with v of 64 fills 64
		// bytes.
		saltBlock = new byte[v*((salt.length+v-1)/v)];
		for (int i=0; i!=saltBlock.length; i++) {
			saltBlock[i] = salt[i % salt.length];
		}
	} else {
		saltBlock = new byte[0];
	}
	if (password!=null && password.length!=0) {
		passwdBlock = new byte[v*((password.length+v-1)/v)];
		for (int i=0; i!=passwdBlock.length; i++) {
			passwdBlock[i] = password[i % password.length];
		}
	} else {
		passwdBlock = new byte[0];
	}
	byte[] I = new byte[saltBlock.length+passwdBlock.length];
	System.arraycopy(saltBlock, 0, I, 0, saltBlock.length);
	System.arraycopy(passwdBlock, 0, I, saltBlock.length, passwdBlock.length);
	byte[] B = new byte[v];
	// Number of digest outputs needed; a 24-byte key with SHA1 (u of 20) needs 2.
	int n = (keyLen+u-1)/u;
	for (int i=1; i<=n; i++) {
		byte[] A = new byte[u];
		digest.update(id, 0, id.length);
		digest.update(I, 0, I.length);
		A = digest.digest();
		// Together with the first digest, this hashes iterationCount times in total for counts of
		// one or more.
		for (int j=1; j!=iterationCount; j++) {		
			digest.update(A, 0, A.length);
			A = digest.digest();
		}
		for (int j=0; j!=B.length; j++) {		
			B[j] = A[j % A.length];
		}
		for (int j=0; j!=I.length/v; j++) {		
			adjust(I, j*v, B);
		}
		// The last round copies only the remainder: in the 24-byte example, 4 bytes of the second
		// output.
		if(i==n) {
			System.arraycopy(A, 0, out, (i-1)*u, out.length-(i-1)*u);
		} else {
			System.arraycopy(A, 0, out, (i-1)*u, A.length);
		}
	}
	return out;
}

/**
 * u is the digest output length and v the digest block length in bytes; only the names MD5 and
 * SHA1 are accepted.
 */
private void setUV() {
	if (messageDigest.equals("MD5")) {
		u = 16;
		v = 64;
	}
	else if (messageDigest.equals("SHA1")) {
		u = 20;
		v = 64;
	}
	else {
		throw new IllegalArgumentException("Digest " + messageDigest + " unsupported");
	}
}

public SecretKey engineGenerateKey() {
	byte[] raw;
	try {
		raw = generateDerivedKey(keyLength, salt, iterationCount, password);
	} catch (NoSuchAlgorithmException e) {
		raw = null;
		e.printStackTrace();
	} catch (NoSuchProviderException e) {
		raw = null;
		e.printStackTrace();
	}
	return new RawSecretKey(raw, encAlgorithm);
}


/**
 * The key size is not used; the length comes from the parameter spec.
 */
public void engineInit(int keysize, SecureRandom random) {
	this.r = random;
}


public void engineInit(SecureRandom random) {
	this.r = random;
}

public void engineInit(AlgorithmParameterSpec params, SecureRandom random)
		throws InvalidAlgorithmParameterException {
	if (!(params instanceof PKCS12ParameterSpec))
		throw new InvalidAlgorithmParameterException("AlgorithmParameterSpec은 PKCS12ParameterSpec 이어야 합니다.");
	PKCS12ParameterSpec pSpec = (PKCS12ParameterSpec) params;
	this.salt = pSpec.getSalt();
	this.iterationCount = pSpec.getIterationCount();
	this.password = PKCS12PasswordToBytes(pSpec.getPassword());
	this.keyLength = pSpec.getKeyLength();
	this.messageDigest = pSpec.getMessageDigest();
	this.encAlgorithm = pSpec.getEncAlgorithm();
	try {
		digest = MessageDigest.getInstance(messageDigest, "JeTS");
	} catch (NoSuchAlgorithmException e) {
		e.printStackTrace();
		throw new InvalidAlgorithmParameterException(e.toString());
	} catch (NoSuchProviderException e) {
		e.printStackTrace();
		throw new InvalidAlgorithmParameterException(e.toString());
	}
	this.idByte = pSpec.getId();
	setUV();
}

}
