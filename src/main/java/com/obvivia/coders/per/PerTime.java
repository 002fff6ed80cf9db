package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractTime;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;
import com.obvivia.util.ExceptionDescriptor;

/**
 * This class is used internally by the ASN.1 PER Coder to encode and decode
 * the ASN.1 time types.
 *
 */

public abstract class PerTime extends PerCoderPrimitive {

    /**
     * This method decodes from the ASN1 encoding according to the Packed
     * Encoding Rules (PER).
     *
     * @param coder the PerCoder to use for decoding
     * @param in PER input bit stream to decode from
     * @param dataObj data object to decode
     * @return decoded object
     * @exception DecoderException if an exception occurs
     */
    @Override
    public final AbstractData decode(
            PerCoder coder,
            InputBitStream in,
            AbstractData dataObj,
            TypeInfo typeInfo)
                throws DecoderException {

        // A data object that is not an AbstractTime fails here, outside the try, so the exception
        // is not wrapped.
        AbstractTime value = (AbstractTime)dataObj;

        try {
            // parseTime may initialize the given object or return another one; the returned object
            // is what the caller gets.
            value = parseTime(decodeTime(coder,in), value);
            // Field ranges are checked only when constraint checking is on.
            if (coder.constraintsEnabled()) {
                validateTime(value);
            }
        } catch (BadTimeValueException btvex) {
            // A bad field value maps to _bad_time and a malformed string to _inval_enc. The
            // original exception is attached to the new one. These catches must stay ahead of
            // catch (Exception).
            DecoderException dex = new DecoderException(ExceptionDescriptor._bad_time, null, btvex.getMessage());
            DecoderException.wrapException(dex, btvex);
            throw dex;
        } catch (BadTimeFormatException btfex) {
            DecoderException dex = new DecoderException(ExceptionDescriptor._inval_enc, null, btfex.getMessage());
            DecoderException.wrapException(dex, btfex);
            throw dex;
        } catch (Exception ex) {
            throw DecoderException.wrapException(ex);
        }

        return value;
    }

    /**
     * This method decodes the ASCII string from the ASN1 encoding according
     * to the Packed Encoding Rules (PER).
     *
     * @param coder the PerCoder to use for decoding
     * @param in PER input bit stream to decode from
     * @exception DecoderException if an exception occurs
     */
    public final String decodeTime(
            PerCoder coder,
            InputBitStream in)
                throws DecoderException {
        StringBuffer temp;

        try {

            // decode the length of the string
            int length = coder.decodeLengthDeterminant(in, -1);
            // A time string must fit in a single length determinant; a fragmented length is
            // rejected.
            if (coder.moreFragments()) {
                throw new DecoderException(ExceptionDescriptor._inval_enc, null, "unexpected fragmentation");
            }

            // allocate space for the string
            temp = new StringBuffer(length);

            // empty strings are encoded w/o an alignment.
            if (length > 0) {
                // An empty string is not aligned; encode skips alignment the same way.
                coder.align(in);
            }

            // if alignment is used, characters are byte aligned,
            // otherwise, the characters are 7 bits.

            int bits = coder.isAligned() ? 8 : 7;

            if (coder.tracingEnabled()) {
                // The traced size is in bits. For example, 15 characters unaligned give 105.
                coder.trace(new PerTracePrimitive(length * bits, 0, false, false, true));
            }

            // Read each character from the stream and append
            // to the internal string buffer.

            if (bits == 8) {
                for(int i=0;i<length;i++) {
                    temp.append((char)in.read());
                }
            } else {
                for(int i=0;i<length;i++) {
                    // Each 7-bit code becomes one char in the range 0 to 127.
                    temp.append((char)in.readBits(7));
                }
            }

            if (coder.tracingEnabled()) {
                coder.trace(new PerTraceContents(Debug.debugChars(temp.toString(), 0, length, coder.traceLimit())));
            }

        } catch (Exception ex) {
            throw DecoderException.wrapException(ex);
        }

        return temp.toString();
    }

    /**
     * This method encodes the ASN1 encoding according to Packed Encoding
     * Rules (PER).
     *
     * @param coder the PerCoder to use for encoding
     * @param dataObj data object to encode
     * @param typeInfo type constraints on the object to decode
     * @param out PER output bit stream to encode
     * @return number of bits encoded
     * @exception EncoderException if an exception occurs
     */
    @Override
    public final int encode(
            PerCoder coder,
            AbstractData dataObj,
            TypeInfo typeInfo,
            OutputBitStream out)
                throws EncoderException {

        int result = 0;
        AbstractTime value = (AbstractTime)dataObj;

        try {
            if (coder.constraintsEnabled()) {
                // Validation runs before formatting, so an out-of-range field is reported as
                // _bad_time rather than as a formatting failure.
                validateTime(value);
            }

            result += encodeTime(coder, formatTime(value), out);

        } catch (BadTimeValueException btvex) {
            EncoderException ex = new EncoderException(ExceptionDescriptor._bad_time, null, btvex.getMessage());
            EncoderException.wrapException(ex, btvex);
            throw ex;
        } catch (Exception ex) {
            throw EncoderException.wrapException(ex);
        }

        return result;
    }

    /**
     * This method encodes the ASCII string from the ASN1 encoding according
     * to the Packed Encoding Rules (PER).
     *
     * @param coder the PerCoder to use for encoding
     * @param value string value to encode
     * @param out PER output bit stream to encode
     * @return number of bits encoded
     * @exception EncoderException if an exception occurs
     */
    public final int encodeTime(
            PerCoder coder,
            String value,
            OutputBitStream out)
                throws EncoderException {

        int result = 0;
        int length;

        try {

            // A null string throws here and comes back wrapped as an EncoderException.
            length = value.length();

            // encode the length of the string
            result += coder.encodeLengthDeterminant(length, out);

            if (length > 0) {
                result += coder.align(out);
            }

            int bits = coder.isAligned() ? 8 : 7;

            if (coder.tracingEnabled()) {
                coder.trace(new PerTracePrimitive(length * bits, 0, false, false, true));
            }

            // Write each character from the buffer to the stream.

            if (bits == 8) {
                for(int i=0; i<length; i++) {
                    out.write(value.charAt(i));
                }
            } else {
                for(int i=0; i<length; i++) {
                    out.writeBits(value.charAt(i), 7);
                }
            }

            if (coder.tracingEnabled()) {
                coder.trace(new PerTraceContents(Debug.debugChars(value, 0, length, coder.traceLimit())));
            }

            // Character bits are added after writing; 13 aligned characters add 104. The length
            // and alignment bits were already added above.
            result += (length * bits);

        } catch (Exception ex) {
            throw EncoderException.wrapException(ex);
        }

        return result;
    }

    /**
     * This method parses a string and sets the fields of the value.
     *
     * @param src The string representing a time value
     * @param value The value object being constructed or initialized
     * @return the time value that was initialized from the string
     * @exception BadTimeFormatException if the string is not formatted properly
     */
    public abstract AbstractTime parseTime(String src, AbstractTime value) throws BadTimeFormatException;

    /**
     * This method formats the value into a string
     *
     * @param value The value object being decoded
     * @return the string format for the time value
     * @exception BadTimeValueException if the time is not formatted properly
     */
    public abstract String formatTime(AbstractTime value) throws BadTimeValueException;

    /**
     * This method validates a time value.
     *
     * @param value the time value object to validate
     * @return true if the time is valid
     * @exception BadTimeValueException if the time is invalid
     */
    public boolean validateTime(AbstractTime value) throws BadTimeValueException {

        // Each field is checked only against its own range. Day may be up to 31 whatever the
        // month, and second 60 is rejected. The method returns true or throws; subclasses may
        // override it.
        int field = value.getMonth();
        if (field < 1 || field > 12) {
            throw new BadTimeValueException("Month = " + field);
        }

        field = value.getDay();
        if (field < 1 || field > 31) {
            throw new BadTimeValueException("Day = " + field);
        }

        field = value.getHour();
        if (field < 0 || field > 23) {
            throw new BadTimeValueException("Hour = " + field);
        }

        field = value.getMinute();
        if (field < 0 || field > 59) {
            throw new BadTimeValueException("Minute = " + field);
        }

        field = value.getSecond();
        if (field < 0 || field > 59) {
            throw new BadTimeValueException("Second = " + field);
        }

        return true;
    }
}
