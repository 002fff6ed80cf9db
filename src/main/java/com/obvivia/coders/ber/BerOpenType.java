/*
 * Handles open types, which hold a complete encoding of some other value. Decoding reads the tag
 * and length if the coder has not yet read them, then keeps the whole encoding. Encoding writes
 * that encoding as it is, or encodes the held decoded value when no encoding is kept. getDataTag
 * finds the tag from the type, the kept encoding or the decoded value, in that order.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OpenType;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Open type: holds the complete encoding (tag, length and contents) of a value of some type; it
 * is written as it is, or, when only the value is held, the value is encoded in its place.
 */
public class BerOpenType extends BerPrimitive
{
    public static BerOpenType c_primitive = new BerOpenType();

    /**
     * Always constructed, since the encoding it holds is tag, length and contents.
     */
    public boolean isConstructed(AbstractData data)
    {
        return true;
    }

    /**
     * Tagless: its tag is that of the value it holds.
     */
    public boolean isTagless()
    {
        return true;
    }

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream in)
        throws DecoderException, IOException
    {
        // decodeUnknownExtension expects the tag and length already read, as in the relay-safe
        // collections, so they are read here when the coder has not done so.
        if (!coder.isTagDecoded()) {
            coder.decodeTag(in);
            coder.decodeLength(in);
        }

        byte[] value = coder.decodeUnknownExtension(in);

        if (coder.tracingEnabled())
            BerDebug.debugOctets(value, 0, value.length, coder);
        ((OpenType)data).setEncodedValue(value);
        return data;
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        OpenType ot = (OpenType)data;
        byte[] value = ot.getEncodedValue();

        // With no kept encoding the decoded value is encoded with its own type info; with neither,
        // the value is refused.
        if (value == null) {
            AbstractData decoded = ot.getDecodedValue();

            if (decoded == null)
                throw new EncoderException(ExceptionDescriptor._zero_length_OpenType, null);
            try {
                return coder.encodeValue(decoded, decoded.getTypeInfo(), out, null, -1);
            } catch (com.obvivia.metadata.MetadataException e) {
                throw EncoderException.wrapException(e);
            }
        }
        // An empty kept encoding cannot stand for a value and is refused.
        if (value.length == 0)
            throw new EncoderException(ExceptionDescriptor._zero_length_OpenType, null);
        if (coder.tracingEnabled())
            BerDebug.debugOctets(value, 0, value.length, coder);
        // The kept octets already include tag and length, so no length is added in either length
        // mode.
        out.write(value, 0, value.length);
        return value.length;
    }

    public short getDataTag(BerCoder coder, AbstractData data, TypeInfo info)
        throws MetadataException
    {
        short tag = super.getDataTag(coder, data, info);
        OpenType ot = (OpenType)data;

        // Tags from the type info win over the held value.
        if (tag != 0)
            return tag;
        if (ot.getEncodedValue() != null) {
            try {
                // The tag is read from the first octets of the kept encoding; if that read fails
                // the tag is 0.
                return coder.decodeTag(ot.getEncodedValue());
            } catch (IOException e) {
                return 0;
            }
        }
        // Otherwise the decoded value's own tag is used, or 0 when nothing is held.
        return ot.getDecodedValue() == null ? 0
            : coder.getDataTag(ot.getDecodedValue(), ot.getDecodedValue().getTypeInfo());
    }
}
