/*
 * Encodes and decodes BER BIT STRING values whose bits are held in ByteStorage. Decoding streams
 * the content bytes into newly allocated storage and derives the bit count from the byte count and
 * the coder's unused-bits value. Encoding writes a single value for a non-negative size, or, for a
 * negative size, splits the stored bytes into a run of primitive BIT STRING segments. This is also
 * why isConstructed reports true only for a negative size.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.HugeBitString;
import com.obvivia.asn1.StorageException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BerHugeBitString extends BerPrimitive {

    // Variables
    public static BerHugeBitString c_primitive = new BerHugeBitString();

    // Methods
    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo type, DecoderInputStream in) throws DecoderException,
            IOException {
        // Convenience typing of data
        HugeBitString hbs = (HugeBitString) data;

        long length = 0;

        OutputStream bits = null;

        ByteStorage ostor;

        try {
            // The storage writer is closed in finally, even when decoding fails.
            ostor = (ByteStorage) coder.allocate(hbs, 0);

            bits = ostor.getWriter(false);

            length = coder.decodeHugeBytes(in, true, true, bits);

        } catch (StorageException e) {
            throw DecoderException.wrapException(e);
        } finally {
            if (bits != null) {
                bits.close();
            }
        }

        // Bit length is the decoded byte count times 8 minus the coder's unused-bits count, so 4
        // bytes with 3 unused give 29 bits.
        hbs.setValue(ostor, (int) ((length * 8) - coder.getUnused()));

        return data;
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo type, OutputStream out) throws EncoderException, IOException {
        return encode(coder, data, type, out, false);
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo type, OutputStream out, boolean partialBitString) throws EncoderException,
            IOException {

        // Variables
        long usedbits;

        long bytesWritten = 0;

        // Convenience typing of data
        HugeBitString hbs = (HugeBitString) data;
        ByteStorage bs = hbs.byteStorageValue();

        // A negative size selects the segmented form. Otherwise octets round up to whole bytes and
        // unused is (8 - size) & 7, so 29 bits give 4 octets and 3 unused bits; outside
        // definite-length mode that writes length 5, then 0x03, then the 4 bytes.
        usedbits = hbs.getSize();

        // Determine if BitString is of Indefinite Length
        if (usedbits < 0) {
            return encodeIndefiniteBits(coder, bs, type, out);
        }

        // Determine the number of octets needed
        int octets = (int) ((usedbits + 7) >> 3);

        // Determine the number of unused bits
        byte unused = (byte) ((8 - usedbits) & 7);

        // if .. indefinite
        if (!(coder.usingDefiniteLength())) {
            // encode L
            bytesWritten += coder.encodeLength(octets + 1, out);

            // encode I
            out.write(unused);
            bytesWritten++;

            // encode C
            if (coder.tracingEnabled()) {
                BerDebug.debugHugeBits(bs, 0, (int) usedbits, octets, coder);
            }

            if (octets > 0) // prevent unused & duplicate enc/dec when no C
            {
                bytesWritten += coder.writeHugeBytes(bs, 0, octets, out, partialBitString);
            }

        } else // if .. definite
        {
            // In definite-length mode the content goes out first and the unused-bits octet after
            // it, the reverse of the branch above, and no length is written here.
            if (coder.tracingEnabled()) {
                BerDebug.debugHugeBits(bs, 0, (int) usedbits, octets, coder);
            }
            // encode content
            if (octets > 0) {
                bytesWritten += coder.writeHugeBytes(bs, 0, octets, out, partialBitString);
            }

            // encode unused
            out.write(unused);
            bytesWritten++;
        }

        return bytesWritten;
    }

    public long encodeIndefiniteBits(BerCoder coder, ByteStorage value, TypeInfo type, OutputStream out) throws EncoderException,
            IOException {
        long bytesWritten = 0;

        InputStream in = null;

        // This form is only produced outside definite-length mode; otherwise _indef_len_VIF is
        // thrown.
        if (coder.usingDefiniteLength()) {
            throw new EncoderException(ExceptionDescriptor._indef_len_VIF, null);
        }

        try {
            in = value.getReader();

            byte[] bs = null;

            // each available chunk becomes one primitive BIT STRING segment
            while (true) {
                // Each segment covers what available reports at that moment, and the loop ends
                // when it reports 0.
                int available = in.available();
                if (available == 0) {
                    break;
                }
                if (coder.tracingEnabled()) {
                    coder.trace(new BerTraceBeginConstructed());
                }
                bytesWritten += coder.encodeTag((short) 3, out, false); // BIT STRING
                // The length counts the leading unused-bits octet, which is 0 because every
                // segment holds whole bytes.
                bytesWritten += coder.encodeLength(available + 1, out);
                out.write(0); // 0 unused
                bytesWritten++; // for unused byte
                if (coder.tracingEnabled()) {
                    coder.trace(new BerTraceContents("<ValueInFile>"));
                }

                // One buffer is reused across segments and replaced only for a larger chunk;
                // readFully reads the whole chunk or throws at early end of stream.
                if (bs == null || bs.length < available) {
                    bs = new byte[available];
                }
                new DataInputStream(in).readFully(bs, 0, available);
                out.write(bs, 0, available);
                bytesWritten += available;

            }
        } catch (StorageException e) {
            throw EncoderException.wrapException(e);
        } finally {
            // The reader is closed even when encoding fails partway.
            if (in != null) {
                in.close();
            }
        }

        return bytesWritten;

    }

    public boolean isConstructed(AbstractData data) {
        // A negative size means encode writes the segmented form.
        return ((HugeBitString) data).getSize() < 0;

    }

}
