/*
 * Encodes and decodes a PER SEQUENCE OF value as an optional extension bit, a length determinant,
 * then each element in order through the coder. When the coder reports more fragments after a
 * length determinant, the count is read or written again for each further fragment. Decode clears
 * the target container and refills it, while encode reads elements by index. Both query
 * coder.moreFragments right after each length determinant, and emit a PerTraceContainer event per
 * fragment when tracing is on.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * This class is used internally by the ASN.1 PER Coder to encode and decode a
 * <tt>SEQUENCE OF</tt> constructed type.
 *
 */

public final class PerSequenceOf extends PerBoundedVector {

    /**
     * Shared instance returned by getInstance; this class declares no instance fields, so one
     * object can serve every call.
     */
    public static PerCoderPrimitive c_primitive = new PerSequenceOf();

    /**
     * Method to return the instance of this class.
     * 
     * @return instance of this class.
     * 
     */
    public static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * This method decodes from the ASN1 encoding according to the Packed
     * Encoding Rules (PER) for a SEQUENCE OF type.
     *
     * @param coder the PerCoder to use for decoding
     * @param in PER input bit stream to decode from
     * @param dataObj data object to decode
     * @param typeInfo type constraints on the object to decode
     * @return decoded object
     * @exception DecoderException if an exception occurs
     */
    @Override
    public AbstractData decode(
            PerCoder coder,
            InputBitStream in,
            AbstractData dataObj,
            TypeInfo typeInfo)
                throws DecoderException {

        try {

            // A wrong runtime type makes these casts throw ClassCastException, which the catch at
            // the end rethrows as a DecoderException.
            AbstractContainer vector = (AbstractContainer)dataObj;
            ContainerInfo info = (ContainerInfo)typeInfo;

            int i, lower = 0, upper = 0;
            int length;
            boolean extensible = typeIsExtensible(info);

            boolean extension = false;
            boolean indefinite = false;

            boolean hasLowerBound = false;
            boolean hasUpperBound = false;

            // Only extensible types carry the leading bit; when it is set the count lies outside
            // the root, so the declared bounds are not used below.
            if (extensible) {
                extension = in.readBit() == true ? true : false;
            }

            // An extended or unbounded count is read as a semi-constrained length, with -1 passed
            // because there is no bound.
            if (extension || (!info.isBounded()) ) {
                 indefinite = true;
                 length = coder.decodeLengthDeterminant(in,-1);
            } else {
                 Bounds bounds = info.getBounds();
                 if (bounds.hasLowerBound()) {
                     lower = (int)bounds.getLowerBound();
                     hasLowerBound = true;
                 }
                 if (bounds.hasUpperBound()) {
                     upper = (int)bounds.getUpperBound();
                     hasUpperBound = true;
                 }

                 if (hasLowerBound && hasUpperBound) {
                    // The indefinite flag only feeds the trace event; it stays false only for a
                    // fixed size below 65536 with tracing on, e.g. SIZE(3) gives lower = upper = 3
                    // and false.
                    if (!coder.tracingEnabled() || (lower != upper) || (upper >= 64*1024)) {
                        indefinite = true;
                    }
                    // Both bounds present: the count is read as a constrained length within
                    // lower..upper.
                    length = coder.decodeLengthDeterminant(in, lower, upper);
                } else {
                    // With only one bound present, the count is read as a semi-constrained length,
                    // just as in the unbounded case.
                    indefinite = true;
                    length = coder.decodeLengthDeterminant(in,-1);
                }
            }

            // The fragmentation state must be read right after the length determinant, since it
            // reflects that last call.
            boolean fragmented = coder.moreFragments();
            int traceIndex = 0;
            if (coder.tracingEnabled()) {
                // The first event gets fragment number 1 when fragmented and 0 otherwise; later
                // fragments count up from there.
                coder.trace(new PerTraceContainer(length, fragmented ? ++traceIndex : traceIndex, extensible, extension, indefinite));
            }

            // Emptying the container first makes the decoded elements replace any earlier content
            // instead of being appended to it.
            vector.removeAllElements();
            if (length > 0) {
                int offset = 0;
                TypeInfo ti = info.getElementType();
                do {
                    if (hasUpperBound) {
                        // The running total is checked before each fragment's elements are
                        // decoded; e.g. upper = 10, offset = 8 and length = 4 give 12 > 10, which
                        // throws.
                        if ((offset + length) > upper) {
                            throw new DecoderException(ExceptionDescriptor._sizeConstraint, null, "length = " + (offset + length));
                        }
                    }

                    for (i=0; i<length; i++) {
                        // Each element is decoded into a fresh instance from createInstance and
                        // given its overall index offset + i.
                        vector.addElement(coder.decodeType(
                                in, vector.createInstance(), ti, null, offset + i));
                    }
                    offset += length;
                    // An unfragmented count is handled in a single pass.
                    if (!fragmented) break;

                    // Reads the next fragment's count; a count of zero ends the loop.
                    length = coder.decodeLengthDeterminant(in,length);
                    fragmented = coder.moreFragments();
                    if (coder.tracingEnabled()) {
                        coder.trace(new PerTraceContainer(length, ++traceIndex, extensible, extension, true));
                    }
                } while (length > 0);

                // The lower bound is checked against the total over all fragments, not against
                // each fragment.
                if (hasLowerBound && offset < lower) {
                    throw new DecoderException(ExceptionDescriptor._sizeConstraint, null, "length = " + offset);
                }
            } else if (hasLowerBound && lower > 0) {
                throw new DecoderException(ExceptionDescriptor._sizeConstraint, null, "length = " + length);
            }

        } catch (Exception ex) {
            // Size errors, cast errors and element failures all leave through wrapException.
            throw DecoderException.wrapException(ex);
        }

        return dataObj;
    }

    /**
     * This method encodes to the ASN1 encoding according to the Packed
     * Encoding Rules (PER) for a SEQUENCE OF type.
     *
     * @param coder the PerCoder to use for encoding
     * @param dataObj data object to encode
     * @param typeInfo type constraints on the object to decode
     * @param out PER output bit stream to encode
     * @return number of bits encoded
     * @exception EncoderException if an exception occurs
     */
    @Override
    public int encode(
            PerCoder coder,
            AbstractData dataObj,
            TypeInfo typeInfo,
            OutputBitStream out)
                throws EncoderException {

        try {

            AbstractContainer sequenceOf = (AbstractContainer)dataObj;
            ContainerInfo typeInfo2 = (ContainerInfo)typeInfo;

            int lower = 0, upper = 0;
            int result = 0;
            int i;

            int vectorSize = sequenceOf.getSize();
            int length = vectorSize;

            boolean extensible = typeIsExtensible(typeInfo2);
            // An extensible value counts as an extension when its size falls outside the root, as
            // valueIsInExtensionRoot decides.
            boolean extension = extensible && !valueIsInExtensionRoot(vectorSize, typeInfo2);
            boolean indefinite = true;
            if (extensible) {
                // The extension bit is written before the length and counts as one bit in the
                // result.
                out.writeBit(extension);
                result++;
            }

            boolean hasLowerBound = false, hasUpperBound = false;
            // Bounds are checked only for non-extended bounded types; a size outside them throws,
            // even after the extension bit has been written.
            if (!extension && typeInfo2.isBounded()) {
                Bounds bounds = typeInfo2.getBounds();
                if (bounds.hasLowerBound()) {
                    hasLowerBound = true;
                    lower = (int)bounds.getLowerBound();
                    if (vectorSize < lower) throw new EncoderException(ExceptionDescriptor._sizeConstraint, null, "number of elements = " + vectorSize);
                }
                if (bounds.hasUpperBound()) {
                    hasUpperBound = true;
                    upper = (int)bounds.getUpperBound();
                    if (vectorSize > upper) throw new EncoderException(ExceptionDescriptor._sizeConstraint, null, "number of elements = " + vectorSize);
                }
                if (hasUpperBound && hasLowerBound) {
                    // Same trace-only rule as in decode, so both sides report the indefinite flag
                    // alike.
                    indefinite = !coder.tracingEnabled() || (lower != upper) || (upper >= 64*1024);
                    result += coder.encodeLengthDeterminant(vectorSize,lower,upper,out);
                } else {
                    result += coder.encodeLengthDeterminant(vectorSize,out);
                }
            } else {
                // Extended or unbounded sizes are written as an unconstrained length determinant.
                result += coder.encodeLengthDeterminant(vectorSize,out);
            }

            boolean fragmented = coder.moreFragments();
            int offset = 0;
            // When fragmented, fragmentLength gives how many elements this fragment holds;
            // otherwise all of them are written at once.
            int tmpLength = fragmented ? coder.fragmentLength() : length;
            int traceIndex = 0;
            if (coder.tracingEnabled()) {
                coder.trace(new PerTraceContainer(tmpLength, fragmented ? ++traceIndex : traceIndex, extensible, extension, indefinite));
            }

            if (vectorSize > 0) {
                TypeInfo ti = typeInfo2.getElementType();

                do {
                    for (i=0; i<tmpLength; i++) {
                        int j = offset + i;
                        result += coder.encodeType(sequenceOf.getElement(j), ti, null, j, out);
                    }
    
                    if (!fragmented) break;
    
                    // After each fragment the remaining count is written as a new determinant;
                    // e.g. 20000 elements with a fragment of 16384 leave 3616, which are written
                    // in the next pass.
                    length -= tmpLength;
                    offset += tmpLength;
                    result += coder.encodeLengthDeterminant(length,out);
                    fragmented = coder.moreFragments();
                    tmpLength = fragmented ? coder.fragmentLength() : length;
                    if (coder.tracingEnabled()) {
                        coder.trace(new PerTraceContainer(tmpLength, ++traceIndex, extensible, extension, true));
                    }
                } while (length > 0);
            }

            // The result sums the extension bit, every length determinant and the bits of every
            // element.
            return result;

        } catch (Exception ex) {
            throw EncoderException.wrapException(ex);
        }
    }
}
