/*
 * Decodes PER-encoded REAL values into an AbstractReal. decode reads the length determinant and
 * the first contents octet, handles zero and the four special values itself, and passes binary
 * forms to decodeBinaryReal and decimal forms to decodeDecimalReal. decodeBinaryReal builds the
 * exponent and mantissa, then scales them with ldexp, which rewrites the IEEE 754 exponent field
 * rather than multiplying. Each failure surfaces as a DecoderException, and decode wraps any other
 * exception it catches.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractReal;
import com.obvivia.coders.DecoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.NRxReal;

import java.io.IOException;

public abstract class PerReal
        extends PerCoderPrimitive {
   /**
        * Constants used in real decoding
        */
    public static final double cTWOM54 = 5.551115123125783e-17;
    /**
     * Together with cTWOM54 above, these are 2^54 and 2^-54; ldexp multiplies by 2^-54 when its
     * result has to be subnormal.
     */
    public static final double cTWO54 = 18014398509481984.0;

   /**
        * Masks used to process the real components.
        */
    public static final int cREAL_POS = 0x80;
    /**
     * First-octet patterns of the X.690 REAL encoding: bit 8 set marks the binary form, with bit 7
     * also set for a negative sign, and 0x40 through 0x43 are the one-octet special values.
     */
    public static final int cREAL_NEG = 0xc0;
    public static final int cREAL_PLUS_INFINITY = 0x40;
    public static final int cREAL_MINUS_INFINITY = 0x41;
    public static final int cREAL_NOT_A_NUMBER = 0x42;
    public static final int cREAL_MINUS_ZERO = 0x43;


    /**
     * Decode object value from is - inputStream
     * starting at the current bit position.
     * @param coder PER coder  used to decode AbstractData
     * @param is the InputBitStream used for decoding AbstractData.
     * @param abstractData the AbstractData being decoded
     * @param ti the TypeInfo or metadata about this AbstractData
     */
     public AbstractData decode(PerCoder coder, InputBitStream is,
    	    		       AbstractData abstractData, TypeInfo ti)
        throws DecoderException 
    {
        try {
            int ch;
            int totalRBytes;

            AbstractReal real = (AbstractReal)abstractData;
            // decode the real
            totalRBytes = coder.decodeLengthDeterminant(is, -1);

            // A REAL is read as one length-prefixed octet string, so a length that would need
            // further fragments is rejected as invalid.
            if (coder.moreFragments()) {
                throw new DecoderException(ExceptionDescriptor._inval_enc, null,
                          "unexpected fragmentation");
            }
            // The trace reports the contents length in bits, so 3 contents octets show as 24.
            if (coder.tracingEnabled()) {
                coder.trace(new PerTracePrimitive((totalRBytes * 8), 0, false, false, true));
            }


            // A zero length is how plus zero is carried, and the else branch at the end turns it
            // into 0.0 without reading any contents.
            if (totalRBytes > 0) {
                coder.align(is);
                // get first byte
                ch = is.read();
                // After the first octet is consumed, totalRBytes counts what remains. A one-octet
                // value can only be a special value, because the binary form needs an exponent
                // octet and the decimal form needs digits.
                if (--totalRBytes <= 0) {
                    switch (ch) {
                    case cREAL_PLUS_INFINITY:
                        real.setValue(Double.POSITIVE_INFINITY);
                        if (coder.tracingEnabled()) {
                            coder.trace(new PerTraceContents("PLUS-INFINITY"));
                        }
                        return abstractData;
                    case cREAL_MINUS_INFINITY:
                        real.setValue(Double.NEGATIVE_INFINITY);
                        if (coder.tracingEnabled()) {
                            coder.trace(new PerTraceContents("MINUS-INFINITY"));
                        }
                        return abstractData;
                    case cREAL_NOT_A_NUMBER:
                        real.setValue(Double.NaN);
                        if (coder.tracingEnabled()) {
                            coder.trace(new PerTraceContents("NOT-A_NUMBER"));
                        }
                        return abstractData;
                    case cREAL_MINUS_ZERO:
                        real.setValue(-0.0);
                        if (coder.tracingEnabled()) {
                            coder.trace(new PerTraceContents("-0.0"));
                        }
                        return abstractData;
                    default:
                        // A lone binary header has no exponent and is invalid. A lone decimal
                        // header 1 to 3 has no digits. Anything else is an undefined form.
                        if ((ch & cREAL_POS) != 0) {
                            throw new DecoderException(ExceptionDescriptor._inval_enc, null);
                        }

                        if ((3 < ch) || (ch <= 0)) {
                            throw new DecoderException(ExceptionDescriptor._undef_enc, null);
                        } else {
                            throw new DecoderException(ExceptionDescriptor._no_dec_dig, null);
                        }
                    }
                }

		// Bit 8 selects the binary form, whose remaining octets are the exponent followed by the
		// mantissa.
		if ((ch & cREAL_POS) != 0) {
                    real.setValue(decodeBinaryReal(coder, is, totalRBytes, ch));
    		    return abstractData;
                }
                // A special-value octet followed by more octets is malformed, and other values
                // outside 1..3 name no defined form. The values 1 to 3 select NR1, NR2 or NR3
                // text.
                if ((3 < ch) || (ch <= 0)) {
		    if ((ch == cREAL_PLUS_INFINITY)
			|| (ch == cREAL_MINUS_INFINITY)
			|| (ch == cREAL_NOT_A_NUMBER)
			|| (ch == cREAL_MINUS_ZERO))
		    {
			throw new DecoderException(ExceptionDescriptor._inval_enc, null);
		    } else {
			throw new DecoderException(ExceptionDescriptor._undef_enc, null);
		    }
                } else {
		    // there are n digits which must be copied
		    String real_str = decodeDecimalReal(coder, is, totalRBytes, ch);
                    real.setValue(real_str);
                    if (coder.tracingEnabled()) {
			coder.trace(new PerTraceContents(real_str));
                    }
		    return abstractData;
                }
            } else {
                real.setValue(0.0);
                if (coder.tracingEnabled()) {
                    coder.trace(new PerTraceContents("0.0"));
                }
		return abstractData;
            }
	} catch (Exception e) {
	    throw DecoderException.wrapException(e);
	}
    }


    
    /**
     * Decodes the binary form from the first octet ch and the totalRBytes octets after it,
     * returning mantissa * 2^exponent with the sign applied. Example: octets 0x80 0x01 0x03 give a
     * one-octet exponent of 1 and a mantissa of 3, so the result is 3 * 2^1 = 6.
     */
    public double decodeBinaryReal(PerCoder coder, InputBitStream is, int totalRBytes, int ch)
        throws DecoderException, IOException {
        int expLength;
        int fpLength;
        int i;
        boolean twoCompl;
        boolean longForm;
        int scaleFactor;
        int base;

        // keep the first contents octet, ch is reused for the exponent and mantissa
        int firstOctet = ch;
        longForm = false;
        // Bits 2-1 give the exponent length: 0..2 mean 1..3 octets, and 3 means the next octet
        // holds the length, which is then taken off the remaining count. Bits 6-5 are the base
        // field, and bits 4-3 are the factor F added later.
        expLength = ch & 0x03;
        scaleFactor = (ch & 0x30) >> 4;
        if (expLength < 3) {
            expLength = expLength + 1;
        } else {
            expLength = is.read(); // exp Length
            totalRBytes--;
        }

        // exp length may be bigger then total rbytes


        if (expLength > totalRBytes) {
	    // The exponent may not run past the remaining contents. A zero exponent length can only
	    // come from the explicit length octet and is rejected just below.
	    throw new DecoderException(ExceptionDescriptor._inval_enc, null);
        }
        if (expLength == 0) {
           throw new DecoderException(ExceptionDescriptor._inval_enc, null);
        }

        // we got exp Length bytes to read - first byte is two's complement
        ch = is.read();
        // fpLength is whatever follows the exponent. When bit 8 is set, the first exponent octet
        // is sign-extended to a negative int so that later octets build a two's-complement value;
        // e.g. 0xFF becomes -1.
        fpLength = totalRBytes - expLength;
        // this will be the signed version of the byte ive read.
        twoCompl = ((ch & 0x80) != 0);
        if (twoCompl) {
            ch = ch - 0x100;
        }
        // handle len(expLength) > 1 (expLength stores the number
        // of bytes remaining to read.

        if (expLength > 1) {
            ch = (ch << 8) + is.read();
            // Each pass in which the value built so far fits in a signed octet means the leading
            // octet only extended the sign, so the exponent used more octets than needed. That
            // sets longForm, which is an error unless relaxed decoding is enabled.
            while (expLength - 1 > 0) {
                    // If the value read so far fits in a single signed octet
                    // then the 2's complement encoding of the exponent could
                    // have been encoded using fewer octets

                if ((ch >= -128) && (ch < 128)) {
                    expLength--;
                    longForm = true;
                    if (expLength == 1) {
                        break;
                    }
                    ch = (ch << 8) + is.read();
                }
                else {
                    break;
                }
            }

            if (longForm && !coder.relaxedDecodingEnabled()) {
                throw new DecoderException(ExceptionDescriptor._exp_long_nec, null);
            }

            // Reads the exponent octets beyond the two already combined; e.g. a non-redundant
            // 3-octet exponent reads one more octet here.
            for (i = 2; i < expLength; i++) {
                ch = (ch << 8) + is.read();
            }
        }

        // Base field values 1 and 2 become shift counts of 3 and 4 for the exponent below, 0
        // leaves no shift, and the reserved value 3 is rejected.
        if (scaleFactor != 0) {
            if ((scaleFactor == 1) || (scaleFactor == 2)) {
                scaleFactor += 2;
            } else if (scaleFactor == 3) {
                throw new DecoderException(ExceptionDescriptor._undef_enc, null);
            }
        }


        base = ch;
        // An exponent longer than four octets cannot be held in an int.
        if (expLength > 4) {
            throw new DecoderException(ExceptionDescriptor._exp_too_long, null);
        }
        // The exponent is shifted left by scaleFactor, and shifting it back detects when the int
        // overflowed.
        if (scaleFactor != 0) {
            base = ch << scaleFactor;
            if ((base >> scaleFactor) != ch) {
                throw new DecoderException(ExceptionDescriptor._exp_too_long, null);
            }
        }


        // add the scale factor F, then read the mantissa octets
        base = base + ((firstOctet & 0x0c) >> 2);
        // Mantissa octets are accumulated big-endian into a double, so bits beyond 53 significant
        // ones are rounded away.
        double mantissa = 0;
        while (fpLength > 0) {
           // read the next byte
            ch = is.read();
            mantissa = mantissa * 256 + (double)ch;
            fpLength--;
        }

        // The trace shows the sign, the integer mantissa and the final binary exponent, e.g. "3 *
        // 2^1".
        if (coder.tracingEnabled()) {
            coder.trace(new PerTraceContents((((firstOctet & 0x40) != 0) ? "-" : "")
                                             + (long)mantissa + " * 2^" + base));
        }
        double value = ldexp(mantissa, base);
        // The mantissa is unsigned, so the sign bit 7 of the first octet is applied only after
        // scaling.
        if ((firstOctet & 0x40) != 0) {
            value = -value;
        }
        return value;
    }

    
    /**
     * Reads the remaining octets as the characters of an NR1, NR2 or NR3 number and returns the
     * text with a comma decimal mark changed to '.'. format is the first contents octet (1 to 3)
     * and must match the form that NRxReal detects. Zero is rejected because it has its own
     * zero-length encoding.
     */
    public String decodeDecimalReal(PerCoder coder, InputBitStream is, int totalRBytes, 
			     int format)
            throws DecoderException, IOException {
        StringBuffer sb = new StringBuffer(totalRBytes);
	for (int i = 0; i < totalRBytes; i++) {
	    // Each octet becomes one char directly, with no charset decoding.
	    sb.append((char)is.read());
	}            
	String value = sb.toString();
	// value must be a valid NRx real (all formats NR1, NR2, NR3 are valid)
	NRxReal nrx_real = new NRxReal(value);
	// first check if value has valid digits
	if (!nrx_real.hasDigits())
	    throw new DecoderException(ExceptionDescriptor._no_dec_dig, null);
	else if (nrx_real.isZero())
	    throw new DecoderException(ExceptionDescriptor._real_long_zero, null);
	
	int secondCtlDig = nrx_real.getFormat();
	// reject exponential format (NR3) if it has no exponent digits
	if ((secondCtlDig == 3) && !nrx_real.hasExpDigits()) 
	    throw new DecoderException(ExceptionDescriptor._no_exp_dig, null);
	// unexpected format
	if (format != secondCtlDig) {
	    if (format == 1)
		throw new DecoderException(ExceptionDescriptor._inval_nr1, null, "\"" + value + "\"");
	    else if (format == 2)
		throw new DecoderException(ExceptionDescriptor._inval_nr2, null, "\"" + value + "\"");
	    else if (format == 3)
		throw new DecoderException(ExceptionDescriptor._inval_nr3, null, "\"" + value + "\"");
	}
		
	if (nrx_real.hasDecimalMark()) {
	    int decMarkPos = nrx_real.getDecimalMarkPosition();
	    char ch = sb.charAt(decMarkPos);
	    if (ch == ',') {
		sb.setCharAt(decMarkPos, '.');
	    }
	}
        return sb.toString();
    }
    

    /**
     * Returns x * 2^i by rewriting the biased exponent field of x, and throws _real_too_large when
     * the result would overflow or fall below the subnormal range. Example: 3.0 has biased
     * exponent 1024, and i = 1 makes it 1025, giving 6.0.
     */
    public double ldexp(double x, int i)
        throws DecoderException {
        // Zero, including -0.0, and infinities are unchanged by scaling.
        if ((Double.isInfinite(x)) || (x == 0.0)) {
            return x;
        }

        long mask = 0x7ff0000000000000L; // exponent mask
        long frac = 0x000fffffffffffffL; // fraction mask
        long bits = Double.doubleToLongBits(x);

            // exponent
        long rep_exp = (bits & mask) >> 52;

            // fraction
        long val = bits & frac;

        // A subnormal has no implicit leading bit, so it is first multiplied by 2^54 to make it
        // normal, and 54 is taken back off its exponent.
        if (rep_exp == 0) { // zero or denormal
            if (val == 0) {
                return x;
            } else {
                x *= (double)(1L << 54);
                bits = Double.doubleToLongBits(x);
                rep_exp = (bits & mask) >> 52;
                rep_exp -= 54;
            }
        } else if (rep_exp == 2047) { // infinite or NaN
            // Only NaN can reach this branch, since infinities returned above.
            throw new DecoderException(ExceptionDescriptor._real_too_large, null);
        }

        rep_exp += i;

        // Biased exponent 2047 is reserved for infinity and NaN, so 2046 is the largest finite
        // one.
        if ((rep_exp > 2046)) {
            throw new DecoderException(ExceptionDescriptor._real_too_large, null);
        } else if (rep_exp > 0) {
            // The sign and fraction bits are kept and only the exponent field is replaced.
            return Double.longBitsToDouble((bits & 0x800fffffffffffffL) 
					   | rep_exp << 52);
        } else if (rep_exp <= -54) { // underflow
            throw new DecoderException(ExceptionDescriptor._real_too_large, null);
        } else {
            // Results with a biased exponent from -53 to 0 are built 54 binades higher and then
            // multiplied by 2^-54, so the floating-point multiply produces the subnormal.
            rep_exp += 54;
            return Double.longBitsToDouble((bits & 0x800fffffffffffffL) 
					   | rep_exp << 52) * cTWOM54;
        }
    }
}
