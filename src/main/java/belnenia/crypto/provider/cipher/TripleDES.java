/*
 * Adds a reset hook to the DESede cipher. Init calls start(opmode) before the parent's init, and
 * reset reloads the chaining words l and r from the IV when mode is 2.
 */
package belnenia.crypto.provider.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Cipher "DESede" (ECB/CBC, NoPadding/PKCS5Padding) over RawTripleDES.
 */
public class TripleDES extends RawTripleDES {
	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		start(opmode);
		super.engineInit(opmode, key, params, random);
	}

	protected void reset() {
		if (mode == 2 && iv != null) {
			int[] lr = new int[2];
			// Splits the first 8 IV bytes into two ints with bytesToIntsLE. The first goes to l,
			// the second to r.
			belnenia.pki.util.BlockUtil.bytesToIntsLE(iv, 0, lr, 0, 2);
			l = lr[0];
			r = lr[1];
		}
	}
}
