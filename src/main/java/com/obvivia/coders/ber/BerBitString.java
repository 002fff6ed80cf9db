package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * BIT STRING: the number of unused bits in the last octet, then the octets.
 */
public class BerBitString extends BerPrimitive
{
    public static BerBitString c_primitive = new BerBitString();

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream in)
        throws DecoderException, IOException
    {
        byte[] b = coder.decodeBytes(in, true, true);
        ((BitString)data).setValue(b, b.length * 8 - coder.getUnused());
        return data;
    }

    /**
     * The number of bits to write; DER leaves trailing zero bits of named-bit types out.
     */
    public int bitsToWrite(BerCoder coder, BitString value, TypeInfo info)
    {
        return value.getSize();
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        BitString bs = (BitString)data;
        int bits = bitsToWrite(coder, bs, info);
        int octets = (bits + 7) / 8;
        byte[] src = bs.byteArrayValue();
        byte[] b = new byte[octets + 1];

        b[0] = (byte)(octets * 8 - bits);
        if (octets > 0)
            System.arraycopy(src, 0, b, 1, octets);
        // Unused bits of the last octet are written as zeros.
        if (octets > 0)
            b[octets] &= (byte)(0xff << (octets * 8 - bits));
        if (coder.tracingEnabled())
            BerDebug.debugBits(b, 8, bits, b.length, coder);
        return writeContents(coder, b, b.length, out);
    }
}
