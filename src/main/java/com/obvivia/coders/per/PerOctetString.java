/*
 * Decodes and encodes OCTET STRING values, deriving the length form and alignment from the size
 * bounds of the VectorInfo. decode reads the extension bit, the length and each fragment into one
 * buffer, then checks the total against the bounds. encode checks the size first, then writes the
 * extension bit, the length and the fragments. Both emit a primitive trace before the data and a
 * contents trace after it.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * OCTET STRING (X.691 17): the extension bit of an extensible size, the length (none for a
 * fixed size, a constrained number for a bounded one, fragments of 16K octets for big ones), then
 * the octets, octet-aligned unless the fixed size is at most two octets.
 */
public class PerOctetString extends PerBoundedVector
{
    public static PerCoderPrimitive c_primitive = new PerOctetString();

    public static PerCoderPrimitive getInstance()
    {
        return c_primitive;
    }

    public AbstractData decode(PerCoder coder, InputBitStream strm, AbstractData destination, TypeInfo tp)
        throws DecoderException
    {
        try {
            VectorInfo info = (VectorInfo)tp;
            boolean extensible = typeIsExtensible(info);
            boolean extended = extensible && strm.readBit();
            boolean aligned = true;
            int lower = -1;
            int upper = -1;
            int length;

            // Once the extension bit is set the bounds are ignored, so lower and upper stay -1 and
            // the length is read unconstrained.
            if (!extended && info.isBounded()) {
                Bounds b = info.getBounds();
                if (b.hasLowerBound())
                    lower = (int)b.getLowerBound();
                if (b.hasUpperBound())
                    upper = (int)b.getUpperBound();
            }
            // Only a range with both bounds uses the constrained length; a lower bound alone still
            // reads an unconstrained length but is checked at the end.
            if (lower >= 0 && upper >= 0) {
                // Only a fixed size of 0, 1 or 2 octets skips alignment: SIZE(2) is unaligned,
                // while SIZE(3) and SIZE(1..2) are aligned.
                aligned = !(upper == lower && lower <= 2);
                length = coder.decodeLengthDeterminant(strm, lower, upper);
            } else {
                length = coder.decodeLengthDeterminant(strm, -1);
            }

            boolean more = coder.moreFragments();
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            if (aligned && length > 0)
                coder.align(strm);
            if (coder.tracingEnabled())
                coder.trace(new PerTracePrimitive(length * 8, more ? 1 : 0, extensible, extended, true));
            while (true) {
                PerByteStorage.readBytes(strm, out, length);
                if (!more)
                    break;
                length = coder.decodeLengthDeterminant(strm, length);
                more = coder.moreFragments();
            }
            // The check runs on the total of all fragments; for an extended value both bounds are
            // -1, so nothing is checked.
            if ((upper >= 0 && out.size() > upper) || (lower >= 0 && out.size() < lower))
                throw new DecoderException(ExceptionDescriptor._sizeConstraint, null, "length = " + out.size());

            byte[] value = out.toByteArray();

            if (coder.tracingEnabled())
                coder.trace(new PerTraceContents(Debug.debugOctets(value, 0, value.length, coder.traceLimit())));
            ((OctetString)destination).setValue(value);
            return destination;
        } catch (Exception exc) {
            throw DecoderException.wrapException(exc);
        }
    }

    public int encode(PerCoder coder, AbstractData object, TypeInfo tp, OutputBitStream strm)
        throws EncoderException
    {
        try {
            VectorInfo info = (VectorInfo)tp;
            byte[] value = ((OctetString)object).byteArrayValue();
            // A null array is encoded as an empty string, and an empty stream feeds the loop
            // below.
            int size = value == null ? 0 : value.length;
            boolean extensible = typeIsExtensible(info);
            // Extended when valueIsInExtensionRoot rejects the size; then the bit is 1 and the
            // length is unconstrained.
            boolean extended = extensible && !valueIsInExtensionRoot(size, info);
            boolean aligned = true;
            int nbits = 0;

            if (extensible) {
                strm.writeBit(extended);
                nbits++;
            }
            if (!extended && info.isBounded() && info.getBounds().hasLowerBound() && info.getBounds().hasUpperBound()) {
                int lower = (int)info.getBounds().getLowerBound();
                int upper = (int)info.getBounds().getUpperBound();

                // A size outside a two-sided range throws before any length is written, though the
                // extension bit may already be on the stream.
                if (size < lower || size > upper)
                    throw new EncoderException(ExceptionDescriptor._sizeConstraint, null, "length = " + size);
                aligned = !(upper == lower && lower <= 2);
                nbits += coder.encodeLengthDeterminant(size, lower, upper, strm);
            } else {
                nbits += coder.encodeLengthDeterminant(size, strm);
            }

            boolean more = coder.moreFragments();
            // With fragments, each pass writes fragmentLength octets and the remaining size is
            // encoded as the next length, until moreFragments is false.
            int fragment = more ? coder.fragmentLength() : size;
            ByteArrayInputStream in = new ByteArrayInputStream(value == null ? new byte[0] : value);

            if (coder.tracingEnabled())
                coder.trace(new PerTracePrimitive(fragment * 8, more ? 1 : 0, extensible, extended, true));
            // Padding is added only before a non-empty first fragment.
            if (aligned && fragment > 0)
                nbits += coder.align(strm);
            while (true) {
                PerByteStorage.writeBytes(in, strm, fragment);
                nbits += fragment * 8;
                size -= fragment;
                if (!more)
                    break;
                nbits += coder.encodeLengthDeterminant(size, strm);
                more = coder.moreFragments();
                fragment = more ? coder.fragmentLength() : size;
            }
            if (coder.tracingEnabled())
                coder.trace(new PerTraceContents(Debug.debugOctets(value, 0, value == null ? 0 : value.length, coder.traceLimit())));
            return nbits;
        } catch (Exception exc) {
            throw EncoderException.wrapException(exc);
        }
    }
}
