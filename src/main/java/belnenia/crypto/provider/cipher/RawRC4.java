/*
 * Implements the RC4 stream cipher on RawCipher: engineInit keeps the raw key bytes and runs the
 * key schedule into the 256-entry permutation sb. Each encrypt or decrypt call then advances x and
 * y and XORs one keystream byte into each input byte. State persists across calls, so consecutive
 * calls continue one keystream, and reset reruns the schedule from the stored key.
 */
package belnenia.crypto.provider.cipher;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

public final class RawRC4 extends RawCipher {

	public int x, y;
	public int[] sb = new int[256];
	public byte[] key;

	private void makeKey(byte[] jKey) {
		int i;
		int index1;
		int index2;
		int tmp;
		int jKeyLen = jKey.length;

		y = 0;
		x = 0;

		for (i = 0; i < 256; ++i)
			sb[i] = i;

		index1 = 0;
		index2 = 0;
		for (i = 0; i < 256; ++i) {
			// Key bytes are reused cyclically through index1, so a key of any nonzero length fills
			// all 256 swaps.
			index2 = ((jKey[index1] & 255) + sb[i] + index2) & 255;
			tmp = sb[i];
			sb[i] = sb[index2];
			sb[index2] = tmp;
			index1++;
			index1 %= jKeyLen;
		}
	}

	@Override
	public void decrypt(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) {
		// XOR with the same keystream undoes itself, so decryption is encryption.
		encrypt(input, inputOffset, length, output, outputOffset);
	}

	@Override
	public void encrypt(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) {
		int nLoopCtr = 0;
		while (nLoopCtr < length) {
			x = (x + 1) & 0xff;
			y = (sb[x] + y) & 0xff;
			int tmp = sb[x];
			sb[x] = sb[y];
			sb[y] = tmp;
			int k = (sb[x] + sb[y]) & 0xff;
			output[outputOffset] = (byte) (input[inputOffset] ^ sb[k]);
			++nLoopCtr;
			outputOffset++;
			inputOffset++;
			
		}
	}

	@Override
	public byte[] engineGetIV() {
		return null;
	}

	@Override
	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException {
		// Only keys whose getFormat is "RAW" are accepted.
		if (!key.getFormat().equals("RAW"))
			throw new InvalidKeyException("키 포맷은 \"RAW\"가 되어야 합니다.");
		makeKey(this.key = key.getEncoded());
	}

	/** doFinal 뒤에 키 스트림을 키 설정 직후로 되돌린다. */
	@Override
	protected void reset() {
		makeKey(key);
	}

	@Override
	public int getBlockSize() {
		// Block size 1 means input of any length is processed byte by byte.
		return 1;
	}

	@Override
	public String getName() {
		return "RC4";
	}

}
