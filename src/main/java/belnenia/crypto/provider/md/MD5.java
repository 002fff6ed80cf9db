package belnenia.crypto.provider.md;

import java.security.MessageDigest;

import org.spongycastle.crypto.digests.MD5Digest;

/**
 * MessageDigest "MD5" (RFC 1321). 계산은 Spongy Castle 의 MD5Digest 가 한다.
 */
public class MD5 extends MessageDigest implements Cloneable
{
	public MD5Digest d = new MD5Digest();

	public MD5()
	{
		super("MD5");
	}

	protected void engineUpdate(byte input)
	{
		d.update(input);
	}

	protected void engineUpdate(byte[] input, int offset, int len)
	{
		d.update(input, offset, len);
	}

	protected byte[] engineDigest()
	{
		byte[] out = new byte[16];
		d.doFinal(out, 0);
		return out;
	}

	protected void engineReset()
	{
		d.reset();
	}

	protected int engineGetDigestLength()
	{
		return 16;
	}

	public Object clone() throws CloneNotSupportedException
	{
		MD5 c = (MD5) super.clone();
		c.d = new MD5Digest(d);
		return c;
	}
}
