package belnenia.crypto.provider.md;

import java.security.MessageDigest;

import org.spongycastle.crypto.digests.SHA384Digest;

/**
 * MessageDigest "SHA-384" (FIPS 180-4). 계산은 Spongy Castle 의 SHA384Digest 가 한다.
 */
public class SHA384 extends MessageDigest implements Cloneable
{
	public SHA384Digest d = new SHA384Digest();

	public SHA384()
	{
		super("SHA-384");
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
		byte[] out = new byte[48];
		d.doFinal(out, 0);
		return out;
	}

	protected void engineReset()
	{
		d.reset();
	}

	protected int engineGetDigestLength()
	{
		return 48;
	}

	public Object clone() throws CloneNotSupportedException
	{
		SHA384 c = (SHA384) super.clone();
		c.d = new SHA384Digest(d);
		return c;
	}
}
