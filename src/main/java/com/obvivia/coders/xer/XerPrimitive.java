package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

/**
 * Encodes and decodes the contents of the element of one kind of value for the XER coder (the
 * coder writes and reads the element's tags).
 */
public abstract class XerPrimitive
{
    public abstract AbstractData decode(XerCoder coder, AbstractData data, TypeInfo info, XerReader in)
        throws DecoderException, java.io.IOException;

    public abstract void encode(XerCoder coder, AbstractData data, TypeInfo info, XerWriter out)
        throws EncoderException, java.io.IOException;

    /**
     * True when the value is written as an empty element naming it (BOOLEAN, ENUMERATED, ...),
     * which a list of such values may carry without wrapping elements.
     */
    public boolean isXMLValueList()
    {
        return false;
    }

    /**
     * True when the encoding of the value is empty (NULL).
     */
    public boolean encodingIsEmpty()
    {
        return false;
    }

    /**
     * True when the contents are written on lines of their own (constructed values).
     */
    public boolean doesNewline()
    {
        return false;
    }
}
