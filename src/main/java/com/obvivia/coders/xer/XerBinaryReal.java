/*
 * Encodes binary REAL values as XER text, choosing a special element or literal for NaN, the two
 * zeros and the infinities and otherwise writing the canonical decimal form; decoding is
 * inherited.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractReal;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

/**
 * XER (XML) encoding/decoding of binary floating point data type.
 *
 */

public class XerBinaryReal extends XerReal
{
  /**
   * The shared instance of this class
   */
  public static XerBinaryReal c_primitive = new XerBinaryReal ();

  public void encode (XerCoder prod, AbstractData data, TypeInfo t,
    XerWriter sout) throws EncoderException, java.io.IOException
  {
    AbstractReal realbuf = (AbstractReal) data;

    double value = realbuf.doubleValue();

    // NaN is tested first because it compares unequal to everything, so none of the later tests
    // could catch it.
    if (Double.isNaN (value))
    {
      if (prod.tracingEnabled())
        prod.trace (new XerTraceContents ("NOT-A-NUMBER"));
      sout.emptyElement ("NOT-A-NUMBER");
    }
    else if (Double.doubleToLongBits (value) ==
             Double.doubleToLongBits (0.0))
    {
      if (prod.tracingEnabled())
        prod.trace (new XerTraceContents ("0.0"));
      // The bit-pattern test above is needed because 0.0 == -0.0 is true, so a plain comparison
      // would send -0.0 here too.
      sout.write ('0');
    }
    else if (Double.doubleToLongBits (value) ==
             Double.doubleToLongBits (-0.0))
    {
      if (prod.tracingEnabled())
        prod.trace (new XerTraceContents ("-0.0"));
      // Negative zero keeps its sign and is written as the two characters -0.
      sout.write ('-');
      sout.write ('0');
    }
    else if (value == Double.POSITIVE_INFINITY)
    {
      if (prod.tracingEnabled())
        prod.trace (new XerTraceContents ("PLUS-INFINITY"));
      sout.emptyElement ("PLUS-INFINITY");
    }
    else if (value == Double.NEGATIVE_INFINITY)
    {
      if (prod.tracingEnabled())
        prod.trace (new XerTraceContents ("MINUS-INFINITY"));
      sout.emptyElement ("MINUS-INFINITY");
    }
    else
    {
      // Every other finite value goes through its decimal string, which toCanonicXER rewrites
      // before writing; the trace shows the string before that rewrite.
      String buf = realbuf.decimalValue();
      if (prod.tracingEnabled())
        prod.trace (new XerTraceContents (buf));
      sout.write (toCanonicXER (buf));
    }
  }
}
