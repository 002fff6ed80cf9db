package com.obvivia.coders.der;

import com.obvivia.asn1.BitString;
import com.obvivia.coders.ber.BerBitString;
import com.obvivia.coders.ber.BerCoder;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.TypeInfo;

/**
 * BIT STRING in DER: a type with named bits is written without its trailing zero bits
 * (X.690 11.2.2).
 */
public class DerBitString extends BerBitString
{
    public static DerBitString c_primitive = new DerBitString();

    public int bitsToWrite(BerCoder coder, BitString value, TypeInfo info)
    {
        int bits = value.getSize();

        if (info instanceof BitStringInfo && ((BitStringInfo)info).hasNamedBits())
            while (bits > 0 && !value.getBit(bits - 1))
                bits--;
        return bits;
    }
}
