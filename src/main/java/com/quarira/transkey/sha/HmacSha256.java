/*
 * Computes HMAC-SHA256 of text, encoded with the platform default charset, through
 * javax.crypto.Mac and returns 32 bytes. Any exception, such as SecretKeySpec rejecting a null or
 * empty key, is logged at debug level and becomes a null return, so callers must check for null.
 */
package com.quarira.transkey.sha;

import com.quarira.transkey.util.AppLogger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSha256
{
	public static final String TAG = "SSCrypto_HMACSHA256";
	
	public static byte[] hmac(String text, byte[] key)
	{
		try
		{
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			byte[] result = mac.doFinal(text.getBytes());
			
			return result;
		} catch (Exception e)
		{
			AppLogger.debug(TAG, e.getMessage());
		}
		return null;
	}

}
