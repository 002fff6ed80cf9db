package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PAInfo;

/**
 * The permitted-alphabet rules of the known-multiplier character strings (X.691 30.5): which
 * alphabet applies, how many bits a character takes and whether it is written as its index in
 * the alphabet or as its own code.
 */
public final class PerKMCStrUtil
{
    private PerKMCStrUtil()
    {
    }

    /**
     * The effective permitted alphabet of the type; outside the extension root (<code>unconstrained</code>)
     * the alphabet of the built-in type.
     */
    public static PAInfo selectPAInfo(PerCoder coder, AbstractData value, KMCStringInfo info, boolean unconstrained)
    {
        PAInfo pa = info.getPAInfo();

        if (unconstrained || pa == null) {
            Object builtin = value.getBuiltinTypeInfo();

            if (builtin instanceof KMCStringInfo && ((KMCStringInfo)builtin).getPAInfo() != null)
                return ((KMCStringInfo)builtin).getPAInfo();
        }
        return pa;
    }

    /**
     * b: the bits for the number of characters of the alphabet (ceil(log2 N)); in the aligned
     * variant rounded up to a power of two.
     */
    public static int computeCharWidth(PAInfo pa, boolean aligned)
    {
        long n = pa.size();
        int bits = 0;

        while ((1L << bits) < n)
            bits++;
        if (aligned) {
            int p = 1;
            while (p < bits)
                p <<= 1;
            bits = p;
        }
        return bits;
    }

    /**
     * True when the largest character of the alphabet does not fit in <code>bits</code> bits, so
     * characters are written as their indexes in the alphabet.
     */
    public static boolean useIndices(PAInfo pa, int bits)
    {
        long largest = pa.indexToChar((int)pa.size() - 1);

        return bits < 32 && largest > (1L << bits) - 1;
    }
}
