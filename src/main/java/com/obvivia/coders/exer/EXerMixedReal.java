package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractReal;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * EXerReal-derived class for the ASN.1 built-in REAL data type
 * in mixed content.  Encoding through this class is not supported.
 */
public final class EXerMixedReal extends EXerReal {
    /**
     * Shared instance returned by getInstance.
     */
    public static EXerPrimitive c_primitive = new EXerMixedReal();

    public static EXerPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * No REAL value is treated as special in mixed content.
     */
    public int detectSpecialValue(AbstractReal value) {
        return 0;
    }

    public void encode(
            EXerCoder coder,
            AbstractData data,
            TypeInfo typeInfo,
            EXerWriter writer)
            throws EncoderException {

        // Always fails; values of this kind can only be decoded.
        throw new EncoderException(ExceptionDescriptor._inval_mixed_real, null);
    }
}
