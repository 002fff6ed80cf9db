/*
 * Writes OCTET STRING values in primitive form and accepts either form when reading, via the
 * helpers in BerPrimitive.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * OCTET STRING: written in primitive form; read in primitive or constructed (segmented) form.
 */
public class BerOctetString extends BerPrimitive
{
    public static BerOctetString c_primitive = new BerOctetString();

    /**
     * readContents joins the segments of a constructed encoding into one array.
     */
    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream in)
        throws DecoderException, IOException
    {
        ((OctetString)data).setValue(readContents(coder, in));
        return data;
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        byte[] b = ((OctetString)data).byteArrayValue();
        // A value with no octets set is encoded as an empty string.
        int len = b == null ? 0 : b.length;

        if (coder.tracingEnabled())
            BerDebug.debugOctets(b == null ? new byte[0] : b, 0, len, coder);
        // With len 0 no octets are written, so the null array is never read.
        return writeContents(coder, b, len, out);
    }
}
