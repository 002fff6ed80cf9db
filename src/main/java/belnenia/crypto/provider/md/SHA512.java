package belnenia.crypto.provider.md;

import org.spongycastle.crypto.Digest;
import org.spongycastle.crypto.digests.SHA512Digest;

/**
 * MessageDigest "SHA-512" (FIPS 180-4). 계산은 Spongy Castle 의 SHA512Digest 가 한다.
 */
public class SHA512 extends DigestEngine
{
	public SHA512()
	{
		super("SHA-512", new SHA512Digest());
	}

	protected Digest copy()
	{
		return new SHA512Digest((SHA512Digest) d);
	}
}
