package belnenia.crypto.provider.md;

import org.spongycastle.crypto.Digest;
import org.spongycastle.crypto.digests.MD5Digest;

/**
 * MessageDigest "MD5" (RFC 1321). 계산은 Spongy Castle 의 MD5Digest 가 한다.
 */
public class MD5 extends DigestEngine
{
	public MD5()
	{
		super("MD5", new MD5Digest());
	}

	protected Digest copy()
	{
		return new MD5Digest((MD5Digest) d);
	}
}
