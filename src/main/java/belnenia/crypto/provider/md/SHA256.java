package belnenia.crypto.provider.md;

import java.security.MessageDigest;

import org.spongycastle.crypto.digests.SHA256Digest;

/**
 * MessageDigest "SHA-256" (FIPS 180-4). 계산은 Spongy Castle 의 SHA256Digest 가 한다.
 */
public class SHA256 extends MessageDigest implements Cloneable
{
	public SHA256Digest d = new SHA256Digest();

	public SHA256()
	{
		super("SHA-256");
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
		byte[] out = new byte[32];
		d.doFinal(out, 0);
		return out;
	}

	protected void engineReset()
	{
		d.reset();
	}

	protected int engineGetDigestLength()
	{
		return 32;
	}

	public Object clone() throws CloneNotSupportedException
	{
		SHA256 c = (SHA256) super.clone();
		c.d = new SHA256Digest(d);
		return c;
	}
}
