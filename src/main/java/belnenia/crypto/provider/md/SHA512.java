package belnenia.crypto.provider.md;

import java.security.MessageDigest;

import org.spongycastle.crypto.digests.SHA512Digest;

/**
 * MessageDigest "SHA-512" (FIPS 180-4). 계산은 Spongy Castle 의 SHA512Digest 가 한다.
 */
public class SHA512 extends MessageDigest implements Cloneable
{
	public SHA512Digest d = new SHA512Digest();

	public SHA512()
	{
		super("SHA-512");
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
		byte[] out = new byte[64];
		d.doFinal(out, 0);
		return out;
	}

	protected void engineReset()
	{
		d.reset();
	}

	protected int engineGetDigestLength()
	{
		return 64;
	}

	public Object clone() throws CloneNotSupportedException
	{
		SHA512 c = (SHA512) super.clone();
		c.d = new SHA512Digest(d);
		return c;
	}
}
