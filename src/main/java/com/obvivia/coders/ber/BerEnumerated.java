/*
 * Encodes and decodes ENUMERATED values as BER integers, mapping a decoded number to a known
 * enumerator of the given Enumerated or, when lookup fails, to its unknown enumerator.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Enumerated;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

public class BerEnumerated extends BerPrimitive {

    // Variables
    public static BerEnumerated c_primitive = new BerEnumerated();

    // Methods
    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo type, DecoderInputStream in) throws DecoderException,
            IOException {
        long val = coder.decodeInt(in);

        Enumerated e = (Enumerated) data;
        Enumerated ve = e.lookupValue(val);
        // An unmatched number falls back to the unknown enumerator; decoding fails with
        // _not_enumerated only when that is also absent.
        if (ve == null) {
            ve = e.getUnknownEnumerator();
        }
        if (ve == null) {
            throw new DecoderException(ExceptionDescriptor._not_enumerated, null);
        }

        if (coder.tracingEnabled()) {
            coder.trace(new BerTraceContents(ve.longValue()));
        }

        // The enumerator found is returned, not the data instance passed in.
        return ve;
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo type, OutputStream out) throws EncoderException, IOException {
        Enumerated e = (Enumerated) data;
        long val = e.longValue();

        // Unknown enumerators are refused before anything is written.
        if (e.isUnknownEnumerator()) {
            throw new EncoderException(ExceptionDescriptor._not_enumerated, null);
        }

        int len = 0;
        /*
         * Calculate # of content bytes
         */
        long mask = (val < 0 ? val ^ 0xFFFFFFFFFFFFFFFFL : val) >> 7;
        // The content size is the minimal two's-complement length: negative values are inverted,
        // the first octet holds seven bits and each further octet eight, so 127 needs 1 octet, 128
        // needs 2 and -129 needs 2.
        for (len = 1; mask != 0; len++) {
            mask >>= 8;
        }

        byte sz = (byte) len;

        long bytesWritten = 0;

        /*
         * When not using definite length, the length octets are encoded here as well.
         */
        if (!(coder.usingDefiniteLength())) {
            bytesWritten += coder.encodeLength((int) sz, out);
        }

        if (coder.tracingEnabled()) {
            coder.trace(new BerTraceContents(val));
        }

        bytesWritten += coder.writeInt(out, sz, val);

        return bytesWritten;

    }

}
