package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OpenType;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * Open type: its contents are the XER element of the value it holds; they are kept as their
 * octets when decoded and written as they are (or the held value is encoded in their place).
 */
public class XerOpenType extends XerPrimitive
{
    public static XerOpenType c_primitive = new XerOpenType();

    public AbstractData decode(XerCoder coder, AbstractData data, TypeInfo info, XerReader in)
        throws DecoderException, java.io.IOException
    {
        OpenTypeDecoderStream capture = new OpenTypeDecoderStream(in);

        coder.decodeTag(capture);
        if (coder.isEndTag()) {
            coder.pushBack();
            throw new DecoderException(ExceptionDescriptor._zero_length_OpenType, null);
        }
        if (!coder.isEmptyElement())
            coder.skipContents(capture);

        byte[] value = capture.getSavedBytes();

        ((OpenType)data).setEncodedValue(trim(value));
        if (coder.tracingEnabled())
            coder.traceUnknownExtension(value);
        return data;
    }

    /**
     * The octets from the first '<' to the last '>' (white space around the element dropped).
     */
    static byte[] trim(byte[] b)
    {
        int start = 0;
        int end = b.length;

        while (start < end && b[start] != '<')
            start++;
        while (end > start && b[end - 1] != '>')
            end--;
        return java.util.Arrays.copyOfRange(b, start, end);
    }

    public void encode(XerCoder coder, AbstractData data, TypeInfo info, XerWriter out)
        throws EncoderException, java.io.IOException
    {
        OpenType ot = (OpenType)data;
        byte[] value = ot.getEncodedValue();

        if (value == null) {
            AbstractData v = ot.getDecodedValue();

            if (v == null)
                throw new EncoderException(ExceptionDescriptor._zero_length_OpenType, null);
            try {
                coder.encodeValue(v, v.getTypeInfo(), out, null, -1, v.getTypeInfo().getASN1TypeName());
            } catch (com.obvivia.metadata.MetadataException e) {
                throw EncoderException.wrapException(e);
            }
            return;
        }
        coder.writeBytes(value, value.length, out);
    }

    public boolean doesNewline()
    {
        return true;
    }
}
