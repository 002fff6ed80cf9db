package com.quarira.transkey.pbkdf;

import com.quarira.transkey.util.SecurityCheck;

/**
 * Variant of {@link PbkdfKeyCipher} that uses HmacSHA1 as its MAC
 * algorithm.
 */
public class PbkdfHmacSha1KeyCipher extends PbkdfKeyCipher
{
	@Override
	public CipherKeyBase createInstance()
	{
		return new PbkdfHmacSha1KeyCipher();
	}

	@Override
	public String getProvider()
	{
		return SecurityCheck.decode("");
	}
	
	@Override
	public String getMacAlgorithm()
	{
		return "HmacSHA1";
	}
}
