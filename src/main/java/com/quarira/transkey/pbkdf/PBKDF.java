package com.quarira.transkey.pbkdf;

import com.quarira.transkey.PopupWindows;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * An implementation of PBKDF2 ("Password-Based Key Derivation Function").
 */
public class PBKDF
{
	public static String xorDecode(String s)
	{
		int i = 18;
		int j = 22;
		char ac[] = s.toCharArray();
		for (int k = ac.length - 1; k >= 0; k--)
		{
			ac[k] = (char) (ac[k] ^ i);
			k--;
			if (k < 0)
				break;
			ac[k] = (char) (ac[k] ^ j);
		}

		return new String(ac);
	}

	/**
	 * Computes the PBKDF2 key derivation function.
	 * 
	 * @param mac
	 *            a preconfigured
	 *            {@link javax.crypto.Mac} instance which will be used as the
	 *            "pseudo-random function" to perform the derivation
	 * @param salt
	 *            the salt to use for the derivation
	 * @param iterationCount
	 *            the number of iterations to use
	 * @param output
	 *            a byte array to write the output into
	 * @param dkLength
	 *            the desired number of output bytes to return
	 */
	public static void pbkdf2(Mac mac, byte[] salt, int iterationCount, byte[] output, int dkLength)
			throws GeneralSecurityException
	{
		final int macLength = mac.getMacLength();

		// The derived key may span at most (2^32 - 1) MAC output blocks
		if (dkLength > (Math.pow(2, 32) - 1) * macLength)
		{
			throw new GeneralSecurityException(PopupWindows.decode(""));
		}

		byte[] u = new byte[macLength];
		byte[] t = new byte[macLength];

		byte[] ib = new byte[salt.length + 4];

		int l = (int) Math.ceil(((double) dkLength) / ((double) macLength));
		int r = dkLength - (l - 1) * macLength;

		System.arraycopy(salt, 0, ib, 0, salt.length);

		for (int i = 1; i <= l; i++)
		{
			// Append the block index as a big-endian 32-bit integer
			ib[salt.length + 0] = (byte) ((i >> 24) & 0xff);
			ib[salt.length + 1] = (byte) ((i >> 16) & 0xff);
			ib[salt.length + 2] = (byte) ((i >> 8) & 0xff);
			ib[salt.length + 3] = (byte) ((i >> 0) & 0xff);

			mac.update(ib);
			mac.doFinal(u, 0);
			System.arraycopy(u, 0, t, 0, macLength);

			for (int j = 1; j < iterationCount; j++)
			{
				mac.update(u);
				mac.doFinal(u, 0);
				for (int k = 0; k < macLength; k++)
				{
					t[k] ^= u[k];
				}
			}

			System.arraycopy(t, 0, output, (i - 1) * macLength, (i == l ? r : macLength));
		}
	}

	/**
	 * Computes the PBKDF2 key derivation function.
	 * 
	 * @param macName
	 *            the Java canonical name of the {@link Mac}
	 *            algorithm which will be used as the "pseudo-random function"
	 *            to perform the derivation
	 * @param password
	 *            the password
	 * @param salt
	 *            the salt to use for the derivation
	 * @param iterationCount
	 *            the number of iterations to use
	 * @param dkLength
	 *            the desired number of output bytes to return
	 */
	public static byte[] pbkdf2(String macName, byte[] password, byte[] salt, int iterationCount, int dkLength)
			throws GeneralSecurityException
	{
		Mac mac = Mac.getInstance(macName);
		mac.init(new SecretKeySpec(password, macName));
		byte[] result = new byte[dkLength];
		pbkdf2(mac, salt, iterationCount, result, dkLength);
		return result;
	}
}
