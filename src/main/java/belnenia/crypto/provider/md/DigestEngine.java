/*
 * Bridges a Spongy Castle Digest to the JCE MessageDigest. Every engine call forwards to the held
 * digest d. clone swaps in the subclass's copy() of d, so the clone and the original carry on
 * hashing independently from the same state.
 */
package belnenia.crypto.provider.md;

import java.security.MessageDigest;

import org.spongycastle.crypto.Digest;

/**
 * Spongy Castle 의 해시로 계산하는 MessageDigest 의 공통 부분. 하위 클래스는 해시와 이름을 고른다.
 */
public abstract class DigestEngine extends MessageDigest implements Cloneable
{
	public Digest d;

	protected DigestEngine(String algorithm, Digest d)
	{
		super(algorithm);
		this.d = d;
	}

	/** 상태를 이어받은 복사본(clone 용). */
	protected abstract Digest copy();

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
		byte[] out = new byte[d.getDigestSize()];
		d.doFinal(out, 0);
		return out;
	}

	protected void engineReset()
	{
		d.reset();
	}

	protected int engineGetDigestLength()
	{
		return d.getDigestSize();
	}

	public Object clone() throws CloneNotSupportedException
	{
		// super.clone is shallow. Without the next line, both objects would share and corrupt one
		// digest state.
		DigestEngine c = (DigestEngine) super.clone();
		c.d = copy();
		return c;
	}
}
