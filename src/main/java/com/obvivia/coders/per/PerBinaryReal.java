package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractReal;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * PER primitive responsible for encoding binary real to the aligned PER
 */
public final class PerBinaryReal extends PerReal {
  /** Stores current instance of the PerCoderPrimitive */
  public static PerCoderPrimitive c_primitive = new PerBinaryReal();

  //----------------- methods -------------------------------

  /**
   * returns current instance of the primitive solely responsible for handling
   * real primitives
   *
   * @return a PER primitive that can encode real
   */
  public static PerCoderPrimitive getInstance() {
    return c_primitive;
  }

  //--------------- coding support ---------------------------

  /**
  * encodes a real value
  *
  * Zero is encoded with an empty content; minus zero, the infinities and
  * NaN are encoded as a single special octet.
  * Otherwise the <i>exponent</i> and <i>mantissa</i> are extracted from the
  * argument, trailing zero bits are removed from the mantissa (adjusting the
  * exponent), and the following is written:
  * the length determinant;
  * a header octet holding the sign and the length of the exponent;
  * the encoding of the exponent;
  * the encoding of the mantissa.
  *
  * @param coder Aligned PER coder
  * @param data an AbstractData wrapping a real value
  * @param t encoding information
  * @param out stream to store encoded output against.
  * @return total number of bits written including alignment
  */
  public int encode(PerCoder coder, AbstractData data, TypeInfo t, OutputBitStream out)    throws EncoderException {
    try {
      double d = ((AbstractReal)data).doubleValue();
      // NaN, minus zero and both infinities are encoded as length 1, alignment and a single
      // special octet.
      if (Double.isNaN(d)) {
        int n = coder.encodeLengthDeterminant(1, out);
        n += coder.align(out);
        out.write(0x42);
        n += 8;
        if (coder.tracingEnabled()) {
          coder.trace(new PerTracePrimitive(8L, 0, false, false, true));
          coder.trace(new PerTraceContents("NOT-A_NUMBER"));
        }
        return n;
      } else
      if (Double.doubleToLongBits(d) == Double.doubleToLongBits(0.0)) {
        // Comparing the bit patterns separates +0.0 from -0.0, which == would treat as equal. Plus
        // zero is encoded as length 0 with no content.
        int n = coder.encodeLengthDeterminant(0, out);
        if (coder.tracingEnabled()) {
          coder.trace(new PerTracePrimitive(0L, 0, false, false, true));
          coder.trace(new PerTraceContents("0.0"));
        }
        return n;
      } else 
      if (Double.doubleToLongBits(d) == Double.doubleToLongBits(-0.0)) {
        int n = coder.encodeLengthDeterminant(1, out);
        n += coder.align(out);
        out.write(0x43);
        n += 8;
        if (coder.tracingEnabled()) {
          coder.trace(new PerTracePrimitive(8L, 0, false, false, true));
          coder.trace(new PerTraceContents("-0.0"));
        }
        return n;
      } else 
      if (d == Double.POSITIVE_INFINITY) {
        int n = coder.encodeLengthDeterminant(1, out);
        n += coder.align(out);
        out.write(0x40);
        n += 8;
        if (coder.tracingEnabled()) {
          coder.trace(new PerTracePrimitive(8L, 0, false, false, true));
          coder.trace(new PerTraceContents("PLUS-INFINITY"));
        }
        return n;
      } else 
      if (d == Double.NEGATIVE_INFINITY) {
        int n = coder.encodeLengthDeterminant(1, out);
        n += coder.align(out);
        out.write(0x41);
        n += 8;
        if (coder.tracingEnabled()) {
          coder.trace(new PerTracePrimitive(8L, 0, false, false, true));
          coder.trace(new PerTraceContents("MINUS-INFINITY"));
        }
        return n;
      } else { // exponent and mantissa
        long v = Double.doubleToLongBits(d);
        // For a normal value the implicit leading 1 is restored and the bias 1023 removed. A
        // subnormal value has no implicit bit and uses 1022. Zero was handled above.
        long exp = ((v & 0x7FF0000000000000L) >> 52);
        long man = (v & 0x000FFFFFFFFFFFFFL);
        if (exp > 0) {
          man |= 0x0010000000000000L;
          exp -= 1023;
        } else 
        if (man != 0) {
          exp -= 1022;
        } else
          throw new EncoderException(ExceptionDescriptor._internal_error, null);
        
        // After this step the value equals man * 2^exp with an integer man. For 6.0 it becomes 3 *
        // 2^1 once the trailing zeros are stripped.
        exp -= 52; // we have to shift mantissa down
        // man is nonzero here, so both loops stop. The octet steps come first and the single-bit
        // steps finish the job.
        while ((man & 0xFF) == 0) {
          man >>= 8;
          exp += 8;
        } 
        while ((man & 1) == 0) {
          man >>= 1;
          exp++;
        } 
        // A negative exponent is measured by its bitwise complement (-exp - 1). me octets carry
        // the exponent, and the header stores me - 1.
        int me = (exp < 0) ? (coder.numOctets((exp ^ 0xFFFFFFFFFFFFFFFFL) >>> 7))
            : coder.numOctets(exp >>> 7);

        ++me;
        int mm = coder.numOctets(man);

        // The content is one header octet, then the exponent octets, then the mantissa octets. The
        // header adds 0x40 for a negative sign, since v is never 0 here.
        int len = mm + me + 1;
        int n = coder.encodeLengthDeterminant(len, out);
        n += coder.align(out);
        // header octet: sign and number of exponent octets
        out.write(((v > 0) ? 0x80 : 0xC0) + me - 1);
        n += 8;
        n += coder.encodeBinaryInteger(exp, me, out);
        n += coder.encodeBinaryInteger(man, mm, out);

        if (coder.tracingEnabled()) {
          coder.trace(new PerTracePrimitive(len * 8L, 0, false, false, true));
          coder.trace(new PerTraceContents(((v < 0) ? "-" : "") +
            man + " * 2^" +exp));
        }
        return n;
      }
    } catch (Exception x) {
      // Any failure, including a data object that is not an AbstractReal, is rethrown as an
      // EncoderException.
      throw EncoderException.wrapException(x);
    }
  }
}
