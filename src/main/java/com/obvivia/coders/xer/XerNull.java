/*
 * Handles NULL, whose XER element has no contents: encoding writes nothing, and decoding only
 * checks that nothing is there.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * NULL: an element with no contents.
 */
public class XerNull extends XerPrimitive
{
    public static XerNull c_primitive = new XerNull();

    public AbstractData decode(XerCoder coder, AbstractData data, TypeInfo info, XerReader in)
        throws DecoderException, java.io.IOException
    {
        // An empty element such as <n/> is accepted without reading; otherwise the text is read
        // and must be only white space, so <n> </n> passes and <n>x</n> is refused.
        if (!coder.isEmptyElement() && coder.decodeString8(in).trim().length() != 0)
            throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, "NULL has no contents");
        if (coder.tracingEnabled())
            coder.trace(new XerTraceContents("NULL"));
        return data;
    }

    public void encode(XerCoder coder, AbstractData data, TypeInfo info, XerWriter out)
        throws EncoderException, java.io.IOException
    {
        if (coder.tracingEnabled())
            coder.trace(new XerTraceContents("NULL"));
    }

    public boolean encodingIsEmpty()
    {
        return true;
    }
}
