/*
 * Routes HMAC work by Global.HMAC_ALGORITHM. A value of 0 selects the hand-written SHA-1 HMAC, 40
 * and "HmacSHA1"; any other value selects the JCA SHA-256 HMAC, 64 and "HmacSHA256". Each method
 * reads the flag on every call, so the three answers match only while the flag stays unchanged.
 */
package com.quarira.transkey.sha;

import com.quarira.transkey.Global;

/**
 * 
 * HmacSha1/HmacSha256을 결정해주는 추상화 클래스
 *
 */

public class HmacAlgorithmSelector
{
	public static final String SSCRYPTO_PREFIX = "SSCrypto_HMACSHA";
	public static final int SHA1_BLOCK_SIZE = 40;
	public static final int SHA256_BLOCK_SIZE = 64;
	public static final String SHA1_ALGORITHM = "HmacSHA1";
	public static final String SHA256_ALGORITHM = "HmacSHA256";

	public static int getBlockSize()
	{
		if(Global.HMAC_ALGORITHM == 0)
		{
			return SHA1_BLOCK_SIZE;
		}
		else
		{
			return SHA256_BLOCK_SIZE;
		}
	}

	public static String getAlgorithm()
	{
		if(Global.HMAC_ALGORITHM == 0)
		{
			return SHA1_ALGORITHM;
		}
		else
		{
			return SHA256_ALGORITHM;
		}
	}

	/**
	 * keylen reaches only the SHA-1 path. The SHA-256 path keys with the whole array and can
	 * return null.
	 */
	public static byte[] hmac(String text, byte[] key, int keylen)
	{
		if(Global.HMAC_ALGORITHM == 0)
		{
			return HmacSha1.hmac(text, key, keylen);
		}
		else
		{
			return HmacSha256.hmac(text, key);
		}
	}
}
