package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A relay-safe Set whose unknown components are kept in storage and written back after the
 * known ones.
 */
public class BerHugeRelaySafeSet extends BerSet
{
    public static BerHugeRelaySafeSet c_primitive = new BerHugeRelaySafeSet();

    public void unknownComponent(BerCoder coder, AbstractCollection coll, DecoderInputStream in)
        throws DecoderException, IOException
    {
        BerHugeRelaySafeSequence.keepUnknown(coder, coll, in);
    }

    public long encodeUnknown(BerCoder coder, AbstractCollection coll, OutputStream out)
        throws EncoderException, IOException
    {
        return BerHugeRelaySafeSequence.writeUnknown(coder, coll, out);
    }
}
