/*
 * Holds a secret key as its own copy of raw bytes plus an algorithm name, and reports the format
 * RAW. Equality and hash depend only on the key bytes.
 */
package belnenia.crypto.provider.key;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * "RAW" 형식의 대칭키.
 */
public class RawSecretKey implements SecretKey {
	public static final long serialVersionUID = 1L;
	public byte[] k;
	public String alg;

	public RawSecretKey(byte[] key, String alg) {
		this(key, 0, key.length, alg);
	}

	public RawSecretKey(byte[] key, int off, int len, String alg) {
		k = new byte[len];
		// Only the len bytes starting at off are copied, so later changes to the caller's array
		// don't reach the key.
		System.arraycopy(key, off, k, 0, len);
		this.alg = alg;
	}

	public RawSecretKey(SecretKeySpec spec) {
		this(spec.getEncoded(), spec.getAlgorithm());
	}

	public String getAlgorithm() {
		return alg;
	}

	public String getFormat() {
		return "RAW";
	}

	public byte[] getEncoded() {
		return k.clone();
	}

	public boolean equals(Object o) {
		// Any SecretKey with the same encoded bytes is equal, whatever its algorithm name. A key
		// whose getEncoded is null compares unequal, because k is never null.
		return (o instanceof SecretKey) && java.util.Arrays.equals(k, ((SecretKey) o).getEncoded());
	}

	public int hashCode() {
		return java.util.Arrays.hashCode(k);
	}
}
