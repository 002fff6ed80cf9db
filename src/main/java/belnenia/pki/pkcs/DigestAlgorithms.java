/*
 * Keeps an ordered list of DigestAlgorithm entries, each pairing an AlgorithmID with a
 * MessageDigest and a digest value, all tied to one SignedDataStream. Entries are appended by
 * setAlgorithm or setAlgorithms and found again by matching AlgorithmID. getDigestInputStream
 * chains one DigestInputStream per entry so that one read of the content feeds every digest.
 * getDigest returns a stored value, and setDigest stores one directly or computes one per entry.
 */
package belnenia.pki.pkcs;

import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Vector;

import belnenia.pki.asn1.AlgorithmID;

public class DigestAlgorithms extends Vector {

	public static final long serialVersionUID = 1L;

	public final SignedDataStream sds;

	public DigestAlgorithms(SignedDataStream signedDataStream) {
		this.sds = signedDataStream;
	}

	public DigestAlgorithms(SignedDataStream signedDataStream, AlgorithmID[] algorithms) {
		this.sds = signedDataStream;
		setAlgorithms(algorithms);
	}

	/**
	 * Returns the first entry equal to the ID, so with duplicate IDs the later copies are never
	 * found; no match, including on an empty list, raises NoSuchAlgorithmException.
	 */
	private DigestAlgorithm getAlgorithm(AlgorithmID algorithmID) throws NoSuchAlgorithmException {
		for (int i = 0; i < elementCount; i++) {
			DigestAlgorithm digestAlgorithm = (DigestAlgorithm) elementData[i];
			if (digestAlgorithm.equals(algorithmID))
				return digestAlgorithm;
		}
		throw new NoSuchAlgorithmException("메시지 다이제스트 " + algorithmID.getName() + "가 없습니다.");
	}

	public AlgorithmID[] getAlgorithms() {
		AlgorithmID[] algorithmIDs = new AlgorithmID[elementCount];
		for (int i = 0; i < elementCount; i++)
			algorithmIDs[i] = ((DigestAlgorithm) elementData[i]).aid;
		return algorithmIDs;
	}

	public byte[] getDigest(AlgorithmID algorithm) throws NoSuchAlgorithmException {
		return getAlgorithm(algorithm).getDigest();
	}

	/**
	 * Entries that are recomputed or have no MessageDigest yet get a fresh one from the named
	 * provider, lose their stored value, and wrap the stream built so far. With two such entries
	 * the result is DigestInputStream(DigestInputStream(in, first), second), and with none the
	 * original stream comes back unchanged.
	 */
	public InputStream getDigestInputStream(InputStream in, boolean isRecompute) throws NoSuchAlgorithmException {
		for (int i = 0; i < elementCount; i++) {
			DigestAlgorithm digestAlgorithm = (DigestAlgorithm) elementData[i];
			if (isRecompute || digestAlgorithm.md == null) {
				try {
					digestAlgorithm.md = MessageDigest.getInstance(digestAlgorithm.aid.getImplName(), "JeTS");
					digestAlgorithm.dv = null;
				} catch (NoSuchProviderException e) {
					throw new NoSuchAlgorithmException("JeTS 제공자가 지원되지 않습니다.");
				}
				in = new DigestInputStream(in, digestAlgorithm.md);
			}
		}
		return in;
	}

	public boolean isAvailable(AlgorithmID algorithmId) {
		try {
			getAlgorithm(algorithmId);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public void setAlgorithm(AlgorithmID algorithm) {
		addElement(new DigestAlgorithm(sds, algorithm));
	}

	public void setAlgorithm(AlgorithmID algorithm, byte[] digest) {
		addElement(new DigestAlgorithm(sds, algorithm, digest));
	}

	public void setAlgorithms(AlgorithmID[] algorithms) {
		for (int i = 0; i < algorithms.length; i++)
			setAlgorithm(algorithms[i]);
	}

	public void setDigest(AlgorithmID algorithm, byte[] digest) throws NoSuchAlgorithmException {
		getAlgorithm(algorithm).setDigest(digest);
	}

	/**
	 * Digests the given bytes once per entry with that entry's algorithm and stores each result; a
	 * provider failure stops the loop with earlier entries already updated.
	 */
	public void setDigest(byte[] digest) throws NoSuchAlgorithmException {
		DigestAlgorithm digestAlgorithm = null;
		for (int i = 0; i < elementCount; i++) {
			digestAlgorithm = (DigestAlgorithm) elementData[i];
			try {
				digestAlgorithm.dv = MessageDigest.getInstance(digestAlgorithm.aid.getImplName(), "JeTS")
						.digest(digest);
			} catch (NoSuchProviderException e) {
				throw new NoSuchAlgorithmException("JeTS 제공자가 지원되지 않습니다.");
			}
		}
	}

}
