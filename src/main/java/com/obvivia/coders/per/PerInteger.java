/*
 * Encodes and decodes an INTEGER that fits in a long with PER, choosing the number form from the
 * type's bounds. bounds supplies those bounds, and decode and encode apply the same three-way
 * choice. Both trace the bit width and the value when tracing is on.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * INTEGER held in a long (X.691 13): the extension bit of an extensible constraint, then a
 * constrained, semi-constrained or unconstrained whole number by the bounds of the type.
 */
public final class PerInteger extends PerCoderPrimitive
{
    public static PerCoderPrimitive c_primitive = new PerInteger();

    public static PerCoderPrimitive getInstance()
    {
        return c_primitive;
    }

    /**
     * Null unless the type is an IntegerInfo that reports itself bounded; a null result selects
     * the unconstrained form.
     */
    private static Bounds bounds(TypeInfo tp)
    {
        return (tp instanceof IntegerInfo && ((IntegerInfo)tp).isBounded()) ? ((IntegerInfo)tp).getBounds() : null;
    }

    public AbstractData decode(PerCoder coder, InputBitStream strm, AbstractData destination, TypeInfo tp)
        throws DecoderException
    {
        try {
            Bounds b = bounds(tp);
            boolean extensible = tp.isExtensible();
            // The extension bit exists only for extensible types; when it is set, the value is
            // read as unconstrained whatever the bounds.
            boolean extended = extensible && strm.readBit();
            long value;

            // Both bounds give a constrained number and a lower bound alone a semi-constrained
            // one; an upper bound alone, no bounds or an extended value give the unconstrained
            // form. For example, (0..255) takes the first branch.
            if (!extended && b != null && b.hasLowerBound() && b.hasUpperBound())
                value = coder.decodeConstrainedWholeNumber(strm, b.getLowerBound(), b.getUpperBound());
            else if (!extended && b != null && b.hasLowerBound())
                value = coder.decodeSemiConstrainedWholeNumber(strm, b.getLowerBound());
            else
                value = coder.decodeUnconstrainedWholeNumber(strm);
            if (coder.tracingEnabled())
                coder.trace(new PerTracePrimitive(coder.numberWidth(), 0, extensible, extended,
                                                  coder.numberLengthEncoded()));
            // The range is checked only for non-extensible types; an extensible type accepts any
            // decoded value.
            if (!extensible && b != null && !b.contains(value, true))
                throw new DecoderException(ExceptionDescriptor._valueRange, null, value);
            ((INTEGER)destination).setValue(value);
            if (coder.tracingEnabled())
                coder.trace(new PerTraceContents(Long.toString(value)));
            return destination;
        } catch (Exception exc) {
            throw DecoderException.wrapException(exc);
        }
    }

    public int encode(PerCoder coder, AbstractData object, TypeInfo tp, OutputBitStream strm)
        throws EncoderException
    {
        long value = ((INTEGER)object).longValue();
        Bounds b = bounds(tp);
        boolean extensible = tp.isExtensible();
        // Extended when the value falls outside the bounds, for example 300 for an extensible
        // (0..255), which writes bit 1 and then an unconstrained number.
        boolean extended = extensible && b != null && !b.contains(value, true);
        int nbits = 0;

        // Checked before the try block, so an out-of-range value of a non-extensible type throws
        // before any bit is written.
        if (!extensible && b != null && !b.contains(value, true))
            throw new EncoderException(ExceptionDescriptor._valueRange, null, value);
        try {
            if (extensible) {
                strm.writeBit(extended);
                nbits++;
            }
            if (!extended && b != null && b.hasLowerBound() && b.hasUpperBound())
                nbits += coder.encodeConstrainedWholeNumber(value, b.getLowerBound(), b.getUpperBound(), strm);
            else if (!extended && b != null && b.hasLowerBound())
                nbits += coder.encodeSemiconstrainedWholeNumber(value, b.getLowerBound(), strm);
            else
                nbits += coder.encodeUnconstrainedWholeNumber(value, strm);
            if (coder.tracingEnabled()) {
                coder.trace(new PerTracePrimitive(coder.numberWidth(), 0, extensible, extended,
                                                  coder.numberLengthEncoded()));
                coder.trace(new PerTraceContents(Long.toString(value)));
            }
            // nbits is the extension bit plus the count returned by the whole-number encoder.
            return nbits;
        } catch (Exception exc) {
            throw EncoderException.wrapException(exc);
        }
    }
}
