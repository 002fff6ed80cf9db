/*
 * Converts ASN.1 BIT STRING values to and from XER text made of 0 and 1 characters. Decoding packs
 * the characters into bytes with the first bit highest, pads the last byte with zeros and keeps
 * the exact bit count. Encoding writes one character per bit, first dropping trailing zeros when
 * named bits exist; outside compact mode it groups bits in eights with a newline every
 * BITS_PER_LINE bits.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BitTool;
import com.obvivia.util.ExceptionDescriptor;

public class XerBitString extends XerPrimitive {
  /**
   * The maximum number of bits to fit on a line.
   */
  public static final int BITS_PER_LINE = 64;

  public static XerBitString c_primitive = new XerBitString ();

  /**
   * Traces only when tracing is on; zero bits are traced as "empty", and the Debug output is
   * bounded by the coder's trace limit.
   */
  public static void debugBits (byte[] buf, int numbits, int buflen,
    XerCoder prod)
  {
    int sizeLimit = prod.getTraceLimit ();
    String traceString = "";

    if (prod.tracingEnabled())
    {
      if (numbits == 0)
        prod.trace (new XerTraceContents ("empty"));
      else
      {
        traceString = Debug.debugBits (buf, 0, numbits, 8*buflen,
          sizeLimit, false);
        prod.trace (new XerTraceContents (traceString));
      }
    }
  }

  public AbstractData decode
    (XerCoder prod, AbstractData data, TypeInfo t, XerReader sin)
      throws DecoderException, java.io.IOException
  {
    int b, bnum, bits, numbits;
    BitString bsbuf = (BitString) data;

    // An empty element means zero bits, so no characters are read.
    if (prod.isEmptyElement())
    {
      // it's an empty string
      bsbuf.setValue (new byte[0], 0);
      if (prod.tracingEnabled())
        prod.trace (new XerTraceContents ("empty"));
      return data;
    }

    java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream ();
    bnum = b = bits = numbits = 0;

    while (true)
    {
      int ch = prod.getNextChar (sin, "BIT STRING");
      if (ch == -1)
      {
        // pad the last byte with zero bits
        if (bnum > 0)
        {
          // Shifts the leftover bits to the high end, so "101" leaves b = 5 and five shifts make
          // it 160 (binary 10100000).
          while (bnum < 8)
          {
            b <<= 1;
            bnum++;
          }
          bos.write (b);
        }
        break;
      }
      bnum++;
      numbits++;

      char c = (char) ch;
      Character.digit (c, 2);
      if (ch == '0' || ch == '1')
        b = (b << 1) + (ch == '0' ? 0 : 1);
      else
        throw new DecoderException (ExceptionDescriptor._xml_invalid_bin_digit,
          null, String.valueOf (c));


      // After every eighth bit the byte is flushed and b reset.
      if (bnum == 8)
      {
        bnum = 0;
        bos.write (b);
        b = 0;
      }
    }

    byte[] buf = bos.toByteArray ();
    // numbits, not buf.length*8, keeps the true length, so padding bits are not counted.
    bsbuf.setValue (buf, numbits);
    if (prod.tracingEnabled())
      debugBits (bsbuf.byteArrayValue(), numbits, buf.length, prod);

    return bsbuf;
  }

  public void encode (XerCoder prod, AbstractData data, TypeInfo t,
    XerWriter sout) throws EncoderException, java.io.IOException
  {
    BitString bsbuf = (BitString) data;
    BitStringInfo bsinfo = (BitStringInfo) t;

    long numbits = bsbuf.getSize ();
    // With named bits, trailing zero bits are not encoded; for example, 1010000 becomes 101.
    if (bsinfo.hasNamedBits())
      numbits =  BitTool.truncateTrailingZeroes (bsbuf);

    // Bytes needed, rounded up: 13 bits give (13+7)>>3 = 2.
    int buflen = (int) ((numbits + 7) >> 3);
    if (prod.tracingEnabled())
      debugBits (bsbuf.byteArrayValue(), (int)numbits, buflen, prod);

    // Strings longer than 40 bits are placed on their own indented lines.
    boolean newline = numbits > 40;

    if (newline)
    {
        prod.indent();
        prod.newline(sout);
    }

    if (prod.isCompact())
    {
      // Don't insert white space.  Just output a simple sequence of 0's and 1's.
      for (int bit = 0; bit < (int) numbits; bit++)
      {
        if (bsbuf.getBit(bit))
          sout.write('1');
        else
          sout.write('0');
      }
    } else {
      int bitsOnLine = 0;
      for (int i = 0; i < (int) numbits; i++)
      {
        // At 64 bits a newline replaces the space, so 70 bits give eight space-separated groups of
        // eight, a newline, then six bits.
        if (bitsOnLine == BITS_PER_LINE)
        {
          prod.newline(sout);
          bitsOnLine = 0;
        }
        else if ((bitsOnLine > 0) && (bitsOnLine & 0x7) == 0)
        {
          sout.write(' ');
        }

        bitsOnLine++;

        if (bsbuf.getBit(i))
          sout.write('1');
        else
          sout.write('0');
      }
    }
    if (newline)
    {
        prod.undent();
        prod.newline(sout);
    }
  }
}
