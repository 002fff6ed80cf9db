package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A relay-safe Set: unknown components are kept as their encodings and written back after the
 * known ones.
 */
public class BerRelaySafeSet extends BerSet
{
    public static BerRelaySafeSet c_primitive = new BerRelaySafeSet();

    public void unknownComponent(BerCoder coder, AbstractCollection coll, DecoderInputStream in)
        throws DecoderException, IOException
    {
        BerRelaySafeSequence.keepUnknown(coder, coll, in);
    }

    public long encodeUnknown(BerCoder coder, AbstractCollection coll, OutputStream out)
        throws EncoderException, IOException
    {
        return BerRelaySafeSequence.writeUnknown(coder, coll, out);
    }
}
