package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes and decodes the contents of one kind of value for the BER coder. The coder writes and
 * reads the tags and lengths of the type (BerCoder.encodeValue / decodeValue); the primitive
 * handles what lies inside the innermost tag. In definite-length mode the coder's output is
 * filled back to front, so contents are written last octet first and no length is written by the
 * primitive; in indefinite-length mode a primitive (not constructed) value writes its own
 * length before its contents.
 */
public abstract class BerPrimitive
{
    public BerPrimitive()
    {
    }

    public abstract AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info,
                                        DecoderInputStream in)
        throws DecoderException, IOException;

    public abstract long encode(BerCoder coder, AbstractData data, TypeInfo info,
                                OutputStream out)
        throws EncoderException, IOException;

    /**
     * 1 when every tag of the value, the innermost too, is written in constructed form, else 0.
     */
    public int getForm(BerCoder coder, AbstractData data, TypeInfo info)
        throws IOException
    {
        return isConstructed(coder, data, info) ? 1 : 0;
    }

    public boolean isConstructed(BerCoder coder, AbstractData data, TypeInfo info)
        throws IOException
    {
        return isConstructed(data);
    }

    public boolean isConstructed(AbstractData data)
    {
        return false;
    }

    /**
     * True when the value has no tag of its own (CHOICE, open types): its tags come from
     * what it holds.
     */
    public boolean isTagless()
    {
        return false;
    }

    /**
     * The first tag the value is encoded with.
     */
    public short getDataTag(BerCoder coder, AbstractData data, TypeInfo info)
        throws MetadataException
    {
        Tags tags = info.getTags();

        return (tags == null || tags.count() == 0) ? 0 : tags.getTag(0);
    }

    public boolean ignoreAutoEncDecOption()
    {
        return false;
    }

    /**
     * Writes the octets of a primitive value: in definite-length mode as one block (the sink keeps
     * their order), otherwise after their length.
     */
    public static long writeContents(BerCoder coder, byte[] value, int len, OutputStream out)
        throws IOException
    {
        long total = len;

        if (!coder.usingDefiniteLength())
            total += coder.encodeLength(len, out);
        if (len > 0)
            out.write(value, 0, len);
        return total;
    }

    /**
     * The octets of a primitive value (a constructed one is put together from its segments).
     */
    public static byte[] readContents(BerCoder coder, DecoderInputStream in)
        throws DecoderException, IOException
    {
        return coder.decodeBytes(in, false, true);
    }
}
