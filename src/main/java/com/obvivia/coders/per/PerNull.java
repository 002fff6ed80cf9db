/*
 * Handles NULL, which takes no bits: decode returns destination untouched and encode returns a
 * count of 0, and neither reads nor writes the stream.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

/**
 * NULL (X.691 18): no bits at all.
 */
public final class PerNull extends PerCoderPrimitive
{
    public static PerCoderPrimitive c_primitive = new PerNull();

    public static PerCoderPrimitive getInstance()
    {
        return c_primitive;
    }

    public AbstractData decode(PerCoder coder, InputBitStream strm, AbstractData destination, TypeInfo tp)
        throws DecoderException
    {
        // The trace still records a 0-bit primitive and the text NULL so that the value appears in
        // the trace.
        if (coder.tracingEnabled()) {
            coder.trace(new PerTracePrimitive(0, 0, false, false, false));
            coder.trace(new PerTraceContents("NULL"));
        }
        return destination;
    }

    public int encode(PerCoder coder, AbstractData object, TypeInfo tp, OutputBitStream strm)
        throws EncoderException
    {
        if (coder.tracingEnabled()) {
            coder.trace(new PerTracePrimitive(0, 0, false, false, false));
            coder.trace(new PerTraceContents("NULL"));
        }
        return 0;
    }
}
