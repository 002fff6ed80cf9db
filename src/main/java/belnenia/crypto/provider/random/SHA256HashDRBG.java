/*
 * Provides SecureRandom output from a SHA-256 Hash_DRBG that is created lazily on first use and
 * seeded from the platform SecureRandom. Output requests are split into chunks no larger than one
 * generate call allows, and a generate that signals the need to reseed is reseeded and repeated.
 */
package belnenia.crypto.provider.random;

import java.security.SecureRandom;
import java.security.SecureRandomSpi;

import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.prng.EntropySource;
import org.spongycastle.crypto.prng.drbg.HashSP800DRBG;

/**
 * SecureRandom "SHA256HashDRBG": NIST SP 800-90A Hash_DRBG(SHA-256). 계산은 Spongy Castle 의
 * HashSP800DRBG 가 하며, 엔트로피는 플랫폼 SecureRandom 의 seed 로 얻는다.
 */
public class SHA256HashDRBG extends SecureRandomSpi {
	public static final long serialVersionUID = 1L;
	/**
	 * Largest chunk per generate call: 1 << 15 = 32768 bytes.
	 */
	private static final int MAX_BYTES = 1 << 15;

	public transient HashSP800DRBG drbg;
	public transient SecureRandom seeder = new SecureRandom();

	private HashSP800DRBG drbg() {
		// The DRBG is transient, so it is built here on first use, including after
		// deserialization.
		if (drbg == null) {
			EntropySource src = new EntropySource() {
				public boolean isPredictionResistant() {
					return false;
				}

				public byte[] getEntropy() {
					// 32 bytes = 256 bits, matching entropySize.
					return seeder.generateSeed(32);
				}

				public int entropySize() {
					return 256;
				}
			};
			// Security strength 256, no personalization string, and a 16-byte nonce taken from the
			// seeder.
			drbg = new HashSP800DRBG(new SHA256Digest(), 256, src, null, seeder.generateSeed(16));
		}
		return drbg;
	}

	protected void engineSetSeed(byte[] seed) {
		drbg().reseed(seed);
	}

	protected void engineNextBytes(byte[] bytes) {
		// A 70000-byte request runs as chunks of 32768, 32768 and 4464 bytes.
		for (int off = 0; off < bytes.length; off += MAX_BYTES) {
			byte[] chunk = new byte[Math.min(MAX_BYTES, bytes.length - off)];
			// A negative result means a reseed is required; the DRBG is reseeded from the entropy
			// source and the chunk generated again.
			if (drbg().generate(chunk, null, false) < 0) {
				drbg().reseed(null);
				drbg().generate(chunk, null, false);
			}
			System.arraycopy(chunk, 0, bytes, off, chunk.length);
		}
	}

	protected byte[] engineGenerateSeed(int numBytes) {
		// Seeds come straight from the platform generator and do not pass through the DRBG.
		return seeder.generateSeed(numBytes);
	}
}
