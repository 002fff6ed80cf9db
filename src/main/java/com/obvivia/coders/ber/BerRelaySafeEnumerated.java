/*
 * Lets an ENUMERATED value carry a number its type does not list, so it can be relayed. Decoding
 * looks the number up and falls back to an unknown enumerator; encoding writes unknown enumerators
 * as a plain INTEGER so the same number goes out.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Enumerated;
import com.obvivia.asn1.RelaySafeEnumerated;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A relay-safe ENUMERATED: a number this type does not know is kept as an unknown enumerator and
 * written back as it came.
 */
public class BerRelaySafeEnumerated extends BerEnumerated
{
    public static BerRelaySafeEnumerated c_primitive = new BerRelaySafeEnumerated();

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo type, DecoderInputStream in)
        throws DecoderException, IOException
    {
        long val = coder.decodeInt(in);
        // lookupValue gives the known enumerator for the number, or null.
        Enumerated ve = ((Enumerated)data).lookupValue(val);

        if (ve == null)
            ve = ((RelaySafeEnumerated)data).getUnknownEnumerator((int)val, coder.toString());
        if (coder.tracingEnabled())
            coder.trace(new BerTraceContents(val));
        // The returned enumerator, not data, is the decoded value, so callers must use the return.
        return ve;
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo type, OutputStream out)
        throws EncoderException, IOException
    {
        Enumerated e = (Enumerated)data;

        // Known enumerators keep the ENUMERATED encoding of the superclass.
        if (!e.isUnknownEnumerator())
            return super.encode(coder, data, type, out);
        // An unknown one goes through BerINTEGER with its number, giving the same fewest-octet
        // contents it came in with.
        return BerINTEGER.c_primitive.encode(coder, new com.obvivia.asn1.INTEGER(e.longValue()), type, out);
    }
}
