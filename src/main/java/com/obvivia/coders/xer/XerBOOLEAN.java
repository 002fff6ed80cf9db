/*
 * Maps an ASN.1 BOOLEAN to and from the XER empty elements true and false, tracing TRUE or FALSE
 * when tracing is on.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.coders.DecoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

public class XerBOOLEAN extends XerPrimitive {
  public static XerBOOLEAN
    c_primitive = new XerBOOLEAN ();

  public AbstractData decode (XerCoder prod, AbstractData data,
    TypeInfo t, XerReader sin)
    throws DecoderException, java.io.IOException
  {
    boolean value;
    BOOLEAN boolbuf = (BOOLEAN) data;
    // The tag name is compared case-sensitively, so <true/> yields "true", while any other name,
    // including "TRUE", is rejected below with the offending token.
    String startTag = prod.decodeEmptyElementTag (sin);
    if (startTag.equals ("true"))
      value = true;
    else if (startTag.equals ("false"))
      value = false;
    else
      throw new DecoderException (ExceptionDescriptor._xml_invalid_bool,
        null, "got " + prod.formatToken());
    // The value is stored into the caller's object and that same object is returned.
    boolbuf.setValue (value);
    if (prod.tracingEnabled())
      prod.trace (new XerTraceContents (boolbuf.booleanValue() ?
        "TRUE" : "FALSE"));

    return boolbuf;
  }

  public void encode
  (
    XerCoder coder,
    AbstractData data,
    TypeInfo t,
    XerWriter out

  ) throws com.obvivia.coders.EncoderException, java.io.IOException
  {
    BOOLEAN boolbuf = (BOOLEAN) data;
    if (coder.tracingEnabled())
       coder.trace (new XerTraceContents (boolbuf.booleanValue() ?
         "TRUE" : "FALSE"));
    // Writes the value as an empty element, <true/> or <false/>, rather than as character text.
    out.emptyElement (boolbuf.booleanValue() ? "true" : "false");
  }

  public boolean isXMLValueList ()
  {
    // return true so the container doesn't try to make
    // a <BOOLEAN> element for each component
    return true;
  }
}
