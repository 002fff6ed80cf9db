package com.quarira.transkey.pbkdf;

import com.quarira.transkey.PopupWindows;

/**
 * Variant of {@link DefaultKeyCipher} that uses HmacSHA1 as its MAC
 * algorithm.
 */
public class HmacSha1KeyCipher extends DefaultKeyCipher
{
	public String getMacAlgorithm()
	{
		return "HmacSHA1";
	}

	@Override
	public CipherKeyBase createInstance()
	{
		return new HmacSha1KeyCipher();
	}

	@Override
	public String getProvider()
	{
		return PopupWindows.decode("");
	}
}
