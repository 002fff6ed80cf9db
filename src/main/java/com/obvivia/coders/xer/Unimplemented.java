/*
 * Rejects XER coding of values that the XML coder cannot process. Decoding always fails with a
 * not-implemented DecoderException. Encoding fails with a not-implemented EncoderException which,
 * when the value's runtime class is recognised, names the directive responsible.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DeferredComponent;
import com.obvivia.asn1.HugeBinaryString;
import com.obvivia.asn1.HugeContainer;
import com.obvivia.asn1.HugeContainingBitString;
import com.obvivia.asn1.HugeContainingOctetString;
import com.obvivia.asn1.HugeOpenType;
import com.obvivia.asn1.HugeRelaySafeChoice;
import com.obvivia.asn1.HugeRelaySafeSequence;
import com.obvivia.asn1.HugeRelaySafeSet;
import com.obvivia.asn1.HugeRestrictedString;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 *  This class is used for data which is not implemented by the XER coder.
 *
 */
public class Unimplemented extends XerPrimitive {

  /**
   * Single shared instance; the class has no fields, so sharing it carries no per-call state.
   */
  public static Unimplemented
    c_primitive = new Unimplemented ();

  /**
   * This method is not implemented and throws a DecoderException.
   */
  public AbstractData decode (XerCoder prod, AbstractData data, TypeInfo t,
    XerReader sin) throws DecoderException, java.io.IOException
  {
    throw new DecoderException
      (ExceptionDescriptor._xml_not_implemented, null);
  }

  public void encode (XerCoder prod, AbstractData data, TypeInfo t, XerWriter sout)
    throws EncoderException, java.io.IOException
  {
    // Stays null when data matches none of the checks below, so the exception then carries no
    // directive description.
    String encodingTypes = null;
    
    // DeferredComponent is tested first, so a value that is both deferred and one of the Huge
    // types is reported as DeferDecoding.
    if (data instanceof DeferredComponent)
      encodingTypes = "a type with DeferDecoding directive";
    else if (data instanceof HugeBinaryString ||
      data instanceof HugeContainer ||
      data instanceof HugeOpenType ||
      data instanceof HugeRelaySafeChoice ||
      data instanceof HugeRelaySafeSequence ||
      data instanceof HugeRelaySafeSet ||
      data instanceof HugeRestrictedString ||
      data instanceof HugeContainingBitString ||
      data instanceof HugeContainingOctetString)
      encodingTypes = "a type with ValueInFile directive";
    
    throw new EncoderException
      (ExceptionDescriptor._xml_not_implemented, null, encodingTypes);
  }

}
