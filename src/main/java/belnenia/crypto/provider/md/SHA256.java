package belnenia.crypto.provider.md;

import org.spongycastle.crypto.Digest;
import org.spongycastle.crypto.digests.SHA256Digest;

/**
 * MessageDigest "SHA-256" (FIPS 180-4). 계산은 Spongy Castle 의 SHA256Digest 가 한다.
 */
public class SHA256 extends DigestEngine
{
	public SHA256()
	{
		super("SHA-256", new SHA256Digest());
	}

	protected Digest copy()
	{
		return new SHA256Digest((SHA256Digest) d);
	}
}
