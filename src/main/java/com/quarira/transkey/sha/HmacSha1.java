/*
 * Computes HMAC with SHA-1 by hand. The key is brought to a 64-byte block k0, and k0 is XORed with
 * 0x36 and 0x5c into inner and outer pads. The result is SHA-1(opad + SHA-1(ipad + text)), a
 * 20-byte array. One Sha1Digest serves every hash, because each digest call reloads its state.
 */
package com.quarira.transkey.sha;

public class HmacSha1
{
	/**
	 * keylen, not key.length, sets how many key bytes are read, so it must not exceed key.length.
	 * text is encoded with the platform default charset.
	 */
	public static byte[] hmac(String text, byte[] key, int keylen)
	{
		byte ipad[] = new byte[64];
		byte opad[] = new byte[64];
		byte k0[] = new byte[64];
		byte firstPass[];
		byte secondPass[];

		Sha1Digest digester = new Sha1Digest();

		// A key longer than 64 bytes is replaced by the 20-byte SHA-1 of the whole array. The
		// other 44 bytes of k0 keep their zero default, and the zero-fill loop below does nothing
		// because keylen is above 64.
		if(keylen > 64)
		{
			firstPass = digester.digest(key);
			for(int i = 0, len = firstPass.length; i < len; i++)
				k0[i] = firstPass[i];
		} else
		{
			for(int i = 0; i < keylen; i++)
				k0[i] = key[i];
		}
		for(int i = keylen; i < 64; i++)
			k0[i] = 0;

		for(int i = 0; i < 64; i++)
		{
			ipad[i] = k0[i];
			opad[i] = k0[i];
		}

		for(int i = 0; i < 64; i++)
		{
			ipad[i] = (byte)(ipad[i] ^ 0x36);
			opad[i] = (byte)(opad[i] ^ 0x5c);
		}

		byte tempPass[] = concat(ipad, text.getBytes());
		firstPass = digester.digest(tempPass);

		tempPass = concat(opad, firstPass);
		secondPass = digester.digest(tempPass);
		return secondPass;
	}

	/**
	 * Builds a new array with key1 first, then key2 starting at offset key1.length; for example,
	 * key2 of a 64 + 3 byte result fills indices 64 to 66.
	 */
	public static byte[] concat(byte key1[], byte key2[])
	{
		byte tempPass[] = new byte[key1.length + key2.length];
		for(int i = 0, len = key1.length; i < len; i++)
			tempPass[i] = key1[i];

		for(int i = 0, len = key1.length; i < key2.length; i++)
			tempPass[len + i] = key2[i];

		return tempPass;
	}
 
}
