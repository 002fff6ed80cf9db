package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.metadata.TypeInfo;

/**
 *  XerString8 is the class that performs XER decoding of the ASN.1
 *  8-bit character strings (i.e., GeneralString, PrintableString, etc.).
 */
public class XerString8 extends XerString{

    public XerString8() { }

    public  static XerString8 c_primitive = new XerString8();

    /**
     * Decode a string from an input stream.
     *
     *  @param  xerCoder   The coder in use
     *  @param  gobj       The object to decode
     *  @param  objInfo    The object's metadata descriptor object
     *  @param  input      The input stream to decode the entity from
     */
   public AbstractData decode (XerCoder xerCoder, AbstractData gobj, TypeInfo objInfo, XerReader input)
        throws DecoderException, java.io.IOException
        {
        //  Here a general string

        AbstractString16  sobj = (AbstractString16)gobj;
        sobj.setValue(xerCoder.decodeString8(input));

        if (xerCoder.tracingEnabled()) {
            int lim = xerCoder.getTraceLimit();
            XerTraceContents eventInfo = new XerTraceContents(Debug.debugChars(sobj.stringValue(),0, sobj.stringValue().length(), lim));
            xerCoder.trace(eventInfo);
        }

        return sobj;
    }
}  //eof class XerString8
