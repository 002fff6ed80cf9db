/*
 * Computes SHA-1 message digests as a JCA MessageDigest engine: input bytes are buffered into
 * 64-byte blocks, each full block is mixed into five 32-bit chaining words by transform, and
 * finishing pads the message, appends its bit length and serialises those words big-endian into 20
 * bytes. The instance state shared by every method is count, context and the partial block in
 * buffer. engineUpdate may be called any number of times before engineDigest, which resets the
 * state so the instance can be reused.
 */
package belnenia.crypto.provider.md;

import java.io.Serializable;
import java.security.MessageDigest;

import belnenia.pki.util.BlockUtil;

public class SHA1 extends MessageDigest implements Serializable, Cloneable
{

	/**
	 * Source of the padding bytes: a single 0x80 then zeros, 64 bytes long, which is enough
	 * because coreDigest never asks for more than 64 of them.
	 */
	public static final byte[] padding = new byte[] {
	(byte) 0x80, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
	(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
	(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
	(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
	(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
	(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
	(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
	(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
	(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
	(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
	(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
	};

	public static final long serialVersionUID = 1L;
	public static final int BLOCK_LENGTH = 64;
	public static final int HASH_LENGTH = 20;
	/**
	 * Total bytes fed so far, padding included once finishing starts; count & 63 is how many bytes
	 * of buffer are pending.
	 */
	public long count;
	/**
	 * Five chaining words, set to the start values by engineReset and added to after each block.
	 */
	public int[] context = new int[5];
	/**
	 * Holds a partial block between engineUpdate calls; only the first count & 63 bytes are
	 * meaningful.
	 */
	public byte[] buffer = new byte[BLOCK_LENGTH];
	/**
	 * Scratch for the 80-word message schedule, rebuilt by every transform call.
	 */
	public transient int[] data 	= new int[80];

	/**
	 * One-byte scratch so that single-byte updates reuse the array path.
	 */
	public transient byte[] ab = new byte[1];

	public SHA1()
	{
		super("SHA-1");
		engineReset();
	}

	/**
	 * Finishes the hash but leaves the state spent, so only engineDigest should call it, and that
	 * method resets afterwards.
	 */
	private byte[] coreDigest()
	{
		byte c0[] =
		{ 0, 0, 0, 0, 0, 0, 0, 0 };
		// The bit length is taken before padding is fed in, because those engineUpdate calls also
		// raise count.
		long l = count << 3;
		int k;
		int b;

		// message length in bits, big-endian
		for (b = 0; b < 8; b++)
		{
			c0[7 - b] = (byte) (int) (l >>> 8 * b);
		}

		// Pads so that, after the 8 length bytes, the total is a multiple of 64: with 3 pending
		// bytes k is 53 (3+53+8=64); with 60 pending, 56 won't fit, so k is 60 (60+60+8=128). k
		// stays within 1..64.
		b = (int) (count & 63L);

		if (b < 56)
		{
			k = 56 - b;
		}
		else
		{
			k = 120 - b;
		}

		engineUpdate(padding, 0, k);
		engineUpdate(c0, 0, 8);

		byte[] digest = new byte[HASH_LENGTH];

		int a = 0;

		// Each context word goes out high byte first; a >> 2 picks the word for bytes a..a+3.
		while (a < digest.length)
		{
			digest[a] 	  = (byte) (context[a >> 2] >> 24);
			digest[a + 1] = (byte) (context[a >> 2] >> 16);
			digest[a + 2] = (byte) (context[a >> 2] >> 8);
			digest[a + 3] = (byte) context[a >> 2];
			a += 4;
		}

		return digest;
	}

	private final void transform(byte data[], int off)
	{
		int c, time;

		for (time = 0; time < 16; time++)
		{
			// Big-endian load of the 16 block words; the first byte needs no mask since shifting
			// by 24 discards its sign-extension bits.
			this.data[time] = (((data[off] << 24)) | ((data[off + 1] & 0xff) << 16)
				| ((data[off + 2] & 0xff) << 8) | (data[off + 3] & 0xff));
			off += 4;
		}

		// The 16 locals act as a sliding window of the most recent schedule words, so the
		// expansion needs no array reads.
		int a = this.data[0];
		int b = this.data[1];
		int c_ = this.data[2];
		int d = this.data[3];

		int e = this.data[4];

		int f = this.data[5];
		int g = this.data[6];
		int h = this.data[7];

		int i = this.data[8];
		int j = this.data[9];
		int k = this.data[10];

		int l = this.data[11];

		int m = this.data[12];
		int n = this.data[13];
		int o = this.data[14];
		int p = this.data[15];

		// expand the 16 block words to 80: w[t] = rotl1(w[t-3] ^ w[t-8] ^ w[t-14] ^ w[t-16])
		for (int q = 16; q < 80;)
		{
			// Each new word overwrites the local that held w[t-16]; for t=16 this reads w0, w13,
			// w8 and w2. Four passes of 16 fill words 16..79.
			c = (a ^ n ^ i ^ c_);
			this.data[q++] = a = (c << 1) | (c >>> 31);
			c = (o ^ j ^ d ^ b);
			this.data[q++] = b = (c << 1) | (c >>> 31);
			c = (c_ ^ p ^ k ^ e);
			this.data[q++] = c_ = (c << 1) | (c >>> 31);
			c = (a ^ l ^ f ^ d);
			this.data[q++] = d = (c << 1) | (c >>> 31);
			c = (e ^ b ^ m ^ g);
			this.data[q++] = e = (c << 1) | (c >>> 31);
			c = (c_ ^ n ^ h ^ f);
			this.data[q++] = f = (c << 1) | (c >>> 31);
			c = (g ^ d ^ o ^ i);
			this.data[q++] = g = (c << 1) | (c >>> 31);
			c = (h ^ e ^ p ^ j);
			this.data[q++] = h = (c << 1) | (c >>> 31);
			c = (i ^ f ^ a ^ k);
			this.data[q++] = i = (c << 1) | (c >>> 31);
			c = (j ^ g ^ b ^ l);
			this.data[q++] = j = (c << 1) | (c >>> 31);
			c = (k ^ h ^ c_ ^ m);
			this.data[q++] = k = (c << 1) | (c >>> 31);
			c = (l ^ i ^ d ^ n);
			this.data[q++] = l = (c << 1) | (c >>> 31);
			c = (m ^ j ^ e ^ o);
			this.data[q++] = m = (c << 1) | (c >>> 31);
			c = (n ^ k ^ f ^ p);
			this.data[q++] = n = (c << 1) | (c >>> 31);
			c = (o ^ l ^ g ^ a);
			this.data[q++] = o = (c << 1) | (c >>> 31);
			c = (p ^ m ^ h ^ b);
			this.data[q++] = p = (c << 1) | (c >>> 31);
		}

		a = context[0];
		b = context[1];
		c_ = context[2];
		d = context[3];
		e = context[4];

		// rounds 0-19
		for (time = 0; time < 18;)
		{
			// Each step adds rotl5(a), the round function, e, the schedule word and the round
			// constant, all mod 2^32, then shifts the five registers down with b rotated left by
			// 30.
			c = ((a << 5) | (a >>> 27)) + ((b & c_) | (~b & d)) + e + this.data[time++] + 0x5a827999;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + ((b & c_) | (~b & d)) + e + this.data[time++] + 0x5a827999;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + ((b & c_) | (~b & d)) + e + this.data[time++] + 0x5a827999;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + ((b & c_) | (~b & d)) + e + this.data[time++] + 0x5a827999;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + ((b & c_) | (~b & d)) + e + this.data[time++] + 0x5a827999;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + ((b & c_) | (~b & d)) + e + this.data[time++] + 0x5a827999;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
		}
		// Three loop passes cover 18 steps; these two unrolled steps complete the 20 of this
		// stage, and the same split is repeated in each later stage.
		c = ((a << 5) | (a >>> 27)) + ((b & c_) | (~b & d)) + e + this.data[time++] + 0x5a827999;
		e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
		c = ((a << 5) | (a >>> 27)) + ((b & c_) | (~b & d)) + e + this.data[time++] + 0x5a827999;
		e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;

		// rounds 20-39
		for (; time < 38;)
		{
			c = ((a << 5) | (a >>> 27)) + (b ^ c_ ^ d) + e + this.data[time++] + 0x6ed9eba1;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + (b ^ c_ ^ d) + e + this.data[time++] + 0x6ed9eba1;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + (b ^ c_ ^ d) + e + this.data[time++] + 0x6ed9eba1;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + (b ^ c_ ^ d) + e + this.data[time++] + 0x6ed9eba1;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + (b ^ c_ ^ d) + e + this.data[time++] + 0x6ed9eba1;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + (b ^ c_ ^ d) + e + this.data[time++] + 0x6ed9eba1;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
		}
		c = ((a << 5) | (a >>> 27)) + (b ^ c_ ^ d) + e + this.data[time++] + 0x6ed9eba1;
		e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
		c = ((a << 5) | (a >>> 27)) + (b ^ c_ ^ d) + e + this.data[time++] + 0x6ed9eba1;
		e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;

		// rounds 40-59
		for (; time < 58;)
		{
			// Subtracting 0x70e44324 is the same mod 2^32 as adding 0x8f1bbcdc.
			c = ((a << 5) | (a >>> 27)) + ((b & c_) | (b & d) | (c_ & d)) + e + this.data[time++] - 0x70e44324;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + ((b & c_) | (b & d) | (c_ & d)) + e + this.data[time++] - 0x70e44324;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + ((b & c_) | (b & d) | (c_ & d)) + e + this.data[time++] - 0x70e44324;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + ((b & c_) | (b & d) | (c_ & d)) + e + this.data[time++] - 0x70e44324;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + ((b & c_) | (b & d) | (c_ & d)) + e + this.data[time++] - 0x70e44324;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + ((b & c_) | (b & d) | (c_ & d)) + e + this.data[time++] - 0x70e44324;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
		}
		c = ((a << 5) | (a >>> 27)) + ((b & c_) | (b & d) | (c_ & d)) + e + this.data[time++] - 0x70e44324;
		e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
		c = ((a << 5) | (a >>> 27)) + ((b & c_) | (b & d) | (c_ & d)) + e + this.data[time++] - 0x70e44324;
		e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;

		// rounds 60-79
		for (; time < 78;)
		{
			// Subtracting 0x359d3e2a is the same mod 2^32 as adding 0xca62c1d6.
			c = ((a << 5) | (a >>> 27)) + (b ^ c_ ^ d) + e + this.data[time++] - 0x359d3e2a;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + (b ^ c_ ^ d) + e + this.data[time++] - 0x359d3e2a;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + (b ^ c_ ^ d) + e + this.data[time++] - 0x359d3e2a;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + (b ^ c_ ^ d) + e + this.data[time++] - 0x359d3e2a;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + (b ^ c_ ^ d) + e + this.data[time++] - 0x359d3e2a;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
			c = ((a << 5) | (a >>> 27)) + (b ^ c_ ^ d) + e + this.data[time++] - 0x359d3e2a;
			e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
		}
		c = ((a << 5) | (a >>> 27)) + (b ^ c_ ^ d) + e + this.data[time++] - 0x359d3e2a;
		e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;
		c = ((a << 5) | (a >>> 27)) + (b ^ c_ ^ d) + e + this.data[time++] - 0x359d3e2a;
		e = d; d = c_; c_ = (b << 30) | (b >>> 2); b = a; a = c;

		// Feed-forward: the block result is added to the previous chaining value, not substituted
		// for it.
		context[0] += a;
		context[1] += b;
		context[2] += c_;
		context[3] += d;
		context[4] += e;
	}
	@Override
	public Object clone()
	{
		// The copy takes buffer, count and context, which is the whole running state; data and ab
		// are per-call scratch, so the new instance's own arrays serve.
		SHA1 _sha = new SHA1();

		BlockUtil.copy(this.buffer, 0, _sha.buffer, 0, 64);

		_sha.count = count;
		BlockUtil.copy(context, 0, _sha.context, 0, 5);

		return _sha;
	}
	@Override
	public byte[] engineDigest()
	{
		byte[] digest = coreDigest();

		// Resetting after the digest lets the next message start from the initial state.
		engineReset();

		return digest;
	}

	/**
	 * Reads input from offset 0 only, then finishes as engineDigest does.
	 */
	public byte[] engineDigest(byte input[], int length)
	{
		engineUpdate(input, 0, length);
		return engineDigest();
	}

	public int engineGetDataLength()
	{
		return BLOCK_LENGTH;
	}

	@Override
	public int engineGetDigestLength()
	{
		return HASH_LENGTH;
	}

	@Override
	public void engineReset()
	{
		count = 0L;

		context[0] = 0x67452301;
		context[1] = 0xefcdab89;
		context[2] = 0x98badcfe;
		context[3] = 0x10325476;
		context[4] = 0xc3d2e1f0;

		// Clears bytes of the previous message left in buffer; correctness does not depend on it,
		// since pending bytes are written before they are read.
		BlockUtil.fillZeros(buffer);
	}

	@Override
	public void engineUpdate(byte input)
	{
		ab[0] = input;
		engineUpdate(ab, 0, 1);
	}

	@Override
	public void engineUpdate(byte[] input, int offset, int length)
	{
		int i;
		// j is taken before count grows, so it is the number of bytes already waiting in buffer.
		int j = (int) (count & 63L);
		count += length;

		if (j != 0)
		{
			// i is the room left in buffer; when the input fills it, that block is hashed from
			// buffer, otherwise all input is appended and the method returns.
			i = 64 - j;

			if (i <= length)
			{
				BlockUtil.copy(input, offset, buffer, j, i);
				transform(buffer, 0);

				offset += i;
				length -= i;
			}
			else
			{
				BlockUtil.copy(input, offset, buffer, j, length);
				length = 0;
			}
			if (length == 0)
				return;
		}

		// Whole blocks are hashed straight from input without copying; a zero-length call does
		// nothing.
		for (; length >= 64; offset += 64, length -= 64)
			transform(input, offset);

		// The remainder, under 64 bytes, waits at the start of buffer, matching count & 63 for the
		// next call.
		if (length > 0)
			BlockUtil.copy(input, offset, buffer, 0, length);
	}
}
