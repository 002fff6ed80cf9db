/*
 * Moves OCTET STRING contents between the coder and a ByteStorage. decode allocates storage for
 * the value and opens a writer on it. decodeHugeBytes then copies the contents in, and the storage
 * is attached to the value only once that succeeds. encode copies the stored octets out through
 * writeHugeBytes, with a length from encodeLength first when the coder is not using definite
 * lengths.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.HugeOctetString;
import com.obvivia.asn1.StorageException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * OCTET STRING kept in storage: read straight into the storage, written from it.
 */
public class BerHugeOctetString extends BerPrimitive
{
    public static BerHugeOctetString c_primitive = new BerHugeOctetString();

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream in)
        throws DecoderException, IOException
    {
        HugeOctetString hos = (HugeOctetString)data;
        OutputStream w = null;
        ByteStorage st;

        try {
            st = (ByteStorage)coder.allocate(hos, 0);
            w = st.getWriter(false);
            coder.decodeHugeBytes(in, false, true, w);
        } catch (StorageException e) {
            throw DecoderException.wrapException(e);
        } finally {
            // The writer is closed whether or not the copy fails.
            if (w != null)
                w.close();
        }
        // Storage is attached only after a successful copy.
        hos.mValue = st;
        return data;
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        HugeOctetString hos = (HugeOctetString)data;
        ByteStorage st = hos.byteStorageValue();
        long len = hos.getSize();
        long total = 0;

        if (!coder.usingDefiniteLength())
            total += coder.encodeLength(len, out);
        if (coder.tracingEnabled())
            coder.trace(new BerTraceContents("<ValueInFile>"));
        // A zero-length value writes no contents octets and does not read the storage.
        if (len > 0)
            total += coder.writeHugeBytes(st, 0, len, out);
        return total;
    }
}
