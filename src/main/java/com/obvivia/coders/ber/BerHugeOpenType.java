/*
 * Carries an open type as its raw encoding in a ByteStorage. decode reads the tag and length if
 * the enclosing type has not, takes the whole encoding through decodeUnknownExtension and keeps it
 * with store. encode writes the stored octets as they are. When nothing is stored it encodes the
 * decoded value with its own TypeInfo instead. store and stored are the two directions of copying
 * between byte arrays and storage.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.HugeOpenType;
import com.obvivia.asn1.StorageException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Open type whose encoding is kept in storage; a value held only in decoded form is encoded in its
 * place.
 */
public class BerHugeOpenType extends BerPrimitive
{
    public static BerHugeOpenType c_primitive = new BerHugeOpenType();

    public boolean isConstructed(AbstractData data)
    {
        return true;
    }

    /**
     * The stored encoding holds its own tags, so none is added around it.
     */
    public boolean isTagless()
    {
        return true;
    }

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream in)
        throws DecoderException, IOException
    {
        // The enclosing SEQUENCE or CHOICE may already have read the tag, as in BerChoice.
        if (!coder.isTagDecoded()) {
            coder.decodeTag(in);
            coder.decodeLength(in);
        }

        byte[] value = coder.decodeUnknownExtension(in);

        ((HugeOpenType)data).setEncodedValue(store(coder, data, value));
        if (coder.tracingEnabled())
            coder.trace(new BerTraceContents("<ValueInFile>"));
        return data;
    }

    /**
     * Puts <code>value</code> into storage allocated for <code>owner</code>.
     */
    public static ByteStorage store(BerCoder coder, AbstractData owner, byte[] value)
        throws DecoderException, IOException
    {
        try {
            // Storage is sized to the encoding, and the writer is closed even if the write fails.
            ByteStorage st = (ByteStorage)coder.allocate(owner, value.length);
            OutputStream w = st.getWriter(false);

            try {
                w.write(value);
            } finally {
                w.close();
            }
            return st;
        } catch (StorageException e) {
            throw DecoderException.wrapException(e);
        }
    }

    /**
     * The octets kept in <code>st</code>.
     */
    public static byte[] stored(ByteStorage st)
        throws EncoderException, IOException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            InputStream r = st.getReader();

            try {
                // The storage is read one octet at a time until read returns -1.
                for (int c; (c = r.read()) >= 0; )
                    bos.write(c);
            } finally {
                r.close();
            }
        } catch (StorageException e) {
            throw EncoderException.wrapException(e);
        }
        return bos.toByteArray();
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        HugeOpenType ot = (HugeOpenType)data;
        ByteStorage st = ot.getEncodedValue();

        // With no stored encoding, the decoded value is encoded using the TypeInfo it carries.
        // With neither, encoding fails.
        if (st == null) {
            AbstractData decoded = ot.getDecodedValue();

            if (decoded == null)
                throw new EncoderException(ExceptionDescriptor._zero_length_OpenType, null);
            try {
                return coder.encodeValue(decoded, decoded.getTypeInfo(), out, null, -1);
            } catch (com.obvivia.metadata.MetadataException e) {
                throw EncoderException.wrapException(e);
            }
        }

        byte[] b = stored(st);

        // Empty storage is refused like a missing value, since an open type needs a non-empty
        // encoding.
        if (b.length == 0)
            throw new EncoderException(ExceptionDescriptor._zero_length_OpenType, null);
        if (coder.tracingEnabled())
            coder.trace(new BerTraceContents("<ValueInFile>"));
        // The stored octets are a complete encoding, so they are written straight to out instead
        // of through writeContents; the count written is returned.
        out.write(b, 0, b.length);
        return b.length;
    }
}
