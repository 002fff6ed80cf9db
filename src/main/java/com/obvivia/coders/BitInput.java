/*
 * Reads bits and bytes from an InputStream through the InputBitStream base, within a bit budget
 * (mBitsAvailable) set by open. Every read, skip and align first calls ensureAvailableBits, which
 * debits the budget or throws, and only then calls the base class, so the budget falls by the
 * count requested. mark and reset save and restore the base accumulator, the bit position and the
 * budget along with the stream's own mark. readBits with a byte array can place bits at any bit
 * offset in the target.
 */
package com.obvivia.coders;

import com.obvivia.coders.per.InputBitStream;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * this class augments class InputBitStream
 * by allowing input streams as a source of bits
 */
public class BitInput extends InputBitStream {
    /**
     * Remaining bit budget. It stays 0 until open sets it, so after the no-argument constructor
     * any positive read throws EOFException. close sets it to -1.
     */
    public int mBitsAvailable = 0;
    public boolean mMarkSupported = false;
    public boolean mMarked = false;
    public int mMarkAccumulator = 0;
    public int mMarkBitPosition = 0;
    public int mMarkBitsAvailable = 0;

    public BitInput() {
        super();
    }

    public BitInput(InputStream in, int bits) throws IOException {
        super();
        open(in, bits);
        mBitsAvailable = bits;
    }

    public BitInput(byte[] in, int bits) throws IOException {
        this(new ByteArrayInputStream(in), bits);
    }

    public int align() throws IOException {
        // Debits the bits left in the current byte, 8 minus mBitPosition, before calling
        // skipPaddingBits.
        int n = 8 - mBitPosition;
        ensureAvailableBits(n);
        return skipPaddingBits();
    }

    @Override
    public int available() throws IOException {
        return in.available();
    }

    public int availableBits() throws IOException {
        // A zero budget reports -1 rather than 0.
        if (mBitsAvailable == 0) {
            return -1;
        } else {
            int bytesAvailable = in.available();
            if (bytesAvailable < 0) {
                bytesAvailable = 0;
            }
            // Bits left in the current byte plus eight per unread byte, capped by the budget; e.g.
            // mBitPosition 3, 2 bytes available and a budget of 100 give 5 + 16 = 21.
            int a = (8 - mBitPosition) + (8 * bytesAvailable);
            if (a > mBitsAvailable) {
                a = mBitsAvailable;
            }
            return a;
        }
    }

    @Override
    public void close() throws IOException {
        super.close();
        mMarked = false;
        mMarkSupported = false;
        mBitsAvailable = -1;
    }

    public void ensureAvailableBits(int n) throws IOException {
        // A caller's 8 * length or 8 * toskip can wrap past Integer.MAX_VALUE and turn negative,
        // and that case is reported apart from running out of bits.
        if (n < 0) {
            throw new IOException("apparent overflow");
        } else if (mBitsAvailable < n) {
            throw new EOFException(
                    "need " + (n - mBitsAvailable) + " extra bit(s)");
        }
        // The budget is debited here, before the caller's base-class read runs.
        mBitsAvailable -= n;
    }

    public BitField getPositions() {
        return m_ContentBits;
    }

    @Override
    public void mark(int readlimit) {
        // The saved copies let reset rewind the accumulator, the bit position and the budget
        // together with the stream. When the stream has no mark support, the call does nothing.
        if (markSupported()) {
            mMarked = true;
            mMarkAccumulator = mAccumulator;
            mMarkBitPosition = mBitPosition;
            mMarkBitsAvailable = mBitsAvailable;
            in.mark(readlimit);
        }
    }

    @Override
    public boolean markSupported() {
        return mMarkSupported;
    }

    public void open(InputStream is, int bits) throws IOException {
        super.open(is);
        mBitsAvailable = bits;
        // Mark support is taken from the wrapped stream each time one is opened.
        mMarkSupported = in.markSupported();
        mMarked = false;
    }

    @Override
    public int read() throws IOException {
        ensureAvailableBits(8);
        return super.read();
    }

    @Override
    public int read(byte[] b, int offset, int length) throws IOException {
        ensureAvailableBits(8 * length);
        super.read(b, offset, length);
        return length;
    }

    @Override
    public boolean readBit() throws IOException {
        ensureAvailableBits(1);
        return super.readBit();
    }

    @Override
    public int readBits(int bits) throws IOException {
        ensureAvailableBits(bits);
        return super.readBits(bits);
    }

    public int readBits(byte[] b, int bits) throws IOException {
        return readBits(b, 0, bits);
    }

    public int readBits(byte[] b, int offset, int bits) throws IOException {
        ensureAvailableBits(bits);

        // deal with an offset if given
        if (offset > 0) {
            // get byte and bit offset
            int a_bit, a = offset >> 3, ai = offset & 7;

            // is there an offset into the first byte?
            if (ai > 0) {
                // number of bits available from current position w/in first
                // byte
                int n1 = 8 - ai;
                // Example: offset 11 gives byte a = 1 and bit ai = 3, so n1 is 5. With bits 3,
                // a_bit is 2 and the mask 0x1F ^ 0x3FC keeps 0xE3 of b[1]. The three bits read,
                // shifted left by 2, fill bits 4 to 2 (bit 7 is the high bit).
                if (n1 > bits) {
                    // requested bits less than available bits in first byte!
                    // fetch only requested bits and align to correct place,
                    // keeping the bits around them
                    a_bit = n1 - bits;
                    n1 = bits;
                    b[a] = (byte) ((((0xFF >> ai) ^ (0xFF << a_bit)) & b[a]
                            | (super.readBits(n1) << (a_bit))));
                } else {
                    // read all requested bits
                    b[a] = (byte) (b[a] & (0xFF << n1) | super.readBits(n1));
                }
                // When bits covers the rest of the byte, the mask 0xFF << n1 keeps the ai high
                // bits and the n1 bits read fill the low end. In either case the remaining bits
                // start on byte a + 1.
                bits -= n1;
                // now the rest of the bits will start on the next byte
                offset = a + 1;
            } else {
                offset = a;
            }
        }

        if (bits > 0) {
            // number of bytes in how many bits
            int n_bytes = bits >> 3;
            // number of bits after bytes
            int n_b = bits & 7;

            if (n_bytes > 0) {
                super.read(b, offset, n_bytes);
            }
            // Trailing bits go into the high end of the next byte, and 255 >> n_b keeps its low 8
            // - n_b bits; e.g. n_b 3 keeps 0x1F and shifts the value read left by 5.
            if (n_b > 0) {
                int n_2 = n_bytes + offset;
                int n_3 = super.readBits(n_b);
                int n_4 = 255 >> n_b;
                n_4 = n_4 & b[n_2];
                n_3 = n_3 << (8 - n_b);
                b[n_2] = (byte) (n_4 | n_3);
            }
        }
        return bits;
    }

    @Override
    public void reset() throws IOException {
        // Each mark allows only one reset, because mMarked is cleared here.
        if (!mMarked) {
            throw new IOException("reset is not available");
        }
        in.reset();
        mMarked = false;
        mAccumulator = mMarkAccumulator;
        mBitPosition = mMarkBitPosition;
        mBitsAvailable = mMarkBitsAvailable;
    }

    @Override
    public long skip(long toskip) throws IOException {
        // The byte count is turned into bits and cast to int, so a large toskip can wrap negative
        // and be refused by ensureAvailableBits.
        int bits = (int) (8 * toskip);
        ensureAvailableBits(bits);
        super.skip(toskip);

        return toskip;
    }

    public int skipBits(int bits) throws IOException {
        ensureAvailableBits(bits);

        // calc bytes and extra bits
        int n_bytes = bits >> 3;
        int n_b = bits & 7;

        // Whole bytes are skipped in the stream, and the leftover bits are read and thrown away.
        if (n_bytes > 0) {
            super.skip(n_bytes);
        }
        if (n_b > 0) {
            super.readBits(n_b);
        }

        return bits;
    }
}
