package belnenia.crypto.provider.md;

import org.spongycastle.crypto.Digest;
import org.spongycastle.crypto.digests.SHA384Digest;

/**
 * MessageDigest "SHA-384" (FIPS 180-4). 계산은 Spongy Castle 의 SHA384Digest 가 한다.
 */
public class SHA384 extends DigestEngine
{
	public SHA384()
	{
		super("SHA-384", new SHA384Digest());
	}

	protected Digest copy()
	{
		return new SHA384Digest((SHA384Digest) d);
	}
}
