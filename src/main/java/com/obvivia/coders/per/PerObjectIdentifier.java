/*
 * Decodes and encodes object identifier values as a length-prefixed, octet-aligned run of their
 * stored contents octets; the same code serves both types, which differ only in the trace.
 * Encoding writes the length, aligns, then copies byteArrayValue. Decoding reverses those steps
 * and checks the last octet before storing.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractObjectIdentifier;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * OBJECT IDENTIFIER and RELATIVE-OID (X.691 24, 25): a length determinant in octets, then the
 * contents octets of the BER encoding, octet-aligned.
 */
public final class PerObjectIdentifier extends PerCoderPrimitive
{
    public static PerCoderPrimitive c_primitive = new PerObjectIdentifier();

    public static PerCoderPrimitive getInstance()
    {
        return c_primitive;
    }

    public AbstractData decode(PerCoder coder, InputBitStream strm, AbstractData destination, TypeInfo tp)
        throws DecoderException
    {
        try {
            int length = coder.decodeLengthDeterminant(strm, -1);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();

            // Alignment is applied even when the length is 0.
            coder.align(strm);
            PerByteStorage.readBytes(strm, out, length);

            byte[] value = out.toByteArray();

            // A set high bit on the last octet means the final subidentifier has no terminating
            // octet, so 2A 86 fails while 2A 03 passes; an empty value is accepted.
            if (value.length > 0 && (value[value.length - 1] & 0x80) != 0)
                throw new DecoderException(ExceptionDescriptor._inval_enc, null);
            ((AbstractObjectIdentifier)destination).setValue(value);
            if (coder.tracingEnabled()) {
                coder.trace(new PerTracePrimitive(length * 8, 0, false, false, true));
                // The flag tells debugObjid whether the value is something other than an
                // ObjectIdentifier.
                coder.trace(new PerTraceContents(Debug.debugObjid(value, !(destination instanceof com.obvivia.asn1.ObjectIdentifier), coder.traceLimit())));
            }
            return destination;
        } catch (Exception exc) {
            throw DecoderException.wrapException(exc);
        }
    }

    public int encode(PerCoder coder, AbstractData object, TypeInfo tp, OutputBitStream strm)
        throws EncoderException
    {
        byte[] value = ((AbstractObjectIdentifier)object).byteArrayValue();

        // A null value throws before any bit is written.
        if (value == null)
            throw new EncoderException(ExceptionDescriptor._bad_argument, null);
        try {
            int nbits = coder.encodeLengthDeterminant(value.length, strm);

            nbits += coder.align(strm);
            PerByteStorage.writeBytes(new java.io.ByteArrayInputStream(value), strm, value.length);
            if (coder.tracingEnabled()) {
                coder.trace(new PerTracePrimitive(value.length * 8, 0, false, false, true));
                coder.trace(new PerTraceContents(Debug.debugObjid(value, !(object instanceof com.obvivia.asn1.ObjectIdentifier), coder.traceLimit())));
            }
            // The total is the length field plus padding plus 8 bits per octet; for example, 3
            // octets add 24 to nbits.
            return nbits + value.length * 8;
        } catch (Exception exc) {
            throw EncoderException.wrapException(exc);
        }
    }
}
