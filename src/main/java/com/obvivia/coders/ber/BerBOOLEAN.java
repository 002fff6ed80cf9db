/*
 * Checks and converts the single contents octet of a BOOLEAN. The tag and length have already been
 * read into the BerCoder, so decoding relies on its state. Decoding refuses a constructed value or
 * any length other than one. Encoding traces the value, then writes one octet through
 * writeContents.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * BOOLEAN: one octet, 0 for FALSE; TRUE is written as 0xFF (the DER form), any non-zero octet is
 * read as TRUE.
 */
public class BerBOOLEAN extends BerPrimitive
{
    /**
     * Shared instance; this class declares no instance fields.
     */
    public static BerBOOLEAN c_primitive = new BerBOOLEAN();

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream in)
        throws DecoderException, IOException
    {
        if (coder.isConstructed())
            throw new DecoderException(ExceptionDescriptor._expec_prim_fnd_constr, null);
        // The length must be exactly one, so 0 or 2 octets are refused and the read below takes
        // one octet.
        if (coder.getLength() != 1)
            throw new DecoderException(ExceptionDescriptor._inval_enc, null, coder.getLength());
        // Any octet other than zero becomes TRUE, so 0x01 and 0xFF both decode as TRUE.
        int c = in.read();
        ((BOOLEAN)data).setValue(c != 0);
        if (coder.tracingEnabled())
            coder.trace(new BerTraceContents(c != 0 ? "TRUE" : "FALSE"));
        return data;
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        boolean v = ((BOOLEAN)data).booleanValue();

        if (coder.tracingEnabled())
            coder.trace(new BerTraceContents(v ? "TRUE" : "FALSE"));
        return writeContents(coder, new byte[] { v ? (byte)0xff : 0 }, 1, out);
    }
}
